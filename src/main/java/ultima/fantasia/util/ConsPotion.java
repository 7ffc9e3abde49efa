/*
 * Builds potion item ids by appending a zero-padded three-digit number to the "potion" prefix,
 * e.g. FORCE_1 is "potion003" and HEALTH_SMALL is "potion001". Every field is a static final
 * String built from constant expressions, so Java treats each as a compile-time constant and
 * inlines it into any class that reads it; after changing one, those classes must be recompiled as
 * well.
 */
package ultima.fantasia.util;

public class ConsPotion {

    public static final String POTION = "potion";

    /**
     * Private suffixes, zero-padded so that every id is the 6-letter prefix followed by exactly 3
     * digits.
     */
    private static final String NUMBER_001 = "001";
    private static final String NUMBER_002 = "002";
    private static final String NUMBER_003 = "003";
    private static final String NUMBER_004 = "004";
    private static final String NUMBER_005 = "005";
    private static final String NUMBER_006 = "006";
    private static final String NUMBER_007 = "007";
    private static final String NUMBER_008 = "008";
    private static final String NUMBER_009 = "009";
    private static final String NUMBER_010 = "010";
    private static final String NUMBER_011 = "011";
    private static final String NUMBER_012 = "012";
    private static final String NUMBER_013 = "013";
    private static final String NUMBER_014 = "014";
    private static final String NUMBER_015 = "015";
    private static final String NUMBER_016 = "016";
    private static final String NUMBER_017 = "017";
    private static final String NUMBER_018 = "018";
    private static final String NUMBER_019 = "019";
    private static final String NUMBER_020 = "020";
    private static final String NUMBER_021 = "021";
    private static final String NUMBER_022 = "022";
    private static final String NUMBER_023 = "023";
    private static final String NUMBER_024 = "024";
    private static final String NUMBER_025 = "025";
    private static final String NUMBER_026 = "026";
    private static final String NUMBER_027 = "027";
    private static final String NUMBER_028 = "028";
    private static final String NUMBER_029 = "029";
    private static final String NUMBER_030 = "030";

    public static final String FORCE_1 = POTION + NUMBER_003;
    public static final String SPEED_1 = POTION + NUMBER_004;
    public static final String ENDUR_1 = POTION + NUMBER_005;
    public static final String MIND_1 = POTION + NUMBER_006;
    public static final String FLYING = POTION + NUMBER_007;
    public static final String HASTED = POTION + NUMBER_008;
    public static final String POISON_CURE = POTION + NUMBER_009;
    public static final String MAGIC_SHIELD = POTION + NUMBER_010;
    public static final String REVIVAL = POTION + NUMBER_011;

    /**
     * Size tiers do not take consecutive numbers: health small, medium and big are 001, 012 and
     * 014, elixirs are 002, 013 and 015, and mana uses the run 016 to 018. Each suffix appears
     * once across all the public ids here, so no two potions share a string.
     */
    public static final String HEALTH_SMALL = POTION + NUMBER_001;
    public static final String HEALTH_MEDIUM = POTION + NUMBER_012;
    public static final String HEALTH_BIG = POTION + NUMBER_014;

    public static final String MANA_SMALL = POTION + NUMBER_016;
    public static final String MANA_MEDIUM = POTION + NUMBER_017;
    public static final String MANA_BIG = POTION + NUMBER_018;

    public static final String ELIXIR_SMALL = POTION + NUMBER_002;
    public static final String ELIXIR_MEDIUM = POTION + NUMBER_013;
    public static final String ELIXIR_BIG = POTION + NUMBER_015;
}
