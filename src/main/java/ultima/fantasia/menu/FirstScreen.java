/*
 * Title menu: lays out start, team, options, credits and exit buttons on the background, and gives
 * InputProFirst the sprites for start, teamMake, credits, exit and options. Several elements
 * depend on the platform reported by Device. On HTML the language is initialised here, the credits
 * button moves to the top-right, the exit button is not drawn and the chrome sprite is. The URL is
 * hidden on phones.
 */
package ultima.fantasia.menu;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.SpriteM;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Device;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class FirstScreen extends AbstractGameScreen {

	private SpriteNamed background = null;
	private SpriteNamed createTeam = null;
	private ButtonS create1Menu = null;
	private ButtonS create2Menu = null;
	private ButtonS create3Menu = null;
	private ButtonS creditsButton = null;
	private SpriteNamed exitButton = null;
	private ButtonS create6Menu = null; // options
	private InputProFirst inputProFirst = null;
	private SpriteNamed title = null;

	private SpriteNamed chrome = null;
	private SpriteNamed url = null;
	NumberSmall versionNumberSmall;

	public FirstScreen(AbstractGameScreen aThis, int level) {
		super(aThis, level);
		if (Device.isHtml()) {
			SpriteM.initLanguage(OptionsScreen.language);
		}
		
		background = SpriteM.createAt("first");
		background.setSizeBackgroundY();
		// The default position is bottom-right, 20 px from the edges; on HTML the button is
		// rebuilt at the top-right, which leaves the bottom-right corner to the chrome sprite.
		creditsButton = new ButtonS(ButtonS.BUTTON1, "credits", 0.4f, 0.5f, 0.9f);
		creditsButton.setPosition(Cons.SIZE_X - creditsButton.getWidth() - 20, 20);
		if (Device.isHtml()) {
			creditsButton = new ButtonS(ButtonS.BUTTON1, "credits", 0.4f, 0.5f, 0.9f);
			creditsButton.setPosition(Cons.SIZE_X - creditsButton.getWidth() - 20, Cons.SIZE_Y - creditsButton.getHeight() - 20);
		} else if (Device.isDesktop()) {
		}
		exitButton = SpriteM.createExitButton("exit");
		create6Menu = new ButtonS(ButtonS.BUTTON1, "options", 0.4f, 0.6f, 0.9f);
		create6Menu.setPosition(20, 20);
		// start is centred and raised 40 px; teamMake and createTeamFirst stack below it with 8 px
		// gaps and share its x.
		create1Menu = new ButtonS(ButtonS.BUTTON1, "start", 0.5f, 0.42f, 0.9f);
		create1Menu.center(background);
		create1Menu.setPosition(create1Menu.getX(), create1Menu.getY() + 40);
		create2Menu = new ButtonS(ButtonS.BUTTON1, "teamMake", 0.5f, 0.40f, 0.9f);
		create2Menu.setPosition(create1Menu.getX(), create1Menu.getY() - create2Menu.getHeight() - 8);
		create3Menu = new ButtonS(ButtonS.BUTTON1, "createTeamFirst", 0.5f, 0.36f, 0.9f);
		create3Menu.setPosition(create1Menu.getX(), create1Menu.getY() - create2Menu.getHeight() - 8 - create3Menu.getHeight() - 8);
		title = SpriteM.createTitle(background);
		inputProFirst = new InputProFirst(aThis, this, create1Menu.getSprite(), create2Menu.getSprite(), creditsButton.getSprite(), exitButton, create6Menu.getSprite());

		versionNumberSmall = SpriteM.createVersion();

		chrome = SpriteM.createAt("chrome");
		chrome.scaleN(0.5f);
		// At half scale, 5 px from the right edge and 10 px from the bottom.
		chrome.setPosition(Cons.SIZE_X - 5 - chrome.getWidth(), 10);
		chrome.setAlpha(0.9f);
		url = SpriteM.createURL(background);
	}

	@Override
	public void render(float arg0) {
		super.render();

		S.BEGIN_HUD();
		background.drawH();

		if (!Device.isPhone()) {
			url.render();
		}

		if (create1Menu != null) {
			create1Menu.notRender();
		}
		exitButton.notRender();
		create1Menu.render();
		create2Menu.render();
		creditsButton.render();
		// The exit sprite is drawn on every platform except HTML.
		if (!Device.isHtml()) {
			exitButton.drawH();
		}
		create6Menu.render();
		if (createTeam != null) {
			createTeam.drawH();
		}
		if (englishWeb()) {
			chrome.render();
		}
		title.drawH();
		if (versionNumberSmall != null) {
			versionNumberSmall.render();
		}

		S.END_HUD();
	}

	/**
	 * True exactly when Device reports HTML; the language setting is not checked.
	 */
	public boolean englishWeb() {
		if (Device.isHtml()) {
			return true;
		}
		return false;
	}

	@Override
	public void initView() {
		super.initView();
		Gdx.input.setInputProcessor(inputProFirst);
	}

	public ButtonS getCreate3Menu() {
		return create3Menu;
	}

	public void setCreate3Menu(ButtonS create3Menu) {
		this.create3Menu = create3Menu;
	}

	@Override
	public void dispose() {
	}

	public SpriteNamed getUrl() {
		return url;
	}
}
