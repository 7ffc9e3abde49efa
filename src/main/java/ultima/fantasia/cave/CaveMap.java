/*
 * Builds and holds the square grid of one cave level, keyed by "x-y" strings and grown from
 * pieces. The constructor picks the grid size from F.LEV, hands the same square map to PieceMaker
 * and PossibleShapePositionFinder, and places a static 2x2 piece at the centre. Callers then add
 * pieces with makeDynamic or makeDynamicFast, each one placed at a square the finder offers and
 * checked for a door, and call endMap last. endMap fills empty cells with blocks, links
 * neighbours, picks the start square, and places stairs, teleports, floor monsters and bosses. The
 * render, repopulate and heal methods are meant for the finished map.
 */
package ultima.fantasia.cave;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.HashMap;
import java.util.HashSet;

import ultima.fantasia.F;
import ultima.fantasia.Inventory;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.character.Monster;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.R;
import ultima.fantasia.util.S;

public class CaveMap
{	
	/**
	 * Set by the constructor; on level 1 endMap uses the square at index 2 of its list as the
	 * start square.
	 */
	Piece firstPiece;
        
	/**
	 * Holds one square per key "x-y", e.g. tile (3,12) under "3-12"; every lookup in this class
	 * builds its key that way.
	 */
	private HashMap<String, Square> caveMap = new HashMap<String, Square>();
        /**
         * Gets each piece that createMapPiece accepts; floor monsters, bosses, repopulation and
         * healing all walk this set.
         */
        private HashSet<Piece> pieces = new HashSet<Piece>();
	private PieceMaker shapeMaker = null;
	private PossibleShapePositionFinder possibleShapePositionFinder = null;
	
	private int xTileSize = 0;
	private int yTileSize = 0;
	
	private Square startSquare = null;
	/**
	 * Stays null until a piece with squares is accepted; while null, makeDynamic picks a random
	 * tile and createMapPiece adds no door.
	 */
	private Piece previousPiece = null;
		
	private boolean redo = false;

	int totalLoop;

	/**
	 * Levels 1 to 4 use 13x13 and levels 5 to 8 use 15x15; any other level goes to Log.exit. The
	 * sizes must be set before the helpers are built, because they take them, and initMap runs
	 * last because it places a piece through those helpers.
	 */
	public CaveMap(int totalLoop){

		if(F.LEV == 1)
		{
			xTileSize = 13;
			yTileSize = 13;
		}
		else if(F.LEV == 2)
		{
			xTileSize = 13;
			yTileSize = 13;
		}
		else if(F.LEV == 3)
		{
			xTileSize = 13;
			yTileSize = 13;
		}
		else if(F.LEV == 4)
		{
			xTileSize = 13;
			yTileSize = 13;
		}
		else if(F.LEV == 5)
		{
			xTileSize = 15;
			yTileSize = 15;
		}
		else if(F.LEV == 6)
		{
			xTileSize = 15;
			yTileSize = 15;
		}
		else if(F.LEV == 7)
		{
			xTileSize = 15;
			yTileSize = 15;
		}
		else if(F.LEV == 8)
		{
			xTileSize = 15;
			yTileSize = 15;
		}
		else {
			Log.exit("unknow level: "+F.LEV);
		}
		this.totalLoop = totalLoop;
		Log.info("Map size is: "+xTileSize+" X "+yTileSize);
		this.shapeMaker = new PieceMaker(caveMap, xTileSize, yTileSize);
		this.possibleShapePositionFinder = new PossibleShapePositionFinder(caveMap, xTileSize, yTileSize);
		initMap();
	}

	private void initMap()
	{
		Log.info("start initMap");
		makeStatic();
		Log.info("initMap");
	}
	
