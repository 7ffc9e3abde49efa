/*
 * Pairs an item name with a drop chance and an enchant level, either given or rolled by
 * findEnchantLvl; getChance scales every chance by one shared factor.
 */
package ultima.fantasia.items;

import ultima.fantasia.util.R;

public class ItemChance {

	int enchant = 0;

	public ItemChance(float chance, String itemName, int enchant) {

		this.chance = chance;
		this.itemName = itemName;
		this.enchant = enchant;

	}

	public ItemChance(float chance, String itemName, boolean staff) {
		this(chance, itemName, findEnchantLvl(itemName, staff));

	}

	public ItemChance(float chance, String itemName) {

		this(chance, itemName, findEnchantLvl(itemName, false));

	}

	/**
	 * Potions and scrolls get 0. Otherwise level 1 is reached with 0.7 × 0.28 = 19.6 percent and
	 * each further level with 28 percent. A staff then has a 40 percent chance to try +1, +2 and
	 * +3 in turn at 30 percent each.
	 */
	public static int findEnchantLvl(String itemName, boolean staff) {
		int enchant = 0;
		if (itemName.indexOf("potion") != -1 || itemName.indexOf("scroll") != -1)
			return 0;

		boolean conti = true;
		while (conti) {
			if (enchant == 0 && R.chance100(30f) || !R.chance100(28f)) {
				conti = false;
				break;
			}

			enchant++;

		}
		// extra enchant levels for rare items
		if (staff && R.chance100(40f)) {
			if (R.chance100(30f)) {
				enchant++;
			} else if (R.chance100(30f)) {
				enchant += 2;
			} else if (R.chance100(30f))
				enchant += 3;

		}
		return enchant;
	}

	public static float raretyFactor = 1f;// default 1
	float chance;
	String itemName;

	public float getChance() {
		return chance * raretyFactor;
	}

	public void setChance(int chance) {
		this.chance = chance;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public int getEnchant() {
		return enchant;
	}

	public void setEnchant(int enchant) {
		this.enchant = enchant;
	}

}
