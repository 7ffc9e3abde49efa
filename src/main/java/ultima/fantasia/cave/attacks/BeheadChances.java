/*
 * Rolls whether a character's hit beheads a monster outright, with behead2 as a stronger form of
 * behead1. Both start from a per-map-level ceiling from findChancesMax and lower it by a random
 * share of how far the monster's scaled difficulty exceeds the attacker's level.
 */
package ultima.fantasia.cave.attacks;

import ultima.fantasia.F;
import ultima.fantasia.character.BaseCha;
import ultima.fantasia.character.Charac;
import ultima.fantasia.character.Monster;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.R;

public class BeheadChances {
    public static boolean behead1(BaseCha attacker, BaseCha defender) {
        if (defender.isBoss()) {
            return false;
        }

        if (attacker instanceof Charac) {
            Charac charac = (Charac) attacker;
            // The cast is unchecked, so a Charac attacker needs a Monster defender. Any other
            // attacker, and any boss defender, never beheads.
            Monster monster = (Monster) defender;
            int level = charac.getLevelManager().findLevel();
            int dif = monster.getDif();
            // Rarity 2 gives a factor of 2.0, and rarity above 6 adds 2 more.
            float difFactor = monster.getRarity() / 2f + 1.0f;
            int levelMap = F.LEV;
            if (monster.getRarity() > 6) {
                difFactor += 2;
            }

            float chance = findChancesMax(levelMap);

            // Example: map level 1 starts at 90, difficulty 5 with factor 2 scales to 13, and at
            // level 10 the excess of 3 costs 1.5 to 6 points.
            float rest = dif * 1.3f * difFactor - level;

            if (rest > 0) {
                chance -= rest * (R.getRandomNumberBetween(50, 200) / 100.f);
            }

            if (chance > 0 && R.chance100(chance)) {
                return true;
            }

        }

        return false;
    }

    public static boolean behead2(BaseCha attacker, BaseCha defender) {
        if (defender.isBoss()) {
            return false;
        }
        if (attacker instanceof Charac) {
            Charac charac = (Charac) attacker;
            Monster monster = (Monster) defender;
            int level = charac.getLevelManager().findLevel();
            int dif = monster.getDif();
            float difFactor = monster.getRarity() / 2f + 1.0f;
            int levelMap = F.LEV;
            if (monster.getRarity() > 6) {
                difFactor += 2;
            }

            // Starts twenty points above behead1, and the random penalty factor can drop to 0.3
            // instead of 0.5.
            float chance = findChancesMax(levelMap) + 20;

            float rest = dif * 1.3f * difFactor - level;

            if (rest > 0) {
                chance -= rest * (R.getRandomNumberBetween(30, 200) / 100.f);
            }
            Log.info("THE CHANCE OF THE BEHEAD WAS: " + chance);
            if (chance > 0 && R.chance100(chance)) {
                return true;
            }

        }

        return false;
    }

    public static int findChancesMax(int level) {
        // Map levels 1 to 8 give 90 down to 15, and any other level, including 0 or above 8, gets
        // 8.
        int firstDefense = 8;
        if (level == 1) {
            firstDefense = 90;
        } else if (level == 2) {
            firstDefense = 70;
        } else if (level == 3) {
            firstDefense = 65;
        } else if (level == 4) {
            firstDefense = 50;
        } else if (level == 5) {
            firstDefense = 35;
        } else if (level == 6) {
            firstDefense = 25;
        } else if (level == 7) {
            firstDefense = 20;
        } else if (level == 8) {
            firstDefense = 15;
        }
        return firstDefense;
    }
}
