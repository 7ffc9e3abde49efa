/*
 * Chooses, one attack at a time, who acts in a cave fight between the living team and the monster
 * group held by S.monsterBorder, then asks AttackCreator for that attack. The constructor resets
 * each fighter's battle speed. createNormalAttack and createFreeAttack each call init to rebuild
 * the shared sets from current state, pick an attacker from those init found able to act, mark it
 * and fill allys and defenders. When nobody is left to act, the finish flag is set and null is
 * returned.
 */
package ultima.fantasia.cave.battle;

import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import ultima.fantasia.Inventory;
import ultima.fantasia.cave.attacks.AttackCreator;
import ultima.fantasia.cave.attacks.AttackSkill;
import ultima.fantasia.character.BaseCha;
import ultima.fantasia.character.Charac;
import ultima.fantasia.character.Monster;
import ultima.fantasia.util.R;
import ultima.fantasia.util.S;

/**
 * This is the battle engine.
 */

public class Battle extends BattleAbstract {
	/**
	 * Cleared at the end of the first init() and never set back, so it is true only during that
	 * first pass of this Battle.
	 */
	boolean doOneTime = true;

	/**
	 * Resets the battle speed of each monster in the group shown by S.monsterBorder and of each
	 * living team member, so both sides start with fresh speed state.
	 */
	public Battle() {
		for (Monster m : S.monsterBorder.getMonsterGroup().getMonsters()) {
			m.initSpeedBattle();
		}

		for (Charac cha : Inventory.GET_TEAM_NOT_DEAD()) {
			cha.initSpeedBattle();
		}
	}

	/**
	 * Hasted monsters count one and a half times their speed and slow ones half, e.g. speeds 10
	 * hasted and 10 slow average (15 + 5) / 2 = 10. An empty set divides 0 by 0 in float and
	 * yields NaN.
	 */
	private float getAverageMonstersSpeed(TreeSet<Monster> monsters) {
		float speed = 0;
		for (Monster m : monsters) {
			if (m.getHasted() != null) {
				speed = speed + m.getSpeed() + (m.getSpeed() / 2);
			} else if (m.isSlow()) {
				speed = speed + m.getSpeed() - (m.getSpeed() / 2);
			} else {
				speed = speed + m.getSpeed();
			}
		}
		speed = speed / monsters.size();
		return speed;
	}

	private float getAverageChaSpeed(HashSet<Charac> chas) {
		float speed = 0;
		for (Charac cha : chas) {
			if (cha.getHasted() != null) {
				speed = speed + cha.getSpeed() + (cha.getSpeed() / 2);
			} else if (cha.isSlow()) {
				speed = speed + cha.getSpeed() - (cha.getSpeed() / 2);
			} else {
				speed = speed + cha.getSpeed();
			}
		}
		speed = speed / chas.size();
		return speed;
	}

	/**
	 * This finds out who is going to attack, has random element.
	 */
	public void init() {
		this.players = Inventory.GET_TEAM_NOT_DEAD();
		this.monsterBorder = S.monsterBorder;
		this.monsters = monsterBorder.getMonsterGroup().getMonsters_NotDead();// need
																				// this
																				// or
																				// it
																				// has
																				// dead
																				// monsters.
		monsterBorder.getMonsterGroup().setAggressive(true);
		all = new HashSet<BaseCha>();
		allCanAttack = new HashSet<BaseCha>();
		allCanAttackMonster = new HashSet<Monster>();
		all.addAll(monsters);
		all.addAll(players);

		// find out who can still attack
		defenders = new HashSet<BaseCha>();
		allys = new HashSet<BaseCha>();
		int count = 0;
		// Fighters are visited in random order. The first one visited (count 1) is exempt from the
		// too-slow check, and that check runs only on this Battle's first init. A fighter it
		// catches is marked as having attacked, so later init passes leave it out of allCanAttack.
		for (BaseCha cha : R.mixRandomly(all)) {
			if (cha != null) {
				count++;
				if (cha.getSpeedBattle().isHasAttack() == false) {
					if (doOneTime == true && count > 1) {
						if (tooSlowAttack(cha)) {
							cha.getSpeedBattle().setHasAttack(true);
						}
					}
					cha.getSpeedBattle().setSpeedFound();
					allCanAttack.add(cha);
				}

				for (Monster mon : monsters) {
					if (mon != null) {
						if (mon.getSpeedBattle() != null) {
							if (mon.getSpeedBattle().isHasAttack() == false) {
								allCanAttackMonster.add(mon);
							}
						}
					}
				}
			}
		}
		doOneTime = false;
	}

