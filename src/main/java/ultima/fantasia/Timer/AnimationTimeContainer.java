/*
 * Holds a list of animations, drops finished ones and draws the rest. Each render call prunes
 * first, then calls render on each survivor. Pruning an animation disposes its SpriteNamed
 * sprites, settles its money into Inventory.MONEY and, if it names a follow-up animation, puts
 * that follow-up in its place. forceRemoveAll disposes everything without settling any money.
 */
package ultima.fantasia.Timer;

import java.util.ArrayList;

import ultima.fantasia.Inventory;
import ultima.fantasia.util.Size;
import ultima.fantasia.util.SpriteNamed;

public class AnimationTimeContainer {

  ArrayList<AnimationParent> animations = new ArrayList<>();

  public AnimationTimeContainer() {
  }

  public void add(AnimationParent aniTime){
    animations.add(aniTime);
  }

  public void render(){
    // Pruning before drawing means an animation that finished during the last frame is not drawn
    // again.
    removeFinish();
    for(AnimationParent ani:animations){
      ani.render();
    }
  }

  public void removeFinish(){
    // Despite its name, aniDelete collects the animations kept for the next frame; the list then
    // replaces the current one.
    ArrayList<AnimationParent> aniDelete = new ArrayList<>();
    for(AnimationParent ani:animations){
      if(!ani.isFinish()){
        aniDelete.add(ani);
      } else {
        if(ani.getEndAnimatedSprite()!=null){
          // A finished animation can hand over a follow-up, which takes its place in the kept
          // list.
          aniDelete.add(ani.getEndAnimatedSprite());
        }
        // clear
        if(ani.getSprites()!=null){
          for(Size sprite:ani.getSprites()){
            if(sprite instanceof SpriteNamed){
              SpriteNamed sprN = (SpriteNamed)sprite;
              sprN.dispose();
            }
          }
        }

        // Positive amounts are added to the money; negative amounts are removed as their absolute
        // value, so -30 removes 30. Zero changes nothing.
        if(ani.getMoney()>0){
          Inventory.MONEY.add(ani.getMoney());
        } else if(ani.getMoney()!=0){
          Inventory.MONEY.remove(ani.getMoney()*-1);
        }
      }
    }
    this.animations = aniDelete;
  }

  public void forceRemoveAll(){
    for(AnimationParent ani:animations){
      // clear
      if(ani.getSprites()!=null){
        for(Size sprite:ani.getSprites()){
          if(sprite instanceof SpriteNamed){
            SpriteNamed sprN = (SpriteNamed)sprite;
            sprN.dispose();
          }
        }
      }
    }
    // Sprites are disposed but no money is settled, unlike in removeFinish.
    animations = new ArrayList<AnimationParent>();
  }

  public boolean isEmpty(){
    if(animations.isEmpty()){
      return true;
    } else {
      return false;
    }
  }
}
