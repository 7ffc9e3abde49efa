/*
 * Keeps five resistances, each as a base part set at construction plus an item part built up by
 * add and cleared by reset. Every getter returns the sum capped at 95, so base 90 plus item 10
 * reads as 95. add reads only magic, poison and acid resistance attributes. Magic damage is
 * skipped, and any other type calls Log.exit. Stone and death therefore only ever have their base
 * value.
 */
package ultima.fantasia.character;

import ultima.fantasia.items.Item;
import ultima.fantasia.items.ItemAttribute;
import ultima.fantasia.util.Log;

public class ResistanceBase {
    int magicBase;
    int stoneBase;
    int deathBase;
    int acidBase;
    int poisonBase;

    /**
     * Item parts; only reset and add change these.
     */
    int magicFromItem;
    int stoneFromItem;
    int deathFromItem;
    int acidFromItem;
    int poisonFromItem;

    public ResistanceBase() {
    }

    public ResistanceBase(int magic, int stone, int death, int acid, int poison) {
        this.magicBase = magic;
        this.stoneBase = stone;
        this.deathBase = death;
        this.acidBase = acid;
        this.poisonBase = poison;
    }

    public int getMagic() {
        if (magicBase + magicFromItem > 95) {
            return 95;
        }
        return magicBase + magicFromItem;
    }

    public int getStone() {
        if (stoneBase + stoneFromItem > 95) {
            return 95;
        }
        return stoneBase + stoneFromItem;
    }

    public int getDeath() {
        if (deathBase + deathFromItem > 95) {
            return 95;
        }
        return deathBase + deathFromItem;
    }

    public int getAcid() {
        if (acidBase + acidFromItem > 95) {
            return 95;
        }
        return acidBase + acidFromItem;
    }

    public int getPoison() {
        if (poisonBase + poisonFromItem > 95) {
            return 95;
        }
        return poisonBase + poisonFromItem;
    }

    /**
     * Clears the item parts only; the base values stay.
     */
    public void reset() {
        magicFromItem = 0;
        stoneFromItem = 0;
        deathFromItem = 0;
        acidFromItem = 0;
        poisonFromItem = 0;
    }

    /**
     * Adds every attribute of the item. The caller checks that getItemAtts is not null.
     */
    public void add(Item item) {
        for (ItemAttribute attribute : item.getItemAtts()) {
            if (attribute.getType() == ItemAttribute.MAGIC_RESISTANCE) {
                magicFromItem += attribute.getValue();
            } else if (attribute.getType() == ItemAttribute.POISON_RESISTANCE) {
                poisonFromItem += attribute.getValue();
            } else if (attribute.getType() == ItemAttribute.MAGIC_DAMAGE) {
                // not a resistance, ignored here
            } else if (attribute.getType() == ItemAttribute.ACID_RESISTANCE) {
                acidFromItem += attribute.getValue();
            } else {
                Log.exit(("unknown mod: " + attribute.getType()));
            }
        }
    }

}