	/**
	 * Order matters: blocks must fill every empty cell before connectNeighborsAddDoors, which
	 * calls methods on the square at every key and would fail on a null. The start square is
	 * chosen before stairs are placed, so level 5 can put its down-stairs search at that tile.
	 */
	public void endMap()
	{
		
		Log.info("start EndMap");
		createMissingBlocks();
		connectNeighborsAddDoors();												
		if(F.LEV == 1)
		{
			startSquare = firstPiece.getSquares().get(2);
			SpriteMakerCave.createStairUp(startSquare);
		}else {
			// Levels other than 1 start at the first free square that findPossibleWalking reaches
			// from a random tile.
			startSquare = this.findPossibleWalking(R.getRandomNumberBetween(0, xTileSize-1), R.getRandomNumberBetween(0, yTileSize-1));
		}
		// In debug builds, asks for down-stairs at the start tile and its four neighbours, each
		// one moved by findPossibleWalking onto a free square.
		if(Cons.debug) {
			this.addNextLevelStairsAt(startSquare.getTileX(), startSquare.getTileY());
			
			this.addNextLevelStairsAt(startSquare.getTileX()-1, startSquare.getTileY());
			this.addNextLevelStairsAt(startSquare.getTileX()+1, startSquare.getTileY());
			this.addNextLevelStairsAt(startSquare.getTileX(), startSquare.getTileY()+1);			
			this.addNextLevelStairsAt(startSquare.getTileX(), startSquare.getTileY()-1);
			this.addNextLevelStairsAt(startSquare.getTileX(), startSquare.getTileY());
		}
		createStairsDownUp(startSquare);

		// Fills every piece with floor monsters, passing 100f as the chance.
		for (Piece p : this.getPieces()) {
			p.createFloorMonsters(Inventory.GET_HIGHESS_LEVEL(), false, 100f);
		}
		createBosses();
		Log.info("end EndMap");

	}
	
	/**
	 * Puts an up-teleport on the free square found nearest a random tile.
	 */
	public void createRandomTp() {
		Square s = this.findPossibleWalking(R.getRandomNumberBetween(0, xTileSize-1), R.getRandomNumberBetween(0, yTileSize-1));
		SpriteMakerCave.createStairUpTele(s);
	}
	
	/**
	 * Each level puts down-stairs near a tile chosen for that level and adds teleports. Level 1
	 * asks for (1,11) on its 13x13 grid, and level 2 for (12,6). On level 3 the y is 13-20 = -7,
	 * off the grid, so the search from (5,-7) finds nothing until the +y ray reaches row 0 at
	 * round 7. Level 4 asks for (12,0), level 5 for the start tile, and levels 6 to 8 for random
	 * tiles.
	 */
	private void createStairsDownUp(Square prevStartSquare) {
		
		
		if(F.LEV == 1) {
			this.addNextLevelStairsAt(1, yTileSize -2);
			this.createRandomTp();
			this.createRandomTp();
		}else if(F.LEV == 2)
		{

			this.addNextLevelStairsAt( xTileSize-1,(yTileSize-1)/2);
			this.createRandomTp();
			this.createRandomTp();
		}else if(F.LEV == 3)
		{
			this.addNextLevelStairsAt(5, yTileSize-20);
			this.createRandomTp();
			this.createRandomTp();
		}else if(F.LEV == 4)
		{
			this.addNextLevelStairsAt(xTileSize-1, 0);
			this.createRandomTp();
			this.createRandomTp();
		}
		else if(F.LEV == 5)
		{
			this.addNextLevelStairsAt(prevStartSquare.getTileX(), prevStartSquare.getTileY());
			this.createRandomTp();
			this.createRandomTp();
			// Level 5 always gets two teleports and, on a 20% roll, a third; level 6 gets one and
			// an 80% roll for a second.
			if(R.chance100(20f)) {
				this.createRandomTp();
			}
		}
		else if(F.LEV == 6)
		{
			this.addNextLevelStairsAt(R.getRandomNumberBetween(0, xTileSize-1), R.getRandomNumberBetween(0, yTileSize-1));
			this.createRandomTp();
			if(R.chance100(80f)) {
				this.createRandomTp();
			}
		}
		else if(F.LEV == 7)
		{
			this.addNextLevelStairsAt(R.getRandomNumberBetween(0, xTileSize-1), R.getRandomNumberBetween(0, yTileSize-1));
			this.createRandomTp();
		}else if(F.LEV == 8)
            {
		    	this.addNextLevelStairsAt(R.getRandomNumberBetween(0, xTileSize-1), R.getRandomNumberBetween(0, yTileSize-1));
		    	this.createRandomTp();
		    }
		else {
			Log.exit("No level 6 ???");
		}
	
	}

