/*
 * Walks the player along a chain of squares linked by SquarePath children, one step per 0.3 s of
 * accumulated time. findCorrectSquare is fed elapsed time; the timer is created lazily and dropped
 * after each step so the next step starts from zero.
 */
package ultima.fantasia.cave;

import ultima.fantasia.util.S;
import ultima.fantasia.util.TimeCounter;

public class SquareMovingPath {


	Square squareToMove;
	
	/**
	 * Before the first step, the stop methods cut the link after the target so the player still
	 * reaches it; after that, they clear the target at once.
	 */
	boolean firstMove = true;
	
	int monsterGroupId = -1;
	
	TimeCounter tc;

	public SquareMovingPath(Square square) {
		
		squareToMove = square;
	}
	
	public void findCorrectSquare(float time, boolean stop) {
		
		if(squareToMove != null && !stop){
			
			createTimeCounter();
			
			tc.addTime(time);
			
			if(tc.timeOver()){

				S.player.moveTo(squareToMove);
				firstMove = false;
				
				tc = null;
				
				// Advances to the next linked square; a null child ends the walk.
				squareToMove = squareToMove.getSquarePath().getChild();
			}
		}
	}

	private void createTimeCounter() {
		
		if(tc == null){
			
			tc = new TimeCounter(0.3f);
		}
	}

	public void stopLink() {

		if(firstMove){
			
			//forget link
			squareToMove.getSquarePath().setChild(null);
		}
		else{
			
			//forget link
			squareToMove = null;
		}
	}
	
	public void stopLinkMonster() {
		if(S.player.getOccupiedSquare() == null || squareToMove == null){
		
			return;
		}
		
		// Stops when the player's piece shares a monster group id with the target's piece, or when
		// the target piece's group is aggressive and its P is active.
		if(S.player.getOccupiedSquare().getPiece().getMonsterGroup().getId() == squareToMove.getPiece().getMonsterGroup().getId()){

			if(firstMove){
				
				//forget link
				squareToMove.getSquarePath().setChild(null);
			}
			else{
				
				//forget link
				squareToMove = null;
			}
		}else if(squareToMove.getPiece().getMonsterGroup().getP().isActive() && squareToMove.getPiece().getMonsterGroup().isAggressive()){
			
			if(firstMove){
				
				//forget link
				squareToMove.getSquarePath().setChild(null);
			}
			else{
				
				//forget link
				squareToMove = null;
			}
		}
	}

	public void checkTrap() {
		
		//if in the path there is a trap stop and not go anymore
		if(squareToMove != null && squareToMove.isSquareTrap()){
			
			// Cuts the chain after the trap square, so the player still steps onto the trap but
			// stops there.
			squareToMove.getSquarePath().setChild(null);
		}
		
	}

	public Square getSquareToMove() {
		return squareToMove;
	}
}
