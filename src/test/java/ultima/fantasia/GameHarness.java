package ultima.fantasia;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import ultima.fantasia.desktop.DesktopBilling;
import ultima.fantasia.desktop.DesktopCloudSave;
import ultima.fantasia.desktop.DesktopDownloads;
import ultima.fantasia.intro.IntroScreen;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.warrior.ChooseWarriorScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

/**
 * Starts the game as the desktop launcher does, on a headless backend with a do-nothing GL and a
 * 960x480 screen, and plays it by frames, clicks and keys.
 */
public class GameHarness {

	public static final int WIDTH = 960, HEIGHT = 480;
	public static UltimaMain game;
	private static InputProcessor processor;
	/** Set when the game asks the application to end. */
	public static boolean exited;

	/** Starts the game once per test run and renders it until the first screen after loading. */
	public static UltimaMain start() {
		return start(null);
	}

	/** As start(), with the save first written from a resource of the tests (null: no save). */
	public static synchronized UltimaMain start(String save) {
		if (game != null) {
			return game;
		}
		new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration()) {
			@Override
			public void exit() {
				exited = true;
			}
		};
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class }, (proxy, method, args) -> {
			String name = method.getName();
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) args[2]).put(0, 1);
			}
			Class<?> type = method.getReturnType();
			if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? 1 : 0;
			if (type == boolean.class) return false;
			if (type == float.class) return 0f;
			if (type == String.class) return "";
			return null;
		});
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return WIDTH; }
			@Override public int getHeight() { return HEIGHT; }
			@Override public int getBackBufferWidth() { return WIDTH; }
			@Override public int getBackBufferHeight() { return HEIGHT; }
			@Override public float getDeltaTime() { return 0.05f; }
		};
		Gdx.audio = new MockAudio() {
			@Override
			public Music newMusic(FileHandle file) {
				bundled(file);
				return super.newMusic(file);
			}
		};
		Gdx.input = new MockInput() {
			@Override public void setInputProcessor(InputProcessor p) { processor = p; }
			@Override public InputProcessor getInputProcessor() { return processor; }
		};
		SaveMaster.NEW_FILE_SAVE = "target/test-save.json";
		Gdx.files.local(SaveMaster.NEW_FILE_SAVE).delete();
		if (save != null) {
			Gdx.files.classpath(save).copyTo(Gdx.files.local(SaveMaster.NEW_FILE_SAVE));
		}
		game = new UltimaMain(new DesktopBilling(), new DesktopDownloads(), new DesktopCloudSave());
		game.create();
		frames(8);
		return game;
	}

	/** Starts a new game, chooses the first three warriors offered and reads the intro into town. */
	public static NewTownScreen toTown() {
		start();
		while (screen() instanceof ChooseWarriorScreen) {
			click(((ChooseWarriorScreen) screen()).getSelectWarrior().getSprite());
		}
		while (screen() instanceof IntroScreen) {
			frames(70);
			click(((IntroScreen) screen()).getNext());
		}
		frames(2);
		return (NewTownScreen) screen();
	}

	/** Fails the test when the game plays a sound file that is not bundled. */
	public static void bundled(FileHandle file) {
		if (!file.exists()) {
			throw new AssertionError("sound not bundled: " + file.path());
		}
	}

	public static Screen screen() {
		return game.getScreen();
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			game.getScreen().render(0.05f);
		}
	}

	/** Clicks the middle of a sprite, as a player's touch on it. */
	public static void click(SpriteNamed sprite) {
		click(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
	}

	/** Clicks a point given in the HUD's world coordinates. */
	public static void click(float x, float y) {
		waitForInput();
		int[] at = toScreen(x, y);
		processor.touchDown(at[0], at[1], 0, 0);
		// A touch that opens a loading screen leaves no processor for the release.
		if (processor != null) {
			processor.touchUp(at[0], at[1], 0, 0);
		}
		frames(1);
	}

	public static int[] toScreen(float x, float y) {
		return onScreen(Math.round((x - (S.CAM_HUD.position.x - Cons.SIZE_X / 2)) * WIDTH / Cons.SIZE_X),
				Math.round(HEIGHT - (y - (S.CAM_HUD.position.y - Cons.SIZE_Y / 2)) * HEIGHT / Cons.SIZE_Y));
	}

	/** A touch that a player can make: a pixel of the screen, or the test fails. */
	public static int[] onScreen(int x, int y) {
		if (x < 0 || y < 0 || x >= WIDTH || y >= HEIGHT) {
			throw new AssertionError("touch off the screen at " + x + "," + y);
		}
		return new int[] { x, y };
	}

	/** Presses at one HUD point, drags to another and releases there. */
	public static void drag(float x, float y, float toX, float toY) {
		int[] from = toScreen(x, y), to = toScreen(toX, toY);
		processor.touchDown(from[0], from[1], 0, 0);
		processor.touchDragged(to[0], to[1], 0);
		processor.touchUp(to[0], to[1], 0, 0);
		frames(1);
	}

	/** Drags from the middle of one sprite to the middle of another. */
	public static void drag(SpriteNamed from, SpriteNamed to) {
		drag(from.getX() + from.getWidth() / 2, from.getY() + from.getHeight() / 2, to.getX() + to.getWidth() / 2, to.getY() + to.getHeight() / 2);
	}

	/** Renders frames until the screen is of the given kind, as while a level loads. */
	public static Screen framesUntil(Class<? extends Screen> kind) {
		for (int i = 0; i < 3000 && !kind.isInstance(screen()); i++) {
			frames(1);
		}
		return screen();
	}

	/** Renders frames until the screen takes input again (a fight round turns it off). */
	private static void waitForInput() {
		for (int i = 0; i < 200 && processor == null; i++) {
			frames(1);
		}
	}

	/** Presses a key once the screen takes input. */
	public static void key(int keycode) {
		waitForInput();
		processor.keyDown(keycode);
		frames(1);
	}

	public static InputProcessor processor() {
		return processor;
	}
}
