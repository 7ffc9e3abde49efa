/*
 * Builds the item grid used by the equip, selling and enchanting screens, choosing the layout by
 * comparing S.SCREEN_TYPE with the Cons screen constants. The grid has three rows of at most five
 * squares. The filter boxes set searchFilter and the arrows change numClickedDown, which scrolls
 * by whole rows. Neither takes effect until calculateGridItems runs again: setSearchFilter calls
 * it itself, while clickedDown and clickedUp only change the counter. calculateGridItems positions
 * the sprites of the visible items and stores them in itemsInGrid, which the render methods and
 * the input handlers then read.
 */
package ultima.fantasia.equip;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeSet;

import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Charac;
import ultima.fantasia.items.Item;
import ultima.fantasia.seller.EnchantingScreen;
import ultima.fantasia.util.Coll;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class ItemHolder{

	private SpriteNamed downArrow;
	private SpriteNamed upArrow;
	private SpriteNamed boxWeaponEE;
	private SpriteNamed boxHeadEE;
	private SpriteNamed boxAllEE;
	private SpriteNamed boxCloakEE;
	private SpriteNamed boxFootEE;
	private SpriteNamed boxAmuletEE;
	/**
	 * Only the items placed on visible squares. It is replaced by a new set on each calculation,
	 * so a reference obtained earlier through getItemsInGrid is not updated.
	 */
	private HashSet<Item> itemsInGrid;
	private int numSquareX = 0;
	private int numSquareY = 0;
	private HashSet<SpriteNamed> squares = new HashSet<SpriteNamed>();
	private float startingY = 0; //top, = getStartingY
	private float startingX = 0; //left, = getStartingX
	
	/**
	 * Number of rows scrolled past. Each one skips numSquareX items.
	 */
	private int numClickedDown = 0;
	/**
	 * Count of every item matching the filter, including those off the visible page; clickedDown
	 * compares it with the page size.
	 */
	private int numItemsInGrid = 0;
	private int searchFilter = Cons.TYPE_ALL;
	private Item firstItem = null;
	
	private ItemDescriptionBoxed itemDescription;
	
	public ItemHolder(Charac c, TreeSet<Item > inventory){
		int width = 5;
		
		if(S.SCREEN_TYPE == Cons.SCREEN_EQUIP){
			numSquareY = 3;
			// Columns are fitted to half the screen width and capped at width. With a SIZE_X of
			// 800, (400-35)/64 + 0.6 = 6.3, which truncates to 6 and is then capped to 5.
			numSquareX = (int) ((Cons.SIZE_X/2f-35f)/64f + 0.6f);
			if(numSquareX > width)
				numSquareX = width;
			startingY = 138f;
			startingX = Cons.SIZE_X/2f-43f;
			// DRAW
			for(int i = 0; i<numSquareY; i++)
				for(int j = 0; j<numSquareX; j++){
					// Rows go downward in steps of 64, so on the equip screen they sit at y 138,
					// 74 and 10.
					SpriteNamed sq = SpriteM.createAt("itemHolderE", startingX+j*64, startingY-i*64);
					sq.setAlpha(0.45f);
					squares.add(sq);
				}
			// numSquareY/2 is integer division (1), so with startingY 138 the down arrow is at y
			// 96 and the up arrow at y 140.
			downArrow = SpriteM.createAt("downArrowE", startingX-40f, startingY+64f-numSquareY/2*64-40f-2f);
			upArrow   = SpriteM.createAt("upArrowE", startingX-40f, startingY+64f-numSquareY/2*64+2f);
			calculateGridItems(inventory);
			
			createSearch();
			getDescriptionSet(c);
		}
		else if(S.SCREEN_TYPE == Cons.SCREEN_SELLING){
			numSquareY = 3;
			// Adding 0.5 before truncating rounds to the nearest column count. A MIDDLE_X of 300
			// gives 295/64 + 0.5 = 5.11, which becomes 5.
			numSquareX = (int) ((Cons.MIDDLE_X-5f)/64f + 0.5f);
			if(numSquareX > width)
				numSquareX = width;
			startingY = 128f;
			startingX = Cons.MIDDLE_X-43f;
			// DRAW
			for(int i = 0; i<numSquareY; i++)
				for(int j = 0; j<numSquareX; j++){
					SpriteNamed sq = SpriteM.createAt("itemHolderE", startingX+j*64, startingY-i*64);
					sq.setAlpha(0.45f);
					squares.add(sq);
				}
			downArrow = SpriteM.createAt("downArrowS");
			upArrow = SpriteM.createAt("upArrowS");
			downArrow.scaleN(0.8f);
			upArrow.scaleN(0.8f);
			downArrow.setPosition(startingX-50f, startingY-60f);
			// The up arrow is stacked 18 units above the top of the scaled down arrow, so it is
			// placed after the down arrow has been scaled and positioned.
			upArrow.setPosition(startingX-50f, downArrow.getY()+downArrow.getHeight()+18f);
			calculateGridItems(inventory);
			createSearch();
			// Unlike the equip branch, the description box here starts 74 units higher than the
			// grid top.
			itemDescription = new ItemDescriptionBoxed(startingX, startingY+74f, c);
			
		}
		else if(S.SCREEN_TYPE == Cons.SCREEN_ENCHANTING){
			numSquareY = 3;
			numSquareX = (int) ((Cons.MIDDLE_X-5f)/64f + 0.5f);
			if(numSquareX > width)
				numSquareX = width;
			startingY = 128f;
			startingX = Cons.MIDDLE_X-43f;
			// DRAW
			for(int i = 0; i<numSquareY; i++)
				for(int j = 0; j<numSquareX; j++){
					SpriteNamed sq = SpriteM.createAt("itemHolderE", startingX+j*64, startingY-i*64);
					sq.setAlpha(0.45f);
					squares.add(sq);
				}
			downArrow = SpriteM.createAt("downArrowEn");
			upArrow = SpriteM.createAt("upArrowEn");
			downArrow.scaleN(0.8f);
			upArrow.scaleN(0.8f);
			downArrow.setPosition(startingX-50f, startingY-92f);
			upArrow.setPosition(startingX-50f, downArrow.getY()+downArrow.getHeight()+18f);
			calculateGridItems(inventory);
			createSearch();
			itemDescription = new ItemDescriptionBoxed(startingX, startingY+74f, c);
		}
		else
			Log.exit("UNKNOW SCREEN: "+S.SCREEN_TYPE);
	}
	/**
	 * The six filter boxes form one row, 64 units above the top grid row. Each step uses
	 * boxAllEE's width, so the spacing is even only if all six boxes share that width.
	 */
	public void createSearch(){
		float startCraftY = startingY+64f;
		float startCraftX = startingX;
		//search box
		boxAllEE = SpriteM.createAt("boxAllEE", startCraftX, startCraftY);
		boxAllEE.setAlpha(0.7f);
		startCraftX += boxAllEE.getWidth();
		boxWeaponEE = SpriteM.createAt("boxWeaponEE", startCraftX, startCraftY);
		boxWeaponEE.setAlpha(0.7f);
		startCraftX += boxAllEE.getWidth();
		boxHeadEE = SpriteM.createAt("boxHeadEE", startCraftX, startCraftY);
		boxHeadEE.setAlpha(0.7f);
		startCraftX += boxAllEE.getWidth();
		boxCloakEE = SpriteM.createAt("boxCloakEE", startCraftX, startCraftY);
		boxCloakEE.setAlpha(0.7f);
		startCraftX += boxAllEE.getWidth();
		boxFootEE = SpriteM.createAt("boxFootEE", startCraftX, startCraftY);
		boxFootEE.setAlpha(0.7f);
		startCraftX += boxAllEE.getWidth();
		boxAmuletEE = SpriteM.createAt("boxAmuletEE", startCraftX, startCraftY);
		boxAmuletEE.setAlpha(0.7f);
	}
	public void calculateGridItems(TreeSet<Item> inventory){
		Inventory.GET_INVENTORY_ENCHANTABLE_1();
		
		numItemsInGrid = 0;
		itemsInGrid = new HashSet<Item>();
		TreeSet<Item> filtered = new TreeSet<Item>(); 
		// TYPE_ALL accepts every item; any other filter keeps only items whose type equals it.
		for(Item i : inventory){
			if(searchFilter == Cons.TYPE_ALL){
				filtered.add(i);
				numItemsInGrid++;
			}
			else if(i.getType() == searchFilter){
				filtered.add(i);
				numItemsInGrid++;
			}
		}
		firstItem = null;
		// The list from Coll.reverseI is trimmed by removeClickedDown, so index 0 is the first
		// item of the scrolled page.
		ArrayList<Item> filteredList = Coll.reverseI(filtered);
		filteredList = removeClickedDown(filteredList);
		
		int j = 0;
		
		for(int row = 0; row<numSquareY; row++)
			for(int col = 0; col<numSquareX; col++){
				float x = startingX +col*64;
				float y = startingY -row*64;
				// Squares are filled row by row, left to right. j keeps counting past the end of
				// the list, so trailing squares stay empty.
				if(j<filteredList.size()){
					Item i = filteredList.get(j);
					if(row == 0 && col == 0)
						firstItem = i;
					SpriteNamed s = i.getItemSprite(); 
					s.setPosition(x, y);
					if(i.getType() == Cons.TYPE_POTION)
						s.scaleN(0.9f);
					itemsInGrid.add(i);
				}
				j++;
			}
		// Arrow alpha is only raised here and never lowered by this method.
		if(!itemsInGrid.isEmpty()){
			downArrow.setAlpha(1f);
			upArrow.setAlpha(1f);
		}
	}
	
	public void renderGrid(){
		boxAllEE.notRender();
		boxWeaponEE.notRender();
		boxHeadEE.notRender();
		boxCloakEE.notRender();
		boxFootEE.notRender();
		boxAmuletEE.notRender();
		// On the enchanting screen, in buying or selling mode, only the all-items box is drawn.
		if((Cons.SCREEN_ENCHANTING == S.SCREEN_TYPE && EnchantingScreen.isBuyingMode()) || 
				Cons.SCREEN_ENCHANTING == S.SCREEN_TYPE && EnchantingScreen.isSellingMode()){
			boxAllEE.drawH();
		}
		else{
			boxAllEE.drawH();
			boxWeaponEE.drawH();
			boxHeadEE.drawH();
			boxCloakEE.drawH();
			boxFootEE.drawH();
			boxAmuletEE.drawH();
		}
			
		for(SpriteNamed s : squares)
			s.drawH();
		
		itemDescription.render();
	}
	public void renderItems(){
		for(Item i : itemsInGrid)
			i.render();
		downArrow.draw(S.BATCH_HUD);
		upArrow.draw(S.BATCH_HUD);
	}
	public void renderItemsWithEquip(){
		for(Item i : itemsInGrid)
			i.renderFromEnchanting();
		downArrow.draw(S.BATCH_HUD);
		upArrow.draw(S.BATCH_HUD);
	}
	public void renderItemsOccurences(){
		for(Item i : itemsInGrid)
			i.drawOccurence();
	}
	public HashSet<Item> getItemsInGrid() {
		return itemsInGrid;
	}

	public void setItemsInGrid(HashSet<Item> itemsInGrid) {
		this.itemsInGrid = itemsInGrid;
	}
	public HashSet<SpriteNamed> getSquares() {
		return squares;
	}

	public SpriteNamed getUpArrow() {
		return upArrow;
	}

	public SpriteNamed getDownArrow() {
		return downArrow;
	}
	public void clickedDown(){
		// Scrolling down is allowed only while matches remain beyond the current page. With a 3×5
		// grid and 22 items: 22 > 15 gives 1, 22 > 20 gives 2, and 22 > 25 fails, leaving 12 items
		// shown from item 11 on.
		if(numItemsInGrid > numSquareY*numSquareX+numSquareX*numClickedDown)
			numClickedDown++;
	}
	public void clickedUp(){
		if(numClickedDown > 0)
			numClickedDown--;
	}
	public SpriteNamed getBoxWeaponEE() {
		return boxWeaponEE;
	}
	public SpriteNamed getBoxHeadEE() {
		return boxHeadEE;
	}
	public SpriteNamed getBoxAllEE() {
		return boxAllEE;
	}
	public SpriteNamed getBoxCloakEE() {
		return boxCloakEE;
	}
	public SpriteNamed getBoxFootEE() {
		return boxFootEE;
	}
	public SpriteNamed getBoxAmuletEE() {
		return boxAmuletEE;
	}
	/**
	 * The scroll is reset so the new filter starts at its first page.
	 */
	public void setSearchFilter(int searchFilter, TreeSet<Item> inventory) {
		this.searchFilter = searchFilter;
		numClickedDown = 0;
		calculateGridItems(inventory);
	}
	public ItemDescriptionBoxed getItemDescription() {
		return itemDescription;
	}
	public float getStartingY() {
		return startingY;
	}
	public float getStartingX() {
		return startingX;
	}
	public Item getFirstItem() {
		return firstItem;
	}
	/**
	 * Drops the first numClickedDown × numSquareX items. For example, two clicks on a 5-wide grid
	 * skip 10 items.
	 */
	public ArrayList<Item> removeClickedDown(ArrayList<Item> filteredList) {
		ArrayList<Item> list = new ArrayList<Item>();
		int i = 0, max = 0;
		for(int k = 0; k<numClickedDown; k++)
			for(int l = 0; l<numSquareX; l++)
				max++;
		for(Item s : filteredList){
			if(i>=max)
				list.add(s);
			i++;
		}
		return list;
	}
	public void getDescriptionSet(Charac c) {
		// On the equip screen the box uses startingY itself, not the +74 offset used on the
		// selling and enchanting screens.
		itemDescription = new ItemDescriptionBoxed(startingX, startingY, c);
	}
}
