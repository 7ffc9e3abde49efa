/*
 * Holds the game's shared tuning values and ids as public static fields: language and screen ids,
 * facing directions, item type ids, the eight character kinds as both a string name and an int id,
 * per-kind stat bounds, skill level thresholds and enchant chances. None of the fields is final,
 * so any code can reassign one at run time and every reader then sees the new value.
 * valueOfCharType is the only method; it turns an int character id back into its string name by
 * comparing against the current *_TYPE values.
 */
package ultima.fantasia.util;

public class Cons {

    /**
     * Kept as a float, so comparisons against it carry float rounding; 1.411f is not exactly
     * 1.411.
     */
    public static float versionApp = 1.411f;

    public static boolean debug = false;

    public static int ENG = 0;
    public static int FR = 1;
    public static int KOR = 2;
    public static int JAP = 3;

    public static int IMAGE_VERSION = 4;

    /**
     * These geometry fields have no initializer, so they start at 0f, and nothing in this class
     * assigns them; they hold 0 until other code sets them.
     */
    public static float RATIO;
    public static float SIZE_X;
    public static float SIZE_Y;
    public static float SIZE_X_TOWN;
    public static float SIZE_Y_TOWN;
    /**
     * SQUARE_SIZE is an int and SQUARE_SIZE_ORIGINAL a float: 56 / 64f gives 0.875, whereas 56 /
     * 64 in int arithmetic would give 0.
     */
    public static int SQUARE_SIZE = 56;
    public static float SQUARE_SIZE_ORIGINAL = 64f;

    public static float WALL_SIZE = 2f;
    public static float CAVE_LEFT_PADDING = 0;
    public static float CAVE_RIGHT_PADDING = 400f;

    public static float MIDDLE_X;
    public static float MIDDLE_Y;

    /**
     * Screen ids are plain ints compared by value, ranging from 0 (SCREEN_CAVE) up to 17.
     */
    public static int SCREEN_TOWN = 1;
    public static int SCREEN_CREATE = 2;
    public static int SCREEN_STATUS = 3;
    public static int SCREEN_POTION = 4;
    public static int SCREEN_EQUIP = 5;
    public static int SCREEN_SKILL = 6;
    public static int SCREEN_MENU = 7;
    public static int SCREEN_LOADING = 8;
    public static int SCREEN_OPTIONS = 8;

    public static int SCREEN_CAVE = 0;
    public static int SCREEN_SELLING = 9;
    public static int SCREEN_ENCHANTING = 10;
    public static int SCREEN_DEATH = 11;
    public static int SCREEN_FIRST = 12;
    public static int SCREEN_TUTO = 13;
    public static int SCREEN_REVIEW = 14;
    public static int SCREEN_INTRO = 15;
    public static int SCREEN_CHANGE_TEAM = 16;
    public static int SCREEN_CHOOSE_WARRIOR = 17;


    public static int NONE = 5;

    /**
     * Ordered from lowest to highest as LOW 15, MIDDLE 17, AVERAGE 19, HIGH 22.
     */
    public static int MAX_HP_START_LOW = 15;
    public static int MAX_HP_START_MIDDLE = 17;
    public static int MAX_HP_START_HIGH = 22;
    public static int MAX_HP_START_AVERAGE = 19;

    public static int EXTRA_DAMAGE = 0;

    /**
     * Direction ids take the values 1 to 4, so a zeroed int never matches any of them.
     */
    public static int DOWN = 2;
    public static int LEFT = 3;
    public static int RIGHT = 4;
    public static int UP = 1;

    //TYPE:
    public static int TYPE_ALL = 0;
    /**
     * Slot ids 1 to 5 follow the same order as the slot name strings below (WEAPON, HEAD, AMULET,
     * CLOAK, FOOT), with potion 6 and scroll 7 after them and TYPE_ALL 0 before them.
     */
    public static int TYPE_WEAPON = 1;
    public static int TYPE_HEAD = 2;
    public static int TYPE_AMULET = 3;
    public static int TYPE_CLOAK = 4;
    public static int TYPE_FOOT = 5;
    public static int TYPE_POTION = 6;
    public static int TYPE_SCROLL = 7;
    /**
     * TYPE_A to TYPE_C take 1 to 3 and match COLOR_A to COLOR_C by letter.
     */
    public static int TYPE_A = 1;
    public static int TYPE_B = 2;
    public static int TYPE_C = 3;

