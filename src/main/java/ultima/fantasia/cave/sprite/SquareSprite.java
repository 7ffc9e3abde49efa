/*
 * Sprite placed at a square's position and sized to one full square; the base for the player
 * marker and the stair sprites.
 */
package ultima.fantasia.cave.sprite;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import ultima.fantasia.cave.Square;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.SpriteNamed;

public class SquareSprite extends SpriteNamed{

	public SquareSprite(Square square, TextureAtlas.AtlasRegion region) {
		super(region);
		setPosition(square.getPositionX(), square.getPositionY());
		setSize(Cons.SQUARE_SIZE, Cons.SQUARE_SIZE);
	}

}
