/*
 * Plays out one combat skill as a timed sequence, with act() polled each frame until it returns
 * true. Time from the frame delta drives four one-shot steps: the attacker activates its skill,
 * the attacker moves into position, animations spawn (with mug damage and summon effects), and,
 * once the animation has had time to play, the skill's effect is applied. Which effect applies
 * depends on the skill id and the flags inherited from the parent. Multi-hit skills reset the
 * timer and step flags so the sequence replays. Private helpers turn the attacker's base values
 * into damage, heal and shield amounts.
 */
package ultima.fantasia.cave.attacks;

import com.badlogic.gdx.Gdx;

import java.util.Collection;

import ultima.fantasia.F;
import ultima.fantasia.Inventory;
import ultima.fantasia.character.BaseCha;
import ultima.fantasia.character.Charac;
import ultima.fantasia.character.Monster;
import ultima.fantasia.items.Item;
import ultima.fantasia.music.SP;
import ultima.fantasia.potion.PotionEffect;
import ultima.fantasia.util.AnimatedSprite;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.R;
import ultima.fantasia.util.S;

public class AttackSkill extends AttackSkillParent {

	/**
	 * Last physical damage computed, either in step4 or in step3 for MUG; the EAT branch of
	 * step4_extraEffects reads it to size the attacker's heal.
	 */
	private int damage = 0;
	private float scale = 0.9f;
	/**
	 * Raises the heal bonus in calculateMagicHeal and is passed to the confuse and stone setters.
	 */
	private int skillLevel = 0;

	public AttackSkill(int id, BaseCha attacker, BaseCha target, Collection<BaseCha> defenders, Collection<BaseCha> allys,
			float multiplicator, int skillLevel) {
		super(id, attacker, target, defenders, allys, multiplicator);
		this.skillLevel = skillLevel;
	}

	@Override
	public boolean act() {

		// A stoned attacker skips its whole turn and finishes at once; each skipped turn has a 30%
		// chance to lower the stone counter by one.
		if (attacker.getStonedCounter() > 0) {
			if (R.chance100(30)) attacker.setStonedCounterMinusOne();
			return true;
		}

		// Ally-targeting skills swap defenders for allys, so the multi-target loops below act on
		// the attacker's own side.
		if (targetAlly) defenders = allys;

		timeCounter.addTime(Gdx.graphics.getDeltaTime());
		float time = timeCounter.getTime();

		// The steps form an else-if chain, so at most one fires per frame even when a long frame
		// jumps past several thresholds. For example, a first frame of 0.25s fires only step1, and
		// the later steps follow on the next frames.
		if (time < timeCounter.getMaxTime()) {

			if (time > 0 && !step1) {
				step1();
				step1 = true;
			}
			else if (time > 0.1f && !step2) {
				step2();
				step2 = true;
			}
			else if (time > 0.2f && !step3) {
				step3();
				step3_extraEffects();
				step3 = true;
			}
			else if (time > animationTime + 0.2f && !step4) {
				step4();
				step4_extraEffects();
				step4 = true;
			}

			return false;
		}

		// Runs only once maxTime has passed; monster group positions are reset before the skill
		// reports completion.
		S.GET_MONSTER_BORDER().setMonsterGroupPositions();

		return true;
	}

