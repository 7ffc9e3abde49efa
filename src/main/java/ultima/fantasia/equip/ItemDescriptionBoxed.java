/*
 * Draws a semi-transparent description panel, plus an ItemDescriptionContent for the selected item
 * inside it. changeItemIcon replaces that content and null clears it.
 */
package ultima.fantasia.equip;

import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Charac;
import ultima.fantasia.items.Item;
import ultima.fantasia.items.ItemDescriptionContent;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class ItemDescriptionBoxed {

	private SpriteNamed itemDescriptionBox;
	/**
	 * Static, so it holds the panel y of whichever instance was built last, shared across all
	 * instances.
	 */
	public static float posY;
	private ItemDescriptionContent itemFirstLine;
	
	Charac c;
	
	public ItemDescriptionBoxed(float startX, float startY, Charac c){
		if(S.SCREEN_TYPE == Cons.SCREEN_EQUIP){
			// Both branches use the same position, 119 units above startY. With the equip screen's
			// startY of 138 the panel sits at y 257.
			itemDescriptionBox = SpriteM.createAt("itemDescriptionE", startX, startY+64f+55f);
		}
		else{
			itemDescriptionBox = SpriteM.createAt("itemDescriptionE", startX, startY+64f+55f);
		}
		posY = itemDescriptionBox.getY();
		itemDescriptionBox.setAlpha(0.45f);
		this.c = c;
	}
	public void render(){
		itemDescriptionBox.draw(S.BATCH_HUD);
		if(itemFirstLine != null)
			itemFirstLine.render();
	}
	public void changeItemIcon(Item i){
		if(i == null)
			itemFirstLine = null;
		else
			itemFirstLine = new ItemDescriptionContent(i, itemDescriptionBox, c);
	}
	public SpriteNamed getItemDescription() {
		return itemDescriptionBox;
	}
	public void setItemDescription(SpriteNamed itemDescription) {
		this.itemDescriptionBox = itemDescription;
	}
}
