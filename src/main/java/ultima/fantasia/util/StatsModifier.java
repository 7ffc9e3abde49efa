/*
 * Holds four integer stat bonuses that default to zero. add accumulates another modifier into this
 * one field by field, so a total can be built by starting from an empty instance and adding each
 * source in turn.
 */
package ultima.fantasia.util;

public class StatsModifier {
	
	protected int force = 0;
	protected int speed = 0;
	protected int endur = 0;
	protected int mind = 0;

	public StatsModifier(){
		
	}
	
	public StatsModifier(int force, int speed, int endur, int mind){
		this.force = force;
		this.speed = speed;
		this.endur = endur;
		this.mind = mind;
	}

	public int getForce() {
		return force;
	}

	public void setForce(int force) {
		this.force = force;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getEndur() {
		return endur;
	}

	public void setEndur(int endur) {
		this.endur = endur;
	}

	public int getMind() {
		return mind;
	}

	public void setMind(int mind) {
		this.mind = mind;
	}
	
	/**
	 * Mutates this instance in place and leaves the argument unchanged.
	 */
	public void add(StatsModifier statsModifier){
		this.force += statsModifier.getForce();
		this.speed += statsModifier.getSpeed();
		this.endur += statsModifier.getEndur();
		this.mind += statsModifier.getMind();
	}
	

}