	/**
	 * The first matching branch wins, so a skill that matches an earlier branch never reaches the
	 * generic damage branches below. The id-specific confuse and stone effects, steal, shield,
	 * haste and poison are all checked first.
	 */
	private void step4() {

		// Animated Effects
		if (id == AttackCreator.LIZ_CONFUSE) {
			target.setConfusedStateMaybe(skillLevel);
			
		} else if (id == AttackCreator.LIZ_MASS_CONFUSE) {
			for (BaseCha confu : defenders) confu.setConfusedStateMaybe(skillLevel);
			
		} else if (id == AttackCreator.LIZ_STONE) {
			target.setStoneStateMaybe(skillLevel);
		}

		// Steal Effect: nothing to apply here
		else if (steal && id == AttackCreator.STEAL) {

		} else if (steal && id == AttackCreator.MUG) {

			// damage is already dealt in step3

		}

		// Shield Effect
		else if (isShield()) {
			int shKill = calculateShield();

			// A shield is only ever raised; a stronger existing shield is kept.
			if (target.getShield() < shKill) target.setShield(shKill);

			// Hasted Effect
		} else if (targetAlly && haste) {
			target.setHasted();

		}

		// Poisoned Effect
		else if (poison) {
			// Poison is applied only when the physical damage is at least 1, and that damage is
			// dealt as well.
			damage = calculatePhysicDamage(target);
			if (damage >= 1) target.setPoisoned();

			target.receiveDamage(damage, false);
		}

		// Fire, Ice, electricity etc..
		// Damage From Attacker to Targets (single)
		else if (!targetAlly && !toAll && isMagicDamage) target.receiveDamage(calculateMagicDamage(target), false);

		// Fire, Ice, electricity etc..
		// Damage From Attacker to Targets (multi)
		else if (!targetAlly && toAll && isMagicDamage) for (BaseCha t : defenders)
			t.receiveDamage(calculateMagicDamage(t), false);

		// Physic Damage From Attacker to Targets (multi)
		else if (!targetAlly && toAll && !isMagicDamage) for (BaseCha t : defenders) {
			// Damage is overwritten for each defender, so after the loop it holds the last
			// defender's value.
			t.receiveDamage(damage = calculatePhysicDamage(t), false);

			if (id == AttackCreator.SLOW_ALL && damage > 0)
				PotionEffect.c(new Item("Slow"), t);
		}

		// Physic Damage From Attacker to Targets (Single)
		else if (!targetAlly && !toAll && !isMagicDamage) {
			damage = calculatePhysicDamage(target);

			if (id == AttackCreator.BEHEAD_1) {
				// A successful behead deals a flat 999 in place of the computed damage; a failed
				// one deals nothing.
				if (BeheadChances.behead1(attacker, target)) target.receiveDamage(999, false);

			} else if (id == AttackCreator.BEHEAD_2) {
				if (BeheadChances.behead2(attacker, target)) target.receiveDamage(999, false);

			} else if (id == AttackCreator.LASER) {
				// Zero or negative damage is clamped to 0 before the random bonus is added, so a
				// laser hit always deals at least 1.
				if (damage < 1) damage = 0;
				damage += R.getRandomNumberBetween(1, 4);
				target.receiveDamage(damage, false);

			} else
				target.receiveDamage(damage, false);

			if (id == AttackCreator.SLOW && damage > 0)
				PotionEffect.c(new Item("Slow"), target);
		}

		// Heal Effect.
		else if (targetAlly && !toAll && isMagicDamage && isHeal) {

			if (id == AttackCreator.ELE_REGEN) {
				// Instead of an instant heal, this gives a regen effect worth 1.5 times the
				// computed heal, lasting TIMEMAX_POTION.
				PotionEffect.c(new Item("Regen"), target, calculateMagicHeal(target) * 1.5f,
						PotionEffect.TIMEMAX_POTION);

			} else
				target.receiveDamage(calculateMagicHeal(target), true);

		} else if (targetAlly && toAll && isMagicDamage && isHeal)
			for (BaseCha t : allys) {
				t.receiveDamage(calculateMagicHeal(t), true);
			}

	}

	/**
	 * Summon effects hit the whole party when the animations start, which is before step4 applies
	 * the skill's own effect.
	 */
	private void step3_extraEffects() {
		if (id == AttackCreator.DARK_SUMMON1) {
			PotionEffect.cAllWarriors("potion008", 20);

		} else if (id == AttackCreator.DARK_SUMMON2) {
			Inventory.DEAL_GLOBAL_DAMAGE(0.1f);

		} else if (id == AttackCreator.DARK_SUMMON3) {
			PotionEffect.cAllWarriors("potion010", 50);
			PotionEffect.cAllWarriors("potion001");

		} else if (id == AttackCreator.DARK_SUMMON4) {
			PotionEffect.cAllWarriors("potion007", 60);
			PotionEffect.cAllWarriors("potion008", 50);
			PotionEffect.cAllWarriors("potion009");

		} else if (id == AttackCreator.DARK_SUMMON5) {
			Inventory.DEAL_GLOBAL_DAMAGE(0.15f);

		} else if (id == AttackCreator.DARK_SUMMON6) {
			PotionEffect.cAllWarriors("potion011");
			PotionEffect.cAllWarriors("potion008", 80);
			PotionEffect.cAllWarriors("potion001");
			PotionEffect.cAllWarriors("potion010", 80);
		}
	}

