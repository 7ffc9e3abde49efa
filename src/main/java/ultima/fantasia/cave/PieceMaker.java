/*
 * Builds rectangular rooms (pieces) of squares on a shared grid, may reshape them at random, and
 * stamps them into that grid with walls wherever a square has no neighbour inside its own piece.
 * makeShape records the origin and static flag, fills a local map keyed "x-y" with squares at
 * piece-relative positions, and picks which corner of the rectangle sits on the reference point.
 * It then hands the shifted reference to tryAddDirection, which mutates the shape (unless static),
 * rejects it if it leaves the grid or overlaps, and otherwise copies every square into mapSquare
 * at absolute positions. The mutation helpers read originPosX/originPosY, so makeShape must run
 * before them.
 */
package ultima.fantasia.cave;

import java.util.HashMap;

import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.R;

public class PieceMaker {
	
	CaveScreen caveScreen;
	
	/**
	 * Grid of placed squares keyed "x-y" in absolute coordinates; it is the caller's map, so
	 * pieces placed here are visible to every holder of it.
	 */
	private HashMap<String, Square> mapSquare = null;
	
	/**
	 * Exclusive upper bounds for absolute x and y; valid positions run from 0 to size minus one.
	 */
	private int xSize = 0; 
	private int ySize = 0;
	/**
	 * Absolute reference point from the last makeShape call; pieceMutationRemove never removes the
	 * square that covers it.
	 */
	private int originPosX = 0;
	private int originPosY = 0;
	/**
	 * When true, corner 1 is forced and no mutation runs, so the piece is the exact size-by-size2
	 * rectangle.
	 */
	private boolean staticCall = false;
	
	public PieceMaker(HashMap<String, Square> mapSquare, int xSize, int ySize){
		
		this.mapSquare= mapSquare;
		this.xSize = xSize;
		this.ySize = ySize;
	}
	
	//piece can be generated in 4 refferece/corners
	public Piece makeShape(int aRX, int aRY, int size, int size2, boolean aStaticCall){
		
		originPosX = aRX;
		originPosY = aRY;
		staticCall = aStaticCall;
		
		Piece p = null;
	
		HashMap<String, Square> currentPiece = new HashMap<String, Square>();
		
		//genrate square with position inside the piece based on the given size
		for(int x = 0; x<size; x++){
			
			for(int y= 0; y<size2; y++){
				
				// setNeigbors gets the map before this square is put into it.
				Square s = new Square(x, y);
				s.setNeigbors(currentPiece);
				currentPiece.put(x+"-"+y, s);
			}
		}
		
		// dir chooses which corner of the rectangle lands on (aRX, aRY); each branch shifts the
		// rectangle's relative origin accordingly.
		int dir = R.getRandomNumberBetween(1, 4);
		
		if(staticCall){
			
			dir=1;
		}
		
		//depending on the side calculate the position
		//of the reference (cornet top-left, bottom-left, bottom-right...)
		if(dir == 1){
			
			p = tryAddDirection( aRX, aRY, currentPiece);
		}
		
		else if(dir == 2){
			
			p = tryAddDirection( aRX - size + 1, aRY, currentPiece);
		}
		
		else if(dir == 3){
			
			p = tryAddDirection( aRX, aRY - size2+ 1, currentPiece);
		}
		
		else if(dir == 4){
			
			// Example: size 3, size2 2, reference (5,5) gives origin (3,4), so the piece covers x
			// 3..5 and y 4..5 with the reference at its highest x and y.
			p = tryAddDirection( aRX - size + 1, aRY - size2 + 1, currentPiece);
		}
		
		// Null when the chosen corner does not fit; no other corner is tried.
		return p;
	}
	
	//check if the piece can fit in the given direction size
	private Piece tryAddDirection(int rx, int ry, HashMap<String, Square> aCurrentPiece){
		
		if(!staticCall){
			
			// Mutation runs before the fit check, so bounds and overlap are tested on the final
			// shape.
			pieceMutationChances(rx, ry, aCurrentPiece);
		}
		
		//create shape, if returns false, means rx, ry it's not a good reference 
		if(!isPossibleToAddPiece(rx, ry, aCurrentPiece)){
			
			return null;
		}
		
		Piece p = new Piece();
		
		//no crash ok addd
		for(Square s4: aCurrentPiece.values()){
		
			int xPos = s4.getTileX() + rx;
			int yPos = s4.getTileY() + ry;
			
			//set the pos and store
			Square realS = new Square(xPos, yPos);
			
			p.addSquare(realS);
			mapSquare.put(xPos+"-"+yPos, realS);
			
			//add walls if found empty space
			if(aCurrentPiece.get((s4.getTileX()-1)+"-"+s4.getTileY()) == null){
				
				realS.setLeftWall();
			}
			
			if(aCurrentPiece.get((s4.getTileX()+1)+"-"+s4.getTileY()) == null){
				
				realS.setRightWall();
			}
			
			if(aCurrentPiece.get((s4.getTileX())+"-"+(s4.getTileY()-1)) == null){
				
				realS.setDownWall();
			}
			
			if(aCurrentPiece.get((s4.getTileX())+"-"+(s4.getTileY()+1)) == null){
				
				realS.setTopWall();
			}
		}

		return p;
	}
	
