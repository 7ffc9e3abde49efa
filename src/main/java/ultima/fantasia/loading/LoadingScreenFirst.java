/*
 * First loading screen. It sets the language, loads sprites and game data, then moves on to the
 * first real screen. The constructor does only light work: it reads the save, picks the language,
 * loads the first atlas and lays out the background, title and label. render draws that static
 * screen plus a load bar. From the sixth frame on it calls loadAll, which loads the remaining
 * sprite sets, initialises the inventory from the save, and switches to either the warrior choice
 * or the town screen.
 */
package ultima.fantasia.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.Locale;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.menu.OptionsScreen;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.util.BoTiCounter;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.D;
import ultima.fantasia.util.Device;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;
import ultima.fantasia.warrior.ChooseWarriorScreen;

public class LoadingScreenFirst extends AbstractGameScreen {
	private SpriteNamed background = null;
	private int frameCount = 0;
	/**
	 * Static, so it stays true for the rest of the process once initGame has run; isGameWasLoaded
	 * exposes it.
	 */
	private static boolean gameWasLoaded;
	private boolean languageInitDone = false;
	private Color accentColor;
	private SpriteNamed title;
	private SpriteNamed loadingLabel;

	public LoadingScreenFirst(final AbstractGameScreen parent, int screen, int arg) {
		super(parent, screen);

		SaveMaster.loadSavedGame();
		// If a saved game string exists, SaveMaster.findOptions is called and the device locale is
		// ignored. Only on Android without a save is the language guessed from the locale.
		if (SaveMaster.savedGameString != null && !SaveMaster.savedGameString.isEmpty()) {
			SaveMaster.findOptions();
		} else {
			if (Device.isAndroid() && Locale.getDefault() != null) {
				// Matching is a substring test on the lower-cased locale string, checked in the
				// order en, fr, ja, ko. "fr_FR" gives French. A locale matching none is only
				// logged, and the language keeps its current value.
				if (Locale.getDefault().toString().toLowerCase().contains("en"))
					OptionsScreen.language = SpriteM.ENGLISH;
				else if (Locale.getDefault().toString().toLowerCase().contains("fr"))
					OptionsScreen.language = SpriteM.FRENCH;
				else if (Locale.getDefault().toString().toLowerCase().contains("ja"))
					OptionsScreen.language = SpriteM.JAPANESE;
				else if (Locale.getDefault().toString().toLowerCase().contains("ko"))
					OptionsScreen.language = SpriteM.KOREAN;
				else
					Log.info("UNKNOW: " + Locale.getDefault().toString());
			}
		}

		SpriteMakerCave.loadFirst();

		accentColor = C.rgb(16, 43, 97, 1f);

		// The shared boss counter is created only if no earlier screen has made one.
		if (S.BOSS_COUNTER == null)
			S.BOSS_COUNTER = new BoTiCounter();

		initView();

		background = SpriteM.createAt("first");

		background.setSizeBackgroundY();

		title = SpriteM.createTitle(background);

		loadingLabel = SpriteM.createAt("weloading");
		loadingLabel.scaleN(0.4f);
		loadingLabel.scaleN(0.4f);
		loadingLabel.setColor(accentColor);
		loadingLabel.setPosition(Cons.MIDDLE_X - (loadingLabel.getWidth() / 2), title.getY() - loadingLabel.getHeight() - 40);

	}

	public static boolean isGameWasLoaded() {
		return gameWasLoaded;
	}

	@Override
	public void render(float deltaTime) {
		render();
		renderImages();
		// loadAll blocks, so the screen is drawn on five frames first. It is then called on every
		// frame after the fifth until the screen change takes effect.
		frameCount++;
		if (frameCount > 5)
			loadAll();
	}

	private void loadAll() {
		SpriteMakerCave.alwaysNeeded();

		SpriteMakerCave.loadNumbers();
		
		SpriteMakerCave.items();

		// initLanguage runs between the item and skill sprites. Its flag stops repeated loadAll
		// calls from initialising the language twice.
		initLanguage();

		SpriteMakerCave.skills();

		initGame();

		// Runs after initGame, which has already called Inventory.INIT and loaded the saved
		// objects.
		Inventory.getQuestionUser().setVersionImage(Cons.IMAGE_VERSION);

		SpriteMakerCave.loadTown();

		// The warrior choice screen opens only when the intro flag is off and debug is off.
		// Otherwise the town screen opens.
		if (!Inventory.getQuestionUser().isShowIntro() && !Cons.debug) {
			S.SET_SCREEN(this, new ChooseWarriorScreen(this, Cons.SCREEN_CHOOSE_WARRIOR), true);
		} else {
			S.SET_SCREEN(this, new NewTownScreen(this, Cons.SCREEN_TOWN, false), false);
		}

	}

	private void renderImages() {
		loadingLabel.setColor(accentColor);
		loadingLabel.setPosition(Cons.MIDDLE_X - (loadingLabel.getWidth() / 2), title.getY() - loadingLabel.getHeight() - 40);

		S.BEGIN_HUD();
		background.drawH();
		if (title != null)
			title.render();

		if (loadingLabel != null)
			loadingLabel.drawH();

		S.END_HUD();

		// Render back load bar
		Gdx.gl.glEnable(GL20.GL_BLEND);
		S.SHAPE_RENDER.begin(ShapeRenderer.ShapeType.Filled);
		S.SHAPE_RENDER.setProjectionMatrix(S.CAM_HUD.combined);

		// The bar frame is 190 wide and centred: x = (SIZE_X - 190) / 2, and SIZE_X - 2x = 190.
		// The fill width 0.9 * (y - z) works out to 0.9 * 190 = 171, so the bar always shows a
		// fixed 90% fill.
		float x = (Cons.SIZE_X - 190) / 2f;
		float y = Cons.SIZE_X;
		float z = 2 * x;

		S.SHAPE_RENDER.setColor(C.rgb(255, 255, 255, 1));
		S.SHAPE_RENDER.rect(x, 180, Cons.SIZE_X - 2 * x, 25);

		S.SHAPE_RENDER.setColor(C.newC(accentColor, 0.2f));
		S.SHAPE_RENDER.rect(x, 180, Cons.SIZE_X - 2 * x, 25);

		S.SHAPE_RENDER.setColor(C.newC(accentColor, 0.5f));
		S.SHAPE_RENDER.rect(x, 180, 0.9f * (y - z), 25);

		S.SHAPE_RENDER.setColor(C.newC(accentColor, 1f));
		D.lineThick(x, 180, Cons.SIZE_X - 2 * x, 25, 2);

		S.SHAPE_RENDER.end();
	}

	private void initGame() {
		Inventory.INIT();

		SaveMaster.loadGameObjects();

		gameWasLoaded = true;
	}

	/**
	 * Guards SpriteM.initLanguage so it runs at most once per instance.
	 */
	private void initLanguage() {
		if (!languageInitDone) {
			SpriteM.initLanguage(OptionsScreen.language);
			languageInitDone = true;
		}
	}

	@Override
	public void dispose() {
	}

}
