/*
 * Plays a looping sprite-sheet effect centred on a cave Square's background on the map layer. It
 * is added to S.ANIMATE_MAP at construction and drawn with drawM() on each render() call until
 * timeCounter passes animationTotalTime.
 */
package ultima.fantasia.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Collection;

import ultima.fantasia.Timer.AnimationParent;
import ultima.fantasia.cave.Square;

public class AnimatedSquare implements AnimationParent {
	float stateTime;

	ArrayList<Size> list = new ArrayList<Size>();

	int index = 0;
	boolean fade = false;
	float animationTotalTime;
	float animationFrameTime;
	TimeCounter timeCounter;
	Square square;

	/**
	 * Frames are cut row by row from Animation/<name>.png, each scaled and given the same alpha.
	 * Each frame lasts animationTotalTime / columns / rows.
	 */
	public AnimatedSquare(Square square,String animationName,float alpha,int columns,int rows, float scale,float animationTotalTime,boolean fade){
		this.animationTotalTime = animationTotalTime;
		this.animationFrameTime = animationTotalTime / columns / rows;
		this.square = square;
		this.fade = fade;

		Texture texture = new Texture("Animation/"+animationName+".png");

		final TextureRegion[][] tmp = TextureRegion.split(texture, texture.getWidth()
				/ columns, texture.getHeight() / rows);

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				TextureRegion tr = tmp[i][j];
				SpriteNamed spriteN = new SpriteNamed(tr);
				spriteN.scaleN(scale);
				spriteN.setAlpha(alpha);
				this.list.add(spriteN);
			}
		}

		timeCounter = new TimeCounter(animationFrameTime);
		S.ANIMATE_MAP.add(this);
	}

	@Override
	public boolean render() {
		timeCounter.addTime(Gdx.graphics.getDeltaTime());
		stateTime += Gdx.graphics.getDeltaTime();

		if (stateTime >= animationFrameTime) {
			index++;
			// The index wraps to 0, so the sheet loops until isFinish().
			if (index > list.size() - 1) {
				index = 0;
			}
			stateTime = 0;
		}

		Size sprite = list.get(index);

		if(fade){
			// Full opacity for the first quarter, then down to 0.25 at the end, e.g. 0.75 at half
			// time.
			float alpha = 1 - (timeCounter.getTime() / animationTotalTime) + 0.25f;
			if(alpha > 1) alpha = 1f;
			sprite.setAlpha(alpha);
		}

		// Re-centred on every call, so the effect follows the square's background if it moves.
		Position.center(sprite, square.getBackground());


		sprite.drawM();

		return true;
	}

	@Override
	public boolean isFinish() {
		return timeCounter.getTime() > animationTotalTime;
	}

	@Override
	public Collection<Size> getSprites() {
		return list;
	}

	@Override
	public AnimationParent getEndAnimatedSprite() {
		return null;
	}

	@Override
	public long getMoney() {
		return 0;
	}
}
