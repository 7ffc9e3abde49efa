package ultima.fantasia.cave;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import ultima.fantasia.util.R;

/**
 * Picks a random empty cell beside one of the candidate squares.
 */
public class PossibleShapePositionFinder {
	
	private HashMap<String, Square> mapSquare = null;
	private HashSet<Square> possibleSquare= new HashSet<Square>();
	
	private int xSize = 0; 
	private int ySize = 0;
	private Square randomSquare = null;
	
	public PossibleShapePositionFinder( HashMap<String, Square> mapSquare, int xSize, int ySize){
		
		this.mapSquare= mapSquare;
		
		this.xSize = xSize;
		
		this.ySize = ySize;
	}
	
	public void addSquare(Square s){
		
		possibleSquare.add(s);
	}
	
	public void addSquares(ArrayList<Square> sq){
		
		possibleSquare.addAll(sq);
	}
	
	/**
	 * Returns null once no candidate is left. Candidates with no free, in-bounds neighbour are
	 * dropped for good, so the recursion ends after at most one call per candidate.
	 */
	public Square findRandomPosition(){
		
		if(possibleSquare.size() < 1){
			return null;
		}
		
		randomSquare = R.getRandomObject(possibleSquare);
		
		//check if one of the position near the square has been found
		
		//make a list of the possibility
		ArrayList<Square> possibilities = new ArrayList<Square>();
		
		int leftX = randomSquare.getTileX() -1;
		int rightX = randomSquare.getTileX() +1;
		
		int upY = randomSquare.getTileY() +1;
		int downY = randomSquare.getTileY() -1;
		
		//left
		if( leftX >= 0){
			
			//a possible left
			if(mapSquare.get(leftX+"-"+randomSquare.getTileY()) == null){
				
				// A new Square holds the free position only; it is not put into mapSquare.
				possibilities.add(new Square(leftX , randomSquare.getTileY()));
			}
		}
		
		//right
		if( rightX < xSize){
			
			if(mapSquare.get(rightX+"-"+randomSquare.getTileY()) == null){
				
				possibilities.add(new Square(rightX , randomSquare.getTileY()));
			}
		}
		
		//up
		if( upY < ySize){
			
			if(mapSquare.get(randomSquare.getTileX()+"-"+upY) == null){
				
				possibilities.add(new Square(randomSquare.getTileX() , upY));
			}
		}
		
		//down
		if( downY >= 0){
			
			if(mapSquare.get(randomSquare.getTileX()+"-"+downY) == null){
				
				possibilities.add(new Square(randomSquare.getTileX(), downY));
			}
		}
		
		//it is not possible to build on this square
		if(possibilities.isEmpty()){
		
			possibleSquare.remove(randomSquare);
			return findRandomPosition();
		}
		
		//return to the previous function the possible position to place the shappe
		else{
		
			return possibilities.get(R.getRandomNumberBetween(0, possibilities.size()-1));
		}
	}

	/**
	 * Returns the candidate tried last, which is stale if the call returned null on an empty set.
	 */
	public Square getRandomSquareChosen(){
		return randomSquare;
	}
}
