/*
 * Builds cave monster encounters from comma-separated data rows kept in mapMonster, which
 * loadLevelImages recreates before loading the cave and monster sheets for the current F.LEV, so
 * it must run before create. create asks numberOfMonster for a group count, and each group comes
 * from createMonster, which picks a row by a star-based acceptance roll and then builds a leader
 * and optional followers. createOneMonster parses one row into stats and scales attack, money and
 * experience by F.LEV, type, stars and difficulty before shrinking the sprite.
 */
package ultima.fantasia.cave.spriteMaker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.TreeSet;

import ultima.fantasia.F;
import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Monster;
import ultima.fantasia.items.ItemChance;
import ultima.fantasia.items.PossibleLoot;
import ultima.fantasia.skill.SkillInfo;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.R;
import ultima.fantasia.util.SpriteNamed;

public class MonsterCreator extends SpriteM {

	/**
	 * Each branch is a cascade of separate chance100 rolls ordered from the largest count to the
	 * smallest, and the first hit wins. A later count's real odds are therefore below its listed
	 * value, since it is only rolled after every earlier roll missed. If nothing hits, the result
	 * is 1.
	 */
	public static int numberOfMonster(int difficulty) {
		if (difficulty == 27) {
			if (R.chance100(20.0f))
				return 3;
			if (R.chance100(40.0f))
				return 2;
			return 1;
		}
		
		// Unlike difficulty 27, a miss on every roll here does not return 1 but falls through to
		// the F.LEV table below.
		if (difficulty == 26) {
			if (R.chance100(0.4f))
				return R.getRandomNumberBetween(7, 8);
			if (R.chance100(1.0f))
				return 6;
			if (R.chance100(4.0f))
				return 5;
			if (R.chance100(6.0f))
				return 4;
			if (R.chance100(30.0f))
				return 3;
			if (R.chance100(70.0f))
				return 2;
		}


		// Any F.LEV outside 1 to 8 skips all tables and yields a single group.
		if (F.LEV == 1 || F.LEV == 2) {
			if (R.chance100(0.02f))
				return R.getRandomNumberBetween(7, 8);
			if (R.chance100(0.05f))
				return 6;
			if (R.chance100(0.1f))
				return 5;
			if (R.chance100(0.5f))
				return 4;
			if (R.chance100(1.5f))
				return 3;
			if (R.chance100(20f))
				return 2;
		} else if (F.LEV == 3 || F.LEV == 4) {
			if (R.chance100(0.02f))
				return R.getRandomNumberBetween(7, 8);
			if (R.chance100(0.05f))
				return 6;
			if (R.chance100(0.2f))
				return 5;
			if (R.chance100(2.0f))
				return 4;
			if (R.chance100(10.0f))
				return 3;
			if (R.chance100(40f))
				return 2;
		} else if (F.LEV == 5) {
			if (R.chance100(0.04f))
				return R.getRandomNumberBetween(7, 8);
			if (R.chance100(0.08f))
				return 6;
			if (R.chance100(0.2f))
				return 5;
			if (R.chance100(2.0f))
				return 4;
			if (R.chance100(13f))
				return 3;
			if (R.chance100(50f))
				return 2;
		} else if (F.LEV == 6 || F.LEV == 7) {
			if (R.chance100(0.4f))
				return R.getRandomNumberBetween(7, 8);
			if (R.chance100(0.8f))
				return 6;
			if (R.chance100(2.0f))
				return 5;
			if (R.chance100(3.0f))
				return 4;
			if (R.chance100(16f))
				return 3;
			if (R.chance100(55f))
				return 2;
		} else if (F.LEV == 8) {
			if (R.chance100(0.4f))
				return R.getRandomNumberBetween(7, 8);
			if (R.chance100(0.8f))
				return 6;
			if (R.chance100(3.0f))
				return 5;
			if (R.chance100(4.0f))
				return 4;
			if (R.chance100(18f))
				return 3;
			if (R.chance100(60f))
				return 2;
		}
		return 1;
	}

