/*
 * Holds the equipment shop stock in a static map from item name to one Item whose occurrence field
 * is its count. Adding an item with a name already present only bumps that entry's count, so one
 * Item object stands for every copy. GET_SHOP exposes the entries that still have stock, and init
 * fills the map with a fixed starting list without clearing it first, so a second call raises the
 * counts of entries already there.
 */
package ultima.fantasia;

import java.util.HashMap;
import java.util.TreeSet;

import ultima.fantasia.items.Item;
import ultima.fantasia.items.ItemCreator;
import ultima.fantasia.util.Cons;

public class Shop {

	public static HashMap<String, Item> SHOP_ITEMS = new HashMap<>();


	/**
	 * Replaces any entry of the same name, setting its count to Cons.infinity.
	 */
	public static void SHOP_ADD_INFINITY(Item item) {
		item.setOccurence(Cons.infinity);
		SHOP_ITEMS.put(item.getName(), item);
	}

	/**
	 * Unknown names give 0, the same as an entry whose stock has run out.
	 */
	public static int FIND_OCCURENCE_ITEM(String item) {
		Item i = SHOP_ITEMS.get(item);
		if (i == null) {
			return 0;
		} else {
			return i.occurence;
		}
	}

	/**
	 * The enchant level is reset on the passed item even when that item is then discarded because
	 * its name is already stocked.
	 */
	public static void SHOP_ADD(Item item) {
		item.setEnchantLvl(0);
		if (SHOP_ITEMS.get(item.getName()) != null) {
			SHOP_ITEMS.get(item.getName()).addOccurence();
		} else {
			SHOP_ITEMS.put(item.getName(), item);
		}
	}

	/**
	 * The same object goes through each call: the first stores it and the rest increment it, so
	 * for a new name number 3 leaves its count at its starting occurrence plus 2; a number of 0 or
	 * less adds nothing.
	 */
	public static void SHOP_ADD(Item item, int number) {
		for (int i = 0; i < number; i++) {
			SHOP_ADD(item);
		}
	}

	/**
	 * Ordered by Item's own compareTo, so two stocked items that compare equal appear only once.
	 */
	public static TreeSet<Item> GET_SHOP() {
		TreeSet<Item> treeSet = new TreeSet<Item>();
		for (Item item : SHOP_ITEMS.values()) {
			if (item.getOccurence() > 0){
				treeSet.add(item);
			}
		}
		return treeSet;
	}


	public static void init() {
		// Weapon
		SHOP_ADD(ItemCreator.createItem(Cons.WEAPON + ItemCreator.changeNumberToString(1)) , 3);
		SHOP_ADD(ItemCreator.createItem(Cons.WEAPON + ItemCreator.changeNumberToString(2)) );
		SHOP_ADD(ItemCreator.createItem(Cons.WEAPON + ItemCreator.changeNumberToString(3)) , 3);
		SHOP_ADD(ItemCreator.createItem(Cons.WEAPON + ItemCreator.changeNumberToString(22)));
		SHOP_ADD(ItemCreator.createItem(Cons.WEAPON + ItemCreator.changeNumberToString(19)), 1);
		SHOP_ADD(ItemCreator.createItem(Cons.WEAPON + ItemCreator.changeNumberToString(29)), 1);

		SHOP_ADD(ItemCreator.createItem(Cons.WEAPON + ItemCreator.changeNumberToString(25)), 1);
		SHOP_ADD(ItemCreator.createItem(Cons.WEAPON + ItemCreator.changeNumberToString(26)), 1);


		// Item
		SHOP_ADD(ItemCreator.createItem(Cons.HEAD + ItemCreator.changeNumberToString(1)) , 3);
		SHOP_ADD(ItemCreator.createItem(Cons.HEAD + ItemCreator.changeNumberToString(3)) , 3);
		SHOP_ADD(ItemCreator.createItem(Cons.HEAD + ItemCreator.changeNumberToString(2)));
		SHOP_ADD(ItemCreator.createItem(Cons.HEAD + ItemCreator.changeNumberToString(11)));


		SHOP_ADD(ItemCreator.createItem(Cons.CLOAK + ItemCreator.changeNumberToString(4)));


		SHOP_ADD(ItemCreator.createItem(Cons.FOOT + ItemCreator.changeNumberToString(1)), 3);
		SHOP_ADD(ItemCreator.createItem(Cons.FOOT + ItemCreator.changeNumberToString(6)), 3);
		SHOP_ADD(ItemCreator.createItem(Cons.FOOT + ItemCreator.changeNumberToString(11)));
		SHOP_ADD(ItemCreator.createItem(Cons.FOOT + ItemCreator.changeNumberToString(13)));

		SHOP_ADD(ItemCreator.createItem(Cons.AMULET + ItemCreator.changeNumberToString(5)), 3);
		SHOP_ADD(ItemCreator.createItem(Cons.AMULET + ItemCreator.changeNumberToString(6)));
		SHOP_ADD(ItemCreator.createItem(Cons.AMULET + ItemCreator.changeNumberToString(14)));
		SHOP_ADD(ItemCreator.createItem(Cons.WEAPON + ItemCreator.changeNumberToString(20)));


		SHOP_ADD(ItemCreator.createItem(Cons.WEAPON + ItemCreator.changeNumberToString(10)));
	}

}
