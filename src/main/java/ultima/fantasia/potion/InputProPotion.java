/*
 * Handles input for the potion screen: a tap acts on the first control it hits (close button,
 * potion or scroll filter box, down or up arrow, then the listed items), pressing a potion starts
 * a drag, and releasing it over one of three party members applies it through PotionEffect.c. The
 * drag state in dragItem and dragSprite is set in checkItemCollisions, moved by touchDragged and
 * cleared in touchUp, so getDragSprite returns non-null only while a potion is held.
 */
package ultima.fantasia.potion;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.SpriteM;
import ultima.fantasia.items.Item;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class InputProPotion extends InputPro
{

	PotionScreen potionScreen;
	
	private SpriteNamed dragSprite;
	private Item dragItem;
	
	public InputProPotion (AbstractGameScreen screen, PotionScreen potionScreen)
	{
		super(screen);
		this.potionScreen = potionScreen;
	}

	@Override
	public void checkCollisions()
	{
		// The branches are tested in order and only the first hit acts, so the close button wins
		// over anything that overlaps it.
		if( collision(PotionScreen.getCloseButton())) 
		{  	
			SP.click1();
			S.SET_SCREEN(potionScreen, previousScreen, true);
		}
		else if( collision(potionScreen.getItemHolderPotion().getBoxPotionEE()))
		{
			SP.click1();
			potionScreen.getItemHolderPotion().setSearchFilter(Cons.TYPE_POTION);
		}
		else if( collision(potionScreen.getItemHolderPotion().getBoxScrollEE()))
		{
			SP.click1();
			potionScreen.getItemHolderPotion().setSearchFilter(Cons.TYPE_SCROLL);
		}
		else if( collision(potionScreen.getDownArrow()))
		{
			SP.click1();
			// The argument is a row shift added to the holder's current offset: +1 shows the next
			// row of seven and -1 the previous one.
			potionScreen.getItemHolderPotion().createEmptyAndItemSlots( 1 );
		}
		else if( collision(potionScreen.getUpArrow()))
		{
			SP.click1();
			potionScreen.getItemHolderPotion().createEmptyAndItemSlots( -1);
		}
		else if( checkItemCollisions() )
		{
			SP.click1();
		}
	}
	
	private boolean checkItemCollisions()
	{
		for(Item curr: potionScreen.getItemHolderPotion().getListItems())
		{
			if( collision(curr.getItemSprite()))
			{
				// Only potions start a drag; a scroll still has its description shown but cannot
				// be dropped on a character.
				if( curr.getType() == Cons.TYPE_POTION) 
				{
					dragItem = curr;
					this.dragSprite = new SpriteNamed(curr.getItemSprite());
				}//end if
				// The description sprite is looked up by the item's name with "Description"
				// appended.
				potionScreen.getItemHolderPotion().setItemDescription( SpriteM.createAt( curr.getName() + "Description") );
				return true;
			}//end if
		}//end for
	
		return false;
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button)
	{
		screenToWorldCoor(x, y);
		
		if( dragItem != null) 
		{
			// Slots are checked in the order 1, 2, 3 and a null slot is skipped, so a drop reaches
			// at most one character.
			if( potionScreen.getPlayerBorder().getCha1() != null &&
					collision( potionScreen.getPlayerBorder().getCha1().getSprite()) )
			{
				// One occurrence is used up only when c reports that the effect took hold; for
				// example, a full-HP target refusing a healing potion leaves the item in place.
				if( PotionEffect.c(dragItem, potionScreen.getPlayerBorder().getCha1()) ) {
					dragItem.removeOccurence();
					potionScreen.getItemHolderPotion().createEmptyAndItemSlots( potionScreen.getNumCLikedDown() );
				}
			}//end if
			else if( potionScreen.getPlayerBorder().getCha2() != null &&
					collision( potionScreen.getPlayerBorder().getCha2().getSprite()) )
			{
				if(  PotionEffect.c(dragItem, potionScreen.getPlayerBorder().getCha2()) ) {
					dragItem.removeOccurence();
					potionScreen.getItemHolderPotion().createEmptyAndItemSlots( potionScreen.getNumCLikedDown() );
				}
			}//end if
			else if( potionScreen.getPlayerBorder().getCha3() != null &&
					collision( potionScreen.getPlayerBorder().getCha3().getSprite()) )
			{
				if(  PotionEffect.c(dragItem, potionScreen.getPlayerBorder().getCha3()) ) {
					dragItem.removeOccurence();
					potionScreen.getItemHolderPotion().createEmptyAndItemSlots( potionScreen.getNumCLikedDown() );
				}
			}//end if
		}//end if
	
		// Cleared after every release, whether or not the drop landed on a character.
		dragSprite = null;
		dragItem = null;
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer)
	{
		screenToWorldCoor(x, y);
		if( dragSprite != null) {
			// Centres the copy on the pointer by subtracting half its size from xPos and yPos,
			// which are read right after screenToWorldCoor.
			dragSprite.setPosition(xPos - dragSprite.getWidth()/2, yPos - dragSprite.getHeight()/2);
		}//fi
		
		return true;
	}

	public SpriteNamed getDragSprite()
	{
		return dragSprite;
	}
	
	@Override
	public boolean keyDown(int keycode)
	{
		// Either keycode leaves the screen much as the close button does, but without the
		// SP.click1 call.
		if( keycode == 131 || keycode == 44) 
		{
			S.SET_SCREEN(previousScreen, true);
		}//end if
		return true;
	}
	
	
}
