/*
 * Handles clicks for EnchantingScreen. checkCollisions acts on one control per click, in a fixed
 * priority order, changing money, inventories, shop stock or the screen's static mode flags. It
 * then rebuilds the item grid from the list that matches the current mode. The selection lives in
 * clickedItem and clickedSprite, which the screen re-applies each frame through setFakeClick.
 */
package ultima.fantasia.seller;

import java.util.TreeSet;

import com.badlogic.gdx.Input.Keys;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.ShopPotion;
import ultima.fantasia.SpriteM;
import ultima.fantasia.equip.ItemHolder;
import ultima.fantasia.items.Item;
import ultima.fantasia.items.ItemCreator;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class InputProEnchant extends InputPro {

	/**
	 * Cleared when the last copy goes or the mode or filter changes, letting the screen fall back
	 * to the holder's first item.
	 */
	Item clickedItem;
	SpriteNamed clickedSprite;
	private SpriteNamed upArrow = null;
	private SpriteNamed downArrow = null;
	EnchantingScreen enchantingScreen;
	ItemHolder itemHolder;
	/**
	 * Set only by the mode tabs, so the grid is refiltered to ALL rather than recalculated.
	 */
	boolean reset;
	TreeSet<Item> inventoryItems;

	public InputProEnchant(AbstractGameScreen screen, EnchantingScreen shopMenuScreen) {
		super(screen);
		this.enchantingScreen = shopMenuScreen;
		itemHolder = EnchantingScreen.getItemHolder();
		upArrow = itemHolder.getUpArrow();
		downArrow = itemHolder.getDownArrow();
		if (EnchantingScreen.isBuyingMode()) {
			inventoryItems = ShopPotion.GET_SHOP_POTION();
		} else {
			inventoryItems = Inventory.GET_INVENTORY_ENCHANTABLE_1();
		}
	}

	/** Checks if items were clicked */
	@Override
	public void checkCollisions() {
		// The screen's per-frame setFakeClick redraws these for any selection that survives the
		// click.
		reset = false;
		clickedSprite = null;
		itemHolder.getItemDescription().changeItemIcon(null);
		if (collision(upArrow)) {
			SP.click1();
			itemHolder.clickedUp();
		} else if (collision(EnchantingScreen.getBuyButton())) {
			// Needs a price no higher than the player's money: price 120 with 100 money does
			// nothing. A new item of the same name is added, and only potions lower the shop
			// stock.
			if (enchantingScreen.getItem().getPrice() <= Inventory.MONEY.getLongValue()) {
				SP.buySell();
				Inventory.MONEY.remove(enchantingScreen.getItem().getPrice());
				// Potions have a limited shop stock
				if (enchantingScreen.getItem().getType() == Cons.TYPE_POTION) {
					enchantingScreen.getItem().removeOccurence();
				}
				Inventory.INVENTORY_ADD(ItemCreator.createItem(enchantingScreen.getItem().getName()));
				SaveMaster.save();
				if (enchantingScreen.getItem().getOccurence() <= 0) {
					// Nothing left, clear the selection
					clickedSprite = null;
					clickedItem = null;
				}
			}
		} else if (collision(EnchantingScreen.getSellButton().getSprite())) {
			// Selling items & possibly removing from inventory
			SP.buySell();
			// num holds the count before removal, so money is paid and the shop restocked only
			// when the count fell by exactly one.
			Item item = Inventory.INVENTORY_POTION.get(enchantingScreen.getItem().getName());
			if (item != null) {
				int num = item.getOccurence();
				item.removeOccurence();
				Inventory.INVENTORY_POTION.put(enchantingScreen.getItem().getName(), item);
				if (item.getOccurence() <= 0) {
					// Nothing left, clear the selection
					clickedSprite = null;
					clickedItem = null;
				}
				if (item.getOccurence() + 1 == num) {
					Inventory.MONEY.add(enchantingScreen.getItem().getSalePrice());
					ShopPotion.SHOP_ADD(enchantingScreen.getItem().getName());
				}
				SaveMaster.save();
			}
			
		} else if (collision(EnchantingScreen.getEnchantButton())) {
			// Enchanting items
			if(S.dialogueBox == null || S.dialogueBox.getTimeCounter().getTime() > 1.f) {
				Item item = enchantingScreen.getItem();
				if (item.getType() == Cons.TYPE_WEAPON) {
					if (Inventory.GET_NUM_SCROLL("scroll002") >= 1) {
						SP.click1();
						Item enchantItem = Inventory.INVENTORY_POTION.get("scroll002");
						enchantItem.removeOccurence();
						if (!item.tryEnchant()) {
							clickedSprite = null;
							clickedItem = null;
						}
					}
				} else if (item.getType() == Cons.TYPE_AMULET) {
					if (Inventory.GET_NUM_SCROLL("scroll003") >= 1) {
						SP.click1();
						Item enchantItem = Inventory.INVENTORY_POTION.get("scroll003");
						enchantItem.removeOccurence();
						if (!item.tryEnchant()) {
							clickedSprite = null;
							clickedItem = null;
						}
					}
				} else {
					if (Inventory.GET_NUM_SCROLL("scroll001") >= 1) {
						SP.click1();
						Item enchantItem = Inventory.INVENTORY_POTION.get("scroll001");
						enchantItem.removeOccurence();
						if (!item.tryEnchant()) {
							clickedSprite = null;
							clickedItem = null;
						}
					}
				}
			}
		} else if (collision(EnchantingScreen.getSellingButton().getSprite())) {
			// The tabs keep the flags exclusive, drop the selection and set reset.
			SP.click1();
			EnchantingScreen.setSellingMode(true);
			EnchantingScreen.setBuyingMode(false);
			clickedItem = null;
			reset = true;
		} else if (collision(EnchantingScreen.getBuyingButton())) {
			SP.click1();
			EnchantingScreen.setSellingMode(false);
			EnchantingScreen.setBuyingMode(true);
			clickedItem = null;
			reset = true;
		} else if (collision(EnchantingScreen.getEnchantingButton())) {
			SP.click1();
			EnchantingScreen.setBuyingMode(false);
			EnchantingScreen.setSellingMode(false);
			clickedItem = null;
			reset = true;
		} else if (collision(downArrow)) {
			SP.click1();
			itemHolder.clickedDown();
		} else if (collision(EnchantingScreen.getCloseButton())) {

			SP.click1();
			SP.townMusic();
			// Restores town music first; Escape in keyDown returns without it.
			S.SET_SCREEN(enchantingScreen, previousScreen, true);
		} else if (!checkSearch()) {
			for (Item item : itemHolder.getItemsInGrid()) {
				SpriteNamed sprite = item.getItemSprite();
				if (collision(sprite)) {
					SP.click1();
					itemWasClick(item);
					EnchantingScreen.getItemHolder().getItemDescription().changeItemIcon(item);
					clickedSprite = SpriteM.createAt("clickedBoxE", sprite.getX(), sprite.getY());
					clickedItem = item; 
					break;
				}
			}
		} else {
			SP.click1();
		}
		// Buying lists shop stock, selling the player's potions, enchanting the enchantable items.
		if (EnchantingScreen.isBuyingMode()) {
			inventoryItems = ShopPotion.GET_SHOP_POTION();
		} else if (EnchantingScreen.isSellingMode()) {
			inventoryItems = Inventory.GET_INVENTORY_POTION();
		} else {
			inventoryItems = Inventory.GET_INVENTORY_ENCHANTABLE_1();
		}
		if (reset)
			itemHolder.setSearchFilter(Cons.TYPE_ALL, inventoryItems);
		else {
			itemHolder.calculateGridItems(inventoryItems);
		}
	}

	/**
	 * Each of the six type boxes filters the current list and clears the selection; returns
	 * whether one was hit.
	 */
	public boolean checkSearch() {
		if (collision(itemHolder.getBoxAllEE())) {
			itemHolder.setSearchFilter(Cons.TYPE_ALL, inventoryItems);
			clickedSprite = null;
			clickedItem = null;
			return true;
		} else if (collision(itemHolder.getBoxWeaponEE())) {
			itemHolder.setSearchFilter(Cons.TYPE_WEAPON, inventoryItems);
			clickedSprite = null;
			clickedItem = null;
			return true;
		} else if (collision(itemHolder.getBoxHeadEE())) {
			itemHolder.setSearchFilter(Cons.TYPE_HEAD, inventoryItems);
			clickedSprite = null;
			clickedItem = null;
			return true;
		} else if (collision(itemHolder.getBoxCloakEE())) {
			itemHolder.setSearchFilter(Cons.TYPE_CLOAK, inventoryItems);
			clickedSprite = null;
			clickedItem = null;
			return true;
		} else if (collision(itemHolder.getBoxFootEE())) {
			itemHolder.setSearchFilter(Cons.TYPE_FOOT, inventoryItems);
			clickedSprite = null;
			clickedItem = null;
			return true;
		} else if (collision(itemHolder.getBoxAmuletEE())) {
			itemHolder.setSearchFilter(Cons.TYPE_AMULET, inventoryItems);
			clickedSprite = null;
			clickedItem = null;
			return true;
		}

		return false;
	}

	public SpriteNamed getClickedSprite() {
		return clickedSprite;
	}
	
	/**
	 * Same as a grid click without sound; null clears only the highlight and icon, keeping
	 * clickedItem.
	 */
	public void setFakeClick(Item item) {
		if (item != null) {
			itemWasClick(item);
			EnchantingScreen.getItemHolder().getItemDescription().changeItemIcon(item);
			SpriteNamed sprite = item.getItemSprite();
			clickedSprite = SpriteM.createAt("clickedBoxE", sprite.getX(), sprite.getY());
			clickedItem = item; 
		} else {
			clickedSprite = null;
			itemHolder.getItemDescription().changeItemIcon(null);
		}
	}


	/** Tells the screen which item is selected */
	public void itemWasClick(Item val) {
		enchantingScreen.setItem(val);
	}

	public Item getClickedItem() {
		return clickedItem;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Every key is reported handled.
		if (keycode == Keys.ESCAPE) 
			S.SET_SCREEN(previousScreen, true);
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}
}