    public static int TYPE_0 = 0;

    public static String WEAPON = "weapon";
    public static String HEAD = "head";
    public static String AMULET = "amulet";
    public static String CLOAK = "cloak";
    public static String FOOT = "foot";
    public static String SCROLL = "scroll";
    public static String COLOR_A = "A";
    public static String COLOR_B = "B";
    public static String COLOR_C = "C";
    public static String MONSTER = "MONSTER";

    //CHARACTER:
    //need to add in valueOfCharType()
    public static String SLIME = "slime";
    public static String ESPER = "esper";
    public static String SAMU = "samu";
    public static String GOLEM = "golem";
    public static String GIANT = "giant";
    public static String ELE = "ele";
    public static String DARK = "dark";
    public static String LIZ = "liz";

    /**
     * Int ids for the eight kinds cover 0 to 7 with no gaps or repeats, though not in the order
     * the string names are declared; valueOfCharType relies on every id being distinct.
     */
    public static int SLIME_TYPE = 0;
    public static int ESPER_TYPE = 3;
    public static int SAMU_TYPE = 2;
    public static int GOLEM_TYPE = 1;
    public static int GIANT_TYPE = 4;
    public static int ELE_TYPE = 6;
    public static int DARK_TYPE = 5;
    public static int LIZ_TYPE = 7;

    /**
     * Thresholds grow from 1 to 6, then by six through 12, 18, 24 and 30, then by five to 35 and
     * 40.
     */
    public static int SKILL_LVL_1 = 1;
    public static int SKILL_LVL_2 = 6;
    public static int SKILL_LVL_3 = 12;
    public static int SKILL_LVL_4 = 18;
    public static int SKILL_LVL_5 = 24;
    public static int SKILL_LVL_6 = 30;
    public static int SKILL_LVL_7 = 35;
    public static int SKILL_LVL_8 = 40;


    //min stat all warrior:
    public static int SLIME_FORCE_MIN = 4;
    public static int SLIME_SPEED_MIN = 5;
    public static int SLIME_END_MIN = 9;
    public static int SLIME_MIND_MIN = 3;

    public static int ESPER_FORCE_MIN = 3;
    public static int ESPER_SPEED_MIN = 6;
    public static int ESPER_END_MIN = 3;
    public static int ESPER_MIND_MIN = 9;

    public static int GOLEM_FORCE_MIN = 8;
    public static int GOLEM_SPEED_MIN = 3;
    public static int GOLEM_END_MIN = 5;
    public static int GOLEM_MIND_MIN = 5;

    public static int SAMU_FORCE_MIN = 3;
    public static int SAMU_SPEED_MIN = 10;
    public static int SAMU_END_MIN = 4;
    public static int SAMU_MIND_MIN = 4;

    public static int GIANT_FORCE_MIN = 11;
    public static int GIANT_SPEED_MIN = 2;
    public static int GIANT_END_MIN = 7;
    public static int GIANT_MIND_MIN = 2;

    public static int ELE_FORCE_MIN = 2;
    public static int ELE_SPEED_MIN = 10;
    public static int ELE_END_MIN = 2;
    public static int ELE_MIND_MIN = 12;

    public static int DARK_FORCE_MIN = 5;
    public static int DARK_SPEED_MIN = 4;
    public static int DARK_END_MIN = 5;
    public static int DARK_MIND_MIN = 12;

    public static int LIZ_FORCE_MIN = 7;
    public static int LIZ_SPEED_MIN = 7;
    public static int LIZ_END_MIN = 7;
    public static int LIZ_MIND_MIN = 5;

    /**
     * Large sentinel kept below Integer.MAX_VALUE (2147483647); adding more than 1147483648 to it
     * overflows int.
     */
    public static int infinity = 999999999;

    public static float dropChance = 0.85f;
    public static int expMoney = 1;


    public static float SLOW_VALUE = 1.5f;

    public static int maxLLL = 15;

