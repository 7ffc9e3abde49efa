/*
 * Turns the skill a combatant picks for its turn into AttackSkill objects that carry the target,
 * sound, animation and effect flags for that action. createAttack is the entry point: a confused
 * monster gets a basic attack on a random combatant, a TARGET_2 or TARGET_3 skill gets one
 * AttackSkill per defender that FindDefenders returns, and any other skill gets one. Each
 * AttackSkill comes from createTheAttackSkills, which charges mana to a Charac attacker, can swap
 * in its default skill, plays a sound through SP and sets the animation for the skill id. The
 * find* helpers choose targets for heals, shields, haste and attack-up from collections reordered
 * by R.mixRandomly; the global F.LEV picks fireball variants, and ANGRY lowers the attacker's own
 * hp.
 */
package ultima.fantasia.cave.attacks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import ultima.fantasia.F;
import ultima.fantasia.character.BaseCha;
import ultima.fantasia.character.Charac;
import ultima.fantasia.character.Monster;
import ultima.fantasia.music.SP;
import ultima.fantasia.skill.PassiveCreator;
import ultima.fantasia.skill.SkillInfo;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.R;

/**
 * Every method except findLowesShielded is static, so most callers use the class without an
 * instance.
 */
public class AttackCreator implements PassiveCreator {
	
	/**
	 * Skill ids compared with SkillInfo.getId() in createTheAttackSkills; an id with no branch
	 * there reaches Log.exit.
	 */
	public static int SORA_BLADE = 9;
	public static int SHADOW_STRIKE = 26;
	public static int LIZ_FRENZY_ATTACK = 71;
	public static int LASER = 31;
	public static int GOLEM_HIT = 33;
	
	public static int LIZ_CONFUSE = 67;
	public static int LIZ_MASS_CONFUSE = 70;
	public static int LIZ_BLOODY = 68;
	public static int LIZ_STONE = 69;
	
	public static int ELE_CHARM = 100;
	public static int ELE_MASS_CONFUSE = 60;
	public static int ELE_PHOENIX = 59;
	public static int ELE_REGEN = 101;
	public static int ELE_UNKNOW = 58;
	public static int ELE_STONE = 57;
	
	public static int TARGET_3 = 51;
	public static int TARGET_2 = 50;
	public static int BEHEAD_1 = 53;
	public static int BEHEAD_2 = 54;
	public static int BASH_GIANT = 52;
	
	public static int FIRE_BALL = 6;
	public static int FIRE_BALL_ALL = 7;
	public static int PURPLE_FIRE = 4;
	public static int PURPLE_FIRE_ALL = 16;
	public static int HEAL = 2;
	public static int HEAL_ALL = 22;
	public static int HASTE = 3;
	public static int STEAL = 8;
	public static int MUG = 24;
	public static int DOUBLE_HIT = 20;
	public static int TRIPPLE_HIT = 25;
	public static int ATTACK_UP = 12;
	public static int EAT = 10;
	public static int POISON = 13;
	public static int ANGRY = 30;
	public static int ARMOR_UP = 21;
	public static int SLOW = 27;
	public static int SLOW_ALL = 28;
	public static int ATTACK_MONSTER = 1;
	public static int STAR_LIGHT = 14;
	public static int ESPER_HEAL = 15;
	public static int DISPEL_UNDEAD = 19;
	public static int COMETE = 23;
	public static int SHIELD = 17;
	
	public static int DARK_SUMMON1 = 61;
	public static int DARK_SUMMON2 = 62;
	public static int DARK_SUMMON3 = 63;
	public static int DARK_SUMMON4 = 64;
	public static int DARK_SUMMON5 = 65;
	public static int DARK_SUMMON6 = 66;
	
	public static int SMASH = 18;
	
