/*
 * Same name-keyed stock map as Shop, but for scrolls and potions, built from item ids through
 * ItemCreator. init makes the three scrolls unlimited and then rolls a random potion stock on top
 * of whatever the map already holds.
 */
package ultima.fantasia;

import java.util.HashMap;
import java.util.TreeSet;

import ultima.fantasia.items.Item;
import ultima.fantasia.items.ItemCreator;
import ultima.fantasia.util.Cons;

public class ShopPotion {

	public static HashMap<String, Item> SHOP_ITEMS = new HashMap<>();


	public static void SHOP_ADD_INFINITY(String item) {
		Item i = ItemCreator.createItem(item);
		i.setOccurence(Cons.infinity);
		SHOP_ITEMS.put(i.getName(), i);
	}

	public static int FIND_OCCURENCE_ITEM(String item) {
		Item i = SHOP_ITEMS.get(item);
		if (i == null) {
			return 0;
		} else {
			return i.occurence;
		}
	}

	public static void SHOP_ADD(String item) {
		Item i = ItemCreator.createItem(item);
		i.setEnchantLvl(0);
		if (SHOP_ITEMS.get(i.getName()) != null) {
			SHOP_ITEMS.get(i.getName()).addOccurence();
		} else {
			SHOP_ITEMS.put(i.getName(), i);
		}
	}

	/**
	 * Stores what ItemCreator.reCreateItem returns rather than the argument itself, resetting its
	 * enchant level before the name check.
	 */
	public static void SHOP_ADD(Item item) {
		Item i = ItemCreator.reCreateItem(item);
		i.setEnchantLvl(0);
		if (SHOP_ITEMS.get(i.getName()) != null) {
			SHOP_ITEMS.get(i.getName()).addOccurence();
		} else {
			SHOP_ITEMS.put(i.getName(), i);
		}
	}

	/**
	 * Each call creates a new Item; for a new name the first one is stored and later ones only
	 * raise its count.
	 */
	public static void SHOP_ADD(String item, int number) {
		for (int i = 0; i < number; i++) {
			SHOP_ADD(item);
		}
	}

	public static TreeSet<Item> GET_SHOP_POTION() {
		TreeSet<Item> treeSet = new TreeSet<Item>();
		for (Item item : SHOP_ITEMS.values()) {
			if (item.getOccurence() > 0){
				treeSet.add(item);
			}
		}
		return treeSet;
	}


	public static void init() {
		// Scroll
		SHOP_ADD_INFINITY(Cons.SCROLL + ItemCreator.changeNumberToString(1));
		SHOP_ADD_INFINITY(Cons.SCROLL + ItemCreator.changeNumberToString(2));
		SHOP_ADD_INFINITY(Cons.SCROLL + ItemCreator.changeNumberToString(3));
		addPotionsToShop();
	}

	public static void addPotion(int number) {
		SHOP_ADD("potion" + ItemCreator.changeNumberToString(number));
	}

	/**
	 * Five rounds, each rolling once for every potion id from 1 to 18 with its group's rate: 10
	 * for 3 to 6, 20 for 7 to 11, 50 for 1, 2 and 16, 25 for 12, 13 and 17, and 15 for 14, 15 and
	 * 18. Every id falls in exactly one group, so a run adds 0 to 5 units of each potion to any
	 * count it already has.
	 */
	public static void addPotionsToShop() {
		for (int i = 0; i < 5 ; i++) {
			for (int a = 1; a < 19 ; a++) {
				if (a == 3 || a == 4 || a == 5 || a == 6 ) {
					if (ultima.fantasia.util.R.chance100(10.0F)) {
						addPotion(a);
					}
				}
				if (a == 7 || a == 8 || a == 9 || a == 10 || a == 11 ) {
					if (ultima.fantasia.util.R.chance100(20.0F)) {
						addPotion(a);
					}
				}
				if (a == 1 || a == 2 || a == 16) {
					if (ultima.fantasia.util.R.chance100(50.0F)) {
						addPotion(a);
					}
				}
				if (a == 12 || a == 13 || a == 17) {
					if (ultima.fantasia.util.R.chance100(25.0F)) {
						addPotion(a);
					}
				}
				if (a == 14 || a == 15 || a == 18) {
					if (ultima.fantasia.util.R.chance100(15.0F)) {
						addPotion(a);
					}
				}
			}
		}


	}

}