	/**
	 * Runs right after step4 on every pass, including passes that are replayed for extra hits.
	 */
	private void step4_extraEffects() {
		// Two Hits or more
		if (twoHits && !target.isDead()) {

			if (threeHits) SP.attSamu();

			// Hit flags are used up one at a time: a skill with both flags replays twice, giving
			// three passes in all. Replays stop early once the target is dead.
			twoHits = false;

			// Resetting the timer and all four step flags makes act() rerun the sequence from
			// step1 on the following frames.
			timeCounter.resetTime();

			step1 = false;
			step2 = false;
			step3 = false;
			step4 = false;

		} else if (!twoHits && threeHits && !target.isDead()) {

			if (threeHits) SP.attSamu();

			threeHits = false;

			timeCounter.resetTime();

			step1 = false;
			step2 = false;
			step3 = false;
			step4 = false;
		}

		// Return To Position
		if (attacker.getConfusedCounter() > 0 && R.chance100(35)) {
			attacker.setConfusedCounterMinusOne();
		}
		attacker.returnToPosition();

		// ATTACK UP
		if (id == AttackCreator.ATTACK_UP) PotionEffect.c(new Item("AttackUp"), target);

		// ARMOR UP
		else if (id == AttackCreator.ARMOR_UP) for (BaseCha a : allys)
			PotionEffect.c(new Item("ArmorUp"), a);

		// EATING
		else if (id == AttackCreator.EAT) {
			// Example: damage 12 gives a heal of 4. With a max HP mod of 30 it is capped to a
			// tenth, so 3. Then there is an 80% chance to add 1, or 1 to 4.
			if (damage >= 1 && R.chance100(80)) {

				float healer = damage / 3.0f;
				if (healer < 1f && damage > 0) healer = 1f;

				if (attacker.getMaxHpMod() / 10 < healer) healer = attacker.getMaxHpMod() / 10;

				if (R.chance100(80)) {
					if (R.chance100(50)) healer += 1;
					else healer += R.getRandomNumberBetween(1, 4);
				}

				attacker.receiveDamage((int) healer, true);
			}
		}

		// ************************** STONE / CONFUSE CHANCES **************************
		if (id == 44 && attacker instanceof Charac) {
			Charac att = (Charac) attacker;
			if (att.getName().equals(Cons.LIZ)) {

				if (att.isP2LevelReady() && target.getStonedCounter() <= 0 && target instanceof Monster) {
					Monster t = (Monster) target;
					if (t.getRarity() <= 9) {
						// Rarity 0 to 9 gives a 30% down to 3% chance; rarity 4 gives 18%, halved
						// to 9% when F.LEV is at least 4. Each further counter after a success
						// needs a chained 50% roll, up to three in all.
						float price = 30 - (t.getRarity() * 3 );
						if (R.chance100(F.LEV >= 4 ? price / 2 : price)) {
							target.setConfusedCounterPlusOne();
							if (R.chance100(50)) {
								target.setConfusedCounterPlusOne();
								if (R.chance100(50)) target.setConfusedCounterPlusOne();
							}
						}
					} else if (R.chance100(1)) target.setConfusedCounterPlusOne();
				}

				if (att.isP3LevelReady() && target.getStonedCounter() <= 0 && target instanceof Monster) {

					Monster t = (Monster) target;
					// Rarity up to 3 has a 5% chance, and rarity up to 8 a 2% chance, of adding
					// two stone counters. Rarer monsters have a 1% chance of adding one.
					if (t.getRarity() <= 3) {
						if (R.chance100(5)) {
							target.setStonedCounterPlusOne();
							target.setStonedCounterPlusOne();
						}
					} else if (t.getRarity() <= 8) {
						if (R.chance100(2)) {
							target.setStonedCounterPlusOne();
							target.setStonedCounterPlusOne();
						}
					} else if (R.chance100(1)) target.setStonedCounterPlusOne();
				}
			}
		}
	}

	/**
	 * Spawns the visual effects for the skill. MUG deals its damage here, which is why the steal
	 * branches in step4 do nothing.
	 */
	private void step3() {

		if (steal) {
			new AnimatedSprite("steal", alpha, 5, 5, target, animationTime);
			new AnimatedSprite("samuSlash2", target, 0.5f, true, animationTime, attacker)
					.setEndAnimatedSprite(addAnimationsSteal(target));

			if (id == AttackCreator.MUG) {
				damage = calculatePhysicDamage(target);
				target.receiveDamage(damage, false);
			}

		} else if (!toAll) {

			if (numImageX <= 1 && numImageY <= 1) {
				new AnimatedSprite(animationName, target, alpha, true, animationTime, attacker);

			} else if (movingProjectile) {

				// ANGRY fires five projectiles with different time values, so they play out on
				// different timings; id 200 fires three.
				if (id == AttackCreator.ANGRY) {
					new AnimatedSprite(animationName, alpha, numImageX, numImageY, target, attacker, animationTime / 4);
					new AnimatedSprite(animationName, alpha, numImageX, numImageY, target, attacker, animationTime / 2);
					new AnimatedSprite(animationName, alpha, numImageX, numImageY, target, attacker, animationTime / 1.5f);
					new AnimatedSprite(animationName, alpha, numImageX, numImageY, target, attacker, animationTime);
					new AnimatedSprite(animationName, alpha, numImageX, numImageY, target, attacker, animationTime * 1.5f);

				} else if (id ==  200) {
					new AnimatedSprite(animationName, alpha, numImageX, numImageY, target, attacker, animationTime / 1.3f);
					new AnimatedSprite(animationName, alpha, numImageX, numImageY, target, attacker, animationTime / 1.6f);
					new AnimatedSprite(animationName, alpha, numImageX, numImageY, target, attacker, animationTime);

				} else
					new AnimatedSprite(animationName, alpha, numImageX, numImageY, target, attacker, animationTime);

			} else { // not projectile

				if (haste || poison)
					new AnimatedSprite(animationName, alpha, numImageX, numImageY, target, true, AnimatedSprite.CENTER_DOWN,
							animationTime, null);
				else
					new AnimatedSprite(animationName, alpha, numImageX, numImageY, target, animationTime);


			}

		} else { // toAll

			// A summon plays one shared animation instead of one per defender.
			if (animationSummonName != null) {

				new AnimatedSprite(animationName, animationSummonName, numImageX, numImageY, animationTime);

			} else {
				for (BaseCha t : defenders) {

					if (numImageX <= 1 && numImageY <= 1) {
						new AnimatedSprite(animationName, t, animationTime, attacker);

					} else {
						if (movingProjectile) {
							new AnimatedSprite(animationName, alpha, numImageX, numImageY, t, attacker, animationTime);

							if (repeat) {
								// Repeat adds two more projectiles per defender, with an extra
								// argument of 0.2 and 0.4.
								new AnimatedSprite(animationName, alpha, numImageX, numImageY, t, attacker, animationTime, 0.2f);
								new AnimatedSprite(animationName, alpha, numImageX, numImageY, t, attacker, animationTime, 0.4f);
							}

						} else
							new AnimatedSprite(animationName, alpha, numImageX, numImageY, t, animationTime);
					}

				}
			}
		}
	}