	/**
	 * Level 1 gets no boss. Levels 2 to 8 pass level times 100 to createBoss, Cons.BOSS_PER_LEVEL
	 * times, if the boss counter allows. Levels 6 and 7 also try level times 100 plus 1 under the
	 * counter's check with false. A piece is drawn again on each pass through the loop.
	 */
	private void createBosses() {
		if(F.LEV == 2) {
			if(S.BOSS_COUNTER.canSpawn(F.LEV, true)) {
				for (int i = 0; i < Cons.BOSS_PER_LEVEL; i++) {
					Piece p = R.getRandomObject(this.pieces);
					p.createBoss(200);
				}
			}
		}else if(F.LEV == 3) {
			if(S.BOSS_COUNTER.canSpawn(F.LEV, true)) {
				for (int i = 0; i < Cons.BOSS_PER_LEVEL; i++) {
					Piece p = R.getRandomObject(this.pieces);
					p.createBoss(300);
				}
			}
		}else if(F.LEV == 4) {
			if(S.BOSS_COUNTER.canSpawn(F.LEV, true)) {
				for (int i = 0; i < Cons.BOSS_PER_LEVEL; i++) {
					Piece p = R.getRandomObject(this.pieces);
					p.createBoss(400);
				}
			}
		}else if(F.LEV == 5) {
			if(S.BOSS_COUNTER.canSpawn(F.LEV, true)) {
				for (int i = 0; i < Cons.BOSS_PER_LEVEL; i++) {
					Piece p = R.getRandomObject(this.pieces);
					p.createBoss(500);
				}
			}
		}else if(F.LEV == 6) {
			if(S.BOSS_COUNTER.canSpawn(F.LEV, true)) {
				for (int i = 0; i < Cons.BOSS_PER_LEVEL; i++) {
					Piece p = R.getRandomObject(this.pieces);
					p.createBoss(600);
				}
			}
			if(S.BOSS_COUNTER.canSpawn(F.LEV, false)) {
				for (int i = 0; i < Cons.BOSS_PER_LEVEL; i++) {
					Piece p = R.getRandomObject(this.pieces);
					p.createBoss(601);
				}
			}
		}else if(F.LEV == 7) {
			if(S.BOSS_COUNTER.canSpawn(F.LEV, true)) {
				for (int i = 0; i < Cons.BOSS_PER_LEVEL; i++) {
					Piece p = R.getRandomObject(this.pieces);
					p.createBoss(700);
				}
			}
			if(S.BOSS_COUNTER.canSpawn(F.LEV, false)) {
				for (int i = 0; i < Cons.BOSS_PER_LEVEL; i++) {
					Piece p = R.getRandomObject(this.pieces);
					p.createBoss(701);
				}
			}
		}else if(F.LEV == 8) {
			if(S.BOSS_COUNTER.canSpawn(F.LEV, true)) {
				for (int i = 0; i < Cons.BOSS_PER_LEVEL; i++) {
					Piece p = R.getRandomObject(this.pieces);
					p.createBoss(800);
				}
			}
		}

	}

	/**
	 * Places down-stairs on the free square found nearest the given tile rather than on that tile
	 * itself.
	 */
	public void addNextLevelStairsAt(int xTilePos, int yTilePos) {
		Square square = findPossibleWalking(xTilePos, yTilePos);
		SpriteMakerCave.createStairDown(square);
	}

	/**
	 * Walks outward from the given tile until it finds a square that exists, is not a block and
	 * has no stairs. Each round tries the tile itself, then +loop on x, y and both, then -loop on
	 * x, y and both. From (0,0), round one tries (0,0), (1,0), (0,1), (1,1), (-1,0), (0,-1),
	 * (-1,-1). Keys outside the grid, such as "-1-0", simply miss. Once every ray has left the grid,
	 * the first such square of the grid is taken, or null if there is none.
	 */
	private Square findPossibleWalking(int xTilePos, int yTilePos) {
		Square square = null;
		int loop = 1;
		// The bound is large enough for every ray to leave the grid: from (5,-7) on a 13x13 grid
		// it is 5+7+13+13 = 38 rounds.
		int maxLoop = Math.abs(xTilePos) + Math.abs(yTilePos) + xTileSize + yTileSize;
		// Each round starts again at the origin tile, and the square found by the last ray tried
		// is what this condition then tests.
		while(square == null || square.isBlock() || square.getStairs() != null) {
			square = caveMap.get(xTilePos+"-"+yTilePos);
			if(square == null || square.isBlock() || square.getStairs() != null) {
				square = caveMap.get((xTilePos+loop)+"-"+yTilePos);
			}			
			if(square == null || square.isBlock() || square.getStairs() != null) {
				square = caveMap.get(xTilePos+"-"+(yTilePos+loop));
			}
			if(square == null || square.isBlock() || square.getStairs() != null) {
				square = caveMap.get((xTilePos+loop)+"-"+(yTilePos+loop));
			}
			
			if(square == null || square.isBlock() || square.getStairs() != null) {
				square = caveMap.get((xTilePos-loop)+"-"+yTilePos);
			}			
			if(square == null || square.isBlock() || square.getStairs() != null) {
				square = caveMap.get(xTilePos+"-"+(yTilePos-loop));
			}
			if(square == null || square.isBlock() || square.getStairs() != null) {
				square = caveMap.get((xTilePos-loop)+"-"+(yTilePos-loop));
			}
			
			
			loop++;
			if((square == null || square.isBlock() || square.getStairs() != null) && loop > maxLoop) {
				return findAnyWalking();
			}
		}		
		return square;
	}