	/**
	 * Durations passed to setAnimationTime; GOLEM_HIT uses SHORT_ANIMATION * 4 = 1.2 and LASER
	 * uses a literal 0.5 instead of one of these.
	 */
	public static float EXTRA_VERY_LONG_ANIMATION = 2.5f;
	public static float VERY_LONG_ANIMATION = 0.8f;
	public static float LONG_ANIMATION = 0.6f;
	public static float MEDIUM_ANIMATION = 0.45f;
	public static float SHORT_ANIMATION = 0.3f;

	/**
	 * Returns one AttackSkill per target hit this turn, usually a single entry and up to the count
	 * FindDefenders returns for TARGET_2 and TARGET_3.
	 */
	public static List<AttackSkill> createAttack(BaseCha attacker, BaseCha defender, Collection<BaseCha> allies, Collection<BaseCha> enemies) {
		
		List<AttackSkill> attackSkill = new ArrayList<AttackSkill>();
		if (attacker instanceof Monster) {
			// A confused monster ignores its own choice and both defender and decideSkillUsed are
			// skipped.
			if (((Monster)attacker).getConfusedCounter() > 0) {
				
				SkillInfo sinfo = new SkillInfo(ATTACK_MONSTER, 1.0f);
				List<BaseCha> n = new ArrayList<BaseCha>();
				// Allies are added twice, so each ally is twice as likely as an enemy to be hit:
				// with 2 allies and 3 enemies the list has 7 entries, each ally holding 2 of them.
				// At least one combatant must exist or n.get has no index to read.
				n.addAll(allies);
				n.addAll(allies);
				n.addAll(enemies);
				attackSkill.add(createTheAttackSkills(sinfo, attacker, n.get(R.getRandomNumberBetween(0, n.size() -1 )), allies, enemies));
				return attackSkill; 
			}
		}
		
		// Skill selection happens on the attacker, with the passed defender as its input; the
		// chosen id then decides how many AttackSkills are built.
		SkillInfo sinfo = attacker.decideSkillUsed(defender);
		if (TARGET_3 == sinfo.getId()) {
			Collection<BaseCha> defenders = FindDefenders.find(attacker, enemies, 3);
			for (BaseCha i : defenders) {
				attackSkill.add(createTheAttackSkills(sinfo, attacker, i, allies, enemies));
				// Each later defender gets a freshly decided SkillInfo with mana cost zeroed, so
				// createTheAttackSkills charges a Charac only for the first target. The final
				// decide call in the loop is never used.
				sinfo = attacker.decideSkillUsed(defender);
				sinfo.setManaCost(0);
			}
		} else if (TARGET_2 == sinfo.getId()) {
			Collection<BaseCha> defenders = FindDefenders.find(attacker, enemies, 2);
			for (BaseCha i : defenders) {
				attackSkill.add(createTheAttackSkills(sinfo, attacker, i, allies, enemies));
				sinfo = attacker.decideSkillUsed(defender);
				sinfo.setManaCost(0);
			}
		} else {
			// Single-target path; the defender passed in is used as is, though some branches of
			// createTheAttackSkills replace it with setTarget.
			attackSkill.add(createTheAttackSkills(sinfo, attacker, defender, allies, enemies));
		}
		
		return attackSkill;
	}
	
	
	/**
	 * Builds and configures one AttackSkill, possibly after replacing sinfo, so the id on the
	 * returned skill can differ from the one passed in.
	 */
	public static AttackSkill createTheAttackSkills(SkillInfo sinfo, BaseCha attacker, BaseCha defender, Collection<BaseCha> allies, Collection<BaseCha> enemies) {
		
		boolean charac = attacker instanceof Charac;
		
		//CHECK IF HAVE ENOUGH MANA AND IF HAVENT STEAL TWICE
		int skillid;
		// Mana and steal checks apply only to Charac attackers; monsters use sinfo unchanged and
		// pay no mana.
		if (charac) {
			Charac c = (Charac)attacker;
			// A second STEAL or MUG on a defender already stolen from is turned into the
			// character's default skill at power 1.0.
			if ((sinfo.getId() == STEAL || sinfo.getId() == MUG) && defender.isGotStolen()) {
				skillid = c.getDefaultSkill().getId();
				sinfo = new SkillInfo(skillid, 1.0f);
			} 
			
			
			// Mana is checked after the steal swap, so the cost of the replacement SkillInfo is
			// what is paid. Without enough mana the default skill is recorded as the chosen one
			// and its position is reset to 0.
			if (c.getMana() >= sinfo.getManaCost()) {
				c.reduceMana(sinfo.getManaCost());
			} else {
				c.setSkillChosenUsed(c.getDefaultSkill());
				sinfo = new SkillInfo(c.getDefaultSkill().getId(), 1.0f);
				c.setPositionSkillUsed(0);
			} 
		} 
		
		
		skillid = sinfo.getId();
		// Skill power and level come from the final sinfo, so a fallback skill uses the fallback's
		// values.
		AttackSkill skill = new AttackSkill(skillid, attacker, defender, allies, enemies, sinfo.getSkillPower(), sinfo.getSkillLevel());
		
		//normal attack
		if (skillid == 102 ||
				skillid == AttackCreator.ATTACK_MONSTER || 
				skillid == 105 ||
				skillid == 104 || 
				skillid == 99 || 
				skillid == 44 ||
				skillid == 200) {
			// Plain attacks share the slash animation and only the sound differs, picked by
			// comparing the attacker's name with the Cons names; any other name gets the generic
			// monster sound.
			if (attacker.getName().equals(Cons.SAMU))
				SP.attSamu();
			else if (attacker.getName().equals(Cons.SLIME))
				SP.attSlime();
			else if (attacker.getName().equals(Cons.GOLEM))
				SP.attGolem();
			else if (attacker.getName().equals(Cons.GIANT))
				SP.attGiant();
			else if (attacker.getName().equals(Cons.LIZ))
				SP.attLiz();
			else if (attacker.getName().equals(Cons.ELE))
				SP.attEle();
			else
				SP.attMonster();
			skill.setAnimationName("slash");
			skill.setAnimationTime(SHORT_ANIMATION);
			skill.setTargetInfo(false, false, false);
		} 
		//DARK NORMAL ATTACK
		else if (skillid == 201) {
			SP.darkBasicAttack();
			// The two numbers passed with an animation name are set alongside it for each animated
			// skill; branches that pass only a name use the one-argument form.
			skill.setAnimationName("darkNormalAttack", 5, 4);
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, false, true);
			skill.setMovingProjectile(true);
		} 
		//PURPLE FIRE ALL
		else if (skillid == PURPLE_FIRE_ALL) {
			SP.fireBallAll();
			skill.setAnimationName("purpleFire", 5,5);
			// A Charac casting this shrinks the effect as the enemy group grows: 1 enemy gives
			// 1.0, 2 give 0.95, 4 give 0.9, 6 give 0.85, and 7 or more, or an empty collection,
			// give 0.8. Monsters keep the default scale but run the longer animation.
			if (charac) {
				skill.setAnimationTime(MEDIUM_ANIMATION);
				if (enemies.size() == 1) 
					skill.setScale(1.0f);
				else if (enemies.size() == 2) 
					skill.setScale(0.95f);
				else if (enemies.size() == 3 || enemies.size() == 4) 
					skill.setScale(0.9f);
				else if (enemies.size() == 5 || enemies.size() == 6) 
					skill.setScale(0.85f);
				else
					skill.setScale(0.8f);
			} else {
				skill.setAnimationTime(LONG_ANIMATION);
			}
			skill.setTargetInfo(false, true, true);
			skill.setMovingProjectile(true);
		} 
		//HEAL
		else if (skillid == HEAL) {
			SP.heal();
			skill.setAnimationName("heal", 5, 6);
			skill.setAnimationTime(LONG_ANIMATION);
			skill.setTargetInfo(true, false, true);
			skill.setHeal(true);
			// Single heal overrides the target with the ally chosen by findWeakess, regardless of
			// the defender passed in; HEAL_ALL sets no single target.
			skill.setTarget(findWeakess(allies));
		}//HEAL ALL
		else if (skillid == HEAL_ALL) {
			SP.heal();
			skill.setAnimationName("heal", 5, 6);
			skill.setAnimationTime(LONG_ANIMATION);
			skill.setTargetInfo(true, true, true);
			skill.setHeal(true);
		}
		//FIRE BALL ALL
		else if (skillid == FIRE_BALL_ALL) {
			SP.fireBallAll();
			String animName = "simpleFireBall";
			// Monster fireballs follow F.LEV: level 3 or 4 appends "2", above 4 appends "3", lower
			// levels keep the base name. Characters draw r instead, where 1 gives "2", 2 gives "3"
			// and any other value keeps the base name.
			if (attacker instanceof Monster) {
				if (F.LEV == 3 || F.LEV == 4)
					animName += "2";
				else if (F.LEV > 4)
					animName += "3";
			} else {
				int r = R.getRandomNumberBetween(1, 3);
				if (r == 1)
					animName += "2";
				else if (r == 2)
					animName += "3";
			}
			skill.setAnimationName(animName, 5, 1);
			skill.setAnimationTime(LONG_ANIMATION);
			skill.setTargetInfo(false, true, true);
			skill.setMovingProjectile(true);	
		}
		//FIRE BALL
		else if (skillid == FIRE_BALL) {
			SP.fireBall();
			String animName = "simpleFireBall";
			// Single fireball uses the level rule for every caster, Charac or monster alike.
			if (F.LEV == 3 || F.LEV == 4)
				animName += "2";
			else if (F.LEV > 4)
				animName += "3";
			skill.setAnimationName(animName, 5, 1);
			skill.setAnimationTime(LONG_ANIMATION);
			skill.setTargetInfo(false, false, true);
			skill.setMovingProjectile(true);	
		}
		//PURPLE FIRE
		else if (skillid == PURPLE_FIRE || skillid == 103) {
			SP.fireBall();
			skill.setAnimationName("purpleFire", 5, 5);
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, false, true);
			skill.setMovingProjectile(true);
		}
		//SORA BLADE
		else if (skillid == SORA_BLADE) {
			SP.soraSlash();
			skill.setAnimationName("shadowS", 5, 2);
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setScale(0.8f);
			skill.setTargetInfo(false, false, false);
			skill.setAlpha(0.9f);
		}
		else if (skillid == DOUBLE_HIT) {
			SP.doubleShot();
			// Both hit flags are set for TRIPPLE_HIT, while DOUBLE_HIT sets only the two-hit flag.
			skill.setTwoHits(true);
			if (charac)
				skill.setAnimationName("samuDouble");
			else 
				skill.setAnimationName("monsterHit");
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, false, false);
		} else if (skillid == TRIPPLE_HIT) {
			SP.attSamu();
			skill.setTwoHits(true);
			skill.setThreeHits(true);
			skill.setAnimationName("samuTripple");
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, false, false);
		} 
		else if (skillid == POISON) {
			SP.poison();
			skill.setAnimationName("poison", 5, 4);
			skill.setAnimationTime(VERY_LONG_ANIMATION);
			skill.setTargetInfo(false, false, false);
			skill.setTarget(defender);
			skill.setPoison(true);
			skill.setResizeOnTarget(true);
		}
		else if (skillid == SHIELD) {
			SP.shield();
			skill.setAnimationName("golemSlash2");
			skill.setAnimationTime(SHORT_ANIMATION);
			skill.setTargetInfo(true, false, false);
			skill.setShield(true);
			skill.setTarget(findLowessShield(allies));
		} else if (skillid == ARMOR_UP) {
			// When the attacker already has armor up, the skill keeps the ARMOR_UP id but plays as
			// a plain golem slash on one target.
			if (!attacker.isArmorUp()) {
				SP.shieldGroup();
				skill.setAnimationName("armor", 5, 4);
				skill.setAnimationTime(LONG_ANIMATION);
				skill.setTargetInfo(true, true, true);
			} else {
				SP.attGolem();
				skill.setAnimationName("slash");
				skill.setAnimationTime(SHORT_ANIMATION);
				skill.setTargetInfo(false, false, false);	
			}
		} else if (skillid == LASER) {
			SP.laserEye();
			skill.setAnimationName("laser");
			skill.setAnimationTime(0.5f);
			skill.setTargetInfo(false, false, false);
			skill.setTarget(findWeakess(enemies));
		}else if (skillid == ESPER_HEAL) {
			SP.heal();
			skill.setAnimationName("heal", 5, 6); 
			skill.setTarget(findWeakess(allies));
			skill.setAnimationTime(LONG_ANIMATION);
			skill.setTargetInfo(true, false, true);
			skill.setHeal(true);
		} else if (skillid == GOLEM_HIT) {
			SP.golemHit();
			skill.setAnimationName("golemHit", 5, 2);
			// SHORT_ANIMATION * 4 gives 1.2, longer than EXTRA_VERY_LONG_ANIMATION's 2.5 only in
			// name order, not in value.
			skill.setAnimationTime(SHORT_ANIMATION*4);
			skill.setTargetInfo(false, false, false);
			skill.setTarget(findWeakess(enemies));
		} else if (skillid == TARGET_2) {
			if (charac)
				SP.target2();
			else 
				SP.monsterTarget2();
			skill.setAnimationName("attack2", 5, 2);
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, false, false);
		} else if (skillid == TARGET_3) {
			if (charac)
				SP.target2();
			else 
				SP.monsterTarget2();
			skill.setAnimationName("attack3", 5, 2);
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, false, false);
		} else if (skillid == BASH_GIANT) {
			SP.bash();
			skill.setAnimationName("bashGiant", 5, 2);
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, false, false);
		} else if (skillid == BEHEAD_1) { 
			SP.behead();
			skill.setAnimationName("behead", 5, 5);
			skill.setAnimationTime(VERY_LONG_ANIMATION);
			skill.setTargetInfo(false, false, false);
			skill.setBehead1(true);
		} else if (skillid == BEHEAD_2) { 
			SP.behead();
			skill.setAnimationName("behead", 5, 5);
			skill.setAnimationTime(VERY_LONG_ANIMATION);
			skill.setTargetInfo(false, false, false);
			skill.setBehead2(true);
		}
		else if (skillid == SHADOW_STRIKE) { 
			SP.darkShot();
			skill.setAnimationName("samuSlash3");
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, false, false);
			skill.setAlpha(0.8f);
		}
		else if (skillid == DARK_SUMMON1) { 
			SP.summon1();
			skill.setAnimationName("darkSummon1", 5, 4);
			skill.setAnimationSummonName("summon1");
			skill.setAnimationTime(EXTRA_VERY_LONG_ANIMATION);
			// The six dark summons differ only in sound, animation names and frame numbers; each
			// also sets a separate summon animation name.
			skill.setTargetInfo(false, true, true);
		}
		else if (skillid == DARK_SUMMON2) { 
			SP.summon2();
			skill.setAnimationName("darkSummon2", 5, 6);
			skill.setAnimationSummonName("summon2");
			skill.setAnimationTime(EXTRA_VERY_LONG_ANIMATION);
			skill.setTargetInfo(false, true, true);
		}
		else if (skillid == DARK_SUMMON3) { 
			SP.summon3();
			skill.setAnimationName("darkSummon3", 5, 5);
			skill.setAnimationSummonName("summon3");
			skill.setAnimationTime(EXTRA_VERY_LONG_ANIMATION);
			skill.setTargetInfo(false, true, true);
		}
		else if (skillid == DARK_SUMMON4) { 
			SP.summon4();
			skill.setAnimationName("darkSummon4", 5, 5);
			skill.setAnimationSummonName("summon4");
			skill.setAnimationTime(EXTRA_VERY_LONG_ANIMATION);
			skill.setTargetInfo(false, true, true);
		}
		else if (skillid == DARK_SUMMON5) { 
			SP.summon5();
			skill.setAnimationName("darkSummon5", 5, 5);
			skill.setAnimationSummonName("summon5");
			skill.setAnimationTime(EXTRA_VERY_LONG_ANIMATION);
			skill.setTargetInfo(false, true, true);
		}
		else if (skillid == DARK_SUMMON6) { 
			SP.summon6();
			skill.setAnimationName("darkSummon6", 5, 5);
			skill.setAnimationSummonName("summon6");
			skill.setAnimationTime(EXTRA_VERY_LONG_ANIMATION);
			skill.setTargetInfo(false, true, true);
		}
		else if (skillid == ELE_CHARM) { 
			skill.setScale(0.9f);
			skill.setResizeOnTarget(false);
			skill.setAnimationName("charm", 5, 6);
			skill.setAnimationTime(VERY_LONG_ANIMATION);
			skill.setTargetInfo(false, false, true);
		}
		else if (skillid == ELE_REGEN) { 
			skill.setAnimationName("regen", 5, 4);
			skill.setAnimationTime(LONG_ANIMATION);
			skill.setTargetInfo(true, false, true);
			skill.setHeal(true);
			// Regen targets come from findWeakessNotRegen so a unit already regenerating is
			// skipped when another candidate exists.
			skill.setTarget(findWeakessNotRegen(allies));
		}
		else if (skillid == SLOW) { 
			SP.slow();
			skill.setAnimationName("slow");
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, false, false);
			skill.setAlpha(0.8f);
		} 
		else if (skillid == EAT) {
			SP.eat();
			skill.setAnimationName("eat", 5, 6);
			skill.setAnimationTime(LONG_ANIMATION);
			skill.setTargetInfo(false, false, false);
			skill.setTarget(defender);
		} 
		else if (skillid == ATTACK_UP) {
			SP.attackUp();
			skill.setAnimationName("attackUp", 9, 1);
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(true, false, false);
			// findNoAttackUp prefers a front-line unit without attack-up other than the attacker
			// itself.
			skill.setTarget(findNoAttackUp(attacker, allies));
			skill.setResizeOnTarget(true);
		}
		else if (skillid == SLOW_ALL) { 
			SP.slowAll();
			skill.setAnimationName("slow");
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, true, false);
			skill.setAlpha(0.8f);
		} else if (skillid == SMASH) {
			SP.laser();
			skill.setAnimationName("smash", 5, 4);
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, false, false);
			skill.setTarget(findWeakess(enemies));
		} else if (skillid == HASTE) {
			SP.haste();
			skill.setAnimationName("haste", 5, 6);
			skill.setAnimationTime(LONG_ANIMATION);
			skill.setTargetInfo(true, false, true);
			// Haste goes to another ally without haste when one exists, falling back to the
			// attacker or an already hasted ally.
			skill.setTarget(findRandomAllyNotHastedNotMe(attacker, allies));
			skill.setHaste(true);
			skill.setResizeOnTarget(true);
		} else if (skillid == STEAL) {
			// STEAL and MUG set no animation name or target flags here, only the steal flag and
			// the duration.
			SP.steal();
			skill.setSteal(true);
			skill.setAnimationTime(LONG_ANIMATION);
		} else if (skillid == MUG) {
			SP.steal();
			skill.setSteal(true);
			skill.setAnimationTime(LONG_ANIMATION);
		}
		else if (skillid == STAR_LIGHT) {
			SP.star();
			skill.setAnimationName("esperS1");
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false,true, true);
		}
		else if (skillid == DISPEL_UNDEAD) {
			SP.dispel();
			skill.setAnimationName("dispel", 5, 5);
			skill.setAnimationTime(LONG_ANIMATION);
			skill.setTargetInfo(false,false, true);
			skill.setUndeadDamage(true);
		}
		else if (skillid == COMETE) {
			SP.fireBall();
			skill.setAnimationName("comete", 5, 5);
			skill.setAnimationTime(LONG_ANIMATION);
			skill.setTargetInfo(false,false, true);
			skill.setMovingProjectile(true);
		}
		else if (skillid == ANGRY) { 
			// The attacker pays 3% of current hp plus 1, truncated: 100 hp loses 4, 10 hp loses 1
			// (0.3 + 1 = 1.3). At 1 hp no damage is taken, so the attacker is not driven to 0.
			int lost = (int)((float)attacker.getHp() * 0.03f + 1);
			if (attacker.getHp() > 1)
				attacker.receiveDamage(lost, false);
			SP.anger();
			skill.setAnimationName("angry", 5, 5);
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, false, false);
			skill.setMovingProjectile(true);
		}
		else if (skillid == LIZ_CONFUSE) {
			SP.confuse();
			skill.setAnimationName("confuse", 5, 6);
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, false, false);
			skill.setResizeOnTarget(true);
		}
		else if (skillid == LIZ_MASS_CONFUSE) {  
			SP.massConfuse();
			skill.setAnimationName("confuse", 5, 6);
			skill.setAnimationTime(VERY_LONG_ANIMATION);
			skill.setTargetInfo(false, true, false);
			skill.setResizeOnTarget(true);
		}
		else if (skillid == LIZ_BLOODY) {
			SP.bloody();
			skill.setAnimationName("smokingSlash", 5, 3);
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, false, false);
			skill.setResizeOnTarget(true);
		}
		else if (skillid == LIZ_STONE) {
			SP.stone();
			skill.setAnimationName("stone", 5, 3);
			skill.setMovingProjectile(true);
			skill.setAnimationTime(VERY_LONG_ANIMATION);
			skill.setResizeOnTarget(true);
			skill.setTargetInfo(false,false, true);
		}
		else if (skillid == LIZ_FRENZY_ATTACK) { 
			SP.frenzy();
			skill.setAnimationName("lavaBall", 5, 3);
			skill.setAnimationTime(MEDIUM_ANIMATION);
			skill.setTargetInfo(false, true, true);
			skill.setMovingProjectile(true);
			skill.setResizeOnTarget(false);
			// Frenzy is the only skill that calls setRepeat.
			skill.setRepeat();
		}
		else {
			// Every id the caller can produce must have a branch above; unknown ids go to Log.exit
			// with the id in the message.
			Log.exit("unknow skill: " + skillid);
		}
		
		return skill;
	}
	
	
	/**
	 * Three passes, each over a new R.mixRandomly ordering of allies: first an ally without haste
	 * that is not the attacker (compared by getIdNum), then any ally without haste, then any ally.
	 * Returns null only for an empty collection.
	 */
	public static BaseCha findRandomAllyNotHastedNotMe(BaseCha attacker, Collection<BaseCha> allies) {
		Collection<BaseCha> mixeds = R.mixRandomly(allies);
		for (BaseCha i : mixeds) {
			if (i.getHasted() == null && i.getIdNum() != attacker.getIdNum())
				return i;
		} 
		mixeds = R.mixRandomly(allies);
		for (BaseCha i : mixeds) {
			if (i.getHasted() == null)
				return i;
		} 
		mixeds = R.mixRandomly(allies);
		for (BaseCha i : mixeds) {
			return i;
		} 
		return null;
	}
	
	/**
	 * Candidates are front-line monsters plus every non-monster ally; a monster not at the front
	 * is never picked in the first three passes.
	 */
	public static BaseCha findNoAttackUp(BaseCha attacker, Collection<BaseCha> allies) {
		List<BaseCha> temp = new ArrayList<BaseCha>();
		Collection<BaseCha> mixeds = R.mixRandomly(allies);
		for (BaseCha i : mixeds) {
			if (i instanceof Monster) {
				if (((Monster)i).isFront())
					temp.add(i);
			} else
				temp.add(i);
		} 
		
		mixeds = R.mixRandomly(temp);
		for (BaseCha i : mixeds) {
			// Passes run from strictest to loosest: not attack-up and not the attacker, then not
			// attack-up, then any candidate.
			if (!i.isAttackUp() && i.getIdNum() != attacker.getIdNum())
				return i;
		} 
		mixeds = R.mixRandomly(temp);
		for (BaseCha i : mixeds) {
			if (!i.isAttackUp())
				return i;
		} 
		mixeds = R.mixRandomly(temp);
		for (BaseCha i : mixeds) {
			return i;
		} 
		// With no candidates at all the first ally in a new ordering is used, and the attacker
		// itself when allies is empty, so this never returns null.
		mixeds = R.mixRandomly(allies);
		for (BaseCha i : mixeds) {
			return i;
		} 
		return attacker;
	}
	
	/**
	 * State 3 units win first, then state 2 units, each chosen in a new R.mixRandomly order;
	 * otherwise the unit with the most lost hp. Ties in lost hp keep the earlier one because the
	 * comparison is strict. An empty collection yields null.
	 */
	public static BaseCha findWeakess(Collection<BaseCha> allies) {
		Collection<BaseCha> mixeds = R.mixRandomly(allies);
		for (BaseCha i : mixeds) {
			if (i.getState() == 3)
				return i;
		} 
		
		mixeds = R.mixRandomly(allies);
		for (BaseCha i : mixeds) {
			if (i.getState() == 2)
				return i;
		} 
		
		BaseCha weakess = null;
		for (BaseCha i : R.mixRandomly(allies)) {
			if (weakess == null)
				weakess = i;
			if (i.getLostHp() > weakess.getLostHp()) 
				weakess = i; 
		}
		
		return weakess;
	}
	
	/**
	 * Same first two passes as findWeakess with regen units excluded; the last pass does not
	 * compare lost hp.
	 */
	public static BaseCha findWeakessNotRegen(Collection<BaseCha> allies) {
		Collection<BaseCha> mixeds = R.mixRandomly(allies);
		for (BaseCha i : mixeds) {
			if (i.getState() == 3 && !i.isRegen())
				return i;
		} 
		
		mixeds = R.mixRandomly(allies);
		for (BaseCha i : mixeds) {
			if (i.getState() == 2 && !i.isRegen())
				return i;
		} 
		
		BaseCha weakess = null;
		// The first unit seeds weakess and each unit without regen then replaces it, so the result
		// is the last non-regen unit in that ordering, or the first unit when all have regen.
		// Example: order A(regen), B, C(regen) ends on B.
		for (BaseCha i : R.mixRandomly(allies)) {
			if (weakess == null)
				weakess = i;
			if (!i.isRegen()) 
				weakess = i; 
		}
		
		return weakess;
	}
	
	/**
	 * Only allies with shield at or below 0 are considered, and findWeakess picks among them; when
	 * every ally has a shield the search runs over all allies instead.
	 */
	public static BaseCha findLowessShield(Collection<BaseCha> allies) {
		// A HashSet is enough here because findWeakess reorders its input again.
		Collection<BaseCha> mixeds = new HashSet<BaseCha>();
		for (BaseCha i : R.mixRandomly(allies)) {
			if (i.getShield() <= 0) {
				mixeds.add(i);
			}
		} 
		
		if (!mixeds.isEmpty()) {
			return findWeakess(mixeds);
		} else {
			return findWeakess(allies);
		}
	}
	
	/**
	 * Expects a non-empty collection, since findWeakess returns null for an empty one and its
	 * shield is read at once. If that unit's shield is exactly 0 it is returned; otherwise the
	 * living unit with the smallest shield is picked.
	 */
	public BaseCha findLowesShielded(Collection<BaseCha> charas) {
		BaseCha weakess = findWeakess(charas);
		if (weakess.getShield() == 0)
			return weakess;
		
		BaseCha cha = null;
		for(BaseCha t1 : R.mixRandomly(charas)) {
			if (!t1.isDead()) {
				if (cha == null) {
					cha = t1;
				} else {
					// Strict comparison keeps the first living unit met in the mixed order when
					// shields are equal; null results only if every unit is dead.
					if (t1.getShield() < cha.getShield())
						cha = t1;
				}
			}
		}
		
		return cha;
	}
	
}
