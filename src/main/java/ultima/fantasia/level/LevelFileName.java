package ultima.fantasia.level;

/**
 * Mutable static names. level1 to level9 are for the normal game, and the single letters mark the
 * language versions.
 */
public class LevelFileName {
    // IN NORMAL GAME
    public static String level1 = "b011";
    public static String level2 = "b012";
    public static String level3 = "b013";
    public static String level4 = "b014";
    public static String level5 = "b015";
    public static String level6 = "b016";
    public static String level7 = "b017";
    public static String level8 = "b018";
    public static String level9 = "b019";

    // IN JAPANESE VERSION
    public static String japanese = "J";

    // IN KOREAN VERSION
    public static String korean = "K";

    // IN FRENCH VERSION
    public static String french = "F";
}
