/*
 * Moves one sprite in a straight line from a start point to a destination over three timed phases:
 * a wait at the start, the movement itself, and a hold at the destination. Each render call
 * advances a TimeCounter by the frame delta, can fade the sprite, places it and draws it, and
 * returns true once the whole timeline has passed. Instances built with the hud flag register
 * themselves through S.ANIMATE_HUD.add at construction. The money value is only stored here, for
 * whoever settles finished animations to read.
 */
package ultima.fantasia.Timer;

import com.badlogic.gdx.Gdx;

import java.util.Collection;
import java.util.HashSet;

import ultima.fantasia.util.AnimatedSprite;
import ultima.fantasia.util.S;
import ultima.fantasia.util.Size;
import ultima.fantasia.util.TimeCounter;

public class AnimationTime implements AnimationParent {
  public static int HUD;
  public static int MAP;

  long money = 0;

  boolean fade = false;				// set alpha of object
	Size sprite;

  protected TimeCounter timeCounter;

	/**	Starting coordinates */
	float startX, startY;
	/**	Ending coordinates */
	float desX, desY;
	/**	The time the movement should take */
	float animationTime;
	/**	The amount of time the anim should wait before moving */
	float timeBeginNoMove;
	/**	The time at which the movement ends */
	float timeTaken;
	/**	The time at which the animation ends, after waiting without moving */
	float timeEndNoMove;

	/**
	 * The sprite is moved to the start point at once, so it is already in place before the first
	 * render call.
	 */
	public AnimationTime(Size sprite, float startX, float startY, float desX, float desY, float
  animationTime,
			float timeBeginNoMove, float endNoMove, boolean fade
      , boolean hud) {
		this.sprite = sprite;
		this.fade=fade;
      	sprite.setPosition(startX, startY);
		// The counter spans all three phases, so its limit equals timeEndNoMove.
		timeCounter = new TimeCounter(animationTime + timeBeginNoMove + endNoMove);
		this.startX=startX;
		this.startY=startY;
		this.desX=desX;
		this.desY=desY;
		this.animationTime=animationTime;
		this.timeBeginNoMove=timeBeginNoMove;
		// For example, a wait of 0.5, a movement of 1 and a hold of 0.5 give timeTaken = 1.5 and
		// timeEndNoMove = 2.
		timeTaken = animationTime + timeBeginNoMove;
		timeEndNoMove = endNoMove + animationTime + timeBeginNoMove;
    if (hud) {
      addAnimation();
    }
	}

	public AnimationTime(Size sprite, float animationTime, boolean fade) {

		this(sprite,sprite.getX(),sprite.getY(), animationTime, fade);
	}

	public AnimationTime(Size sprite, float startX, float startY, float animationTime,
      boolean fade) {
		// Start and destination are the same point with no waits, so the sprite stays still for
		// animationTime and can only fade.
		this(sprite, startX, startY, startX, startY, animationTime, 0f, 0f, fade, true);
	}

	public AnimationTime(Size sprite, float startX, float startY, float animationTime) {
		this(sprite, startX, startY, startX, startY, animationTime, 0f, 0f, false, true);
	}

  @Override
  public boolean render(){
    timeCounter.addTime(Gdx.graphics.getDeltaTime());

    float clocktime = timeCounter.getTime();

    if (fade) {
      // Alpha falls linearly over the full timeline but is lifted by 0.25 and capped at 1. At time
      // 0 the value is 1.25, clamped to 1; at the end it reaches 0.25, so the sprite never fully
      // disappears.
      float percentage = (1f - clocktime / timeEndNoMove) + 0.25f;
      if (percentage > 1f) {
        percentage = 1f;
      }
      sprite.setAlpha(percentage);
    }
    if (clocktime < timeBeginNoMove) {
      // Still waiting, drawn at the start position
      sprite.render();
      return false;
    } else if (clocktime >= timeBeginNoMove && clocktime <= timeTaken) {
      // Animation should be played
      float timePercentage = (clocktime - timeBeginNoMove) / animationTime;
      float curX = startX + (desX - startX) * timePercentage;
      float curY = startY + (desY - startY) * timePercentage;
      sprite.setPosition(curX, curY);
      sprite.render();
      return false;
    } else if (clocktime > timeTaken && clocktime <= timeEndNoMove) {
      // Animation is done but still waiting (can still draw)
      sprite.render();
      return false;
    }else{
      // Past the end of the timeline nothing is drawn.
      return true;
    }
  }

  @Override
  public boolean isFinish() {
    // Uses a strict comparison, so at exactly timeEndNoMove the animation is not finished yet;
    // render draws that frame too.
    if(timeCounter.getTime() > timeEndNoMove){
      return true;
    }else{
      return false;
    }
  }

  @Override
  public long getMoney() {
    return money;
  }

  public void setMoney(long money) {
    this.money = money;
  }

  private void addAnimation(){
    S.ANIMATE_HUD.add(this);
  }

  @Override public Collection<Size> getSprites() {
    // Builds a new one-element set on each call.
    Collection<Size> sprites = new HashSet<Size>();
    sprites.add(sprite);
    return sprites;
  }

  @Override
  public AnimatedSprite getEndAnimatedSprite() {
    return null;
  }
}
