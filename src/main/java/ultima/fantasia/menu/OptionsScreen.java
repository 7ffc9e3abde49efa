/*
 * Builds and draws the options menu: music and sound volume buttons with their current values, a
 * language button that opens four flags, a rate button, and either kill-character buttons (when
 * opened from the cave) or a quit button. The constructor lays everything out once relative to the
 * background and the language button, then saves the options through SaveMaster. Each frame,
 * render hides the conditional sprites and then redraws what the current flags allow, all in one
 * HUD pass. Input goes to InputProOptions, installed in initView, which holds both this screen and
 * the previous one. Choosing a language replaces this screen with a freshly built one.
 */
package ultima.fantasia.menu;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.Inventory;
import ultima.fantasia.QuestionUser;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.interfacesFile.DownloadInterface;
import ultima.fantasia.level.LevelFileName;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Device;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class OptionsScreen extends AbstractGameScreen {

	/**
	 * Static, so the volumes survive each rebuild of this screen; the constructor keeps them
	 * within 0..100.
	 */
	public static int musicVolume = 100;
	public static int soundVolume = 100;
	public static int language = SpriteM.ENGLISH;

	/**
	 * Set from outside through setChoseDeath; while true, render also draws the confirm button
	 * beside the call-death button.
	 */
	boolean choseDeath=false;

	 /**
	  * A pending language download, polled on the web build by checkLanguageChange and cleared
	  * once it has been handled.
	  */
	 DownloadInterface downloadI=null;

	public static QuestionUser questionUser=null;


public static QuestionUser getQuestionUser() {
		return questionUser;
	}
	public static void setQuestionUser(QuestionUser questionUser) {
		OptionsScreen.questionUser = questionUser;
	}
private SpriteNamed background=null;
private SpriteNamed backMenu=null;
private InputProOptions inputProOptions=null;
private SpriteNamed title=null;
	private SpriteNamed languageButton=null;
	private ButtonS musicButton=null;
	private ButtonS soundButton=null;

	private ButtonS callDeathButton=null;
	private ButtonS confirmDeath=null;

	private ButtonS quitGame=null;


	private ButtonS rateGame=null;
	private SpriteNamed flagEnglish=null;
	private SpriteNamed flagFrench=null;
	private SpriteNamed flagJapanese=null;

	private SpriteNamed flagKorean=null;

	/**
	 * Toggled by setShowLanguages; when true, the four flags are drawn in place of the language
	 * button.
	 */
	private boolean showLanguages=false;


	NumberSmall musicV;
	NumberSmall soundV;
	NumberSmall versionNumberSmall;

	/**
	 * A true music or sound flag lowers that volume by one 20-point step before any sprite is
	 * built, so the numbers shown are already the new values; loadfirst loads the cave's first
	 * sprites before any are created.
	 */
	public OptionsScreen(AbstractGameScreen previous, int id, boolean music, boolean sound,boolean loadfirst) {
		super(previous,id);


		if(loadfirst) SpriteMakerCave.loadFirst();		//Loading first sprites for the screen.

		// Wraps below zero back to full: 100, 80, 60, 40, 20, 0, and then -20 becomes 100. Only
		// the music volume is passed on to SP here.
		if (music) {
			musicVolume -= 20;
			if (musicVolume < 0)
				musicVolume = 100;
			SP.setVolume(musicVolume);
		}
		// The sound volume follows the same 20-point cycle but is only stored here, not applied to
		// any player.
		if (sound) {
			soundVolume -= 20;
			if (soundVolume < 0)
				soundVolume = 100;
		}
		background = SpriteM.createAt("first");
		background.setSizeBackgroundY();
		backMenu=SpriteM.createAt("backB");
		backMenu.scaleN(.7f);
		backMenu.setAlpha(.9f);
		backMenu.setPosition(20, 20);
		title=SpriteM.createTitle(background);
		languageButton=SpriteM.createAt("language");
		languageButton.scaleN(.5f);
		languageButton.setAlpha(.9f);
		flagEnglish=SpriteM.createAt("languageE");
		flagFrench=SpriteM.createAt("languageF");
		flagJapanese=SpriteM.createAt("languageJ");
		flagKorean=SpriteM.createAt("languageK");
		flagEnglish.scaleN(.35f);
		flagFrench.scaleN(.35f);
		flagJapanese.scaleN(.35f);
		flagKorean.scaleN(.35f);
		flagEnglish.setAlpha(.9f);
		flagFrench.setAlpha(.9f);
		flagJapanese.setAlpha(.9f);
		flagKorean.setAlpha(.9f);
		// The language button sits 40 units above the background centre. The music and sound
		// buttons stack below it with a 3-unit gap each, so moving it moves both.
		Position.center(languageButton, background);
		languageButton.translate(0, 40);

		musicButton=new ButtonS(ButtonS.BUTTON1,"music",.5f,.5f,.9f);
		musicButton.center(background);
		musicButton.setPositionMusic(musicButton.getX(), languageButton.getY()-musicButton.getHeight()-3);
		soundButton=new ButtonS(ButtonS.BUTTON1,"sound",.5f,.5f,.9f);
		soundButton.center(background);
		soundButton.setPositionMusic(soundButton.getX(), musicButton.getY()-soundButton.getHeight()-3);

		// The flags form a 2x2 grid split at the language button's horizontal middle: French and
		// Korean sit on its bottom edge, and English and Japanese sit on top of French. All four
		// use the same 0.35 scale, so the English width serves for every flag.
		flagFrench.setPosition(languageButton.getX()+languageButton.getWidth()/2-flagEnglish.getWidth(), languageButton.getY());
		flagKorean.setPosition(languageButton.getX()+languageButton.getWidth()/2, languageButton.getY());

		flagEnglish.setPosition(languageButton.getX()+languageButton.getWidth()/2-flagEnglish.getWidth(), flagFrench.getTopY());
		flagJapanese.setPosition(languageButton.getX()+languageButton.getWidth()/2, flagFrench.getTopY());

		// Each number is centred on its button and lowered 8 units. It holds the volume as it was
		// at construction, so a changed volume only shows on a newly built screen.
		musicV=new NumberSmall(musicVolume, .55f, C.rgb(97, 95, 110, 1.0f), 4);
		Position.center(musicV, musicButton.getSprite());
		musicV.setPosition(musicV.getPosX(), musicV.getPosY()-8);

		soundV=new NumberSmall(soundVolume, .55f, C.rgb(97, 95, 110, 1.0f), 4);
		Position.center(soundV, soundButton.getSprite());
		soundV.setPosition(soundV.getPosX(), soundV.getPosY()-8);
		inputProOptions=new InputProOptions(previous,this);
		versionNumberSmall=SpriteM.createVersion();

		// The cave path places call-death at the bottom right and confirm 5 units above it; any
		// other path places quit there instead. Exactly one of confirmDeath and quitGame is
		// therefore non-null.
		if(getPreviousScreen() instanceof CaveScreen) {//If they are in the cave, then show kill character button.

			callDeathButton=new ButtonS(ButtonS.BUTTON1,"callDeath",.4f,.4f,.9f);
			callDeathButton.setPosition(Cons.SIZE_X-callDeathButton.getWidth()-20, 20);
			confirmDeath=new ButtonS(ButtonS.BUTTON1,"confirmDeath",.4f,.45f,.9f);
			confirmDeath.setPosition(Cons.SIZE_X-callDeathButton.getWidth()-20, callDeathButton.getHeight()+20+5);
		}else{
			quitGame=new ButtonS(ButtonS.BUTTON1,"quitGame",.4f,.45f,.9f);
			quitGame.setPosition(Cons.SIZE_X-quitGame.getWidth()-20, 20);
		}

		rateGame=new ButtonS(ButtonS.BUTTON1,"rate",.4f,.45f,.9f);
		rateGame.setPosition(Cons.SIZE_X-rateGame.getWidth()-20, Cons.SIZE_Y-rateGame.getHeight()-20);

		// Runs after the volume step, so every adjustment made through the constructor is saved.
		SaveMaster.saveOptions();
	}

	/**
	 * Same as the full constructor but never preloads the cave sprites.
	 */
	public OptionsScreen(AbstractGameScreen previous, int id, boolean music, boolean sound) {
		this(previous,id,music,sound,false);
	}

	/**
	 * Switches the sprite language, then swaps in a fresh screen. It passes false for both volumes
	 * so they stay unchanged, and keeps the same previous screen so the cave-only buttons still
	 * appear.
	 */
	public void loadJapanese(){
		SpriteM.initLanguage(SpriteM.JAPANESE);
		S.SET_SCREEN(null, new OptionsScreen(previousScreen,Cons.SCREEN_FIRST, false, false));
	}

	public void loadKorean(){
		SpriteM.initLanguage(SpriteM.KOREAN);
		S.SET_SCREEN(null, new OptionsScreen(previousScreen,Cons.SCREEN_FIRST, false, false));
	}

	public void loadFrench(){
		SpriteM.initLanguage(SpriteM.FRENCH);
		S.SET_SCREEN(null, new OptionsScreen(previousScreen,Cons.SCREEN_FIRST, false, false));
	}

	private void checkLanguageChange(){

		// Dispatches on the downloaded file's name. downloadI is cleared even when no name
		// matches, so a finished download is acted on only once.
		if(downloadI!=null) {
				if (downloadI.fileIsDownloaded()) {
					if (downloadI.getFile().equalsIgnoreCase(LevelFileName.japanese))
						loadJapanese();
					else if (downloadI.getFile().equalsIgnoreCase(LevelFileName.korean))
						loadKorean();
					else if (downloadI.getFile().equalsIgnoreCase(LevelFileName.french))
						loadFrench();
					downloadI = null;
				}

		}
	}

	@Override
	public void render (float delta){
		super.render();

		//Language files are downloaded on the web build, so only check for a finished download there.
		if(Device.isHtml()){
			checkLanguageChange();
		}

		//If buttons were previously rendered, and then will be rendered lower on the the hierarchy of the batch,
		//this will make sure to hide them for the next screen thats rendering.
		flagEnglish.notRender();
		flagFrench.notRender();
		flagKorean.notRender();
		flagJapanese.notRender();
		languageButton.notRender();
		rateGame.notRender();


		S.BEGIN_HUD();		//Overall HUD that will remain rendered, regardless of camera movements.
		background.drawH();
		backMenu.drawH();
		title.drawH();

		musicButton.render();
		soundButton.render();

		// The flags and the language button are never drawn together.
		if(showLanguages){
			flagEnglish.drawH();
			flagFrench.drawH();
			flagJapanese.drawH();
			flagKorean.drawH();
		}else{
			languageButton.drawH();
		}

		musicV.render();
		soundV.render();


		// A non-null confirmDeath means the cave path, where quitGame was never created; the death
		// buttons are hidden here and redrawn below.
		if (confirmDeath!=null){
			callDeathButton.notRender();
			confirmDeath.notRender();
		}else{
			quitGame.render();
		}

		if(versionNumberSmall!=null) versionNumberSmall.render();

		// The call-death button is always drawn on the cave path, and its confirm button appears
		// only after choseDeath is set.
		if(callDeathButton!=null){
			callDeathButton.render();
			if(choseDeath){
				confirmDeath.render();
			}
		}


		// The rate button is drawn only on Android, and only when the user has been asked for a
		// review.
		if(Device.isAndroid() && Inventory.getQuestionUser().isAskedUserReview())
			rateGame.render();

		S.END_HUD();

	}

	@Override
	public void initView () {
		super.initView();
		// Routes touch input to the handler built in the constructor, which reads this screen's
		// sprites through the getters below.
		Gdx.input.setInputProcessor(inputProOptions);
	}

	public SpriteNamed getCreate6Menu() {
		return languageButton;
	}
	/**
	 * Writes the same field as setLanguageButton.
	 */
	public void setCreate6Menu(SpriteNamed create6Menu) {
		this.languageButton = create6Menu;
	}

	/**
	 * Flips between showing the flags and showing the language button.
	 */
	public void setShowLanguages(){
		if(showLanguages){
			showLanguages=false;
		}else{
			showLanguages=true;
		}
	}

	public SpriteNamed getBackMenu() {
		return backMenu;
	}
	public void setBackMenu(SpriteNamed backMenu) {
		this.backMenu = backMenu;
	}
	@Override
	public void dispose () {
	}
	public boolean isShowLanguages() {
		return showLanguages;
	}

	public SpriteNamed getLanguageButton() {
		return languageButton;
	}

	public void setLanguageButton(SpriteNamed languageButton) {
		this.languageButton = languageButton;
	}

	public SpriteNamed getlE() {
		return flagEnglish;
	}

	public void setlE(SpriteNamed flagEnglish) {
		this.flagEnglish = flagEnglish;
	}

	public SpriteNamed getlF() {
		return flagFrench;
	}

	public void setlF(SpriteNamed flagFrench) {
		this.flagFrench = flagFrench;
	}

	public SpriteNamed getlJ() {
		return flagJapanese;
	}

	public void setlJ(SpriteNamed flagJapanese) {
		this.flagJapanese = flagJapanese;
	}

	public SpriteNamed getlK() {
		return flagKorean;
	}

	public void setlK(SpriteNamed flagKorean) {
		this.flagKorean = flagKorean;
	}

	/**
	 * Returns the underlying sprite rather than the ButtonS, unlike the death, quit and rate
	 * getters.
	 */
	public SpriteNamed getMusicButton() {
		return musicButton.getSprite();
	}

	public SpriteNamed getSoundButton() {
		return soundButton.getSprite();
	}



	public ButtonS getCallDeathButton() {
		return callDeathButton;
	}

	public void setCallDeathButton(ButtonS callDeathButton) {
		this.callDeathButton = callDeathButton;
	}

	public ButtonS getConfirmDeath() {
		return confirmDeath;
	}

	public void setConfirmDeath(ButtonS confirmDeath) {
		this.confirmDeath = confirmDeath;
	}

	public boolean isChoseDeath() {
		return choseDeath;
	}

	public void setChoseDeath(boolean choseDeath) {
		this.choseDeath = choseDeath;
	}

	public ButtonS getQuitGame() {
		return quitGame;
	}

	public void setQuitGame(ButtonS quitGame) {
		this.quitGame = quitGame;
	}

	public ButtonS getRateGame() {
		return rateGame;
	}

	public void setRateGame(ButtonS rateGame) {
		this.rateGame = rateGame;
	}

	public DownloadInterface getDownloadI() {
		return downloadI;
	}

	public void setDownloadI(DownloadInterface downloadI) {
		this.downloadI = downloadI;
	}
}
