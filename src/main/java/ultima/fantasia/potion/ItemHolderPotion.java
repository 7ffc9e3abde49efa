/*
 * Builds the item grid of the potion screen. Inventory potions or scrolls, chosen by searchFilter,
 * are laid out fourteen at a time in two rows of seven 64-pixel squares above the player border,
 * with the filter boxes and a description box one row higher. createEmptyAndItemSlots rebuilds
 * listItems and squares from scratch on every scroll or filter change. createSearch places its
 * boxes from the startingX and startingY that call leaves behind, so the constructor has to run
 * them in that order. render draws the boxes, the current description and the faded squares, then
 * the items on top.
 */
package ultima.fantasia.potion;

import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;
import java.util.HashSet;

import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.battle.PlayerBorder;
import ultima.fantasia.items.Item;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class ItemHolderPotion
{

	PlayerBorder playerBorder;
	private SpriteNamed boxPotionEE;
	private SpriteNamed boxScrollEE;
	private SpriteNamed descriptionBox;
	
	private ArrayList<Item> listItems;
	private HashSet<SpriteNamed> squares;
	float startingX = 0;
	float startingY = 0;
	
	SpriteNamed itemDescription = null;
	
	/**
	 * Current scroll offset in rows, from 0 to 2; the window shows rows clickD+1 and clickD+2.
	 */
	int clickD = 0;
	private int searchFilter = Cons.TYPE_POTION;
	
	public ItemHolderPotion(PlayerBorder playerBorder)
	{
		this.playerBorder = playerBorder;
		createEmptyAndItemSlots(0);
		// set search
		createSearch();
	}
	
	public void createEmptyAndItemSlots(int clickDown)
	{
		// Turns the relative shift into an absolute row offset to aim for.
		clickDown = clickD + clickDown;
		// clear it
		listItems = new ArrayList<Item>();
		// New collections are made on each call, so a caller still holding an earlier getListItems
		// result sees stale items.
		squares = new HashSet<SpriteNamed>();
		
		// find starting X and Y
		startingY = playerBorder.getPlayerBorderSprite().getY() + 64.0f + playerBorder.getPlayerBorderSprite().getHeight();
		startingX = playerBorder.getPlayerBorderSprite().getX() - 23.0f;
		
		// first level, second level, third level, fourth level
		ArrayList<Item> fl = new ArrayList<Item>();
		ArrayList<Item> sl = new ArrayList<Item>();
		ArrayList<Item> tl = new ArrayList<Item>();
		ArrayList<Item> fol = new ArrayList<Item>();
		
		// Numbering starts at 1 and counts only items that pass the filter; items past the 28th go
		// into no row and are never shown.
		int itemNumber = 1;
		for(Item curr: Inventory.GET_INVENTORY_POTION())
		{
			// filter by type
			if( searchFilter != curr.getType()) continue;
			
			// range to list
			if( itemNumber <= 7) 
			{
				fl.add(curr);
			}
			else if( itemNumber <= 14) 
			{
				sl.add(curr);
			}
			else if( itemNumber <= 21) 
			{
				tl.add(curr);
			}
			else if( itemNumber <= 28) 
			{
				fol.add(curr);
			}//end if
			++itemNumber;
		}//end for
		
		// find first level, usually nothing changes here.
		clickD = 0;
		// A shift is granted only when the last row it would reveal has items; otherwise it falls
		// back. For example, 17 potions fill rows of 7, 7 and 3: a request for 2 finds fol empty
		// and settles on 1, showing rows two and three. A negative request ends at 0.
		if(clickDown >= 2 && !fol.isEmpty() ) 
		{
			clickD = 2;
			fl= tl;
			sl = fol;
		}
		else if(clickDown >= 1 && !tl.isEmpty() ) 
		{
			clickD = 1;
			fl = sl;
			sl = tl;
		}//end if
		
		listItems.addAll(fl);
		listItems.addAll(sl);
		
		int count = 0;
		for(int j = 0; j < 2; ++j)
		{
			for(int i = 0; i < 7; ++i)
			{
				float x = startingX + (i*64);
				float y = startingY - (j*64);
				SpriteNamed square = SpriteM.createAt("itemHolderE", x, y);
				square.setAlpha(0.45f);
				squares.add(square);
				
				// Items fill the squares row by row, and squares past the last item stay empty.
				if( listItems.size() > count )
				{
					listItems.get(count).getItemSprite().setPosition( x, y);
					++count;
				}//end if
				
			}
		}
	}
	
	public void createSearch()
	{
		boxPotionEE = SpriteM.createAt("boxPotionEE");
		boxScrollEE = SpriteM.createAt("boxScrollEE");
		float y = startingY + 64.0f;
		boxPotionEE.setPosition(startingX, y);
		boxPotionEE.setAlpha(0.7f);
		
		// Moves startingX to the right so that each later box sits beside the one before it; the
		// next createEmptyAndItemSlots resets startingX from the border.
		startingX += boxPotionEE.getWidth();
		
		boxScrollEE.setPosition(startingX, y);
		boxScrollEE.setAlpha(0.7f);
		
		startingX += boxPotionEE.getWidth();
		
		descriptionBox = SpriteM.createAt("potionDescription");
		descriptionBox.setPosition(startingX, y);
		descriptionBox.setAlpha(0.45f);
		
		
	}
	
	public void render()
	{
		boxPotionEE.drawH();
		boxScrollEE.drawH();
		descriptionBox.drawH();
		
		if( itemDescription != null) itemDescription.drawH();
		
		for(Sprite square: squares) 
		{
			square.draw(S.BATCH_HUD);
		}//end for
		
		for(Item curr: listItems)
		{
			curr.getItemSprite().drawH();
			curr.drawOccurence();
		}//end for
		
	}

	
	public ArrayList<Item> getListItems()
	{
		return listItems;
	}

	public SpriteNamed getBoxPotionEE()
	{
		return boxPotionEE;
	}

	public SpriteNamed getBoxScrollEE()
	{
		return boxScrollEE;
	}

	public void setSearchFilter(int searchFilter)
	{
		this.searchFilter = searchFilter;
		// The stored offset is kept if the new filter still has enough rows; otherwise it drops
		// back.
		createEmptyAndItemSlots(0);
	}

	public void setItemDescription(SpriteNamed itemName)
	{
		// Replaces any earlier description, since only one is drawn at a time.
		findCorrectSize(itemName);
		itemName.setColor( C.rgb(0, 0, 0, 0.75f));
		this.itemDescription = itemName;
		Position.center(itemName, descriptionBox);
	}

	public void findCorrectSize(SpriteNamed spr)
	{
		 float height = spr.getHeight();
		 float width = spr.getWidth();
		 
		 // Sprites shorter than 51 are scaled by 25/height, capped so the width does not pass 240.
		 // For example, height 20 and width 100 give 1.25 and a width of 125; a width of 200 would
		 // give 250, so 240/200 = 1.2 is used instead. Taller sprites are scaled by 0.5.
		 if( height < 51.0f )
		 {
			float divisor = 25.0f / height;
			
			spr.scaleN(divisor);
			float finalX = width*divisor;
			if( finalX  > 240.0f) {
				spr.scaleN( 240.0f / width );
			}
			else
			{
				spr.scaleN(divisor);
			}
		 }
		 else
		 {
			 spr.scaleN( 0.5f );
		 }
	}
	

	
	public float getStartingX()
	{
		return startingX;
	}

	public void setStartingX(float startingX)
	{
		this.startingX = startingX;
	}

	public float getStartingY()
	{
		return startingY;
	}

	public void setStartingY(float startingY)
	{
		this.startingY = startingY;
	}
	

}
