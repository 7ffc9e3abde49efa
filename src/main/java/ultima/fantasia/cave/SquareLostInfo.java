/*
 * Collects discovery flags for a square: setInfo only turns flags on, so once a flag is true,
 * later setInfo calls cannot clear it; only the individual setters can set it back to false.
 */
package ultima.fantasia.cave;

public class SquareLostInfo {
	
	public SquareLostInfo(){
		
		
	}
	boolean discovered = false;
	
	/**
	 * Per-side flags: L, R, U and D for left, right, up and down.
	 */
	boolean discoveredL = false;
	boolean discoveredR = false;
	boolean discoveredU = false;
	boolean discoveredD = false;
	
	boolean possible = false;

	/**
	 * Each field is copied only while still false, so merging several updates keeps any true seen
	 * before. Example: discoveredL true, then setInfo with false for it, leaves it true.
	 */
	public void setInfo(boolean discovered, boolean discoveredL, boolean discoveredR, boolean discoveredU,
			boolean discoveredD, boolean possible) {
		
		if(!this.discovered){
			
			this.discovered = discovered;
		}
		
		if(!this.discoveredL){
			
			this.discoveredL = discoveredL;
		}
		
		if(!this.discoveredR){
			
			this.discoveredR = discoveredR;
		}
		
		if(!this.discoveredU){
			
			this.discoveredU = discoveredU;
		}
		
		if(!this.discoveredD){
			
			this.discoveredD = discoveredD;
		}
		
		if(!this.possible){
			
			this.possible = possible;
		}
	}	

	public boolean isDiscovered() {
		return discovered;
	}

	public void setDiscovered(boolean discovered) {
		this.discovered = discovered;
	}

	public boolean isDiscoveredL() {
		return discoveredL;
	}

	public void setDiscoveredL(boolean discoveredL) {
		this.discoveredL = discoveredL;
	}

	public boolean isDiscoveredR() {
		return discoveredR;
	}

	public void setDiscoveredR(boolean discoveredR) {
		this.discoveredR = discoveredR;
	}

	public boolean isDiscoveredU() {
		return discoveredU;
	}

	public void setDiscoveredU(boolean discoveredU) {
		this.discoveredU = discoveredU;
	}

	public boolean isDiscoveredD() {
		return discoveredD;
	}

	public void setDiscoveredD(boolean discoveredD) {
		this.discoveredD = discoveredD;
	}

	public boolean isPossible() {
		return possible;
	}

	public void setPossible(boolean possible) {
		this.possible = possible;
	}
}
