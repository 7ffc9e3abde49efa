package ultima.fantasia;

/**
 * The level in play: 0 in town, 1 to 8 in the cave. LEV_PORTAL is the level a town portal
 * returns to, and the flags tell which levels' monster sheets were loaded.
 */
public class F {

	public static int LEV = 0;
	public static int LEV_PORTAL = 0;

	public static boolean level1Loaded1, level1Loaded2, level1Loaded3, level1Loaded4;
	public static boolean level1Loaded5, level1Loaded6, level1Loaded7, level1Loaded8;

	/**
	 * True when the sheets of the current level were loaded.
	 */
	public static boolean LEVEL_IS_LOADED() {
		boolean[] loaded = { level1Loaded1, level1Loaded2, level1Loaded3, level1Loaded4, level1Loaded5, level1Loaded6, level1Loaded7, level1Loaded8 };
		return LEV >= 1 && LEV <= 8 && loaded[LEV - 1];
	}
}
