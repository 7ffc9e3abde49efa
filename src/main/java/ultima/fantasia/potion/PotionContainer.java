package ultima.fantasia.potion;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps the running PotionEffects in a static list. Each render call advances every effect by the
 * frame delta, calls end on those that report they are finished, and keeps the rest, in their
 * original order, in a fresh list.
 */
public class PotionContainer {
   
    static ArrayList<PotionEffect> list = new ArrayList<PotionEffect>();
    
    float time = 0;
  
    public static void render() {
        ArrayList<PotionEffect> newList = new ArrayList<PotionEffect>();
        Iterator<PotionEffect> it = list.iterator();
        while(it.hasNext()) {
            PotionEffect curr = it.next();
            if(curr.isFinish(Gdx.graphics.getDeltaTime())) {
                curr.end();
            } else {
                newList.add(curr);
            }//end of if
        }//end while
        list  = newList;
    }
    
    public static void add(PotionEffect effect) {
        list.add(effect);
    }

}
