package ultima.fantasia;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;

import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

/**
 * Base of the screens' input: a touch is turned into HUD coordinates and handed to
 * checkCollisions.
 */
public abstract class InputPro extends InputAdapter {

	protected AbstractGameScreen previousScreen;
	protected float xPos;
	protected float yPos;

	public InputPro(AbstractGameScreen previousScreen) {
		this.previousScreen = previousScreen;
	}

	public abstract void checkCollisions();

	protected void screenToWorldCoor(int x, int y) {
		Vector3 v = new Vector3(x, y, 0);
		S.CAM_HUD.unproject(v);
		xPos = v.x;
		yPos = v.y;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		screenToWorldCoor(screenX, screenY);
		checkCollisions();
		return true;
	}

	/**
	 * Only a sprite that is drawn can be hit; edges count as hits.
	 */
	protected boolean collision(SpriteNamed sprite) {
		return sprite != null && sprite.canRender() && collision(sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());
	}

	protected boolean collision(float x, float y, float width, float height) {
		return !(xPos < x) && !(xPos > x + width) && !(yPos < y) && !(yPos > y + height);
	}

	/**
	 * A hit on the lower half of the sprite.
	 */
	protected boolean collisionBot(SpriteNamed sprite) {
		return collision(sprite) && yPos < sprite.getY() + sprite.getHeight() / 2f;
	}
}
