/*
 * Models one game item whose name decides its kind and sprite, with an enchant level, stack count,
 * price, stat requirements and bonuses, and attached attributes. A static counter stamps each item
 * built through the full constructor with a creation number that serves as both its id and its
 * age. compareTo uses these numbers, with the scroll and equipped flags, to order items in sorted
 * sets. The enchant level feeds the scaled armor or attack value, the sale price, the enchant
 * success chance and the colored level number drawn over the sprite. tryEnchant ties these to the
 * inventory, sounds, a dialogue box and saving.
 */
package ultima.fantasia.items;

import com.badlogic.gdx.graphics.Color;

import java.util.TreeSet;

import ultima.fantasia.DialogueBox;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.Shop;
import ultima.fantasia.ShopPotion;
import ultima.fantasia.SpriteM;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.R;
import ultima.fantasia.util.SpriteNamed;
import ultima.fantasia.util.StatsModifier;

public class Item implements Comparable<Item> {

	/**
	 * Incremented by the full constructor; setNumItem overwrites it, which changes the ids handed
	 * out next.
	 */
	public static long	numItem			= 0L;
	/**
	 * Offset unit for the number overlays: the enchant level sits 8 right of the sprite's left
	 * edge and 6 below its top, and the stack count sits 8 left of its right edge and 6 above its
	 * bottom.
	 */
	static float		space			= 4f;
	public SpriteNamed	i				= null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long uniqueId = 0;
	public long addedWhen = 0;
	public int type = 0;
	public int occurence = 1;
	public int enchantLvl = 0;
	public float armorOrAttack = 0f;
	public SpriteNamed itemSprite;
	public SpriteNamed itemSpriteEquippedE;
	public StatsModifier statsMinNeeded;
	public StatsModifier statsModifier;
	/**
	 * Kept in ItemAttribute order; an attribute that compares equal to one already present is not
	 * added again.
	 */
	TreeSet<ItemAttribute> itemAtts = new TreeSet<ItemAttribute>();
	private boolean fromEquip = false;
	public String name;
	boolean staff;

	int price;

	/**
	 * @return the itemSprite
	 */

	public SpriteNamed getItemSprite() {
		return itemSprite;
	}

	/**
	 * @param itemSprite
	 *            the itemSprite to set
	 */
	public void setItemSprite(SpriteNamed itemSprite) {
		this.itemSprite = itemSprite;
	}

	public Item(String namePar, int pricePar, StatsModifier statsMinNeededPar, StatsModifier statsModifierPar, float armorOrAttackPar) {
		this(namePar, pricePar, statsMinNeededPar, statsModifierPar, armorOrAttackPar, false);

	}

	public Item(String namePar, int pricePar, StatsModifier statsMinNeededPar, StatsModifier statsModifierPar, float armorOrAttackPar,
			boolean staffPar) {
		// Pre-increment means the first item gets 1, and the same number becomes both uniqueId and
		// addedWhen.
		numItem++;
		addedWhen = numItem;
		this.uniqueId = numItem;
		this.staff = staffPar;
		this.price = pricePar;

		itemSprite = SpriteM.createAt(namePar);

		this.name = namePar;

		this.statsMinNeeded = statsMinNeededPar;
		this.statsModifier = statsModifierPar;
		// The stored base is the given value plus 0.001, so a base of 0 is held as 0.001 and
		// getArmorOrAttack scales this offset along with the rest.
		this.armorOrAttack = armorOrAttackPar + 0.001f;
		// the item type is derived from its name
		{
			// Checks run in this order and the first substring found wins, so a name holding both
			// the weapon and cloak markers becomes a weapon. Potions match the literal "potion",
			// and a name matching nothing ends the program through Log.exit.
			if (namePar.indexOf(Cons.WEAPON) != -1)
				type = Cons.TYPE_WEAPON;
			else if (namePar.indexOf(Cons.CLOAK) != -1)
				type = Cons.TYPE_CLOAK;
			else if (namePar.indexOf(Cons.FOOT) != -1)
				type = Cons.TYPE_FOOT;
			else if (namePar.indexOf(Cons.HEAD) != -1)
				type = Cons.TYPE_HEAD;
			else if (namePar.indexOf(Cons.AMULET) != -1) {
				type = Cons.TYPE_AMULET;
			} else if (namePar.indexOf("potion") != -1)
				type = Cons.TYPE_POTION;
			else if (namePar.indexOf(Cons.SCROLL) != -1)
				type = Cons.TYPE_SCROLL;
			else
				Log.exit("name of item not found:" + namePar);
		}
	}