    //MAX STAT FOR EACH WARRIOR (not the same stat max for everyone):
    public static int SLIME_FORCE_MAX = 4 * 4 + 15;
    /**
     * Each maximum here is its kind's matching minimum times 4 plus 15, e.g. SLIME_FORCE_MAX = 4 *
     * 4 + 15 = 31 and ELE_MIND_MAX = 12 * 4 + 15 = 63; the factors are written as literals, so
     * changing a minimum above does not move its maximum.
     */
    public static int SLIME_SPEED_MAX = 5 * 4 + 15;
    public static int SLIME_END_MAX = 9 * 4 + 15;
    public static int SLIME_MIND_MAX = 3 * 4 + 15;

    public static int ESPER_FORCE_MAX = 3 * 4 + 15;
    public static int ESPER_SPEED_MAX = 6 * 4 + 15;
    public static int ESPER_END_MAX = 3 * 4 + 15;
    public static int ESPER_MIND_MAX = 9 * 4 + 15;

    public static int GOLEM_FORCE_MAX = 8 * 4 + 15;
    public static int GOLEM_SPEED_MAX = 3 * 4 + 15;
    public static int GOLEM_END_MAX = 5 * 4 + 15;
    public static int GOLEM_MIND_MAX = 5 * 4 + 15;

    public static int SAMU_FORCE_MAX = 3 * 4 + 15;
    public static int SAMU_SPEED_MAX = 10 * 4 + 15;
    public static int SAMU_END_MAX = 4 * 4 + 15;
    public static int SAMU_MIND_MAX = 4 * 4 + 15;

    public static int GIANT_FORCE_MAX = 11 * 4 + 15;
    public static int GIANT_SPEED_MAX = 2 * 4 + 15;
    public static int GIANT_END_MAX = 7 * 4 + 15;
    public static int GIANT_MIND_MAX = 2 * 4 + 15;

    public static int ELE_FORCE_MAX = 2 * 4 + 15;
    public static int ELE_SPEED_MAX = 10 * 4 + 15;
    public static int ELE_END_MAX = 2 * 4 + 15;
    public static int ELE_MIND_MAX = 12 * 4 + 15;

    public static int DARK_FORCE_MAX = 5 * 4 + 15;
    public static int DARK_SPEED_MAX = 4 * 4 + 15;
    public static int DARK_END_MAX = 5 * 4 + 15;
    public static int DARK_MIND_MAX = 12 * 4 + 15;

    public static int LIZ_FORCE_MAX = 7 * 4 + 15;
    public static int LIZ_SPEED_MAX = 7 * 4 + 15;
    public static int LIZ_END_MAX = 7 * 4 + 15;
    public static int LIZ_MIND_MAX = 5 * 4 + 15;
    public static int BOSS_PER_LEVEL = 1;

    /**
     * The chances fall steadily from 100 at step 1 to 70 at step 8.
     */
    public static int ENCHANT_CHANCE1 = 100;
    public static int ENCHANT_CHANCE2 = 98;
    public static int ENCHANT_CHANCE3 = 90;
    public static int ENCHANT_CHANCE4 = 85;
    public static int ENCHANT_CHANCE5 = 80;
    public static int ENCHANT_CHANCE6 = 75;
    public static int ENCHANT_CHANCE7 = 73;
    public static int ENCHANT_CHANCE8 = 70;





    /**
     * Tests each *_TYPE id in turn and returns the matching name, e.g. 5 equals DARK_TYPE and
     * returns "dark"; since the ids are mutable fields, the result follows their current values.
     */
    public static String valueOfCharType(int type) {
        if(type == SLIME_TYPE){
            return SLIME;
        }
        if(type == ESPER_TYPE){
            return ESPER;
        }
        if(type == SAMU_TYPE){
            return SAMU;
        }
        if(type == GOLEM_TYPE){
            return GOLEM;
        }
        if(type == GIANT_TYPE){
            return GIANT;
        }
        if(type == ELE_TYPE){
            return ELE;
        }
        if(type == DARK_TYPE){
            return DARK;
        }
        if(type == LIZ_TYPE){
            return LIZ;
        }
        // Unknown ids such as 8 or -1 end here: Log.exit logs the text and throws a
        // RuntimeException, so the return null below is reached by the compiler's analysis only,
        // because it cannot tell that exit never returns.
        Log.exit("type not found");
        return null;
    }

}
