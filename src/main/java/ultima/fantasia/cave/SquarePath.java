/*
 * Path link stored on a square: parent and child squares plus a step count that starts at 999;
 * SquareMovingPath follows the child links.
 */
package ultima.fantasia.cave;

public class SquarePath {

	Square parent;
	Square child;
	
	int stepsNeeded = 999;
	
	public SquarePath(){
		
	}

	public int getStepsNeeded() {
		return stepsNeeded;
	}

	public void setStepsNeeded(int stepsNeeded) {
		this.stepsNeeded = stepsNeeded;
	}

	public Square getParent() {
		return parent;
	}

	public void setParent(Square parent) {
		this.parent = parent;
	}

	public Square getChild() {
		return child;
	}

	public void setChild(Square child) {
		this.child = child;
	}
}
