/*
 * Models a loot chest holding money and items. The constructor picks the closed-chest sprite from
 * the chest level and builds the inside-chest panel and OK button, which are static and so shared
 * by all chests. render draws the closed chest until setChestClicked is called. After that it
 * draws the open panel with the money, the item descriptions and the OK button. givePlayerItems
 * moves the loot into Inventory once and may also stock the shops.
 */
package ultima.fantasia.cave.loot;

import java.util.ArrayList;
import java.util.HashSet;

import ultima.fantasia.F;
import ultima.fantasia.Inventory;
import ultima.fantasia.Shop;
import ultima.fantasia.ShopPotion;
import ultima.fantasia.SpriteM;
import ultima.fantasia.items.Item;
import ultima.fantasia.items.ItemFullDescription;
import ultima.fantasia.items.PossibleLoot;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.R;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class Treasure {

	/**
	 * Static, so each new Treasure replaces these for every instance, and getOkButton returns the
	 * latest one.
	 */
	private static SpriteNamed insideChestSprite, okButton;
	private HashSet<ItemFullDescription> itemsFoundFullDescription;
	/**
	 * chestIsBeingRender is true while the closed chest is drawn. firstTime makes the item
	 * descriptions get built only on the first open frame.
	 */
	boolean chestIsBeingRender = false, firstTime = true;
	private boolean open = false;
	private boolean chestWasClicked = false;
	private ArrayList<Item> itemsFound;
	boolean cameFromABoss1;
	boolean cameFromABoss2;
	
	public Money money;
	private SpriteNamed chestSprite;
	
	public Treasure(Money money, ArrayList<Item> itemsFound, 
			boolean cameFromABoss1, boolean cameFromABoss2, int chestLevel){
		this.itemsFound = itemsFound;
		this.cameFromABoss1 = cameFromABoss1;
		this.cameFromABoss2 = cameFromABoss2;
		this.money = money;
		
		// Levels fall into bands of three after 4, for example level 12 gets chest4 at 0.75 scale.
		// A level above 28 goes to Log.exit, and the message shows F.LEV rather than chestLevel.
		if(chestLevel <= 4){
			chestSprite = SpriteM.createAt("chest1");
			chestSprite.scaleN(0.9f);
		}else if(chestLevel <= 7){
			chestSprite = SpriteM.createAt("chest2");
			chestSprite.scaleN(0.8f);
		}else if(chestLevel <= 10){
			chestSprite = SpriteM.createAt("chest3");
			chestSprite.scaleN(0.8f);
		}else if(chestLevel <= 13){
			chestSprite = SpriteM.createAt("chest4");
			chestSprite.scaleN(0.75f);
		}else if(chestLevel <= 16){
			chestSprite = SpriteM.createAt("chest5");
			chestSprite.scaleN(0.75f);
		}else if(chestLevel <= 19){
			// Levels 17 to 19 pick one of four sprites at random; 2, 3 and 4 give b, c and d, and
			// any other value gives chest6a.
			int aux = R.getRandomNumberBetween(1, 4);
			if(aux == 2)
				chestSprite = SpriteM.createAt("chest6b");
			else if(aux == 3)
				chestSprite = SpriteM.createAt("chest6c");
			else if(aux == 4)
				chestSprite = SpriteM.createAt("chest6d");
			else
				chestSprite = SpriteM.createAt("chest6a");
			chestSprite.scaleN(0.8f);
		}else if(chestLevel <= 22){
			chestSprite = SpriteM.createAt("chest7");
			chestSprite.scaleN(0.65f);
		}else if(chestLevel <= 25){
			chestSprite = SpriteM.createAt("chest8");
			chestSprite.scaleN(0.65f);
		}else if(chestLevel <= 28){
			chestSprite = SpriteM.createAt("chest9");
			chestSprite.scaleN(0.65f);
		}else{
			Log.exit("unknown level: " + F.LEV);
		}
		
		insideChestSprite = SpriteM.createAtRight("chestInside", Cons.SIZE_Y/2);
		okButton = SpriteM.createAt("chestInsideOk");
		okButton.setAlpha(0.75f);
		okButton.scaleN(0.6f);
		okButton.setPosition(Cons.SIZE_X - okButton.getWidth() - 45, insideChestSprite.getY() + 36);
	}
	public static SpriteNamed getOkButton(){
		return okButton;
	}

	public static void addToShop(Item i) {
		// Only 30 percent of calls do anything. The regular shop takes priority, the enchant shop
		// gets only the item's name, and an item that fits neither is dropped.
		if(R.chance100(30)){
			if(i.canBeAddedToShop()){
				Shop.SHOP_ADD(i);
			}else if(i.canBeAddedToEnchantShop()){
				ShopPotion.SHOP_ADD(i.getName());
			}
		}
	}
	
	public void render(){
		if(chestWasClicked){
			if(firstTime){
				// The descriptions are anchored 5 pixels left of the money sprite and below the
				// money label by the label's height plus 40.
				itemsFoundFullDescription = ItemFullDescription.getAllFull(
					itemsFound,  money.getMoneySprite().getX() - 5, 
					money.getMoneyAmmount().getY() - money.getMoneyAmmount().getHeight() - 40, 
					ItemFullDescription.TYPE_TREASURE,  ItemFullDescription.shadowColor);
				firstTime = false;
			}
			chestIsBeingRender = false;
			insideChestSprite.drawH();
			// A chest holding no money shows no coin display.
			if(money.getLongValue() > 0){
				money.render();
			}
			for (ItemFullDescription itemF : itemsFoundFullDescription) {
				itemF.render();
			}
			okButton.drawH();
		}else{
			chestIsBeingRender = true;
			// The chest is centred on the monster border every frame and then shifted by -30 on y.
			Position.center(chestSprite, S.GET_MONSTER_BORDER().getBorder());
			chestSprite.translateY(-30);
			chestSprite.drawH();
		}
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}
	public SpriteNamed getChest(){
		return chestSprite;
	}
	public void setChest(SpriteNamed c){
		this.chestSprite = c;
	}

	public boolean isChestWasClicked() {
		return chestWasClicked;
	}
	public void setChestClicked() {
		// Boss 1 is checked first, so if both flags are set, only bossDied with true runs. Either
		// boss path also switches back to dungeon music.
		if(cameFromABoss1){
			S.monsterMusic = false;
			SP.loadDungeonMusic();
			S.BOSS_COUNTER.bossDied(F.LEV, true);
		}else if(cameFromABoss2){
			S.monsterMusic = false;
			SP.loadDungeonMusic();
			S.BOSS_COUNTER.bossDied(F.LEV, false);
		}
		this.chestWasClicked = true;
	}
	public void givePlayerItems(){
		// The open guard makes repeat calls do nothing, so the loot cannot be given twice.
		if(open)
			return;
		
		setOpen(true);
		Inventory.MONEY.add(money);
		for (Item i : itemsFound) {
			Inventory.INVENTORY_ADD(i);
			// Each found item triggers four random store rolls, each passed to addToShop. An empty
			// item list means no rolls at all.
			for(int a= 0 ;a < 4; a++){
				Item ii = PossibleLoot.getRandomItemSendStore();
				if(ii != null)
					addToShop(ii);
			}
		}
	}

	public boolean isChestIsBeingRender() {
		return chestIsBeingRender;
	}
	public void setChestIsBeingRender(boolean chestIsBeingRender) {
		this.chestIsBeingRender = chestIsBeingRender;
	}
}