	/**
	 * Scans column by column, x outer and y inner, so (0,0), (0,1) and so on; the first square
	 * that exists, is not a block and has no stairs wins.
	 */
	private Square findAnyWalking() {
		for(int tileX=0; tileX<xTileSize; tileX++) {
			for(int tileY=0; tileY<yTileSize; tileY++) {
				Square s = caveMap.get(tileX+"-"+tileY);
				if(s != null && !s.isBlock() && s.getStairs() == null) {
					return s;
				}
			}
		}
		return null;
	}
	
	private void makeStatic()
	{
		// On a 13x13 grid the piece goes at (6,6); being static, it needs no door and no chosen
		// square.
		this.firstPiece  = createMapPieceStatic(xTileSize/2, yTileSize/2, 2, 2);
	}
	
	/**
	 * Returns true as soon as the finder has no position left, and false after all size attempts;
	 * a piece that fails to fill still uses up an attempt.
	 */
	public boolean makeDynamic(int size)
	{
		for(int i=0; i<size; i++)
		{
			Square chosenSquare = null;
			int xpos = 0;
			int ypos = 0;
			if(this.previousPiece == null)
			{
				xpos = R.getRandomNumberBetween(0, this.xTileSize-1);
				ypos = R.getRandomNumberBetween(0, this.yTileSize-1);
			}
			else
			{
				chosenSquare = this.possibleShapePositionFinder.findRandomPosition();				
				if(chosenSquare == null)
				{
					Log.info("NO MORE POSSIBLE POSTIONS");
					return true;
				}

				xpos = chosenSquare.getTileX();
				ypos = chosenSquare.getTileY();
			}
			
			// The 1 to 100 roll picks the shape: 1 gives 1x1, 2 to 9 give width 2, 10 to 19 give
			// height 2, 20 to 59 give 3x3, 60 to 79 give height 5 and the rest give width 5.
			int chance = R.getRandomNumberBetween(1, 100);
			int width;
			int height;
			//single square (small chance to appear)
			if(chance == 1)
			{
				width = 1;
				height = 1;
			}
			//small square vertical
			else if(chance >= 1 && chance < 10)
			{
				width = 2;
				height = R.getRandomNumberBetween(2, 4);
			}
			//small square horizontal
			else if(chance >= 10 && chance < 20)
			{
				width = R.getRandomNumberBetween(2, 4);
				height = 2;
			}
			//bigger square
			else if(chance >= 20 && chance < 60)
			{
				width = R.getRandomNumberBetween(3, 3);
				height = R.getRandomNumberBetween(3, 3);
			}
			//strechy
			else if(chance >= 60 && chance < 80)
			{
				width =  R.getRandomNumberBetween(1, 2);
				height = 5;
			}
			else
			{
				height =  R.getRandomNumberBetween(1, 2);
				width = 5;
			}
			
			this.createMapPiece(xpos, ypos, width, height, chosenSquare, false);			
		}
		
		return false;
	}
	