	private void step1() {
		attacker.activateChosenSkill();
	}

	private void step2() {
		attacker.positionAttack();
	}

	/**
	 * Values above each random threshold are compressed: only 60 to 80% of the excess is kept, and
	 * the top band is applied only half the time. Example with w=15, z=12, y=9, x=6 and factors of
	 * 0.7: 30 becomes 25.5, then 21.45, then 17.7, then 14.2, returned as 14. Values at or below x
	 * pass through unchanged apart from truncation.
	 */
	private int calculatePhysicDamage(BaseCha t) {
		float a = attacker.calculatePhysicDamage(t);

		// Multiplicator
		if (a > 1 && multiplicator > 0.1f) a *= multiplicator;

		float x, y, z, w;
		x = (R.getRandomNumberBetween(5, 7));
		y = (R.getRandomNumberBetween(8, 10));
		z = (R.getRandomNumberBetween(11, 13));
		w = (R.getRandomNumberBetween(14, 16));

		if (a > w && R.chance100(50)) a = (a - w) * ((R.getRandomNumberBetween(60, 75) / 100f)) + w;
		if (a > z) a = (a - z) * ((R.getRandomNumberBetween(60, 75) / 100f)) + z;
		if (a > y) a = (a - y) * ((R.getRandomNumberBetween(65, 80) / 100f)) + y;
		if (a > x) a = (a - x) * ((R.getRandomNumberBetween(65, 80) / 100f)) + x;

		return (int) a;
	}

	private int calculateMagicDamage(BaseCha t) {
		float a = attacker.calculateMagicDamage();

		// The fraction of damage that is not resisted; a magic resistance of 25 gives 0.75.
		float ret = (100 - t.getResistanceBase().getMagic()) / 100f;

		// Undead damage ignores resistance against undead targets and returns 0 against all
		// others, bypassing the minimum of 1.
		if (isUndeadDamage()) {
			if (t.isUndead()) ret = 1f;
			else
				return 0;
		}

		a *= ret;

		if (a > 1 && multiplicator > 0.1f) a *= multiplicator;

		// A magic shield halves the damage after the multiplier; the result is then floored at 1.
		if (t.isMagicShield()) a /= 2.0f;

		return (a < 1) ? 1 : (int) a;
	}

	private int calculateMagicHeal(BaseCha t) {
		float a = attacker.calculateMagicDamage() + 1;

		// Multiplicator
		if (a > 1 && multiplicator > 0.1f) a *= multiplicator;

		// Example: a=25 gives b=10. Each skill level adds 20% of b, so level 3 gives c=16. For a
		// Charac with max HP 50 this is capped at 11. A non-Charac instead gets 16/1.5+5, returned
		// as 15.
		float b = (int) (a / 2.5f);

		float c = b;
		for (int i = 0; i < skillLevel; i++) {
			c += b * 0.2f;
		}

		if (t instanceof Charac) {
			float lim = (int) (t.getMaxHpMod() * 0.2f + 1);

			// cap the heal at a fifth of the max hp
			if (lim < c)
				c = lim;

		} else {
			c = c / 1.5f + 5f;
		}

		return (int) ((c < 1) ? 1 : c);
	}

	private int calculateShield() {
		// The shield is 3 plus the attacker's magic damage, truncated; it is not scaled by the
		// multiplier.
		return (int) (3 + attacker.calculateMagicDamage());
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

}
