/*
 * Turns each tap on the shop screen into one action: scroll the item grid, buy the selected shop
 * item, sell the selected equipment item, switch between buying and selling, filter by item type,
 * select a grid item, or leave. Buttons are tested in a fixed order, and only the first hit acts.
 * The selection lives here in clickedItem and clickedSprite and also in the screen's current item,
 * which SellingScreen reads each frame and which the buy and sell branches act on. After every tap
 * the list behind the grid is read again from the shop or the equipment inventory to match the
 * mode, and the grid is rebuilt.
 */
package ultima.fantasia.seller;

import java.util.Iterator;
import java.util.TreeSet;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.Shop;
import ultima.fantasia.SpriteM;
import ultima.fantasia.equip.ItemHolder;
import ultima.fantasia.items.Item;
import ultima.fantasia.items.ItemCreator;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class InputProSell extends InputPro {

	// clicked sprite, for creating border around clicked item
	SpriteNamed clickedSprite;
	// clicked item for showing it's description
	Item clickedItem;
	
	/**
	 * Set only when the mode toggles, so the grid is rebuilt through setSearchFilter with TYPE_ALL
	 * rather than through calculateGridItems.
	 */
	boolean reset;
	
	private SpriteNamed upArrow = null;
	private SpriteNamed downArrow = null;
	
	SellingScreen sellingScreen;
	ItemHolder itemHolder;
	/**
	 * The list shown in the grid: the shop stock in buying mode, the equipment inventory
	 * otherwise.
	 */
	TreeSet<Item> inventoryItems;
	
	public InputProSell(AbstractGameScreen sellingScreen, SellingScreen s) {
		super(sellingScreen);
		this.sellingScreen = s;
		// Reads the holder from SellingScreen's static field, so the screen must create its
		// ItemHolder before it constructs this processor, as its constructor does.
		itemHolder = SellingScreen.getItemHolder();
		upArrow = itemHolder.getUpArrow();
		downArrow = itemHolder.getDownArrow();
		if(this.sellingScreen.isBuyingMode())
			inventoryItems = Shop.GET_SHOP();
		else
			inventoryItems = Inventory.GET_INVENTORY_EQUIP();
	}
	
	@Override
	public void checkCollisions() {
		// Every tap first drops the selection and the description icon; only the branches that
		// select an item set them again, and SellingScreen's render then selects the first grid
		// item when nothing is chosen.
		reset = false;
		clickedSprite = null;
		clickedItem = null; 
		itemHolder.getItemDescription().changeItemIcon(null);
		if(collision(upArrow)){
			SP.click1();
			itemHolder.clickedUp();
		}else if(collision(SellingScreen.getBuyButton())){
			// Buying needs the price to be at most the money held, and equal is enough: a price of
			// 50 with 50 money buys and leaves 0. Otherwise the tap only clears the selection.
			if(sellingScreen.getItem().getPrice() <= Inventory.MONEY.getLongValue()){
				//buy
				SP.buySell();
				Inventory.MONEY.remove(sellingScreen.getItem().getPrice());
				// The shop entry loses one occurrence while the inventory gets a fresh item built
				// from the same name, so the shop object itself never moves into the inventory.
				sellingScreen.getItem().removeOccurence();
				Inventory.INVENTORY_ADD(ItemCreator.createItem(sellingScreen.getItem().getName()));
				// Keeps the bought item selected while the shop still has copies; at zero the
				// selection stays cleared.
				if(sellingScreen.getItem().getOccurence() > 0){
					clickedSprite = SpriteM.createAt("clickedBoxE", sellingScreen.getItem().getItemSprite().getX(), sellingScreen.getItem().getItemSprite().getY());
					clickedItem = sellingScreen.getItem();
					itemWasClick(sellingScreen.getItem());
					SellingScreen.getItemHolder().getItemDescription().changeItemIcon(sellingScreen.getItem());
				}
				SaveMaster.save();
			}
		} else if (collision(SellingScreen.getSellButton())){
			SP.buySell();
			//sell item and remove from inventory
			int currentInventorySize = Inventory.INVENTORY_SIZE();
			// Money and the shop change only if the inventory shrank by exactly one, for example
			// from 12 items to 11; if the removal changed nothing, nothing is credited, though the
			// save below still runs.
			Inventory.INVENTORY_REMOVE(sellingScreen.getItem());
			if( Inventory.INVENTORY_SIZE() + 1 == currentInventorySize){
				Inventory.MONEY.add(sellingScreen.getItem().getSalePrice());
				Shop.SHOP_ADD(sellingScreen.getItem());
			}
			SaveMaster.save();
		} else if (collision(SellingScreen.getBuyingButton())){
			//check buying
			SP.click1();
			sellingScreen.setBuyingMode(true);
			reset = true;
		} else if (collision(SellingScreen.getSellingButton())){
			//check selling
			SP.click1();
			sellingScreen.setBuyingMode(false);
			reset = true;
		} else if (collision(downArrow)){
			SP.click1();
			itemHolder.clickedDown();
		} else if (collision(SellingScreen.getCloseButton())) {
			SP.click1();
			SP.townMusic();
			S.SET_SCREEN(sellingScreen, previousScreen, true);
		} else if (!checkSearch()){// put borderClick sprite and show name and damage, armor ..
			Iterator<Item> i = itemHolder.getItemsInGrid().iterator();
			Item item;
			SpriteNamed sprite;
			while(i.hasNext()){
				item = i.next();
				sprite = item.getItemSprite();
				// The first item whose sprite was hit wins and the loop stops, so of two
				// overlapping sprites the earlier one in grid order is selected.
				if(collision(sprite)){
					SP.click1();
					itemWasClick(item);
					SellingScreen.getItemHolder().getItemDescription().changeItemIcon(item);
					clickedSprite = SpriteM.createAt("clickedBoxE", sprite.getX(), sprite.getY());
					clickedItem = item;
					break;
				}
			}
		} else {
			SP.click1();
		}
		// check if buying or selling, reinitialise items
		if(sellingScreen.isBuyingMode())
			inventoryItems = Shop.GET_SHOP();
		else
			inventoryItems = Inventory.GET_INVENTORY_EQUIP();
		
		// calculate grid reset page to first and seachor is RESET
		if(reset)
			itemHolder.setSearchFilter(Cons.TYPE_ALL, inventoryItems);
		else
			itemHolder.calculateGridItems(inventoryItems);
	}
	
	/**
	 * Applies the first type filter box that was hit to inventoryItems as it stood before this
	 * tap, and reports whether any box was hit.
	 */
	public boolean checkSearch(){
		if(collision(itemHolder.getBoxAllEE())){
			itemHolder.setSearchFilter(Cons.TYPE_ALL, inventoryItems);
			return true;
		} else if (collision(itemHolder.getBoxWeaponEE())){
			itemHolder.setSearchFilter(Cons.TYPE_WEAPON, inventoryItems);
			return true;
		} else if (collision(itemHolder.getBoxHeadEE())){
			itemHolder.setSearchFilter(Cons.TYPE_HEAD, inventoryItems);
			return true;
		} else if (collision(itemHolder.getBoxCloakEE())){
			itemHolder.setSearchFilter(Cons.TYPE_CLOAK, inventoryItems);
			return true;
		} else if (collision(itemHolder.getBoxFootEE())){
			itemHolder.setSearchFilter(Cons.TYPE_FOOT, inventoryItems);
			return true;
		} else if (collision(itemHolder.getBoxAmuletEE())){
			itemHolder.setSearchFilter(Cons.TYPE_AMULET, inventoryItems);
			return true;
		}
		return false;
	}
	
	public SpriteNamed getClickedSprite() {
		return clickedSprite;
	}

	/**
	 * A null item clears only the border sprite; clickedItem keeps its old value.
	 */
	public void setFakeClick(Item item){
		// selects the given item as if it was clicked
		// when item is not null
		// thus clicked sprite isnt null
		if(item != null){
			itemWasClick(item);
			SellingScreen.getItemHolder().getItemDescription().changeItemIcon(item);
			SpriteNamed sprite = item.getItemSprite();
			clickedSprite = SpriteM.createAt("clickedBoxE", sprite.getX(), sprite.getY());
			clickedItem = item;
		} else {
			clickedSprite = null;
		}
	}
	
	/**
	 * Stores the item as the screen's current item, the one the buy and sell buttons and the price
	 * box act on.
	 */
	public void itemWasClick(Item item){
		sellingScreen.setItem(item);
	}
	
	public Item getClickedItem() {
		return clickedItem;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Only key code 131 switches to the previous screen; every key returns true, so all key
		// presses are reported as handled.
		if(keycode == 131)
			S.SET_SCREEN(previousScreen, true);
		return true;
	}
	@Override
	public boolean touchDragged(int arg0, int arg1, int arg2) {
		return false;
	}
	@Override
	public boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}
}