	/**
	 * Monsters go into a TreeSet, so Monster must be Comparable; two monsters that compare equal
	 * keep only one entry in the result.
	 */
	public static TreeSet<Monster> create(int difficulty) {
		int number = numberOfMonster(difficulty);
		TreeSet<Monster> list = new TreeSet<Monster>();
		for (int a = 0; a < number; a++) {
			list.addAll(createMonster(difficulty));
		}
		return list;
	}

	/**
	 * Every key from 1 to 29 plus 999 gets a fresh empty list, which discards rows from a previous
	 * level. Each level loads three consecutive monster sheets (level 8 loads two) and sets its
	 * own loaded flag; any other level ends through Log.exit.
	 */
	public static void loadLevelImages() {

		mapMonster = new HashMap<Integer, ArrayList<String>>();

		for (int a = 1; a < 30; a++) {
			mapMonster.put(a, new ArrayList<String>());
		}
		mapMonster.put(999, new ArrayList<String>());

		SpriteMakerCave.loadCaveOnly();

		if (F.LEV == 1) {
			F.level1Loaded1 = true;
			loadSheetMonster("b011");
			loadSheetMonster("b012");
			loadSheetMonster("b013");
		} else if (F.LEV == 2) {
			F.level1Loaded2 = true;
			loadSheetMonster("b012");
			loadSheetMonster("b013");
			loadSheetMonster("b014");
		} else if (F.LEV == 3) {
			F.level1Loaded3 = true;
			loadSheetMonster("b013");
			loadSheetMonster("b014");
			loadSheetMonster("b015");
		} else if (F.LEV == 4) {
			F.level1Loaded4 = true;
			loadSheetMonster("b014");
			loadSheetMonster("b015");
			loadSheetMonster("b016");
		} else if (F.LEV == 5) {
			F.level1Loaded5 = true;
			loadSheetMonster("b015");
			loadSheetMonster("b016");
			loadSheetMonster("b017");
		} else if (F.LEV == 6) {
			F.level1Loaded6 = true;
			loadSheetMonster("b016");
			loadSheetMonster("b017");
			loadSheetMonster("b018");
		} else if (F.LEV == 7) {
			F.level1Loaded7 = true;
			loadSheetMonster("b017");
			loadSheetMonster("b018");
			loadSheetMonster("b019");
		} else if (F.LEV == 8) {
			F.level1Loaded8 = true;
			loadSheetMonster("b018");
			loadSheetMonster("b019");
		} else {
			Log.exit("UNKNOW LEVEL %: " + F.LEV);
		}
	}

