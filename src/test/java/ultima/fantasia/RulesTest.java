/*
 * Checks single game rules outside the job tests: boss respawn timers, a monster's bash, mana
 * spent on skills and where potions may be used. Each test that needs the game calls start() or
 * toTown(), and monster() builds its monster from level 1 data.
 */
package ultima.fantasia;

import static org.junit.Assert.*;
import static ultima.fantasia.GameHarness.*;

import java.util.ArrayList;

import org.junit.Test;

import ultima.fantasia.cave.attacks.AttackCreator;
import ultima.fantasia.cave.spriteMaker.MonsterCreator;
import ultima.fantasia.character.BaseCha;
import ultima.fantasia.character.Charac;
import ultima.fantasia.character.Monster;
import ultima.fantasia.items.ItemCreator;
import ultima.fantasia.potion.PotionEffect;
import ultima.fantasia.skill.Skill;
import ultima.fantasia.skill.SkillInfo;
import ultima.fantasia.util.BoTiCounter;

/** The rules the jobs rest on: boss timers, monster skills, mana, potions and skill levels. */
public class RulesTest {

	@Test
	public void bossTimersCountOneTickAtATimeAndApartPerVariant() {
		BoTiCounter counter = new BoTiCounter();
		// A fresh counter records no deaths, so boss 4 may spawn.
		assertTrue(counter.canSpawn(4, true));
		counter.bossDied(4, true);
		counter.bossDied(5, true);
		for (int i = 0; i < 1199; i++) {
			counter.removeTimeCounter();
		}
		// After 1199 ticks boss 4 is still waiting, while the other variant of boss 5 is not
		// blocked.
		assertFalse(counter.canSpawn(4, true));
		assertTrue(counter.canSpawn(5, false));
		counter.removeTimeCounter();
		// The 1200th tick frees boss 4, yet boss 5, which died at the same moment, stays blocked,
		// and id 11 is refused though it never died.
		assertTrue(counter.canSpawn(4, true));
		assertFalse(counter.canSpawn(5, true));
		assertFalse(counter.canSpawn(11, true));
	}

	/** A level 1 monster, built as the cave builds it. */
	private static Monster monster() {
		// F.LEV is set to 1 before the images load, and the monster is built from the first entry
		// under key 1.
		F.LEV = 1;
		MonsterCreator.loadLevelImages();
		return MonsterCreator.createOneMonster(SpriteM.getMapMonster().get(1).get(0), true, false, 1);
	}

	@Test
	public void aGiantMonsterUsesItsBash() {
		start();
		Monster monster = monster();
		SkillInfo bash = new SkillInfo(AttackCreator.BASH_GIANT, 100, 1f);
		// A bash comes back as the same SkillInfo object, with its power set to 20.
		assertSame(bash, monster.useSkillInfo(bash));
		assertEquals(20f, bash.getSkillPower(), 0);
	}

	@Test
	public void aSkillIsPaidWithManaOrFallsBackToTheBasicAttack() {
		toTown();
		Charac cha = Inventory.GET_F();
		Monster monster = monster();
		ArrayList<BaseCha> allies = new ArrayList<>(Inventory.GET_TEAM_NOT_DEAD());
		ArrayList<BaseCha> enemies = new ArrayList<>();
		enemies.add(monster);
		Skill skill = cha.getAllSkills().getPossibleSkills().stream().filter(Skill::isActiveSkill).findFirst().get();

		// The skill costs 10 mana, as the drop from 25 to 15 below shows, so with 5 nothing is
		// paid and the default skill is used.
		cha.setMana(5);
		AttackCreator.createTheAttackSkills(new SkillInfo(skill.getId(), 1f, 10, 1), cha, monster, allies, enemies);
		assertEquals(5, cha.getMana());
		assertEquals(cha.getDefaultSkill().getId(), cha.getSkillChosenUsed().getId());

		cha.setMana(25);
		AttackCreator.createTheAttackSkills(new SkillInfo(skill.getId(), 1f, 10, 1), cha, monster, allies, enemies);
		assertEquals(15, cha.getMana());
	}

	@Test
	public void potionsApplyOnlyWhereTheyHelp() {
		toTown();
		Charac cha = Inventory.GET_F();
		cha.putFullHp();
		// At full HP the healing potions are refused and return false.
		assertFalse(PotionEffect.c(ItemCreator.createItem("potion001"), cha));
		assertFalse(PotionEffect.c(ItemCreator.createItem("potion002"), cha));
		cha.receiveDamage(5, false);
		int hp = cha.getHp();
		assertTrue(PotionEffect.c(ItemCreator.createItem("potion001"), cha));
		assertTrue(cha.getHp() > hp);

		// The poison cure is refused until the character is poisoned.
		assertFalse(PotionEffect.c(ItemCreator.createItem("potion009"), cha));
		cha.setPoison(true);
		assertTrue(PotionEffect.c(ItemCreator.createItem("potion009"), cha));
		assertFalse(cha.isPoison());

		// The revive potion is refused on the living, and a healing potion is refused on the dead.
		assertFalse(PotionEffect.c(ItemCreator.createItem("potion011"), cha));
		cha.setDead();
		assertFalse(PotionEffect.c(ItemCreator.createItem("potion001"), cha));
		assertTrue(PotionEffect.c(ItemCreator.createItem("potion011"), cha));
		assertFalse(cha.isDead());

		int force = cha.getForce();
		// The force potion raises force by exactly 1.
		assertTrue(PotionEffect.c(ItemCreator.createItem("potion003"), cha));
		assertEquals(force + 1, cha.getForce());
	}
}
