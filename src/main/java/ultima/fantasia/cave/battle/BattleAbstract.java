/*
 * Holds the state that a battle's turn logic shares between calls: the fighter sets, the current
 * attacker and defender, and a finish flag. It also chooses the fastest fighter.
 */
package ultima.fantasia.cave.battle;

import java.util.HashSet;
import java.util.TreeSet;

import ultima.fantasia.character.BaseCha;
import ultima.fantasia.character.Charac;
import ultima.fantasia.character.Monster;
import ultima.fantasia.util.R;

public class BattleAbstract {

	protected HashSet<BaseCha> all;

	protected MonsterBorder monsterBorder;
	protected TreeSet<Monster> monsters;

	protected HashSet<Charac> players;
	protected HashSet<BaseCha> allCanAttack;
	protected HashSet<Monster> allCanAttackMonster;
	protected HashSet<BaseCha> allys;
	protected HashSet<BaseCha> defenders;
	protected BaseCha attacker;

	BaseCha defender = null;
	boolean isFinish = false;

	public boolean isFinish() {
		return isFinish;
	}

	public void setFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}

	/**
	 * Shuffling before the strict > scan gives a tie to whichever fighter comes first in random
	 * order. Hasted speed counts x1.5 and slow speed x0.5, so 10 hasted gives 15 and beats 12. An
	 * empty set, or one where no speed exceeds 0, returns null.
	 */
	public BaseCha findHighessSpeed(HashSet<BaseCha> all) {
		BaseCha attacker = null;
		float highestSpeedFound = 0;
		for (BaseCha cha : R.mixRandomly(all)) {
			float speed = cha.getSpeedBattle().getSpeedFound();
			if (cha.getHasted() != null) {
				speed = speed + (speed * .50f);
			} else if (cha.isSlow()) {
				speed = speed - (speed * .50f);
			}
			if (speed > highestSpeedFound) {
				highestSpeedFound = speed;
				attacker = cha;
			}
		}
		return attacker;
	}

}
