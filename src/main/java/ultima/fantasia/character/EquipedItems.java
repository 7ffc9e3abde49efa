/*
 * Holds the five equipment slots of one character: head, amulet, weapon, cloak and foot. It moves
 * items between these slots and the shared inventory through static Inventory calls. Equipping
 * sends the old occupant back to the inventory and takes the new item out of it. Unequipping
 * returns the item and, when equip screen widgets exist, recomputes their grid and slots.
 * destroyItem clears a slot without returning anything to the inventory.
 */
package ultima.fantasia.character;

import java.util.ArrayList;
import java.util.List;

import ultima.fantasia.Inventory;
import ultima.fantasia.equip.EquipScreen;
import ultima.fantasia.items.Item;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;

public class EquipedItems
{
	/**
	 * One item per slot; null means empty.
	 */
	private Item head, amulet, weapon, cloak, foot;
	
	ParentCharac parentCharac;
	
	public EquipedItems(ParentCharac parentCharac)
	{
		this.parentCharac = parentCharac;
	}
	
	/**
	 * Marks the item as coming from equipment as it is collected. This changes the item itself,
	 * not just the list.
	 */
	public static void addIfNotNullFromEquipped(ArrayList<Item> itemsEquiped, Item item)
	{
		if(item != null)
		{
			item.setFromEquip(true);
			itemsEquiped.add(item);			
		}
	}


	/**
	 * The inventory grid and slot display are refreshed only after the item is back in the
	 * inventory, so they show the new state.
	 */
	public void unEquip(Item item)
	{
		removeFromSlot(item);

		if(EquipScreen.getItemHolder() != null)
			EquipScreen.getItemHolder().calculateGridItems(Inventory.GET_INVENTORY_EQUIP());

		if(EquipScreen.getEquipSlots() != null)
		{
			EquipScreen.getEquipSlots().calculateSlots(parentCharac.getEquipedItems());
		}
	}
	
	/**
	 * Clears a slot only when it holds an item with the same unique id. The item is not added back
	 * to the inventory, and an unknown type does nothing.
	 */
	public void destroyItem(Item item)
	{
		int type = item.getType();
		
		if(type == Cons.TYPE_AMULET)
		{
			if(amulet != null && amulet.getUniqueId() == item.getUniqueId())
				amulet = null;
		}
		else if(type == Cons.TYPE_CLOAK)
		{
			if(cloak != null && cloak.getUniqueId() == item.getUniqueId())
				cloak = null;
		}
		else if(type == Cons.TYPE_WEAPON)
		{
			if(weapon != null && weapon.getUniqueId() == item.getUniqueId())
				weapon = null;
		}
		else if(type == Cons.TYPE_FOOT)
		{
			if(foot != null && foot.getUniqueId() == item.getUniqueId())
				foot = null;
		}
		else if(type == Cons.TYPE_HEAD)
		{
			if(head != null && head.getUniqueId() == item.getUniqueId())
				head = null;
		}
	}

	/**
	 * Picks the slot by the item's type alone, clears it whatever it holds, then adds the given
	 * item to the inventory. A type with no slot goes to Log.exit.
	 */
	private void removeFromSlot(Item item)
	{
		int type = item.getType();
		
		if(type == Cons.TYPE_AMULET)
			amulet = null;
		else if(type == Cons.TYPE_CLOAK)
			cloak = null;
		else if(type == Cons.TYPE_WEAPON)
			weapon = null;
		else if(type == Cons.TYPE_FOOT)
			foot = null;
		else if(type == Cons.TYPE_HEAD)
			head = null;
		else
			Log.exit("this should not happen");

		Inventory.INVENTORY_ADD(item);
	}

	/**
	 * Passes each slot's own item, so removeFromSlot clears that slot and returns that same item.
	 */
	public void unEquipAll()
	{
		if(head != null)
			removeFromSlot(head);	
		if(amulet != null)
			removeFromSlot(amulet);
		if(foot != null)
			removeFromSlot(foot);
		if(cloak != null)
			removeFromSlot(cloak);
		if(weapon != null)
			removeFromSlot(weapon);
	}	

	/**
	 * Any item already in the slot goes back to the inventory before the new item takes its place.
	 * The new item is removed from the inventory last.
	 */
	public void equip(Item item)
	{
		int type = item.getType();
		
		if(type == Cons.TYPE_AMULET)
		{
			if(this.amulet != null)
				Inventory.INVENTORY_ADD(this.amulet);

			this.amulet = item;
		}
		else if(type == Cons.TYPE_CLOAK)
		{
			if(this.cloak != null)
				Inventory.INVENTORY_ADD(this.cloak);
			
			this.cloak = item;
		}
		else if(type == Cons.TYPE_WEAPON)
		{
			if(this.weapon != null)
				Inventory.INVENTORY_ADD(this.weapon);
			
			this.weapon = item;
		}
		else if(type == Cons.TYPE_FOOT)
		{
			if(this.foot != null)
				Inventory.INVENTORY_ADD(this.foot);
			
			this.foot = item;
		}
		else if(type == Cons.TYPE_HEAD)
		{
			if(this.head != null)
				Inventory.INVENTORY_ADD(this.head);
			
			this.head = item;
		}
		else
			Log.exit("this should not happen");

		Inventory.INVENTORY_REMOVE(item);
	}
		
	/**
	 * Returns a new list in the order weapon, head, cloak, foot, amulet, skipping empty slots.
	 */
	public List<Item> getAllEquipedItems()
	{
		ArrayList<Item> itemsEquiped = new ArrayList<>();
		addIfNotNullFromEquipped(itemsEquiped, weapon);
		addIfNotNullFromEquipped(itemsEquiped, head);
		addIfNotNullFromEquipped(itemsEquiped, cloak);
		addIfNotNullFromEquipped(itemsEquiped, foot);
		addIfNotNullFromEquipped(itemsEquiped, amulet);

		return itemsEquiped;
	}

	
	public Item getHead()
	{
		return head;
	}

	/**
	 * These setters change the slots directly and do not touch the inventory.
	 */
	public void setHead(Item head)
	{
		this.head = head;
	}

	public Item getAmulet()
	{
		return amulet;
	}

	public void setAmulet(Item amulet)
	{
		this.amulet = amulet;
	}

	public Item getWeapon()
	{
		return weapon;
	}

	public void setWeapon(Item weapon)
	{
		this.weapon = weapon;
	}

	public Item getCloak()
	{
		return cloak;
	}

	public void setCloak(Item cloak)
	{
		this.cloak = cloak;
	}

	public Item getFoot()
	{
		return foot;
	}

	public void setFoot(Item foot)
	{
		this.foot = foot;
	}
	
}
