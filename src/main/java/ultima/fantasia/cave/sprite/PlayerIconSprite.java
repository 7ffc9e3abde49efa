/*
 * Moves the party's marker across the cave grid one square at a time and reveals the map around
 * it. Each direction method checks the neighbour and its facing edge, then calls moveTo. moveTo
 * either moves at once through moveToSure, or, when the current square's active piece holds an
 * aggressive monster group, hands that group to the border, flags a free monster attack on the
 * screen and stores the target in goingTo for moveToAfterCombat. moveToSure shades the old piece
 * and unshades the new one, marks squares discovered and creates possible-square markers, then
 * lays out the marker and up to three character icons.
 */
package ultima.fantasia.cave.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.Square;
import ultima.fantasia.cave.battle.MonsterBorder;
import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class PlayerIconSprite extends SquareSprite{
	private Square occupiedSquare = null;
	/**
	 * Icons for the first, second and third party slots, each built from the member's name, "Icon"
	 * and its type color. A slot that is empty in the inventory leaves its icon null, and render
	 * and setMyPos skip a null icon.
	 */
	private SpriteNamed chaIcon3, chaIcon2, chaIcon1;
	private MonsterBorder monsterBorder;
	private CaveScreen cave1Screen;
	
	/**
	 * Destination held while a fight started by moveTo is pending; moveToSure resets it to null.
	 */
	private Square goingTo;
	
	public PlayerIconSprite(Square startingSquare, TextureAtlas.AtlasRegion region,
			MonsterBorder monsterBorder, CaveScreen cave1Screen) {
		super(startingSquare, region);
		
		this.monsterBorder = monsterBorder;
		this.cave1Screen = cave1Screen;
		
		if(Inventory.GET_F() != null) {
			chaIcon1 = SpriteM.createAt(Inventory.GET_F().getName()+"Icon"+Inventory.GET_F().getTypeColor());
		}
		if(Inventory.GET_S() != null) {
			chaIcon2 = SpriteM.createAt(Inventory.GET_S().getName()+"Icon"+Inventory.GET_S().getTypeColor());
		}
		if(Inventory.GET_T() != null) {
			chaIcon3 = SpriteM.createAt(Inventory.GET_T().getName()+"Icon"+Inventory.GET_T().getTypeColor());
		}
		
		// occupiedSquare must be set before moveToSure, which shades the current square's piece
		// first; here that is the starting piece, so it is shaded and then unshaded again.
		occupiedSquare = startingSquare;
		// The starting square's event is cleared before the first moveToSure runs S.ON_MOVE on it.
		startingSquare.setSquareEvent(null);
		moveToSure(startingSquare);
	}

	/**
	 * A step happens only if the neighbour exists, is not a block, and its edge facing back toward
	 * us is not a wall; for a move right, that is the neighbour's left edge.
	 */
	public void moveRight() {
		Square square = occupiedSquare.getToTheRight();
		if(square != null && !square.isBlock() && square.getsLeft() != Square.WALL) moveTo(square);
	}
	public void moveLeft() {
		Square square = occupiedSquare.getToTheLeft();
		if(square != null && !square.isBlock() && square.getsRight() != Square.WALL) moveTo(square);
	}
	public void moveUp() {
		Square square = occupiedSquare.getToTheTop();
		if(square != null && !square.isBlock() && square.getsDown() != Square.WALL) moveTo(square);
	}
	public void moveDown() {
		Square square = occupiedSquare.getToTheBot();
		if(square != null && !square.isBlock() && square.getsTop() != Square.WALL) moveTo(square);
	}
	
	/**
	 * Draws the marker first, then icons three, two and one, so icon one ends up on top.
	 */
	public void render(SpriteBatch spriteBatch) {
		draw(spriteBatch);
		if(chaIcon3 != null) chaIcon3.draw(spriteBatch);
		if(chaIcon2 != null) chaIcon2.draw(spriteBatch);
		if(chaIcon1 != null) chaIcon1.draw(spriteBatch);
	}
	
	/**
	 * The check is on the square being left, not the target. If that square's piece is active and
	 * holds a non-empty aggressive group, the move is halted and a fight starts, and
	 * moveToAfterCombat must be called later to finish the move.
	 */
	public void moveTo(Square square) {
		if(occupiedSquare.isActive() && !occupiedSquare.getPiece().getMonsterGroup().getMonsters().isEmpty() 
				&& occupiedSquare.getPiece().getMonsterGroup().isAggressive()){
			monsterBorder.setMonstersToAppear(occupiedSquare.getPiece().getMonsterGroup());
			cave1Screen.setFreeMonsterAttack(true);
			goingTo = square;
		} else {
			moveToSure(square);
		}
	}
	
	/**
	 * Completes the move stored by moveTo; goingTo must be non-null here.
	 */
	public void moveToAfterCombat() {
		moveToSure(goingTo);
	}
	/**
	 * Shades every square of the piece that contains the given square; used on the piece being
	 * left.
	 */
	public void setShadows(Square square) {
		for(Square squareShad : square.getPiece().getSquares()) {
			squareShad.setShadow(true);
		}
	}
	public void moveToSure(Square square) {
		setShadows(occupiedSquare);
		
		goingTo = null;
		
		occupiedSquare = square;
		
		removeShadow(occupiedSquare);
		
		// S.ON_MOVE sees the new square after occupiedSquare is updated but before the piece is
		// activated and the neighbours are revealed.
		S.ON_MOVE(cave1Screen, occupiedSquare);
		
		if(occupiedSquare.isActive()) occupiedSquare.getPiece().setActive(true);
		
		// The border is pointed at the new piece's group whether or not that group is aggressive.
		monsterBorder.setMonstersToAppear(occupiedSquare.getPiece().getMonsterGroup());
		
		
		showSquare(occupiedSquare);
		
		
		// Each open, undiscovered neighbour gets a possible marker. It is also revealed unless the
		// edge between is a door, so a door stops the automatic reveal and the regeneration that
		// comes with it.
		if(occupiedSquare.getToTheTop() != null && !occupiedSquare.getToTheTop().isBlock()
				&& occupiedSquare.getToTheTop().getsDown() != Square.WALL && !occupiedSquare.getToTheTop().isDiscovered()) {
			SpriteMakerCave.createPossible(occupiedSquare.getToTheTop());
			if(occupiedSquare.getToTheTop().getsDown() != Square.DOOR) {
				showSquare(occupiedSquare.getToTheTop());
			}
		}
		if(occupiedSquare.getToTheBot() != null && !occupiedSquare.getToTheBot().isBlock()
				&& occupiedSquare.getToTheBot().getsTop() != Square.WALL && !occupiedSquare.getToTheBot().isDiscovered()) {
			SpriteMakerCave.createPossible(occupiedSquare.getToTheBot());
			if(occupiedSquare.getToTheBot().getsTop() != Square.DOOR) {
				showSquare(occupiedSquare.getToTheBot());
			}
		}
		if(occupiedSquare.getToTheRight() != null && !occupiedSquare.getToTheRight().isBlock()
				&& occupiedSquare.getToTheRight().getsLeft() != Square.WALL && !occupiedSquare.getToTheRight().isDiscovered()) {
			SpriteMakerCave.createPossible(occupiedSquare.getToTheRight());
			if(occupiedSquare.getToTheRight().getsLeft() != Square.DOOR) {
				showSquare(occupiedSquare.getToTheRight());
			}
		}
		if(occupiedSquare.getToTheLeft() != null && !occupiedSquare.getToTheLeft().isBlock()
				&& occupiedSquare.getToTheLeft().getsRight() != Square.WALL && !occupiedSquare.getToTheLeft().isDiscovered()) {
			SpriteMakerCave.createPossible(occupiedSquare.getToTheLeft());
			if(occupiedSquare.getToTheLeft().getsRight() != Square.DOOR) {
				showSquare(occupiedSquare.getToTheLeft());
			}
		}
		
		// Layout comes last, once occupiedSquare points at the new square.
		setMyPos();
	}
	/**
	 * The marker is 95% of a square and centred: with a square size of 64 it is 60.8 wide and sits
	 * 1.6 in from each edge. Icons are scaled to 90% of the square, relative to the original
	 * square size. Icon one is centred and lowered by an eighth of a square, while icons two and
	 * three are raised by an eighth and placed side by side.
	 */
	public void setMyPos() {
		setSize(Cons.SQUARE_SIZE*0.95f, Cons.SQUARE_SIZE*0.95f);
		setAlpha(0.6f);
		setPosition(occupiedSquare.getPositionX() + (Cons.SQUARE_SIZE - getWidth())/2f,
				occupiedSquare.getPositionY() + (Cons.SQUARE_SIZE - getHeight())/2f);

		if(chaIcon1 != null) {
			chaIcon1.scaleN(Cons.SQUARE_SIZE*.9f/Cons.SQUARE_SIZE_ORIGINAL);
			chaIcon1.setPosition(occupiedSquare.getPositionX() + (Cons.SQUARE_SIZE - chaIcon1.getWidth())/2f,
					occupiedSquare.getPositionY() + (Cons.SQUARE_SIZE - chaIcon1.getHeight())/2f - Cons.SQUARE_SIZE/8);
		}
		if(chaIcon2 != null) {
			chaIcon2.scaleN(Cons.SQUARE_SIZE*.9f/Cons.SQUARE_SIZE_ORIGINAL);
			chaIcon2.setPosition(occupiedSquare.getPositionX() + 
					(Cons.SQUARE_SIZE - chaIcon2.getWidth() - chaIcon1.getWidth())/2f + 1,
					occupiedSquare.getPositionY() + (Cons.SQUARE_SIZE - chaIcon2.getHeight())/2f + Cons.SQUARE_SIZE/8);
		}
		if(chaIcon3 != null) {
			chaIcon3.scaleN(Cons.SQUARE_SIZE*.9f/Cons.SQUARE_SIZE_ORIGINAL);
			chaIcon3.setPosition(occupiedSquare.getPositionX() + chaIcon2.getWidth() +
					(Cons.SQUARE_SIZE - chaIcon2.getWidth() - chaIcon3.getWidth())/2f - 1,
					occupiedSquare.getPositionY() + (Cons.SQUARE_SIZE - chaIcon3.getHeight())/2f + Cons.SQUARE_SIZE/8);
		}
	}
	/**
	 * The first discovery of a square calls REGEN_MANA with 0.8 and REGEN_HP once; later calls
	 * only refresh the edges and markers.
	 */
	public void showSquare(Square square) {
		if(!square.isDiscovered()) {
			Inventory.REGEN_MANA(.8f);
			Inventory.REGEN_HP();
			square.setDiscovered();
		}
		showBesideSquares(square);
		showPossibles(square,true);
		
	}
	
	/**
	 * With hold true it recurses once with hold false, so possible markers reach undiscovered open
	 * squares up to two steps away; hold false ends the recursion.
	 */
	private void showPossibles(Square square, boolean hold) {
		if(square.getToTheTop() != null && !square.getToTheTop().isBlock()
				&& square.getToTheTop().getsDown() != Square.WALL && !square.getToTheTop().isDiscovered()) {
			SpriteMakerCave.createPossible(square.getToTheTop());
			if(hold) showPossibles(square.getToTheTop(), false);
		}
		if(square.getToTheBot() != null && !square.getToTheBot().isBlock()
				&& square.getToTheBot().getsTop() != Square.WALL && !square.getToTheBot().isDiscovered()) {
			SpriteMakerCave.createPossible(square.getToTheBot());
			if(hold) showPossibles(square.getToTheBot(), false);
		}
		if(square.getToTheRight() != null && !square.getToTheRight().isBlock()
				&& square.getToTheRight().getsLeft() != Square.WALL && !square.getToTheRight().isDiscovered()) {
			SpriteMakerCave.createPossible(square.getToTheRight());
			if(hold) showPossibles(square.getToTheRight(), false);
		}
		if(square.getToTheLeft() != null && !square.getToTheLeft().isBlock()
				&& square.getToTheLeft().getsRight() != Square.WALL && !square.getToTheLeft().isDiscovered()) {
			SpriteMakerCave.createPossible(square.getToTheLeft());
			if(hold) showPossibles(square.getToTheLeft(), false);
		}
	}
	/**
	 * Marks, on each neighbour, the edge that faces this square as discovered; for example, the
	 * left neighbour gets its right edge marked.
	 */
	private void showBesideSquares(Square square) {
		if(square.getToTheLeft() != null) {square.getToTheLeft().setDiscoveredR();}
		if(square.getToTheRight() != null) {square.getToTheRight().setDiscoveredL();}
		if(square.getToTheTop() != null) {square.getToTheTop().setDiscoveredD();}
		if(square.getToTheBot() != null) {square.getToTheBot().setDiscoveredU();}
	}
	
	/**
	 * Clears the shading on every square of the piece that contains the given square.
	 */
	public void removeShadow(Square square) {
		for(Square shadow : square.getPiece().getSquares()) {
			shadow.setShadow(false);
		}
	}
	
	/**
	 * The position comes from the occupied square, not from the sprite, whose drawn position is
	 * inset by setMyPos.
	 */
	public float getPositionX() {
		return occupiedSquare.getPositionX();
	}

	public float getPositionY() {
		return occupiedSquare.getPositionY();
	}

	public Square getOccupiedSquare() {
		return occupiedSquare;
	}

	
	public Square getGoingTo() {
		return goingTo;
	}

	public void setGoingTo(Square goingTo) {
		this.goingTo = goingTo;
	}

	
}
