/*
 * Tracks per-boss respawn cooldowns for levels 1 to 10, with separate a/b counters for levels 5, 7
 * and 10. bossDied arms a level's counter with a fixed tick count. removeTimeCounter decrements
 * every counter by one and clamps at zero, and canSpawn reports whether the selected counter has
 * reached zero. For levels outside 1 to 10, bossDied does nothing and canSpawn returns false.
 */
package ultima.fantasia.util;

public class BoTiCounter {
	/**
	 * Every counter starts at zero, so every boss may spawn before any has died.
	 */
	int level1Counter = 0, level2Counter = 0, level3Counter = 0, level4Counter = 0, level5aCounter = 0,
	level5bCounter = 0, level6Counter = 0, level7aCounter = 0, level7bCounter = 0, level8Counter = 0,
			level9Counter = 0, level10aCounter = 0, level10bCounter = 0;

	/**
	 * Counts down the boss respawn counters.
	 */
	public void removeTimeCounter() {
		level1Counter--;
		level2Counter--;
		level3Counter--;
		level4Counter--;
		level5aCounter--;
		level5bCounter--;
		level6Counter--;
		level7aCounter--;
		level7bCounter--;
		level8Counter--;
		level9Counter--;
		level10aCounter--;
		level10bCounter--;
		// Clamping keeps idle counters at zero instead of letting them run further negative on
		// every tick.
		checkCount();
	}
	
	private void checkCount() {
		if(level1Counter < 0)
			level1Counter=0;
		if(level2Counter < 0)
			level2Counter=0;
		if(level3Counter < 0)
			level3Counter=0;
		if(level4Counter < 0)
			level4Counter=0;
		if(level5aCounter < 0)
			level5aCounter=0;
		if(level5bCounter < 0)
			level5bCounter=0;
		if(level6Counter < 0)
			level6Counter=0;
		if(level7aCounter < 0)
			level7aCounter=0;
		if(level7bCounter < 0)
			level7bCounter=0;
		if(level8Counter < 0)
			level8Counter=0;
		if(level9Counter < 0)
			level9Counter=0;
		if(level10aCounter < 0)
			level10aCounter = 0;
		if(level10bCounter < 0)
			level10bCounter = 0;
	}

	public void bossDied(int level, boolean a) {
		// Level 1 sets no counter here, so its boss is never held back. Example: bossDied(5,true)
		// sets level5aCounter to 1300. canSpawn(5,true) then returns true only after 1300
		// removeTimeCounter calls, while canSpawn(5,false) is unaffected.
		if (level == 1) {
		} else if (level == 2) {
			level2Counter = 800;
		} else if (level == 3) {
			level3Counter = 1100;
		} else if (level == 4) {
			level4Counter = 1200;
		} else if (level == 5) {
			if(a)
				level5aCounter = 1300;
			else
				level5bCounter = 1300;
		} else if (level == 6) {
			level6Counter = 1400;
		} else if (level == 7) {
			if(a)
				level7aCounter = 1500;
			else
				level7bCounter = 1500;
		} else if (level == 8) {
			level8Counter = 1600;
		} else if (level == 9) {
			level9Counter = 1700;
		} else if (level == 10) {
			if(a)
				level10aCounter = 1800;
			else
				level10bCounter = 1800;
		}
	}

	/**
	 * The flag only selects between counters on levels 5, 7 and 10; other levels ignore it.
	 */
	public boolean canSpawn(int level, boolean a) {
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
			if (level4Counter <= 0)
				return true;
		} else if (level == 5) {
			if(a){
				if (level5aCounter <= 0)
					return true;
			}else {
				if (level5bCounter <= 0)
					return true;
			}
		} else if (level == 6) {
			if (level6Counter <= 0)
				return true;
		} else if (level == 7) {
			if(a){
				if (level7aCounter <= 0)
					return true;
			}else {
				if (level7bCounter <= 0)
					return true;
			}
		} else if (level == 8) {
			if (level8Counter <= 0)
				return true;
		} else if (level == 9) {
			if (level9Counter <= 0)
				return true;
		} else if (level == 10) {
			if(a){
				if (level10aCounter <= 0)
					return true;
			}else {
				if (level10bCounter <= 0)
					return true;
			}
		}
		return false;
	}
}
