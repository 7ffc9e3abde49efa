/*
 * Spell sprite that flies from a start point to an end point while its scale passes from .2 toward
 * .55. move places it by linear interpolation, and render draws it.
 */
package ultima.fantasia.cave.battle;

import ultima.fantasia.SpriteM;
import ultima.fantasia.util.SpriteNamed;

public class Magic extends SpriteNamed {

	float startSize = .2f;
	float addSize = .35f;

	public SpriteNamed sprite;
	public float startX, startY, endX, endY;
	private float animationTime;

	public Magic(String textureName, float startX, float startY, float endX,
			float endY, float time2) {
		sprite = SpriteM.createAt(textureName);
		sprite.scaleN(startSize + addSize);
		sprite.setAlpha(.95f);

		this.startX = startX;
		this.startY = startY;
		this.endX = endX - sprite.getWidthHalf();
		this.endY = endY - sprite.getHeightHalf();
		animationTime = time2;

		sprite.scaleN(startSize);
		sprite.setPosition(startX - sprite.getWidthHalf(), startY
				- sprite.getHeightHalf());
	}

	@Override
	public void render() {
		sprite.drawH();
	}

	public void move(float dt) {
		if (dt > 0) {
			// dt is divided by the whole animation time, so it must be the time since the start,
			// not a frame delta. dt 0.5 of 1.0 gives scale .375 and halfway along; past the end,
			// the sprite stays where it was last placed.
			float ani = dt / animationTime;
			if (ani <= 1) {
				sprite.scaleN(startSize + (ani * addSize));
				sprite.setPosition(startX + ((endX - startX) * ani), startY
						+ ((endY - startY) * ani));
			}
		}
	}
}
