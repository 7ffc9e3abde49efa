/*
 * Handles touch and key input on the equipment screen. A touch on a grid item or an equipped item
 * selects it, shows it in the description box and starts a drag. Dragging keeps a copy of its
 * sprite centred under the pointer. On release, a grid item dropped on the slot matching its type
 * is equipped if canWearThatItem allows it, and an equipped item dropped on any grid square is
 * unequipped. checkCollisions sets the drag fields and touchUp always clears them, then rebuilds
 * the grid from Inventory.GET_INVENTORY_EQUIP() and the slots from the character's equipped items.
 */
package ultima.fantasia.equip;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Sprite;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Charac;
import ultima.fantasia.character.EquipedItems;
import ultima.fantasia.items.Item;
import ultima.fantasia.music.SP;
import ultima.fantasia.skill.SkillScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class InputProEquip extends InputPro{
	
	/**
	 * Highlight box placed over the touched item; set in checkCollisions, cleared on release and
	 * read through getClickedSprite.
	 */
	private SpriteNamed clickedSprite;
	/**
	 * A new SpriteNamed built from the touched item's sprite, so moving it while dragging leaves
	 * the grid or slot sprite where it was.
	 */
	private SpriteNamed dragSprite;
	private Item dragItem;
	
	/**
	 * On release touchUp tests dragFromInventory before dragFromEquip, and both are reset on every
	 * release.
	 */
	private boolean dragFromInventory = false;
	private boolean dragFromEquip = false;
	private SpriteNamed upArrow = null;
	private SpriteNamed downArrow = null;
	private SpriteNamed topArrow = null;
	private Charac c;
	private SpriteNamed leftArrow;
	private SpriteNamed rightArrow;
	private SpriteNamed closeButton;
	private EquipSlots equipSlots;
	private ItemHolder itemHolder;
	
	public InputProEquip(AbstractGameScreen previousScreen, Charac c, SpriteNamed leftArrow, 
			SpriteNamed rightArrow, SpriteNamed topArrow, SpriteNamed closeButton,
			ItemHolder itemHolder, EquipSlots equipSlots){
		super(previousScreen);
		this.c = c;
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		this.topArrow = topArrow;
		this.closeButton = closeButton;
		this.equipSlots = equipSlots;
		this.itemHolder = itemHolder;
		this.upArrow = itemHolder.getUpArrow();
		this.downArrow = itemHolder.getDownArrow();
		
	}
	/**
	 * Checks run in order and the first failing one decides. A character whose name matches
	 * Cons.LIZ, ignoring case, is refused foot items before anything else is checked.
	 */
	public static boolean canWearThatItem(Item i, Charac c){
		//Liz cannot wear foot items
		if(c.getName().equalsIgnoreCase(Cons.LIZ) && i.getType() == Cons.TYPE_FOOT)
			return false;
		// An item without a minimum-stats object is wearable at once, so the weapon and staff rule
		// below only applies to items that carry minimum stats.
		if(i.getStatsMinNeeded() == null)
			return true;
		// Each stat must be at least the required value. For example, force 10 against a required
		// 12 returns false even if every other stat is high.
		if(c.getForce() < i.getStatsMinNeeded().getForce()) return false;
		if(c.getSpeed() < i.getStatsMinNeeded().getSpeed()) return false;
		if(c.getEndur() < i.getStatsMinNeeded().getEndur()) return false;
		if(c.getMind() < i.getStatsMinNeeded().getMind()) return false;
		// Characters named Cons.ESPER, Cons.DARK or Cons.ELE may only hold staves as weapons, and
		// every other character may hold any weapon except a staff.
		if(i.getType() == Cons.TYPE_WEAPON){
			if(c.getName().equals(Cons.ESPER) || c.getName().equals(Cons.DARK) 
										|| c.getName().equals(Cons.ELE)){
				if(!i.isStaff())
					return false;
			}
			else if(i.isStaff())
				return false;
		}
		return true;
	}
	@Override
	public void checkCollisions() {
		// Controls are tested in a fixed order and each hit returns, so a touch on an arrow, the
		// close button or a filter box never starts an item drag.
		if(collision(upArrow)){
			itemHolder.clickedUp();
			return;
		}
		if(collision(downArrow)){
			SP.click1();
			itemHolder.clickedDown();
			return;
		}
		if(collision(closeButton)){
			SP.click1();
			S.SET_SCREEN(null, previousScreen, true);
			return;
		}
		// The arrow buttons pass the existing itemHolder into the new EquipScreen, unlike the LEFT
		// and RIGHT keys in keyDown, which use the constructor without it.
		if(collision(leftArrow)){
			SP.click1();
			S.SET_SCREEN(null, new EquipScreen(
					previousScreen, Cons.SCREEN_EQUIP, c.getLeftCha(), itemHolder), true);
			return;
		}
		if(collision(rightArrow)){
			SP.click1();
			S.SET_SCREEN(null, new EquipScreen(
					previousScreen, Cons.SCREEN_EQUIP, c.getRightCha(), itemHolder), true);
			return;
		}
		if(collision(topArrow)){
			SP.click1();
			S.SET_SCREEN(null, new SkillScreen(previousScreen, Cons.SCREEN_SKILL, c), true);
			return;
		}
		if(checkSearch()){
			SP.click1();
			return;
		}
		// This loop breaks instead of returning, so the equipped-item loop below still runs after
		// a grid hit.
		for(Item i : itemHolder.getItemsInGrid()){
			SpriteNamed s = i.getItemSprite();
			if(collision(s)){
				SP.click1Weak();
				itemHolder.getItemDescription().changeItemIcon(i);
				dragItem = i;
				dragSprite = new SpriteNamed(dragItem.getItemSprite());
				clickedSprite = SpriteM.createAt("clickedBoxE", s.getX(), s.getY());
				dragFromInventory = true;
				break;
			}
		}
		for(Item i : c.getEquipedItems().getAllEquipedItems()){
			SpriteNamed s = i.getItemSprite();
			if(collision(s)){
				SP.click1Weak();
				itemHolder.getItemDescription().changeItemIcon(i);
				dragItem = i;
				dragSprite = new SpriteNamed(dragItem.getItemSprite());
				clickedSprite = SpriteM.createAt("clickedBoxE", s.getX(), s.getY());
				dragFromEquip = true;
				return;
			}
		}
	}
	
	public boolean checkSearch(){
		if(collision(itemHolder.getBoxAllEE())){
			itemHolder.setSearchFilter(Cons.TYPE_ALL, Inventory.GET_INVENTORY_EQUIP()); return true;
		}
		if(collision(itemHolder.getBoxWeaponEE())){
			itemHolder.setSearchFilter(Cons.TYPE_WEAPON, Inventory.GET_INVENTORY_EQUIP());return true;
		}
		if(collision(itemHolder.getBoxHeadEE())){
			itemHolder.setSearchFilter(Cons.TYPE_HEAD, Inventory.GET_INVENTORY_EQUIP());return true;
		}
		if(collision(itemHolder.getBoxCloakEE())){
			itemHolder.setSearchFilter(Cons.TYPE_CLOAK, Inventory.GET_INVENTORY_EQUIP());return true;
		}
		if(collision(itemHolder.getBoxFootEE())){
			itemHolder.setSearchFilter(Cons.TYPE_FOOT, Inventory.GET_INVENTORY_EQUIP());return true;
		}
		if(collision(itemHolder.getBoxAmuletEE())){
			itemHolder.setSearchFilter(Cons.TYPE_AMULET, Inventory.GET_INVENTORY_EQUIP());return true;
		}
		return false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Coordinates are converted before any collision test so the drop position is checked
		// against the slots and squares.
		screenToWorldCoor(screenX, screenY);
		EquipedItems equipedItems = c.getEquipedItems();
		if(dragFromInventory){
			if(canWearThatItem(dragItem, c)){
					// The drop counts only when the item's type matches the slot it lands on. For
					// example, a head item released over the weapon slot matches no branch and
					// nothing is equipped.
					if(dragItem.getType() == Cons.TYPE_WEAPON && collision(equipSlots.getItemWeapon())){
						SP.equipWeapon();
						equipedItems.equip(dragItem);
					}
					else if(dragItem.getType() == Cons.TYPE_HEAD && collision(equipSlots.getItemHead())){
						SP.equip();
						equipedItems.equip(dragItem);
					}
					else if(dragItem.getType() == Cons.TYPE_AMULET && collision(equipSlots.getItemAmulet())){
						SP.equip();
						equipedItems.equip(dragItem);
					}
					else if(dragItem.getType() == Cons.TYPE_CLOAK && collision(equipSlots.getItemCloack())){
						SP.equip();
						equipedItems.equip(dragItem);
					}
					else if(dragItem.getType() == Cons.TYPE_FOOT && collision(equipSlots.getItemFoot())){
						SP.equip();
						equipedItems.equip(dragItem);
					}
			}
		}
		else if(dragFromEquip){
			// Any grid square counts as a drop target for unequipping, whatever item it currently
			// shows.
			for(SpriteNamed s : itemHolder.getSquares()){
				if(collision(s)){
					SP.unEquip();
					equipedItems.unEquip(dragItem);
				}
			}
		}
		// Cleared on every release, even when nothing was dragged, so the next touch starts with
		// no drag.
		dragFromInventory = false;
		dragFromEquip = false;
		dragSprite = null; dragItem = null;clickedSprite=null;
		// Grid and slots are rebuilt after every release so that equipped and unequipped items
		// move between them at once.
		itemHolder.calculateGridItems(Inventory.GET_INVENTORY_EQUIP());
		equipSlots.calculateSlots(c.getEquipedItems());
		return true;
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		screenToWorldCoor(screenX, screenY);
		if(dragFromInventory || dragFromEquip){
			// The sprite is offset by half its size so its centre follows the pointer. A 64-wide
			// sprite with the pointer at x 300 is placed at x 268.
			dragSprite.setPosition(xPos-dragSprite.getWidth()/2,
					yPos-dragSprite.getHeight()/2);
		}
		return true;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		if(Input.Keys.ESCAPE == keycode || Input.Keys.I == keycode)
			S.SET_SCREEN(previousScreen, true);
		else if(Input.Keys.UP == keycode)
			S.SET_SCREEN(new SkillScreen(previousScreen, Cons.SCREEN_SKILL, c), true);
		else if(Input.Keys.RIGHT == keycode)
			S.SET_SCREEN(new EquipScreen(previousScreen, Cons.SCREEN_EQUIP, c.getRightCha()), true);
		else if(Input.Keys.LEFT == keycode)
			S.SET_SCREEN(new EquipScreen(previousScreen, Cons.SCREEN_EQUIP, c.getLeftCha()), true);
		return true;
	}
	
	public Sprite getClickedSprite() {
		return clickedSprite;
	}
	public void setClickedSprite(SpriteNamed clickedSprite) {
		this.clickedSprite = clickedSprite;
	}
	public Sprite getDragSprite() {
		return dragSprite;
	}
	public void setDragSprite(SpriteNamed dragSprite) {
		this.dragSprite = dragSprite;
	}
}