	/**
	 * Works like makeDynamic, but a 1 to 10 roll chooses smaller shapes: 1 gives 1x1, 2 to 4 give
	 * width 1, 5 to 7 give height 1, and 8 to 10 give 2x2.
	 */
	public boolean makeDynamicFast(int size)
	{
		for(int i=0; i<size; i++)
		{
			Square chosenSquare = null;
			int xpos = 0;
			int ypos = 0;
			if(this.previousPiece == null)
			{
				xpos = R.getRandomNumberBetween(0, this.xTileSize-1);
				ypos = R.getRandomNumberBetween(0, this.yTileSize-1);
			}
			else
			{
				chosenSquare = this.possibleShapePositionFinder.findRandomPosition();				
				if(chosenSquare == null)
				{
					Log.info("NO MORE POSSIBLE POSTIONS");
					return true;
				}

				xpos = chosenSquare.getTileX();
				ypos = chosenSquare.getTileY();
			}
			
			int chance = R.getRandomNumberBetween(1, 10);
			int width;
			int height;
			//single square (small chance to appear)
			if(chance == 1)
			{
				width = 1;
				height = 1;
			}
			//small square vertical
			else if(chance >= 2 && chance <= 4)
			{
				width = 1;
				height = R.getRandomNumberBetween(2, 3);
			}
			//small square horizontal
			else if(chance >= 5 && chance <= 7)
			{
				width = R.getRandomNumberBetween(2, 3);
				height = 1;
			}
			//bigger square
			else
			{
				width = 2;
				height = 2;
			}
			
			this.createMapPiece(xpos, ypos, width, height, chosenSquare, false);
		}
		
		return false;
	}
	
	public Piece createMapPieceStatic(int xpos, int ypos, int width, int height)
	{
		return this.createMapPiece(xpos, ypos, width, height, null, true);
	}
	
	public Piece createMapPiece(int xpos, int ypos, int width, int height, Square chosenSquare, boolean isStatic)
	{
		
		Piece mapPiece = this.shapeMaker.makeShape(xpos, ypos, width, height, isStatic);
		
		//map can fail to fill on a piece since we use only a list of valid positions
		//we check here to see if we actually filled the piece with anything
		//if empty then we dont add it
		if(mapPiece != null && !mapPiece.getSquares().isEmpty())
		{
			// Once an earlier piece exists, a non-static piece is joined through the finder's
			// chosen square and chosenSquare, so chosenSquare must be non-null here; makeDynamic
			// always supplies it in this branch. A piece that still has no door stops the game.
			if(this.previousPiece!=null && !isStatic) 
			{
				shapeMaker.replaceWallWithDoor(this.possibleShapePositionFinder.getRandomSquareChosen(), this.caveMap.get(chosenSquare.getValueForhash()));
				if(!mapPiece.hasADoor()) {
					Log.exit("we tried to add a piece with no door strange investigate: "+mapPiece);
				}
			}
			// After linking its squares, the piece becomes the previous piece, and its squares
			// become candidate positions for later pieces.
			mapPiece.giveSquaresLink();
			this.pieces.add(mapPiece);
			this.previousPiece = mapPiece;

			this.possibleShapePositionFinder.addSquares(mapPiece.getSquares());
		}
		// A static piece must never be null, since the constructor keeps it as firstPiece.
		if(isStatic && mapPiece == null) {
			Log.exit("static call returned null");
		}
		
		return mapPiece;
	}
	
	/**
	 * Turns each empty cell into a block walled on all four sides, so the grid loops in
	 * connectNeighborsAddDoors and the render methods find a square at every key.
	 */
	private void createMissingBlocks()
	{
		for(int tileX=0; tileX<xTileSize; tileX++)
		{
			for(int tileY=0; tileY<yTileSize; tileY++)
			{
	
				Square s = caveMap.get(tileX+"-"+tileY);
				if(s == null)
				{
					s = new Square(tileX, tileY);
					s.setDownWall();
					s.setTopWall();
					s.setLeftWall();
					s.setRightWall();
					s.setBlock();
					caveMap.put(s.changeToKeyValue(), s);
				}
			}						
		}
	}	

	private void connectNeighborsAddDoors()
	{
		for(int tileX=0; tileX<xTileSize; tileX++)
		{
			for(int tileY=0; tileY<yTileSize; tileY++)
			{
				
				Square s = caveMap.get(tileX+"-"+tileY);
				// Runs after createMissingBlocks, because every key must hold a square before
				// neighbours are linked.
				s.setNeigbors(caveMap);
				s.addDoor(8);
				SpriteMakerCave.createFogOfWar(s);
				
				
			}						
		}
	}	
	
	
	
