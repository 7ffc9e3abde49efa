package ultima.fantasia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;

/**
 * Base of every screen. The screen type is in force from the constructor on, since some screens
 * read S.SCREEN_TYPE while they are being built.
 */
public abstract class AbstractGameScreen implements Screen {

	protected AbstractGameScreen previousScreen;
	private int screenType;

	public AbstractGameScreen(AbstractGameScreen previousScreen, int screenType) {
		this.previousScreen = previousScreen;
		this.screenType = screenType;
		S.SCREEN_TYPE = screenType;
	}

	/**
	 * Fits the logical screen to the window and centres the HUD camera on it. Subclasses call it
	 * first and then install their input processor.
	 */
	public void initView() {
		if (S.V == null) {
			S.V = new StretchViewport(Cons.SIZE_X, Cons.SIZE_Y, S.CAM_HUD);
		}
		S.V.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		centerCamera(S.CAM_HUD);
	}

	/**
	 * Clears the frame and updates both cameras. Every render(float) calls it first.
	 */
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		S.CAM_MAP.update();
		S.CAM_HUD.update();
	}

	public void centerCamera(OrthographicCamera camera) {
		camera.position.set(Cons.MIDDLE_X, Cons.MIDDLE_Y, 0);
		camera.update();
	}

	public AbstractGameScreen getPreviousScreen() {
		return previousScreen;
	}

	public int getScreenType() {
		return screenType;
	}

	@Override
	public void resize(int width, int height) {
		if (S.V != null) {
			S.V.update(width, height);
		}
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