	/*
	 * A character much slower than the other side may lose its turn.
	 */
	public boolean tooSlowAttack(BaseCha cha) {

		float monsterSpeed = getAverageMonstersSpeed(monsters);
		float chaSpeed = getAverageChaSpeed(players);
		float speedTemp = cha.getSpeedBattle().getSpeeed();

		// hasted - attacks much faster
		if (cha.getHasted() != null) {
			// Dividing by .5 doubles the value, so hasting triples speedTemp: 10 becomes 10 + 20 =
			// 30.
			speedTemp = speedTemp + (speedTemp / .5f);
		}

		float difference;
		// A player is weighed against the monsters' average and a monster against the players',
		// each side scaled by a random 75 to 100 percent.
		if (cha instanceof Charac) {
			difference = speedTemp * (R.getRandomNumberBetween(75, 100) / 100f) - (monsterSpeed * (R
					.getRandomNumberBetween(75, 100) / 100f));
		} else {
			difference = speedTemp * (R.getRandomNumberBetween(75, 100) / 100f) - (chaSpeed * (R
					.getRandomNumberBetween(75, 100) / 100f));
		}
		/* being slower than the other side gives a positive chance */
		int chance = (int) (difference * (R.getRandomNumberBetween(0, 80) / 100f) * -2f);
		// Only a slower fighter reaches a chance of 1 or more. A difference of -10 with a draw of
		// 50 gives -10 * 0.5 * -2 = 10, which is then rolled by R.chance100. Equal or faster gives
		// 0 or less and returns false without a roll, as does a NaN average, which casts to 0.
		if (chance >= 1 && R.chance100(chance)) {
			return true;
		}
		return false;
	}

	/**
	 * Generates attack list for one attack
	 */
	public List<AttackSkill> createNormalAttack() {
		// init must come first, because it rebuilds allCanAttack and the other sets before the
		// fastest remaining fighter is picked.
		init();

		BaseCha attacker = findHighessSpeed(allCanAttack);
		if (attacker == null) {
			setFinish(true);
			return null;
		}

		attacker.getSpeedBattle().setHasAttack(true);
		return createBattles(monsterBorder, players, attacker);
	}

	/**
	 * Generates attack list for one attack
	 */
	public List<AttackSkill> createBattles(MonsterBorder monsterBorder, HashSet<Charac> players, BaseCha attacker) {
		// Relies on monsters and allys set by the last init(). Poison is applied before each
		// attack, and a missing defender returns null without setting the finish flag.
		defenders = new HashSet<BaseCha>();
		this.players = players;
		this.monsterBorder = monsterBorder;
		checkPoison();
		this.attacker = attacker;
		if (attacker instanceof Monster) {
			defender = R.getRandomObjectNotDeadC(players);
			for (Charac c : players) {
				if (c != null && c.isDead() == false) {
					defenders.add(c);
				}
			}
			for (BaseCha c : monsters) {
				if (c.isDead() == false) {
					allys.add(c);
				}
			}
		} else { // this is player so monster is defender
			defender = R.getTargettedMonster(monsters);
			defenders.addAll(monsters);
			for (BaseCha c : players) {
				if (c != null && c.isDead() == false) {
					allys.add(c);
				}
			}
		}
		if (defender == null) {
			return null;
		}
		return AttackCreator.createAttack(attacker, defender, allys, defenders);
	}

	/**
	 * Generates an attack from a random monster that has not attacked yet.
	 */
	public List<AttackSkill> createFreeAttack() {
		init();
		checkPoison();

		Monster attacker = R.getRandomObject(allCanAttackMonster);
		if (attacker == null) {
			setFinish(true);
			return null;
		}
		this.attacker = attacker;

		for (BaseCha c : monsters) {
			if (c.isDead() == false) {
				allys.add(c);
			}
		}
		defender = R.getRandomObjectNotDeadC(players);
		for (Charac c : players) {
			if (c != null && c.isDead() == false) {
				defenders.add(c);
			}
		}
		if (defender == null) {
			return null;
		}
		// The attacker is marked only after a defender is found, so a null return leaves it free
		// to act again.
		attacker.getSpeedBattle().setHasAttack(true);
		return AttackCreator.createAttack(attacker, defender, allys, defenders);
	}

	public void checkPoison() {
		for (Charac c : players) {
			if (c != null) {
				if (c.isPoison()) {
					if (R.chance100(20.0F)) {
						c.poisonEffects();
					}
				}
			}
		}
		// Living monsters roll at 50 percent with no isPoison test in this method, while players
		// need isPoison and roll at 20.
		for (BaseCha c : monsters) {
			if (c.isDead() == false) {
				if (R.chance100(50.0F)) {
					c.poisonEffects();
				}
			}
		}
	}
}
