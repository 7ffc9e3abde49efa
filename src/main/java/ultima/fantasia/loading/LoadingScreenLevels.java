/*
 * Loading screen shown before a level. It reloads textures and, for the cave, builds the cave map
 * in small batches spread over frames before handing it to CaveScreen. Each render draws the
 * background, title, level number, label and a progress bar. A frame counter drives the work:
 * frames 2 to 8 load sprite sets, and from frame 13 on each frame runs one batch of map
 * generation. On HTML, the counter waits until the level's files are downloaded and a saved game
 * string is present.
 */
package ultima.fantasia.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.F;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.CaveMap;
import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.cave.spriteMaker.MonsterCreator;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.interfacesFile.DownloadForLoading;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.BoTiCounter;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.D;
import ultima.fantasia.util.Device;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.NumberS;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class LoadingScreenLevels extends AbstractGameScreen {
	private ArrayImage arrayImage;
	SpriteNamed loadCaveSlimeTitle;
	SpriteNamed loadingLabel;
	private SpriteNamed background = null;

	private int screenToLoad;
	TextureAtlas loadImages;
	private static boolean gameWasLoaded;
	private int frameCount = 0;
	NumberSmall versionNumberSmall;
	Color accentColor, tealColor;
	SpriteNamed title;
	private SpriteNamed url = null;
	DownloadForLoading downloadForLoading;
	/**
	 * Counts every normalRender call, even while frameCount is held, so the bar can still move
	 * during downloads.
	 */
	int download = 0;
	/**
	 * Total map generation steps, processed batchLoop (20) at a time.
	 */
	private int loop = 1500;
	private int batchLoop = 20;
	private CaveMap caveMap = null;
	private int iteration = 0;
	SpriteNamed randomMonster1;
	SpriteNamed randomMonster2;

	public LoadingScreenLevels(final AbstractGameScreen parent, int screen, int arg) {
		super(parent, screen);
		// arg selects what to load; only Cons.SCREEN_CAVE builds a map and downloads files.
		screenToLoad = arg;

		init();
	}

	public void init() {
		// Textures from the previous screen are disposed before this screen's atlas is loaded.
		SpriteM.disposeTextures();
		if (Device.isHtml() && screenToLoad == Cons.SCREEN_CAVE) {
			downloadForLoading = new DownloadForLoading(F.LEV);
		}

		arrayImage = new ArrayImage(10f);

		accentColor = C.rgb(16, 43, 97, 1f);
		tealColor = C.rgb(14, 133, 140);

		if (S.BOSS_COUNTER == null)
			S.BOSS_COUNTER = new BoTiCounter();

		initView();

		loadingLabel = SpriteM.createAt("loading");
		loadingLabel.scaleN(0.5f);
		loadImages = SpriteMakerCave.loadFirst();

		background = SpriteM.createAt("loadG");

		background.setSizeBackgroundY();

		loadCaveSlimeTitle = SpriteM.createTitle(background);

		loadingLabel.setColor(C.rgb(100, 29, 145));
		loadingLabel.setPosition(Cons.MIDDLE_X - (loadingLabel.getWidth() / 2), 100);
		Position.center(loadCaveSlimeTitle, background);
		loadCaveSlimeTitle.setY(Cons.SIZE_Y - loadCaveSlimeTitle.getHeight() - 30);

		SpriteNamed levelSprite = SpriteM.createAt("level");
		levelSprite.scaleN(0.9f);
		levelSprite.setColor(accentColor);

		NumberS levelN = new NumberS(F.LEV, 0.4f, accentColor);

		arrayImage.add(levelSprite);
		arrayImage.add(levelN);
		arrayImage.setPosition(Cons.MIDDLE_X - (arrayImage.getWidth() / 2), 200);

		if (screenToLoad == Cons.SCREEN_CAVE) {
			// Level 1 uses a shorter map build of 1100 steps instead of 1500.
			if (F.LEV == 1)
				loop = 1100;

			caveMap = new CaveMap(loop);
		}
		SP.emptyLoop();
	}

	@Override
	public void render(float deltaTime) {
		render();
		normalRender();

		// On HTML, a cave load returns here before frameCount is increased, so no frame-keyed step
		// runs until every file has downloaded.
		if (Device.isHtml()) {
			if (downloadForLoading != null && !downloadForLoading.isFinishDownloadAllFiles() && screenToLoad == Cons.SCREEN_CAVE)
				return;
		}

		if (!Device.isHtml() || SaveMaster.savedGameString != null)
			frameCount++;
	}

	public void normalRender() {
		download++;

		// The sprite sets on frames 3, 4, 5 and 8 load only while this class's own static
		// gameWasLoaded is false; only initGame sets it. The cave-only sprites on frame 6 always
		// load.
		if ((frameCount == 3) && !gameWasLoaded) {
			SpriteMakerCave.alwaysNeeded();
		} else if (frameCount == 4 && !gameWasLoaded) {
			SpriteMakerCave.loadNumbers();
			versionNumberSmall = SpriteM.createVersion();
		}  else if ((frameCount == 5) && !gameWasLoaded) {
			SpriteMakerCave.items();
		} else if (frameCount == 6) {
			SpriteMakerCave.loadCaveOnly();
		} else if ((frameCount == 8) && !gameWasLoaded) {
			SpriteMakerCave.skills();
		}

		if (frameCount == 1) {
		} else if (frameCount == 2) {
			// The two random monsters flank the loading label, each 35 units from one of its
			// sides.
			MonsterCreator.loadLevelImages();
			randomMonster1 = SpriteM.getRandomMonsterImage();
			randomMonster2 = SpriteM.getRandomMonsterImage();

			randomMonster1.setPosition(loadingLabel.getX() - 35 - randomMonster1.getWidth(), loadingLabel.getY() + 5);
			randomMonster2.setPosition(loadingLabel.getX() + 35 + loadingLabel.getWidth(), loadingLabel.getY() + 5);
		}

		centerCamera(S.CAM_HUD);

		float state = 0;
		// For the cave, progress is iteration / loop plus a download bonus of download / 5000,
		// capped at 0.5. For example, 600 of 1500 steps and 1000 frames give 0.4 + 0.2 = 0.6, so
		// 60% of the bar's SIZE_X - 300 width is filled. Other screens use frameCount / 12. Both
		// are clamped at 1.
		if (screenToLoad == Cons.SCREEN_CAVE) {
			float stateBonus = download / 5000f;
			if (stateBonus > 0.5f)
				stateBonus = 0.5f;

			state = ((iteration / (float) loop) + stateBonus);
		} else
			state = (frameCount / (float) 12);

		if (state >= 1)
			state = 1;
		S.BEGIN_HUD();
		background.drawH();
		if (title != null) {
			title.render();

			if (!Device.isPhone())
				url.render();
		}

		if (randomMonster1 != null && randomMonster2 != null) {
			randomMonster1.render();
			randomMonster2.render();
		}

		loadCaveSlimeTitle.drawH();
		arrayImage.render();

		loadingLabel.drawH();

		if (versionNumberSmall != null) {
			versionNumberSmall.render();
		}

		S.END_HUD();

		float state_x = state * (Cons.SIZE_X - 300);
		Gdx.gl.glEnable(GL20.GL_BLEND);

		S.SHAPE_RENDER.begin(ShapeRenderer.ShapeType.Filled);
		S.SHAPE_RENDER.setProjectionMatrix(S.CAM_HUD.combined);

		S.SHAPE_RENDER.setColor(C.rgb(255, 255, 255, 1));
		S.SHAPE_RENDER.rect(150, 60, Cons.SIZE_X - 300, 25);

		S.SHAPE_RENDER.setColor(C.rgb(100, 29, 145, 0.2f));
		S.SHAPE_RENDER.rect(150, 60, Cons.SIZE_X - 300, 25);

		S.SHAPE_RENDER.setColor(C.rgb(100, 29, 145, 0.5f));
		S.SHAPE_RENDER.rect(150, 60, state_x, 25);

		S.SHAPE_RENDER.setColor(C.rgb(100, 29, 145, 1f));
		D.lineThick(150, 60, Cons.SIZE_X - 300, 25, 2);

		S.SHAPE_RENDER.end();

		// Map generation starts only after frame 12, so all the frame-keyed loads above have run
		// first.
		if (frameCount > 12)
			loadCave();
	}

	public void loadCave() {
		boolean finish = false;
		// Each call advances 20 steps. Batches starting below loop / 2 use makeDynamic and the
		// rest use makeDynamicFast. With loop 1100, that is 28 slow and 27 fast batches, 55 calls
		// in all.
		if (iteration < loop) {
			if (iteration < loop / 2) {
				finish = caveMap.makeDynamic(batchLoop);
			} else
				finish = caveMap.makeDynamicFast(batchLoop);

			iteration += batchLoop;
		}

		// The map is finished and handed over either after the last step or as soon as a batch
		// reports it is finished.
		if (iteration >= loop || finish) {
			caveMap.endMap();

			S.SET_SCREEN(this, new CaveScreen(this, Cons.SCREEN_CAVE, caveMap), false);
		}
	}

	public void initGame() {
		Inventory.INIT();
		Log.info("LOAD GAME OBJECTS");
		SaveMaster.loadGameObjects();
		Log.info("FINISH LOAD");
		gameWasLoaded = true;
	}

	@Override
	public void dispose() {
		// Frees the atlas returned by SpriteMakerCave.loadFirst in init.
		if (loadImages != null)
			loadImages.dispose();
	}

}
