/*
 * Builds game Item objects from string names by checking the name against a long catalogue of
 * equality tests, and pads numbers into the three-digit suffix those names use. Every creation
 * route ends in createItem(String, int). The one-argument form passes enchantment level 0.
 * reCreateItem and the ItemVO form pass on a name and enchantment level, then copy an occurrence
 * value onto the fresh item. Inside the catalogue, the matching branch constructs the Item with
 * fixed arguments and adds any ItemAttribute entries or sprite scaling; the requested enchantment
 * level is applied only after that, in one shared step.
 */
package ultima.fantasia.items;

import ultima.fantasia.save.ItemVO;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.StatsModifier;

/**
 * Has no fields and only static methods, so no state carries over between calls and callers use it
 * without an instance.
 */
public class ItemCreator {

    /**
     * Shortcut for a fresh item at enchantment level 0. A null name and an unmatched name behave
     * exactly as in the two-argument form.
     */
    public static Item createItem(String name) {
        return createItem(name, 0);
    }

    /**
     * Rebuilds the item from the catalogue instead of copying fields one by one. The copy gets the
     * catalogue's arguments and attributes for that name, plus the source's enchantment level and
     * occurrence. The source must be non-null because its getters are called directly.
     */
    public static Item reCreateItem(Item item) {
        Item newItem = createItem(item.getName(), item.getEnchantLvl());
        // Occurrence is not a parameter of createItem, so it can only be set on the new item after
        // construction.
        newItem.setOccurence(item.getOccurence());
        return newItem;
    }

