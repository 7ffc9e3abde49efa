/*
 * Sprite drawn on a square that records one of the kinds UP, DOWN or UP_TELE as a plain int, read
 * back through getType.
 */
package ultima.fantasia.cave.sprite;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import ultima.fantasia.cave.Square;

public class StairSprite extends SquareSprite{
	
	public static final int UP = 1;
	public static final int DOWN = 2;
	public static final int UP_TELE = 3;
	
	/**
	 * The value is not checked against the constants, so any int is stored.
	 */
	private int type;
	
	public StairSprite(Square square, TextureAtlas.AtlasRegion region, int type) {
		super(square, region);
		this.type = type;
	}

	public int getType() {
		return type;
	}
	
}
