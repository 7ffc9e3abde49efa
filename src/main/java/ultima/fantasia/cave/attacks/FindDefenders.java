/*
 * Chooses up to three defenders for a target, or two when amount is 2. They are returned in slot
 * order with null and dead entries skipped, so the list can be shorter.
 */
package ultima.fantasia.cave.attacks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ultima.fantasia.Inventory;
import ultima.fantasia.character.BaseCha;
import ultima.fantasia.character.Charac;
import ultima.fantasia.util.R;

public class FindDefenders {

    public static List<BaseCha> find(BaseCha target, Collection<BaseCha> allys, int amount) {
        List<BaseCha> defenders = new ArrayList<BaseCha>();
        BaseCha character1 = null;
        BaseCha character2 = null;
        BaseCha character3 = null;
        if (target instanceof Charac) {
            // keep the three smallest allies, ordered by sprite height
            for (BaseCha character : allys) {
                float height = character.getSprite().getHeight();
                // Inserts into a three-slot ascending list: a new smallest pushes the others down
                // and the largest falls off, and equal heights never displace.
                if (character1 == null || height < character1.getSprite().getHeight()) {
                    character3 = character2;
                    character2 = character1;
                    character1 = character;
                } else if (character2 == null || height < character2.getSprite().getHeight()) {
                    character3 = character2;
                    character2 = character;
                } else if (character3 == null || height < character3.getSprite().getHeight()) {
                    character3 = character;
                }
            }
            // Only an amount of 2 trims the list, and any other amount keeps three.
            if (amount == 2) {
                character3 = null;
            }
        } else {
            // A non-Charac target draws from the three inventory characters and ignores allys.
            character1 = Inventory.GET_CHA1();
            character2 = Inventory.GET_CHA2();
            character3 = Inventory.GET_CHA3();
            if (amount == 2) {
                // For two defenders, either the first or the third slot is dropped at random, and
                // the middle slot is never dropped here.
                if (R.chance100(50)) {
                    character1 = null;
                } else {
                    character3 = null;
                }
            }
        }

        if (character1 != null && !character1.isDead()) {
            defenders.add(character1);
        }
        if (character2 != null && !character2.isDead()) {
            defenders.add(character2);
        }
        if (character3 != null && !character3.isDead()) {
            defenders.add(character3);
        }
        return defenders;
    }
}