	/**
	 * Row layout as read here: 0 type, 1 follower count (read by createMonster), 2 experience, 3
	 * money, 4 to 7 attack, defense, speed, life and 8 stars, each with its first character
	 * dropped, 9 flag letters, 10 item name, 11 drop chance, and optionally 12 skill id with two
	 * characters dropped plus 13 skill level.
	 */
	public static Monster createOneMonster(String data, boolean main, boolean resize, int difficulty) {
		String[] split = data.split(",");
		int type = new Integer(split[0]);
		int expGiven = new Integer(split[2]);
		expGiven *= Cons.expMoney;
		int moneyGiven = new Integer(split[3]);
		int attack = new Integer(split[4].substring(1));
		int speed = new Integer(split[6].substring(1));
		int defense = new Integer(split[5].substring(1));
		int life = new Integer(split[7].substring(1));
		int min_stars = new Integer(split[8].substring(1));

		// The compound assignment truncates back to int, e.g. attack 13 becomes 10 (10.4).
		if (F.LEV == 1)
			attack *= 0.8f;

		// Boss example: attack 10 becomes 10 + 13 = 23 and life 100 becomes 100 + 120 = 220.
		if (min_stars > 9 || type == 999) { // BOSS
			attack += (int) (attack * 1.3f);
			life += (int) (life * 1.2f);
		} else {
			// type / 20 is integer division, so types 15 to 19 add nothing, 20 to 39 double attack
			// and 40 to 59 triple it.
			if (type > 14)
				attack += ((type / 20) * attack);
		}

		boolean isFlying = split[9].toLowerCase().indexOf("f") != -1;
		boolean dropsUnique = split[9].toLowerCase().indexOf("u") != -1;
		boolean scared = split[9].toLowerCase().indexOf("p") != -1;
		String name_in_english_item = split[10];
		Float chance = new Float(split[11]);
		SkillInfo info = null;
		if (split.length >= 14) {
			int skillId = new Integer(split[12].substring(2));
			int level = new Integer(split[13]);
			info = new SkillInfo(skillId, level, 1.0f);
		}
		int realLevel;

		// Difficulty maps in bands of three to realLevel 1 to 9, with everything up to 4 counted
		// as 1; above 28 the code calls Log.exit, and realLevel is still set so the variable is
		// definitely assigned.
		if (difficulty <= 4)
			realLevel = 1;
		else if (difficulty <= 7)
			realLevel = 2;
		else if (difficulty <= 10)
			realLevel = 3;
		else if (difficulty <= 13)
			realLevel = 4;
		else if (difficulty <= 16)
			realLevel = 5;
		else if (difficulty <= 19)
			realLevel = 6;
		else if (difficulty <= 22)
			realLevel = 7;
		else if (difficulty <= 25)
			realLevel = 8;
		else if (difficulty <= 28)
			realLevel = 9;
		else {
			Log.exit("unknown level");
			realLevel = 1;
		}

		// money is then randomized between 50% and 200%
		if (F.LEV > 3)
			moneyGiven /= 2.5f;
		else
			moneyGiven *= 1.2f;

		// Example: base 10 at F.LEV 5 becomes 4 after the division, and a roll of 150 gives 4 *
		// 150 / 100 = 6.
		moneyGiven = (int) (moneyGiven * R.getRandomNumberBetween(50, 200) / 100f);

		// Truncation can reach 0 (base 1 / 2.5 is 0), so every monster drops at least 1.
		if (moneyGiven < 1)
			moneyGiven = 1;

		// Experience, already multiplied by Cons.expMoney, gets an addition and then a truncating
		// multiply per level, e.g. 10 at F.LEV 4 gives (10 + 4) * 2.0 = 28. Level 1 is left
		// unchanged.
		if (F.LEV == 1) {

		} else if (F.LEV == 2) {
			expGiven += 2;
			expGiven *= 1.2f;
		} else if (F.LEV == 3) {
			expGiven += 3;
			expGiven *= 1.5f;
		} else if (F.LEV == 4) {
			expGiven += 4;
			expGiven *= 2.0f;
		} else if (F.LEV == 5) {
			expGiven += 5;
			expGiven *= 2.5f;
		} else if (F.LEV == 6) {
			expGiven += 10;
			expGiven *= 3.5f;
		} else if (F.LEV == 7) {
			expGiven += 12;
			expGiven *= 4.0f;
		} else if (F.LEV == 8) {
			expGiven += 15;
			expGiven *= 4.5f;
		} else {
			Log.exit("unknow level");
		}

		PossibleLoot possibleLoot = new PossibleLoot(moneyGiven, expGiven, new ItemChance(chance, name_in_english_item), min_stars,
				main, realLevel);
		Monster monster = new Monster(data, attack, defense, speed, life, possibleLoot, min_stars, isFlying, dropsUnique, scared,
				info, difficulty);
		// Without resize, every sprite gets the 0.9 scale whatever its size.
		if (resize) {
			resizeMonster(monster);
		} else {
			monster.getSprite().scaleN(0.9f);
		}
		return monster;
	}

	/**
	 * Both dimensions must exceed their limits for the stronger 0.8 shrink, so a 120 x 80 sprite
	 * still gets 0.9.
	 */
	private static void resizeMonster(Monster monster) {
		SpriteNamed m = monster.getSprite();
		float height = m.getHeight();
		float width = m.getWidth();
		if (height > 110 && width > 88) {
			monster.getSprite().scaleN(0.8f);
		} else {
			monster.getSprite().scaleN(0.9f);
		}
	}

