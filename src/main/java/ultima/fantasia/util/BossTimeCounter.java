/*
 * Keeps the same respawn-cooldown scheme for levels 1 to 5, with level 4 split into two counters
 * by the map flag. bossDied arms a counter, removeTimeCounter ticks them all down and clamps at
 * zero, and canSpawn checks whether the selected counter is zero.
 */
package ultima.fantasia.util;

public class BossTimeCounter {
	int level1Counter = 0, level2Counter = 0, level3Counter = 0, level4aCounter = 0, level4bCounter=0, level5Counter = 0;

	/**
	 * Counts down the boss respawn counters by one.
	 */
	public void removeTimeCounter() {
		level1Counter--;
		level2Counter--;
		level3Counter--;
		level4aCounter--;
		level4bCounter--;
		level5Counter--;
		checkCount();
	}
	
	private void checkCount() {
		if(level1Counter < 0)
			level1Counter=0;
		if(level2Counter < 0)
			level2Counter=0;
		if(level3Counter < 0)
			level3Counter=0;
		if(level4aCounter < 0)
			level4aCounter=0;
		if(level4bCounter < 0)
			level4bCounter=0;
		if(level5Counter < 0)
			level5Counter=0;
	}

	public void bossDied(int level, boolean map) {
		if (level == 1) {
			// Unlike level 1 in BoTiCounter, level 1 here gets a 1000-tick cooldown.
			level1Counter = 1000;
		} else if (level == 2) {
			level2Counter = 800;
		} else if (level == 3) {
			level3Counter = 1100;
		} else if (level == 4) {
			if(map)
				level4aCounter = 1300;
			else
				level4bCounter = 1300;
		} else if (level == 5) {
			level5Counter = 1500;
		}
	}

	/**
	 * Example: after bossDied(4,false), canSpawn(4,false) is false for 1300 ticks while
	 * canSpawn(4,true) stays true. Unknown levels return false.
	 */
	public boolean canSpawn(int level, boolean map) {
		if (level == 1) {
			if (level1Counter <= 0)
				return true;
		} else if (level == 2) {
			if (level2Counter <= 0)
				return true;
		} else if (level == 3) {
			if (level3Counter <= 0)
				return true;
		} else if (level == 4) {
			if(map) {
				if (level4aCounter <= 0)
					return true;
			}else {
				if (level4bCounter <= 0)
					return true;				
			}
				
		} else if (level == 5) {
			if (level5Counter <= 0)
				return true;
		}
		return false;
	}

}
