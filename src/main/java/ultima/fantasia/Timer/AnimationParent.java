/*
 * Contract for a per-frame animation that reports when it has finished, what money it settles, and
 * which sprites it owns.
 */
package ultima.fantasia.Timer;

import java.util.Collection;

import ultima.fantasia.util.Size;

public interface AnimationParent {
  public boolean render();

  public boolean isFinish();

  public long getMoney();

  public AnimationParent getEndAnimatedSprite();

  public Collection<Size> getSprites();

}