	public HashMap<String, Square> getCaveMap() {
		return caveMap;
	}

	public void setCaveMap(HashMap<String, Square> caveMap) {
		this.caveMap = caveMap;
	}
	
	/**
	 * On a 13-tile grid this is 13 * Cons.SQUARE_SIZE plus the left padding; the Y extent has no
	 * padding.
	 */
	public float getMaxPositionX()
	{
		return (float)xTileSize * Cons.SQUARE_SIZE + Cons.CAVE_LEFT_PADDING;
	}
	
	public float getMaxPositionY()
	{
		return (float)yTileSize * Cons.SQUARE_SIZE;
	}
	
	/**
	 * True only when both the x and the y distance exceed a third of the grid. On 13 tiles the
	 * third is 13/3 = 4, so (1,1) and (6,6) pass, but (1,1) and (5,9) fail on x.
	 */
	public boolean checkStairs(Square s1, Square s2)
	{
	
		int xTileDistanceMin = xTileSize/3;
		int yTileDistanceMin = yTileSize/3;
		
		int xDiff = Math.abs(s1.getTileX() - s2.getTileX());

		if(xDiff <= xTileDistanceMin)
		{
			return false;
		}
		else
		{

			int yDiff = Math.abs(s1.getTileY() - s2.getTileY());

			if(yDiff <= yTileDistanceMin)
			{
				return false;
			}			
		}
		
		return true;
	}

	public Square getStartSquare() {
		return startSquare;
	}

	public void setStartSquare(Square startSquare) {
		this.startSquare = startSquare;
	}	
	
	/**
	 * Walks the grid by coordinates, so it needs endMap to have put a square at every key; walls
	 * and shadows instead walk the map values in HashMap order.
	 */
	public void renderBackground()
	{		
		for(int tileX=0; tileX<xTileSize; tileX++)
		{
			for(int tileY=0; tileY<yTileSize; tileY++)
			{
				Square s = caveMap.get(tileX+"-"+tileY);
				s.renderBackground();			
			}
		}
	}

	public void renderWalls()
	{
		for(Square s : this.caveMap.values())
		{
			s.renderWalls();
		}
	}
	
	public void renderShadows()
	{
		for(Square s : this.caveMap.values())
		{
			s.renderShadows();
		}
	}		

	public void renderFog(SpriteBatch g)
	{
		for(int tileX=0; tileX<xTileSize; tileX++)
		{
			for(int tileY=0; tileY<yTileSize; tileY++)
			{
				Square s = caveMap.get(tileX+"-"+tileY);					
				s.renderFog(g);
			}
		}
	}	

	public boolean isRedo() {
		return redo;
	}

	public void setRedo(boolean redo) {
		this.redo = redo;
	}

        
    public HashSet<Piece> getPieces() {
        return pieces;
    }


    /**
     * Skips the player's piece, boss pieces and pieces whose monster group is empty; each
     * remaining piece rolls the given chance.
     */
    public void repopulateCave(float chance, Piece playerPiece) {
    	 for (Piece p : this.getPieces()) {
             if (playerPiece.compareTo(p) != 0) {
                 if(!p.isBossPiece()) {
                	 if(!p.getMonsterGroup().getMonsters().isEmpty()) {
	                	 if(R.chance100(chance)) {
	                		 p.createFloorMonsters(Inventory.GET_HIGHESS_LEVEL(), true, 30);
	                	 }
                	 }
                 }
             }
         }
    }
    
    /**
     * Unlike the overload, this one does not require the piece to still have monsters, and the
     * chance is fixed at 5.
     */
    public void repopulateCave(Piece playerPiece) {
   	 for (Piece p : this.getPieces()) {
            if (playerPiece.compareTo(p) != 0) {
                if(!p.isBossPiece()) {
	                	 if(R.chance100(5)) { //only 5
	                		 p.createFloorMonsters(Inventory.GET_HIGHESS_LEVEL(), true,0);
	                	 }
                }
            }
        }
   }

    /**
     * Restores full HP to the monsters in every piece except the player's, boss pieces included.
     */
    public void healMonsters(Piece playerPiece) {
	   	 for (Piece p : this.getPieces()) {
	            if (playerPiece.compareTo(p) != 0) {
                	 for (Monster m : p.getMonsterGroup().getMonsters()) {
						m.putFullHp();	 
                	 }
	            }
	        }
    	
    }

}
