/*
 * Holds one optional feature of a cave square (money, trap, teleport, floor item or heal place)
 * with its sprite, draw flags and trigger effect. The constructor picks a sprite by type, then
 * resetAllPos sizes it and centres it on the square's background. activate applies the effect:
 * money and item are one-shot and set type to -1 afterwards, while traps and teleports fire on
 * every call. render decides what is visible, with money and items hidden while the square is in
 * shadow.
 */
package ultima.fantasia.cave;

import ultima.fantasia.F;
import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.Timer.AnimationTime;
import ultima.fantasia.items.Item;
import ultima.fantasia.items.PossibleLoot;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.R;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class SquareEvent {
	
	/**
	 * TREASURE and CHUTE get no sprite or effect here, and HEAL_PLACE has no branch in activate.
	 */
	public static final int MONEY = 1;
	public static final  int TREASURE = 2;
	public static final  int HEAL_PLACE = 3;
	public static final int TELEPORT = 4;
	public static final int CHUTE = 5;
	public static final int TRAP = 6;
	public static final int ITEM = 7;

	
	/**
	 * Draw flags, separate from type, so a sprite can be hidden after use while the event object
	 * remains.
	 */
	boolean drawTrap = false;
	boolean drawMoney = false;
	boolean drawTeleport = false;
	boolean drawFire = false;
	 
	int type;
	
	//should be created from square
	Square s;
	
	SpriteNamed image;
	
	Item item;
	
	public SquareEvent(Square s, int type){
		
		this.type = type;
		this.s = s;

		if(type == MONEY){
			
			image = SpriteM.createAt("money");
			drawMoney = true;
		}
		else if(type == TRAP){
			
			drawTrap = true;
			
			image = SpriteM.createAt("pit");
			
			image.setAlpha(0.9f);
			
		}
		else if(type == TELEPORT){
			
			image = SpriteM.createAt("teleport");
		}
		else if(type == ITEM){
			
			// The item is chosen at random from floor loot when the event is built, and its own
			// sprite becomes the event image.
			item = PossibleLoot.getFloorPossibleLoot();
			image = new SpriteNamed(item.getItemSprite());
		}
		else if(type == HEAL_PLACE){
			
			image = SpriteM.createAt("fireC");
			
			drawFire = true;
		}
		
		// Must run after the image is assigned; types with no branch leave the image null, and
		// setPosition skips it.
		resetAllPos();
	}
	
	public void activate(){
		
		if(type == MONEY && drawMoney){
			
			SP.collectGem();
			drawMoney = false;

			// Flies the sprite from the square's centre, in HUD coordinates, to the money display.
			AnimationTime a = new AnimationTime( image, S.MAP_2_HUD_X(s.getBackground().getMiddleX()) , S.MAP_2_HUD_Y(s.getBackground().getMiddleY()) ,
					Inventory.GET_MONEY().getMoneySpriteCave().getX(), Inventory.GET_MONEY().getMoneySpriteCave().getY()-6, 0.8f, 0.3f, 0f, false, true);
			
			//random min and max
			int min = 9;
			int max = 27;
			
			//store the value for the actual player level
			for(int i = 1; i < F.LEV; i++){
				
				min *=1.2;
				max *=1.2;
			}
			
			a.setMoney(R.getRandomNumberBetween(min, max));
			
			// Type -1 matches no branch, so a second activation does nothing.
			type = -1;
		}
		
		else if(type == TRAP){
			
			Inventory.DEAL_TRAP_DAMAGE();
		}
		
		else if(type == TELEPORT){
			
			SP.randomTele();
			//search a random place where teleport
			Piece randomPiece =  R.getRandomObject(S.GET_CAVE_MAP().getPieces());
			Square rs =  R.getRandomObject(randomPiece.getSquares());

			//set that the player does not know the map and know nothing about
			boolean hasDiscovered = rs.isDiscovered();
			
			if(!hasDiscovered){
				for(Square s: S.GET_CAVE_MAP().getCaveMap().values()){
					
					
					s.lostState();
				}
			
			}
			else{
				
				drawTeleport = true;
			}
			
			S.GET_PLAYER().moveToSure(rs);	
		}
		
		else if(type == ITEM){
			
			SP.collectItem();
			Inventory.INVENTORY_ADD(item);
			
			if(item.getType() == Cons.TYPE_POTION){
			
				AnimationTime a = new AnimationTime( image, S.MAP_2_HUD_X(s.getBackground().getMiddleX()) , S.MAP_2_HUD_Y(s.getBackground().getMiddleY()) ,
						S.GET_CAVE_SCREEN().getPotionButton().getX() , S.GET_CAVE_SCREEN().getPotionButton().getY(), 0.8f, 0.1f, 0f, false, true);
			}
			else{
				
				AnimationTime a = new AnimationTime( image, S.MAP_2_HUD_X(s.getBackground().getMiddleX()) , S.MAP_2_HUD_Y(s.getBackground().getMiddleY()) ,
						S.GET_CAVE_SCREEN().getEquipButton().getX() , S.GET_CAVE_SCREEN().getEquipButton().getY(), 0.8f, 0.1f, 0f, false, true);
			}

			// Clearing item stops render drawing it; clearing image makes setPosition skip it.
			item = null;
			image = null;
			
			type = -1;
		}
	}
	
	public void resetAllPos(){

		if(type == MONEY){			
						
			// Money is drawn at a quarter of a square's size, relative to the sprite's original
			// size.
			image.scaleN( ((Cons.SQUARE_SIZE*0.25f)/ Cons.SQUARE_SIZE_ORIGINAL));
		}
		
		else if(type == TRAP){			
			
			image.setSize(Cons.SQUARE_SIZE, Cons.SQUARE_SIZE);
		}
		
		else if(type == TELEPORT){
			
			image.scaleN(Cons.SQUARE_SIZE/ Cons.SQUARE_SIZE_ORIGINAL); 
		}
		
		else if(type == ITEM){
			
			image.scaleN(Cons.SQUARE_SIZE*0.65f/ Cons.SQUARE_SIZE_ORIGINAL); 
		}
		
		else if(type == HEAL_PLACE){
			
			image.setSize(Cons.SQUARE_SIZE, Cons.SQUARE_SIZE);
		}
		
		setPosition();
	}
	
	public void setPosition(){

		if(image != null){
					
			Position.center(image, s.getBackground());
		}
	}
	
	public void render(){
		
		// Teleport, fire and trap sprites draw regardless of shadow.
		if(drawTeleport || drawFire){
	
			image.drawM();
		}
		
		if(!s.isShadow()){
			
			if(drawMoney){
			
				image.drawM();
			}
			if(item != null){
				
				image.drawM();
			}
		}
		
		if(drawTrap){
			
			image.drawM();
		}
	}

	public int getType() {
		return type;
	}

	public void setDrawTeleport(boolean drawTeleport) {
		this.drawTeleport = drawTeleport;
	}

	public SpriteNamed getImage() {
		return image;
	}
}