	/**
	 * Draws random rows from the difficulty's list until checkStarsChances accepts one, so
	 * high-star rows are rejected and redrawn more often than their share of the list.
	 */
	private static Collection<Monster> createMonster(int difficulty) {
		TreeSet<Monster> l = new TreeSet<Monster>();

		String selectedMonsterData = null;
		String[] split = null;
		// check the chance
		while (true) {
			ArrayList<String> list = mapMonster.get(difficulty);
			String string = list.get(R.getRandomNumberBetween(0, list.size() - 1));
			split = string.split(",");
			selectedMonsterData = string;
			int min_stars = new Integer(split[8].substring(1));
			boolean canBeCreated = checkStarsChances(min_stars);
			if (canBeCreated) {
				break;
			}
		}

		// A count of -1 gives a lone monster with no follower or extra-leader rolls. Otherwise
		// each of countMore followers appears on a 50% roll and is built with main false.
		int countMore = Integer.valueOf(split[1]);
		l.add(createOneMonster(selectedMonsterData, true, true, difficulty));
		if (countMore != -1) {
			for (int a = 0; a < countMore; a++) {
				if (R.chance100(50f)) {
					l.add(createOneMonster(selectedMonsterData, false, true, difficulty));
				}
			}

			// Outside level 1, a 1% roll adds one more leader built from the same row.
			if (R.chance100(1f) && F.LEV != 1) {
				Monster boss = createOneMonster(selectedMonsterData, true, true, difficulty);
				l.add(boss);
			}
		}

		return l;
	}

	/**
	 * Every branch, the final else included, calls Log.exit with the same message, so any call
	 * ends there whatever the difficulty.
	 */
	private static void checkDif(int difficulty) {
		if (difficulty == 1) {
			Log.exit("why");
		} else if (difficulty == 2) {
			Log.exit("why");
		} else if (difficulty == 3) {
			Log.exit("why");
		} else if (difficulty == 4) {
			Log.exit("why");
		} else if (difficulty == 5) {
			Log.exit("why");
		} else if (difficulty == 6) {
			Log.exit("why");
		} else if (difficulty == 7) {
			Log.exit("why");
		} else if (difficulty == 8) {
			Log.exit("why");
		} else if (difficulty == 9) {
			Log.exit("why");
		} else if (difficulty == 10) {
			Log.exit("why");
		} else if (difficulty == 11) {
			Log.exit("why");
		} else if (difficulty == 12) {
			Log.exit("why");
		} else if (difficulty == 13) {
			Log.exit("why");
		} else if (difficulty == 14) {
			Log.exit("why");
		} else if (difficulty == 15) {
			Log.exit("why");
		} else if (difficulty == 16) {
			Log.exit("why");
		} else if (difficulty == 17) {
			Log.exit("why");
		} else if (difficulty == 18) {
			Log.exit("why");
		} else if (difficulty == 19) {
			Log.exit("why");
		} else if (difficulty == 20) {
			Log.exit("why");
		} else if (difficulty == 21) {
			Log.exit("why");
		} else if (difficulty == 22) {
			Log.exit("why");
		} else if (difficulty == 23) {
			Log.exit("why");
		} else if (difficulty == 24) {
			Log.exit("why");
		} else if (difficulty == 25) {
			Log.exit("why");
		} else if (difficulty == 26) {
			Log.exit("why");
		} else if (difficulty == 27) {
			Log.exit("why");
		} else if (difficulty == 28) {
			Log.exit("why");
		} else if (difficulty == 29) {
			Log.exit("why");
		} else if (difficulty == 30) {
			Log.exit("why");
		} else {
			Log.exit("why");
		}
	}

	/**
	 * Acceptance falls from 100 for one star to 10 for nine stars; any other value, including 0 or
	 * above 9, gets 5.
	 */
	public static boolean checkStarsChances(int stars) {
		float chance;
		if (stars == 1)
			chance = 100;
		else if (stars == 2)
			chance = 90;
		else if (stars == 3)
			chance = 80;
		else if (stars == 4)
			chance = 65;
		else if (stars == 5)
			chance = 55;
		else if (stars == 6)
			chance = 45;
		else if (stars == 7)
			chance = 30;
		else if (stars == 8)
			chance = 20;
		else if (stars == 9)
			chance = 10;
		else
			chance = 5;

		if (R.chance100(chance)) {
			return true;
		}
		return false;
	}

}