	public static long getNumItem() {
		return numItem;
	}

	public static void setNumItem(long numItem) {
		Item.numItem = numItem;
	}

	public static void setNumItem(int numItem) {
		Item.numItem = numItem;
	}

	/**
	 * Builds a bare item: the counter is not touched, uniqueId, addedWhen and type stay 0, and
	 * itemSprite, price and stats are not set.
	 */
	public Item(String namePar) {
		this.name = namePar;
	}

	/**
	 * Puts non-scrolls before scrolls, then unequipped before equipped, then higher price first,
	 * then names in reverse alphabetical order, then, for the same type, lower enchant level first
	 * and smaller addedWhen first. Only an equal uniqueId gives 0; every other tie returns 1, so a
	 * TreeSet keeps distinct items even when all compared fields match. Example: two unequipped
	 * items priced 50 and 80 put the 80 one first.
	 */
	@Override
	public int compareTo(Item i2) {
		if (getType() == Cons.TYPE_SCROLL && i2.getType() != Cons.TYPE_SCROLL)
			return 1;
		if (getType() != Cons.TYPE_SCROLL && i2.getType() == Cons.TYPE_SCROLL)
			return -1;
		if (i2.isFromEquip() && !isFromEquip())
			return -1;
		if (!i2.isFromEquip() && isFromEquip())
			return 1;

		if (i2.getUniqueId() == this.uniqueId)
			return 0;

		if (i2.getPrice() < price) {
			return -1;
		} else if (i2.getPrice() > price) {
			return 1;
		} else if (!i2.getName().equals(name))
			return i2.getName().compareTo(name);

		else if (i2.getType() == type) {
			if (i2.getEnchantLvl() < enchantLvl)
				return 1;
			else if (i2.getEnchantLvl() > enchantLvl)
				return -1;
			else if (i2.getAddedWhen() > addedWhen)
				return -1;
			else if (i2.getAddedWhen() < addedWhen)
				return 1;

		}

		return 1;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Draws the enchant level in its enchant color at scale 0.7 near the top-left corner; level 0
	 * shows no number.
	 */
	public void render() {
		this.itemSprite.drawH();
		if (this.enchantLvl > 0) {
			NumberSmall ns = new NumberSmall(this.enchantLvl, 0.7f, C.findColorByEnchantLevel(this.enchantLvl), 1);
			ns.setPosition(this.itemSprite.getX() + space * 2, this.itemSprite.getTopY() - ns.getHeight() - space * 1.5f);
			ns.render();
		}
	}

	public void renderFromEnchanting() {
		this.itemSprite.drawH();

		if (this.enchantLvl > 0) {
			NumberSmall ns = new NumberSmall(this.enchantLvl, 0.7f, C.findColorByEnchantLevel(this.enchantLvl), 1);
			ns.setPosition(this.itemSprite.getX() + space * 2, this.itemSprite.getTopY() - ns.getHeight() - space * 1.5f);
			ns.render();
		}
		{
			if (fromEquip) {
				// The marker is created once, scaled to 0.8 and centred on the item sprite where
				// it stands at that moment; later calls reuse it at that spot.
				if (this.itemSpriteEquippedE == null) {
					this.itemSpriteEquippedE = SpriteM.createAt("isEquip");
					this.itemSpriteEquippedE.scaleN(0.8f);
					Position.center(this.itemSpriteEquippedE, this.itemSprite);
				}
				this.itemSpriteEquippedE.render();
			}
		}
	}

	/**
	 * @return the uniqueId
	 */
	public long getUniqueId() {
		return uniqueId;
	}

	/**
	 * @return the addedWhen
	 */
	public long getAddedWhen() {
		return addedWhen;
	}

	/**
	 * @param x
	 *            the addedWhen to set
	 */
	public void setAddedWhen(int x) {
		this.addedWhen = x;
	}

	public void setAddedWhen(long x) {
		this.addedWhen = x;
	}

	/**
	 * @param statsMinNeeded
	 *            the statsMinNeeded to set
	 */
	public void setStatsMinNeeded(StatsModifier statsMinNeeded) {
		this.statsMinNeeded = statsMinNeeded;
	}

	/**
	 * @return the statsModifier
	 */
	public StatsModifier getStatsModifier() {
		return statsModifier;
	}

	/**
	 * @param statsModifier
	 *            the statsModifier to set
	 */
	public void setStatsModifier(StatsModifier statsModifier) {
		this.statsModifier = statsModifier;
	}

	public int getEnchantLvl() {
		return enchantLvl;
	}

	public void setEnchantLvl(int enchantLvl) {
		this.enchantLvl = enchantLvl;
	}

	/**
	 * Adds one bonus per enchant level, starting at the full base and each 0.96 times the
	 * previous. Example: base 10 at level 2 gives 10 + 10 + 9.6 = 29.6. Level 0 or below returns
	 * the base.
	 */
	public float getArmorOrAttack() {
		float addedArm = 1f;
		float armOr = armorOrAttack;
		for (int i = 0; i < enchantLvl; i++) {
			armOr += armorOrAttack * addedArm;

			addedArm *= 0.96f;
		}
		return armOr;
	}

	public void setArmorOrAttack(float armorOrAttack) {
		this.armorOrAttack = armorOrAttack;
	}

	/**
	 * @return the statsMinNeeded
	 */
	public StatsModifier getStatsMinNeeded() {
		return statsMinNeeded;
	}

	/**
	 * @return the occurence
	 */
	public int getOccurence() {
		return occurence;
	}

	/**
	 * @param occurence
	 *            the occurence to set
	 */
	public void setOccurence(int occurence) {
		this.occurence = occurence;
	}

	/**
	 * Caps the stack at 999.
	 */
	public void addOccurence() {
		int occur = occurence;
		if (occur < 999)
			occur++;
		occurence = occur;
	}

	/**
	 * Counts at or above Cons.infinity are left unchanged; others drop by one but never below 0.
	 */
	public void removeOccurence() {
		int occur = occurence;
		if (occur < Cons.infinity)
			if (--occur < 0)
				occur = 0;
		occurence = occur;
	}

	/**
	 * Only counts below Cons.infinity are drawn, in dark grey at scale 0.5.
	 */
	public void drawOccurence() {
		if (occurence < Cons.infinity) {
			NumberSmall ns = new NumberSmall(occurence, 0.5f, C.rgb(50, 50, 50, 1f));
			ns.setPosition(this.itemSprite.getX() - space * 2 + this.itemSprite.getWidth() - ns.getWidth(), this.itemSprite.getY() + space
					* 1.5f);
			ns.render();
		}
	}

	/**
	 * @return the price
	 */
	public int getPrice() {
		return price;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(int price) {
		this.price = price;
	}

	/**
	 * Rolls against the current level's chance plus one percent. On failure the item goes through
	 * Inventory.INVENTORY_REMOVE_ENCHANT, the program exits if the combined inventory and enchant
	 * size did not change, and a type 2 dialogue box opens for the item. The game is saved on both
	 * paths.
	 */
	public boolean tryEnchant() {
		boolean success = true;
		if (R.chance100(getChanceSuccessEnchanted() + 1)) {
			SP.enchantS();
			enchantLvl++;
		} else {
			success = false;
			SP.enchantF();
			int sizeBefore = Inventory.INVENTORY_AND_ENCHANT_SIZE();
			Inventory.INVENTORY_REMOVE_ENCHANT(this);
			if (sizeBefore == Inventory.INVENTORY_AND_ENCHANT_SIZE()) {
				Log.exit("inventory size didnt change");
			}
			new DialogueBox(2, this);
		}
		SaveMaster.save();
		return success;
	}

	public TreeSet<ItemAttribute> getItemAtts() {
		return itemAtts;
	}

	/**
	 * A MAGIC_DAMAGE attribute also marks the item as a staff. The back reference is set even when
	 * the set already holds an equal attribute.
	 */
	public void addItemAttItemAttribute(ItemAttribute itemAtt) {
		if (itemAtt.getType() == ItemAttribute.MAGIC_DAMAGE)
			staff = true;
		this.itemAtts.add(itemAtt);
		itemAtt.setItem(this);
	}

	/**
	 * Sale price is 40 percent of the price plus 20 percent per enchant level, truncated. Example:
	 * price 100 at level 2 gives 40 + 40 = 80.
	 */
	public int getSalePrice() {
		return (int) (getPrice() * 0.4f + enchantLvl * getPrice() * 0.2f);
	}

	/**
	 * Builds a row of the level number and then the name's description sprite at scale 0.45, with
	 * spacing 4. Both use the enchant color, or a fixed dark red for level 0 or below.
	 */
	public ArrayImage getFullName() {
		Color enchColor = C.findColorByEnchantLevel(this.enchantLvl);
		enchColor = C.newC(this.enchantLvl < 1 ? C.rgb(123, 23, 21) : enchColor, 1f);

		ArrayImage image = new ArrayImage(4f);
		image.addWithWidth(new NumberSmall(getEnchantLvl(), 0.7f, enchColor, 1));
		SpriteNamed item = SpriteM.createAt(getName() + "Description");
		item.scaleN(0.45f);
		item.setColor(enchColor);
		image.addWithWidth(item);
		return image;

	}

	/**
	 * Only the five equipment types qualify. The chance is 100 minus 10 per copy already in the
	 * shop, floored at 10: 3 copies give 70 percent, and 9 or more give 10.
	 */
	public boolean canBeAddedToShop() {
		if (this.getType() == Cons.TYPE_WEAPON || this.getType() == Cons.TYPE_CLOAK || this.getType() == Cons.TYPE_AMULET
				|| this.getType() == Cons.TYPE_FOOT || this.getType() == Cons.TYPE_HEAD) {

			int chanceA100 = 100 - Shop.FIND_OCCURENCE_ITEM(name) * 10;
			if (chanceA100 < 10)
				chanceA100 = 10;

			return R.chance100(chanceA100);

		}

		return false;
	}

	/**
	 * Potions only, with no roll: allowed while the potion shop holds at most 5 copies.
	 */
	public boolean canBeAddedToEnchantShop() {
		if (this.getType() == Cons.TYPE_POTION) {

			return ShopPotion.FIND_OCCURENCE_ITEM(name) <= 5;
		}

		return false;
	}

	/**
	 * Levels 0 to 6 each pick their own constant; level 7 and above, and any negative level, use
	 * ENCHANT_CHANCE8.
	 */
	public int getChanceSuccessEnchanted() {
		if (this.enchantLvl == 0)
			return Cons.ENCHANT_CHANCE1;
		if (this.enchantLvl == 1)
			return Cons.ENCHANT_CHANCE2;
		if (this.enchantLvl == 2)
			return Cons.ENCHANT_CHANCE3;
		if (this.enchantLvl == 3)
			return Cons.ENCHANT_CHANCE4;
		if (this.enchantLvl == 4)
			return Cons.ENCHANT_CHANCE5;
		if (this.enchantLvl == 5)
			return Cons.ENCHANT_CHANCE6;
		if (this.enchantLvl == 6)
			return Cons.ENCHANT_CHANCE7;
		return Cons.ENCHANT_CHANCE8;
	}

	public boolean isStaff() {
		return staff;
	}

	public void setStaff(boolean staff) {
		this.staff = staff;
	}

	public boolean isFromEquip() {
		return fromEquip;
	}

	public void setFromEquip(boolean fromEquip) {
		this.fromEquip = fromEquip;
	}

	/**
	 * @return the itemSpriteEquippedE
	 */
	public SpriteNamed getItemSpriteEquippedE() {
		return itemSpriteEquippedE;
	}

	/**
	 * @param itemSpriteEquippedE
	 *            the itemSpriteEquippedE to set
	 */
	public void setItemSpriteEquippedE(SpriteNamed itemSpriteEquippedE) {
		this.itemSpriteEquippedE = itemSpriteEquippedE;
	}

}