	//simple check to see if it's a valid shape
	private boolean isPossibleToAddPiece(int rx, int ry, HashMap<String, Square> aCurrentPiece){
		for(Square s4: aCurrentPiece.values()){
			
			int xPos = s4.getTileX() + rx;
			int yPos = s4.getTileY() + ry;
			
			// Any square outside the grid rejects the whole piece, and nothing has been written to
			// mapSquare yet.
			if(xPos < 0 || yPos < 0 || xPos >= xSize || yPos >= ySize){
				
				return false;
			}
			
			//can exist only one square, in the same position 
			if(mapSquare.get(xPos+"-"+yPos) != null){
				
				return false;
			}
		}
		
		return true;
	}
	

	/**
	 * Grows the shape by one random empty neighbour of a random square, then recurses unforced, so
	 * each extra square needs a fresh chance roll; a square with all four neighbours retries
	 * forced, and depth stops the chain after 15 calls.
	 */
	private void pieceMutationAdd(int rx, int ry, HashMap<String, Square> aCurrentPiece, int percentPossibility, boolean hardForced, int depth){
		
		depth++;
		
		if(depth > 15){
			
			return;
		}
		
		if(R.chance100(percentPossibility) || hardForced){
			
			Square s = R.getRandomObject(aCurrentPiece.values());
			
			if(s.getNumCurrentNeighbors() == 4){
				
				pieceMutationAdd( rx, ry, aCurrentPiece, percentPossibility, true, depth);
			}
			else{
				
				Square rS = s.getRandomNullNeighbor();
				
				aCurrentPiece.put(rS.getTileX()+"-"+rS.getTileY(), rS);
				rS.setNeigbors(aCurrentPiece);
				pieceMutationAdd( rx, ry, aCurrentPiece, percentPossibility, false, depth);
			}
		}
	}
	
	/**
	 * Removes at most one random square per call, never shrinking the piece to 3 squares or fewer
	 * and never removing the origin square (it retries forced instead). The removal is undone when
	 * numberConnected from a random remaining square differs from the piece size, which keeps the
	 * piece in one connected part.
	 */
	public void pieceMutationRemove( int rx, int ry, HashMap<String, Square> aCurrentPiece, int percentPossibility, boolean hardForced, int depth){
		
		depth++;
		
		if(aCurrentPiece.size() <= 3 || depth > 15){
			
			return;
		}
		
		if(R.chance100(percentPossibility) || hardForced){
			
			Square s = R.getRandomObject( aCurrentPiece.values());
			
			if(s.getTileX() + rx  == originPosX && s.getTileY() +ry == originPosY){
				
				pieceMutationRemove( rx, ry, aCurrentPiece, percentPossibility, true, depth);
				return;
			}
			
			s.removeSelf(aCurrentPiece);
			
			if(aCurrentPiece.values().size() != R.getRandomObject(aCurrentPiece.values()).numberConnected()){
				
				s.restoreSelf(aCurrentPiece);
				return;
			}
		}
	}
	
	/**
	 * A roll of 9 or 10 matches no branch and leaves the rectangle unchanged; higher-numbered
	 * branches run more, and forced, add and remove rounds.
	 */
	private void pieceMutationChances(int rx, int ry, HashMap<String, Square> aCurrentPiece){
		
		int chance = R.getRandomNumberBetween(1, 12);
		
		int percentPossibility = 85;
		
		boolean forced = false; 
		
		if(chance >= 1 && chance <= 3){
			
			for(int i = 0; i < 5; i++){
			
				pieceMutationAdd( rx, ry, aCurrentPiece, percentPossibility, forced, 0);
				pieceMutationRemove( rx, ry, aCurrentPiece, percentPossibility, forced, 0);
			}
		}
		else if(chance >= 4 && chance <= 6){
			
			for(int i = 0; i < 12; i++){
			
				pieceMutationAdd( rx, ry, aCurrentPiece, percentPossibility, true, 0);
				pieceMutationRemove( rx, ry, aCurrentPiece, percentPossibility, true, 0);
			}
			
		}
		else if(chance >= 7 && chance <= 8){
			
			// Twenty forced rounds of remove-then-add, with an extra add on rounds 0, 5, 10 and
			// 15, so the piece tends to grow.
			for(int i = 0; i < 20; i++){
				
				if(i%5 == 0){
					pieceMutationAdd( rx, ry, aCurrentPiece, percentPossibility, true, 0);
				}
				
				pieceMutationRemove( rx, ry, aCurrentPiece, percentPossibility, true, 0);
				pieceMutationAdd( rx, ry, aCurrentPiece, percentPossibility, true, 0);
			}
		}
		else if(chance == 11){
			
			for(int i = 0; i < 8; i++){
				
				pieceMutationRemove( rx, ry, aCurrentPiece, percentPossibility, true, 0);
			}
		}
		else if(chance == 12){
			
			for(int i = 0; i < 8; i++){
				
				pieceMutationAdd( rx, ry, aCurrentPiece, percentPossibility, true, 0);
			}
		}
		
	}
	
	/**
	 * Opens the shared side of two squares by setting matching doors on both; x is tested before
	 * y, and squares that match none of the four offsets end the program through Log.exit.
	 */
	public void replaceWallWithDoor(Square s1, Square s2){
		
		if(s1.getTileX() + 1 == s2.getTileX()){
			
			s1.setRightDoor();
			s2.setLeftDoor();
		}
		
		else if(s1.getTileX() - 1 == s2.getTileX()){
			
			s1.setLeftDoor();
			s2.setRightDoor();
		}
		
		else if(s1.getTileY() + 1 == s2.getTileY()){
			
			s1.setTopDoor();
			s2.setDownDoor();
		}
		
		else if(s1.getTileY() - 1 == s2.getTileY()){
			
			s1.setDownDoor();
			s2.setTopDoor();
		}
		else{
			
			Log.exit("Trying to make a door not working");
		}
	}
}