    /**
     * Compares name with each catalogue entry in turn and builds the Item from that entry's fixed
     * arguments: the name itself, an integer, two StatsModifier values (the second is null for
     * some entries) and a float. Branches are tested top to bottom and the first equal string
     * wins, so a later branch reusing a name already tested above is never reached. Names are a
     * Cons category prefix followed by a three-digit suffix such as "001", the form
     * changeNumberToString produces, so suffixes must be zero-padded to match.
     */
    public static Item createItem(String name, int enchantLvl) {

        // Every branch below assigns this one variable, so the shared enchantment step after the
        // chain works on whichever item was built.
        Item item;

        // Tested first because every later test calls name.equals, which would throw on null. This
        // is also the only path that returns before setEnchantLvl is reached.
        if (name == null) {
            return null;
        } else if (name.equals(Cons.WEAPON + "001")) {
            // Example of an entry: the name Cons.WEAPON + "001" gets integer 40, an all-zero first
            // modifier, a null second modifier and float 1.4f. Its enchantment level is applied
            // after the chain like every other entry's.
            item = new Item(name, 40, new StatsModifier(0, 0, 0, 0), null, 1.4f);
        } else if (name.equals(Cons.HEAD + "001")) {
            item = new Item(name, 30, new StatsModifier(0, 0, 0, 0), null, 1.6f);
        } else if (name.equals(Cons.HEAD + "013")) {
            item = new Item(name, 120, new StatsModifier(12, 0, 0, 0), new StatsModifier(1, 0, 0, 0), 1.9f);
        } else if (name.equals(Cons.FOOT + "001")) {
            item = new Item(name, 45, new StatsModifier(0, 0, 0, 0), new StatsModifier(0, 1, 0, 0), 1.6f);
        } else if (name.equals(Cons.CLOAK + "001")) {
            // Entries that need more than the constructor offers attach ItemAttribute objects
            // right after construction. Here the cloak receives one MAGIC_RESISTANCE attribute of
            // 3.
            item = new Item(name, 60, new StatsModifier(0, 0, 0, 0), null, 0.8f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 3));
        } else if (name.equals(Cons.WEAPON + "002")) {
            // Unlike WEAPON 001, this entry passes an all-zero StatsModifier object as its second
            // modifier rather than null, so Item receives a real object in that position.
            item = new Item(name, 120, new StatsModifier(0, 0, 0, 0), new StatsModifier(0, 0, 0, 0), 0.8f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_DAMAGE, 1.6f));
        } else if (name.equals(Cons.WEAPON + "004")) {
            item = new Item(name, 340, new StatsModifier(5, 6, 0, 0), null, 2.1f);
        } else if (name.equals(Cons.WEAPON + "007")) {
            item = new Item(name, 500, new StatsModifier(12, 6, 6, 5), new StatsModifier(2, 1, 0, 0), 2.6f);
        } else if (name.equals(Cons.WEAPON + "009")) {
            item = new Item(name, 400, new StatsModifier(6, 6, 0, 0), new StatsModifier(0, 0, 1, 0), 1.9f);
        } else if (name.equals(Cons.WEAPON + "008")) {
            item = new Item(name, 240, new StatsModifier(0, 0, 0, 0), new StatsModifier(0, 0, 0, 1), 1.0f);
            // Each call attaches one attribute, so an entry can stack several. This weapon ends up
            // with both MAGIC_DAMAGE 2 and MAGIC_RESISTANCE 2.
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_DAMAGE, 2));
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 2));
        } else if (name.equals(Cons.FOOT + "003")) {
            item = new Item(name, 450, new StatsModifier(0, 0, 0, 10), new StatsModifier(0, 0, 0, 3), 1.9f);
        } else if (name.equals(Cons.FOOT + "015")) {
            item = new Item(name, 220, new StatsModifier(5, 5, 5, 5), new StatsModifier(0, 2, 0, 1), 2.1f);
        } else if (name.equals(Cons.WEAPON + "038")) {
            item = new Item(name, 440, new StatsModifier(5, 6, 5, 13), new StatsModifier(0, 1, 0, 1), 1.0f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_DAMAGE, 1.9f));
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 3));
        } else if (name.equals(Cons.WEAPON + "006")) {
            item = new Item(name, 300, new StatsModifier(13, 4, 7, 3), new StatsModifier(1, 0, 1, 0), 2.6f);
        } else if (name.equals(Cons.WEAPON + "019")) {
            item = new Item(name, 400, new StatsModifier(4, 10, 0, 4), new StatsModifier(1, 1, 0, 0), 2.2f);
        } else if (name.equals(Cons.WEAPON + "020")) {
            item = new Item(name, 790, new StatsModifier(9, 9, 8, 6), new StatsModifier(1, 1, 1, 1), 3.0f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 1));
        } else if (name.equals(Cons.WEAPON + "022")) {
            item = new Item(name, 500, new StatsModifier(7, 15, 6, 7), new StatsModifier(1, 2, 0, 0), 2.5f);
        } else if (name.equals(Cons.HEAD + "002")) {
            item = new Item(name, 210, new StatsModifier(0, 0, 0, 6), new StatsModifier(0, 0, 0, 2), 1.8f);
        } else if (name.equals(Cons.HEAD + "003")) {
            item = new Item(name, 210, new StatsModifier(6, 0, 0, 0), null, 2.0f);
        } else if (name.equals(Cons.FOOT + "006")) {
            item = new Item(name, 250, new StatsModifier(4, 4, 3, 3), new StatsModifier(1, 1, 0, 0), 1.9f);
        } else if (name.equals(Cons.CLOAK + "008")) {
            item = new Item(name, 150, new StatsModifier(6, 6, 6, 6), new StatsModifier(1, 0, 0, 1), 1.0f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 2));
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 2));
        } else if (name.equals(Cons.AMULET + "003")) {
            // Every amulet entry passes 0 as the final float. Every weapon, head, foot and cloak
            // entry passes a positive value, for example 0.8f for CLOAK 001 and 6.5f for FOOT 018.
            item = new Item(name, 250, new StatsModifier(0, 0, 0, 0), new StatsModifier(0, 0, 0, 0), 0);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 4));
        } else if (name.equals(Cons.AMULET + "005")) {
            item = new Item(name, 300, new StatsModifier(0, 0, 0, 0), new StatsModifier(0, 0, 0, 0), 0);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 4));
        } else if (name.equals(Cons.WEAPON + "014")) {
            item = new Item(name, 610, new StatsModifier(10, 7, 13, 5), new StatsModifier(0, 0, 1, 0), 3.0f);
        } else if (name.equals(Cons.WEAPON + "015")) {
            item = new Item(name, 550, new StatsModifier(11, 11, 6, 8), new StatsModifier(1, 1, 0, 0), 2.9f);
        } else if (name.equals(Cons.WEAPON + "017")) {
            item = new Item(name, 1020, new StatsModifier(14, 0, 14, 0), new StatsModifier(3, 0, 0, 0), 3.4f);
        } else if (name.equals(Cons.WEAPON + "003")) {
            item = new Item(name, 560, new StatsModifier(9, 0, 5, 0), null, 2.5f);
        } else if (name.equals(Cons.HEAD + "022")) {
            item = new Item(name, 610, new StatsModifier(6, 6, 11, 5), new StatsModifier(1, 1, 2, 1), 2.6f);
        } else if (name.equals(Cons.HEAD + "023")) {
            item = new Item(name, 610, new StatsModifier(16, 0, 0, 0), new StatsModifier(3, 1, 0, 1), 2.5f);
        } else if (name.equals(Cons.HEAD + "024")) {
            item = new Item(name, 610, new StatsModifier(8, 13, 6, 6), new StatsModifier(1, 3, 1, 0), 2.5f);
        } else if (name.equals(Cons.HEAD + "025")) {
            item = new Item(name, 610, new StatsModifier(5, 5, 7, 15), new StatsModifier(0, 2, 1, 2), 2.4f);
        } else if (name.equals(Cons.FOOT + "005")) {
            item = new Item(name, 850, new StatsModifier(10, 0, 14, 0), new StatsModifier(2, 0, 1, 0), 3.3f);
        } else if (name.equals(Cons.FOOT + "016")) {
            item = new Item(name, 620, new StatsModifier(0, 0, 10, 10), new StatsModifier(1, 1, 1, 1), 2.8f);
        } else if (name.equals(Cons.AMULET + "004")) {
            item = new Item(name, 670, new StatsModifier(5, 10, 8, 4), new StatsModifier(2, 0, 0, 1), 0);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 2));
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 1));
        } else if (name.equals(Cons.WEAPON + "024")) {
            item = new Item(name, 400, new StatsModifier(7, 15, 7, 8), new StatsModifier(1, 2, 1, 0), 2.9f);
        } else if (name.equals(Cons.WEAPON + "026")) {
            item = new Item(name, 440, new StatsModifier(0, 0, 0, 11), new StatsModifier(0, 0, 0, 1), 1.0f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_DAMAGE, 1.8f));
        } else if (name.equals(Cons.WEAPON + "032")) {
            item = new Item(name, 520, new StatsModifier(16, 0, 0, 0), null, 3.2f);
        } else if (name.equals(Cons.WEAPON + "033")) {
            item = new Item(name, 450, new StatsModifier(10, 8, 10, 6), new StatsModifier(2, 0, 2, 0), 3.0f);
        } else if (name.equals(Cons.HEAD + "004")) {
            item = new Item(name, 420, new StatsModifier(12, 5, 5, 5), new StatsModifier(0, 0, 1, 0), 2.5f);
        } else if (name.equals(Cons.HEAD + "005")) {
            item = new Item(name, 600, new StatsModifier(8, 5, 5, 6), new StatsModifier(1, 0, 0, 0), 2.9f);
        } else if (name.equals(Cons.HEAD + "007")) {
            item = new Item(name, 1200, new StatsModifier(9, 6, 6, 6), new StatsModifier(2, 0, 1, 1), 3.4f);
        } else if (name.equals(Cons.FOOT + "002")) {
            item = new Item(name, 450, new StatsModifier(9, 4, 3, 6), new StatsModifier(2, 1, 0, 0), 2.4f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 2));
        } else if (name.equals(Cons.FOOT + "007")) {
            item = new Item(name, 500, new StatsModifier(12, 0, 0, 12), new StatsModifier(0, 2, 2, 0), 3.1f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 3));
        } else if (name.equals(Cons.FOOT + "014")) {
            item = new Item(name, 1050, new StatsModifier(10, 0, 10, 0), new StatsModifier(1, 1, 0, 2), 3.0f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 2));
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 2));
        } else if (name.equals(Cons.CLOAK + "002")) {
            item = new Item(name, 600, new StatsModifier(7, 0, 10, 5), new StatsModifier(0, 0, 1, 1), 1.2f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 4));
        } else if (name.equals(Cons.CLOAK + "007")) {
            item = new Item(name, 500, new StatsModifier(6, 6, 6, 6), new StatsModifier(0, 1, 0, 2), 2.2f);
        } else if (name.equals(Cons.AMULET + "002")) {
            item = new Item(name, 950, new StatsModifier(0, 0, 0, 0), new StatsModifier(1, 2, 2, 1), 0);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 4));
        } else if (name.equals(Cons.AMULET + "013")) {
            item = new Item(name, 750, new StatsModifier(0, 0, 0, 0), new StatsModifier(0, 0, 2, 0), 0);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 5));
        } else if (name.equals(Cons.WEAPON + "012")) {
            item = new Item(name, 740, new StatsModifier(6, 6, 6, 13), new StatsModifier(2, 2, 0, 1), 3.5f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 3));
        } else if (name.equals(Cons.WEAPON + "016")) {
            item = new Item(name, 840, new StatsModifier(0, 20, 0, 10), new StatsModifier(5, 0, 0, 0), 3.7f);
        } else if (name.equals(Cons.WEAPON + "021")) {
            // Both modifiers are all zero and no attribute is added, so only the integer 600 and
            // the float 3.3f set this entry apart.
            item = new Item(name, 600, new StatsModifier(0, 0, 0, 0), new StatsModifier(0, 0, 0, 0), 3.3f);
        } else if (name.equals(Cons.WEAPON + "027")) {
            item = new Item(name, 660, new StatsModifier(0, 0, 0, 20), new StatsModifier(0, 2, 0, 0), 1.6f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_DAMAGE, 2.4f));
        } else if (name.equals(Cons.WEAPON + "031")) {
            item = new Item(name, 830, new StatsModifier(14, 14, 12, 7), new StatsModifier(3, 0, 3, 0), 4.1f);
        } else if (name.equals(Cons.HEAD + "014")) {
            item = new Item(name, 410, new StatsModifier(8, 8, 8, 8), new StatsModifier(1, 1, 1, 0), 3.3f);
        } else if (name.equals(Cons.HEAD + "011")) {
            item = new Item(name, 2100, new StatsModifier(12, 12, 12, 8), new StatsModifier(2, 2, 1, 0), 3.5f);
        } else if (name.equals(Cons.HEAD + "012")) {
            item = new Item(name, 1250, new StatsModifier(10, 11, 11, 8), new StatsModifier(1, 1, 1, 1), 3.7f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 3));
        } else if (name.equals(Cons.HEAD + "017")) {
            item = new Item(name, 900, new StatsModifier(0, 12, 0, 12), new StatsModifier(0, 0, 0, 4), 3.8f);
        } else if (name.equals(Cons.HEAD + "021")) {
            item = new Item(name, 2100, new StatsModifier(11, 9, 11, 8), new StatsModifier(1, 2, 1, 2), 4.4f);
        } else if (name.equals(Cons.FOOT + "010")) {
            item = new Item(name, 1250, new StatsModifier(8, 10, 7, 8), new StatsModifier(1, 2, 1, 0), 3.5f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 5));
        } else if (name.equals(Cons.FOOT + "004")) {
            item = new Item(name, 1320, new StatsModifier(0, 18, 0, 12), new StatsModifier(1, 3, 0, 1), 3.8f);
        } else if (name.equals(Cons.FOOT + "012")) {
            item = new Item(name, 2370, new StatsModifier(0, 0, 15, 7), new StatsModifier(1, 0, 2, 0), 4.0f);
        } else if (name.equals(Cons.CLOAK + "005")) {
            item = new Item(name, 1500, new StatsModifier(0, 0, 15, 0), new StatsModifier(2, 1, 1, 2), 3.0f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 3));
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 3));
        } else if (name.equals(Cons.AMULET + "007")) {
            item = new Item(name, 1600, new StatsModifier(5, 0, 0, 20), new StatsModifier(0, 0, 0, 3), 0);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 4));
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 2));
        } else if (name.equals(Cons.AMULET + "009")) {
            item = new Item(name, 1700, new StatsModifier(20, 0, 0, 10), new StatsModifier(6, 0, 0, 0), 0);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 4));
        } else if (name.equals(Cons.WEAPON + "005")) {
            // Worked example of a full entry: WEAPON 005 gets integer 1430, first modifier (22,
            // 10, 12, 12), second modifier (4, 2, 0, 1) and float 5.1f, with no attributes.
            item = new Item(name, 1430, new StatsModifier(22, 10, 12, 12), new StatsModifier(4, 2, 0, 1), 5.1f);
        } else if (name.equals(Cons.WEAPON + "013")) {
            item = new Item(name, 1380, new StatsModifier(16, 16, 10, 10), new StatsModifier(2, 1, 2, 1), 4.8f);
        } else if (name.equals(Cons.WEAPON + "023")) {
            item = new Item(name, 1640, new StatsModifier(8, 22, 10, 14), new StatsModifier(0, 6, 0, 0), 4.7f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 2));
        } else if (name.equals(Cons.WEAPON + "027")) {
            item = new Item(name, 1780, new StatsModifier(12, 6, 12, 24), new StatsModifier(2, 0, 0, 5), 2.8f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_DAMAGE, 3.2f));
        } else if (name.equals(Cons.WEAPON + "028")) {
            item = new Item(name, 1420, new StatsModifier(10, 4, 8, 20), new StatsModifier(2, 2, 0, 0), 2.7f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_DAMAGE, 2.4f));
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 4));
        } else if (name.equals(Cons.WEAPON + "037")) {
            item = new Item(name, 960, new StatsModifier(12, 12, 10, 10), new StatsModifier(0, 0, 2, 2), 3.8f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 1));
        } else if (name.equals(Cons.HEAD + "008")) {
            item = new Item(name, 1730, new StatsModifier(13, 10, 11, 14), new StatsModifier(0, 0, 0, 6), 4.1f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 2));
        } else if (name.equals(Cons.HEAD + "010")) {
            item = new Item(name, 1400, new StatsModifier(9, 8, 8, 10), new StatsModifier(2, 2, 2, 2), 3.9f);
        } else if (name.equals(Cons.HEAD + "015")) {
            item = new Item(name, 1890, new StatsModifier(13, 13, 13, 9), new StatsModifier(1, 1, 1, 1), 4.9f);
        } else if (name.equals(Cons.HEAD + "019")) {
            item = new Item(name, 1400, new StatsModifier(8, 17, 6, 9), new StatsModifier(2, 0, 0, 2), 4.4f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 2));
        } else if (name.equals(Cons.FOOT + "008")) {
            item = new Item(name, 2110, new StatsModifier(20, 16, 7, 9), new StatsModifier(4, 2, 0, 0), 4.8f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 4));
        } else if (name.equals(Cons.FOOT + "009")) {
            item = new Item(name, 1800, new StatsModifier(18, 15, 3, 5), new StatsModifier(2, 1, 0, 0), 4.3f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 4));
        } else if (name.equals(Cons.CLOAK + "003")) {
            item = new Item(name, 1680, new StatsModifier(7, 7, 7, 7), new StatsModifier(1, 4, 1, 4), 1.5f);
        } else if (name.equals(Cons.CLOAK + "009")) {
            // Both attribute kinds can sit on one item: this cloak adds MAGIC_RESISTANCE 3 and
            // then POISON_RESISTANCE 3 after construction.
            item = new Item(name, 3100, new StatsModifier(10, 10, 10, 10), new StatsModifier(2, 2, 2, 2), 3.0f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 3));
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 3));
        } else if (name.equals(Cons.AMULET + "001")) {
            item = new Item(name, 4450, new StatsModifier(9, 9, 9, 9), new StatsModifier(4, 2, 2, 4), 0);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 5));
        } else if (name.equals(Cons.AMULET + "006")) {
            item = new Item(name, 6400, new StatsModifier(12, 12, 12, 12), new StatsModifier(2, 3, 1, 3), 0);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 4));
        } else if (name.equals(Cons.AMULET + "012")) {
            item = new Item(name, 4150, new StatsModifier(18, 0, 0, 18), new StatsModifier(7, 0, 0, 7), 0);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 6));
        } else if (name.equals(Cons.WEAPON + "039")) {
            item = new Item(name, 2140, new StatsModifier(12, 26, 12, 12), new StatsModifier(3, 1, 1, 1), 4.8f);
        } else if (name.equals(Cons.WEAPON + "040")) {
            item = new Item(name, 2500, new StatsModifier(26, 16, 20, 13), new StatsModifier(6, 2, 0, 0), 5.3f);
        } else if (name.equals(Cons.WEAPON + "041")) {
            item = new Item(name, 2440, new StatsModifier(18, 18, 18, 18), new StatsModifier(2, 2, 2, 2), 4.7f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 6));
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 2));
        } else if (name.equals(Cons.WEAPON + "042")) {
            item = new Item(name, 1880, new StatsModifier(5, 7, 7, 5), new StatsModifier(2, 0, 0, 5), 4.6f);
        } else if (name.equals(Cons.CLOAK + "010")) {
            item = new Item(name, 2710, new StatsModifier(24, 15, 15, 15), new StatsModifier(6, 0, 0, 0), 3.8f);
        } else if (name.equals(Cons.CLOAK + "011")) {
            item = new Item(name, 2730, new StatsModifier(13, 13, 20, 16), new StatsModifier(2, 2, 2, 2), 3.8f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 5));
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 5));
        } else if (name.equals(Cons.FOOT + "017")) {
            item = new Item(name, 2110, new StatsModifier(17, 24, 11, 13), new StatsModifier(0, 6, 0, 0), 5.2f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 4));
        } else if (name.equals(Cons.FOOT + "018")) {
            item = new Item(name, 2710, new StatsModifier(18, 18, 16, 14), new StatsModifier(3, 3, 3, 3), 6.5f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 4));
        } else if (name.equals(Cons.HEAD + "006")) {
            item = new Item(name, 1700, new StatsModifier(12, 22, 12, 22), new StatsModifier(2, 0, 0, 2), 4.5f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 5));
        } else if (name.equals(Cons.WEAPON + "010")) {
            item = new Item(name, 2300, new StatsModifier(10, 11, 9, 7), new StatsModifier(1, 2, 0, 2), 3.7f);
        } else if (name.equals(Cons.WEAPON + "025")) {
            item = new Item(name, 3740, new StatsModifier(16, 15, 6, 8), new StatsModifier(2, 3, 0, 2), 4.5f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 2));
        } else if (name.equals(Cons.WEAPON + "029")) {
            item = new Item(name, 4200, new StatsModifier(8, 6, 6, 12), new StatsModifier(0, 0, 0, 5), 4.3f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 2));
        } else if (name.equals(Cons.CLOAK + "004")) {
            // The first modifier is all zero while the second is not, so this cloak's constructor
            // values come only from the second modifier and the float. Its two attributes follow.
            item = new Item(name, 3800, new StatsModifier(0, 0, 0, 0), new StatsModifier(0, 2, 1, 2), 1.8f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 3));
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 4));
        } else if (name.equals(Cons.FOOT + "011")) {
            item = new Item(name, 5200, new StatsModifier(6, 8, 8, 8), new StatsModifier(1, 4, 1, 1), 2.9f);
        } else if (name.equals(Cons.FOOT + "013")) {
            // Entries are not ordered by the integer argument or by suffix. This foot entry sits
            // among others with much smaller integers, so the position of a branch says nothing
            // about its values.
            item = new Item(name, 8230, new StatsModifier(12, 18, 14, 13), new StatsModifier(2, 5, 0, 2), 4.5f);
        } else if (name.equals(Cons.AMULET + "014")) {
            item = new Item(name, 3620, new StatsModifier(6, 6, 6, 6), new StatsModifier(0, 0, 1, 1), 0);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 6));
        } else if (name.equals(Cons.WEAPON + "030")) {
            // These last equipment entries come after far larger ones yet use low integers such as
            // 275 and 230. They follow the same first-match rule as all the branches above.
            item = new Item(name, 275, new StatsModifier(8, 5, 0, 5), new StatsModifier(0, 2, 0, 0), 1.6f);
        } else if (name.equals(Cons.HEAD + "020")) {
            item = new Item(name, 275, new StatsModifier(0, 0, 0, 0), new StatsModifier(1, 0, 1, 3), 3.2f);
        } else if (name.equals(Cons.WEAPON + "034")) {
            item = new Item(name, 275, new StatsModifier(16, 8, 6, 6), new StatsModifier(4, 0, 0, 0), 2.9f);
        } else if (name.equals(Cons.HEAD + "009")) {
            item = new Item(name, 230, new StatsModifier(10, 9, 0, 7), new StatsModifier(2, 0, 0, 2), 1.6f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 2));
        } else if (name.equals(Cons.HEAD + "026")) {
            item = new Item(name, 430, new StatsModifier(0, 0, 18, 25), new StatsModifier(1, 1, 3, 3), 4.0f);
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.MAGIC_RESISTANCE, 2));
            item.addItemAttItemAttribute(new ItemAttribute(ItemAttribute.POISON_RESISTANCE, 2));
        }

        // now the potions
        else if (name.equals("potion001")) {
            // Potions are compared with literal "potion" strings rather than a Cons prefix. Each
            // gets null for both modifiers, no attributes and 0 as the float, so potion entries
            // differ only in name and integer; potion003 to potion006 even share 1200.
            item = new Item(name, 30, null, null, 0);
        } else if (name.equals("potion002")) {
            item = new Item(name, 100, null, null, 0);
        } else if (name.equals("potion003")) {
            item = new Item(name, 1200, null, null, 0);
        } else if (name.equals("potion004")) {
            item = new Item(name, 1200, null, null, 0);
        } else if (name.equals("potion005")) {
            item = new Item(name, 1200, null, null, 0);
        } else if (name.equals("potion006")) {
            item = new Item(name, 1200, null, null, 0);
        } else if (name.equals("potion007")) {
            item = new Item(name, 120, null, null, 0);
        } else if (name.equals("potion008")) {
            item = new Item(name, 400, null, null, 0);
        } else if (name.equals("potion009")) {
            item = new Item(name, 200, null, null, 0);
        } else if (name.equals("potion010")) {
            item = new Item(name, 350, null, null, 0);
        } else if (name.equals("potion011")) {
            item = new Item(name, 500, null, null, 0);
        } else if (name.equals("potion012")) {
            item = new Item(name, 90, null, null, 0);
        } else if (name.equals("potion013")) {
            item = new Item(name, 300, null, null, 0);
        } else if (name.equals("potion014")) {
            item = new Item(name, 260, null, null, 0);
        } else if (name.equals("potion015")) {
            item = new Item(name, 600, null, null, 0);
        } else if (name.equals("potion016")) {
            item = new Item(name, 100, null, null, 0);
        } else if (name.equals("potion017")) {
            item = new Item(name, 200, null, null, 0);
        } else if (name.equals("potion018")) {
            item = new Item(name, 400, null, null, 0);
        } else if (name.equals(Cons.SCROLL + "001")) {
            // Scrolls are built like potions, but their sprite, reached through getItemSprite on
            // the new Item, is then scaled by 0.5f. This happens before the enchantment level is
            // set.
            item = new Item(name, 600, null, null, 0);
            item.getItemSprite().scaleN(0.5f);
        } else if (name.equals(Cons.SCROLL + "002")) {
            item = new Item(name, 1200, null, null, 0);
            item.getItemSprite().scaleN(0.5f);
        } else if (name.equals(Cons.SCROLL + "003")) {
            item = new Item(name, 1300, null, null, 0);
            item.getItemSprite().scaleN(0.5f);
        } else {
            Log.exit("ITEMCREATOR name: " + name + " this item wasnt found STATS UNKNOWN??");
            item = null;
        }
        // Enchantment is applied once here, after a branch has built the item, so no catalogue
        // entry handles it itself. For example, createItem(Cons.HEAD + "001", 3) builds the head
        // with integer 30 and float 1.6f, then sets level 3.
        item.setEnchantLvl(enchantLvl);
        return item;
    }

    /**
     * Rebuilds an item from a saved ItemVO. The name and enchantment level drive the catalogue
     * lookup, and the saved occurrence is copied on afterwards, the same sequence reCreateItem
     * uses for a live Item. No other VO values reach the new item; everything else comes from the
     * catalogue entry.
     */
    public static Item createItem(ItemVO vo) {
        Item item = createItem(vo.getName(), vo.getEnchantLvl());
        item.setOccurence(vo.getOccurence());
        return item;
    }

    /**
     * Zero-pads a number in the range 0 to 999 to exactly three characters, the suffix form used
     * in catalogue names. For example, 7 becomes "007", 42 becomes "042" and 123 stays "123", so
     * Cons.WEAPON + changeNumberToString(7) gives the name tested by the WEAPON 007 branch.
     */
    public static String changeNumberToString(int number) {
        String res = "";
        // Values below 10 have one digit, so two zeros are put in front.
        if (number < 10) {
            res = "00" + number;

        } else if (number < 100) {
            // Values from 10 to 99 have two digits and need one leading zero.
            res = "0" + number;
        } else if (number < 1000) {
            // Values from 100 to 999 already have three digits; joining them with a string literal
            // turns the int into its decimal text unchanged.
            res = number + "";
        } else {
            // Values of 1000 and above cannot fit in three digits. Log.exit is called with the
            // number, and res keeps the value it was given at the top of the method.
            Log.exit("unknow number: " + number);
        }
        return res;
    }
}
