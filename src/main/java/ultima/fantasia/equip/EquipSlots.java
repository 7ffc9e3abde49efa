/*
 * Lays out five equipment slots (head, weapon, amulet, cloak, foot) around the character sprite.
 * For each slot, calculateSlots places a plain box and moves the equipped item's sprite onto it.
 * An empty slot instead gets a slot-specific placeholder at reduced alpha. render draws all boxes
 * first and then the equipped items over them. Calling calculateSlots again rebuilds every box for
 * the given items.
 */
package ultima.fantasia.equip;

import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Charac;
import ultima.fantasia.character.EquipedItems;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class EquipSlots
{
	Charac c;
	EquipedItems equipedItems;
	private SpriteNamed itemHeadNothing;
	private SpriteNamed itemWeaponNothing;
	private SpriteNamed itemFootNothing;
	private SpriteNamed itemCloakNothing;
	private SpriteNamed itemAmuletNothing;
	private SpriteNamed characEquipSprite;

	public EquipSlots(SpriteNamed characEquipSprite0, EquipedItems equipedItems, Charac c0)
	{
		c = c0;
		this.characEquipSprite = characEquipSprite0;

		calculateSlots(equipedItems);
	}

	public void calculateSlots(EquipedItems equipedItems)
	{
		this.equipedItems = equipedItems;
		// All x positions are offsets from MIDDLE_X; the head slot sits at MIDDLE_X - 240, y 370.
		float index = Cons.MIDDLE_X - 240;
		if (equipedItems.getHead() != null)
		{
			itemHeadNothing = SpriteM.createAt("boxE", index, 370f);
			equipedItems.getHead().getItemSprite().setPosition(index, 370f);

		}
		else
		{
			itemHeadNothing = SpriteM.createAt("boxHeadE", index, 370f);
			itemHeadNothing.setAlpha(0.7f);
		}
		// The weapon x depends on the head box width, so the head box must be built first; with a
		// width of 64 this gives MIDDLE_X - 166.
		index = Cons.MIDDLE_X - 330 + itemHeadNothing.getWidth() + 100;
		if (equipedItems.getWeapon() != null)
		{
			itemWeaponNothing = SpriteM.createAt("boxE", index, 200f);
			equipedItems.getWeapon().getItemSprite().setPosition(index, 200f);
		}
		else
		{
			// Characters named ELE, DARK or ESPER get a different weapon placeholder at alpha 0.9.
			if (c.getName().equals(Cons.ELE) || c.getName().equals(Cons.DARK) || c.getName().equals(Cons.ESPER))
			{
				itemWeaponNothing = SpriteM.createAt("boxWeaponS", index, 200f);
				itemWeaponNothing.setAlpha(0.9f);
			}
			else
			{
				itemWeaponNothing = SpriteM.createAt("boxWeaponE", index, 200f);
				itemWeaponNothing.setAlpha(0.8f);
			}
		}
		// The amulet column is 15 to the right of the weapon column, at y 310.
		index = Cons.MIDDLE_X - 330 + itemHeadNothing.getWidth() + 115;
		if (equipedItems.getAmulet() != null)
		{
			itemAmuletNothing = SpriteM.createAt("boxE", index, 310f);
			equipedItems.getAmulet().getItemSprite().setPosition(index, 310f);
		}
		else
		{
			itemAmuletNothing = SpriteM.createAt("boxAmuletE", index, 310f);
			itemAmuletNothing.setAlpha(0.7f);
		}
		index = Cons.MIDDLE_X - 330 + 30;
		if (equipedItems.getCloak() != null)
		{
			itemCloakNothing = SpriteM.createAt("boxE", index, 280f);
			equipedItems.getCloak().getItemSprite().setPosition(index, 280f);
		}
		else
		{
			itemCloakNothing = SpriteM.createAt("boxCloakE", index, 280f);
			itemCloakNothing.setAlpha(0.7f);
		}
		float index1 = Cons.MIDDLE_X - 330 + 85;
		// The foot slot follows the character sprite's first y plus 5; a sprite named ELE uses its
		// current y minus 10 instead.
		float index2 = characEquipSprite.getFirstY() + 5;
		if (characEquipSprite.getName().equals(Cons.ELE))
		{
			index2 = characEquipSprite.getY() - 10;
		}
		if (equipedItems.getFoot() != null)
		{
			itemFootNothing = SpriteM.createAt("boxE", index1, index2);
			equipedItems.getFoot().getItemSprite().setPosition(index1, index2);
		}
		else
		{
			itemFootNothing = SpriteM.createAt("boxFootE", index1, index2);
			itemFootNothing.setAlpha(0.7f);
		}
	}

	public void render()
	{
		itemHeadNothing.draw(S.BATCH_HUD);
		itemAmuletNothing.draw(S.BATCH_HUD);
		itemWeaponNothing.draw(S.BATCH_HUD);
		itemCloakNothing.draw(S.BATCH_HUD);
		// The foot box is hidden for the LIZ name, but an equipped foot item is still drawn below.
		if (!c.getName().equalsIgnoreCase(Cons.LIZ))
		{
			itemFootNothing.draw(S.BATCH_HUD);
		}

		// Items are drawn after all boxes so they appear above them.
		if (equipedItems.getWeapon() != null)
		{
			equipedItems.getWeapon().render();
		}
		if (equipedItems.getHead() != null)
		{
			equipedItems.getHead().render();
		}
		if (equipedItems.getAmulet() != null)
		{
			equipedItems.getAmulet().render();
		}
		if (equipedItems.getCloak() != null)
		{
			equipedItems.getCloak().render();
		}
		if (equipedItems.getFoot() != null)
		{
			equipedItems.getFoot().render();
		}
	}

	public SpriteNamed getItemHead()
	{
		return itemHeadNothing;
	}

	public void setItemHead(SpriteNamed itemHead)
	{
		this.itemHeadNothing = itemHead;
	}

	public SpriteNamed getItemWeapon()
	{
		return itemWeaponNothing;
	}

	public void setItemWeapon(SpriteNamed itemWeapon)
	{
		this.itemWeaponNothing = itemWeapon;
	}

	public SpriteNamed getItemFoot()
	{
		return itemFootNothing;
	}

	public void setItemFoot(SpriteNamed itemFoot)
	{
		this.itemFootNothing = itemFoot;
	}

	public SpriteNamed getItemCloack()
	{
		return itemCloakNothing;
	}

	public void setItemCloack(SpriteNamed itemCloack)
	{
		this.itemCloakNothing = itemCloack;
	}

	public SpriteNamed getItemAmulet()
	{
		return itemAmuletNothing;
	}

	public void setItemAmulet(SpriteNamed itemAmulet)
	{
		this.itemAmuletNothing = itemAmulet;
	}
}
