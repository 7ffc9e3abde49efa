/*
 * Drives the town-side equip, skill and status screens through the harness and checks the
 * character's numbers after each drag or click. job12 adds items to the inventory before the equip
 * screen opens and checks the bonuses and slot refusals. job13 moves skills between slots A and B
 * and out of them. job14 raises a character to level 3 and spends the points it gains, then checks
 * how a single multi-level gain adds points. Each test starts with toTown and ends back in town,
 * except job14, which ends on the status screen.
 */
package ultima.fantasia.equip;

import static org.junit.Assert.*;
import static ultima.fantasia.GameHarness.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import ultima.fantasia.Inventory;
import ultima.fantasia.character.Charac;
import ultima.fantasia.character.LevelManager;
import ultima.fantasia.items.Item;
import ultima.fantasia.items.ItemCreator;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.skill.Skill;
import ultima.fantasia.skill.SkillScreen;
import ultima.fantasia.skill.SlotSkills;
import ultima.fantasia.status.StatusScreen;

/** Jobs 12 to 14 from town: equip, slot skills and status with level-up points. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CharacterScreensTest {

	/**
	 * Finds a named item among those the equip grid shows; in each test it is called after
	 * clicking the box for that slot kind, and get() throws if the item is absent.
	 */
	private static Item inGrid(String name) {
		return EquipScreen.getItemHolder().getItemsInGrid().stream().filter(i -> i.getName().equals(name)).findFirst().get();
	}

	@Test
	public void job12_equipUnderTheSlotRulesRecalculatesStats() {
		NewTownScreen town = toTown();
		// Takes the team character from GET_F; its name decides which weapon must be refused.
		Charac golem = Inventory.GET_F();
		// Casters hold staffs only, the others anything but a staff.
		boolean caster = golem.getName().equals("esper") || golem.getName().equals("dark") || golem.getName().equals("ele");
		// For example, a character named "ele" counts as a caster, so "weapon001" is the weapon
		// that must stay off.
		String refused = caster ? "weapon001" : "weapon002";
		for (String name : new String[] { "foot001", "cloak001", refused, "head006" }) {
			Inventory.INVENTORY_ADD(ItemCreator.createItem(name));
		}
		click(town.getEquipButton());
		assertTrue(screen() instanceof EquipScreen);
		EquipSlots slots = EquipScreen.getEquipSlots();

		// Speed is read before the drag, so the check below proves that foot001 adds exactly 1 and
		// that removing it takes exactly that 1 away.
		int speed = golem.getSpeed();
		click(EquipScreen.getItemHolder().getBoxFootEE());
		drag(inGrid("foot001").getItemSprite(), slots.getItemFoot());
		assertEquals("foot001", golem.getEquipedItems().getFoot().getName());
		assertEquals(speed + 1, golem.getSpeed());

		int magic = golem.getResistanceBase().getMagic();
		click(EquipScreen.getItemHolder().getBoxCloakEE());
		drag(inGrid("cloak001").getItemSprite(), slots.getItemCloack());
		// cloak001 adds 3 to the base magic resistance.
		assertEquals(magic + 3, golem.getResistanceBase().getMagic());

		// The refused weapon stays off, and so does a helmet needing more than the character has.
		click(EquipScreen.getItemHolder().getBoxWeaponEE());
		Item weapon = golem.getEquipedItems().getWeapon();
		drag(inGrid(refused).getItemSprite(), slots.getItemWeapon());
		assertSame(weapon, golem.getEquipedItems().getWeapon());
		click(EquipScreen.getItemHolder().getBoxHeadEE());
		Item head = golem.getEquipedItems().getHead();
		// The refusal of head006 is tested only while speed is below 22; this assert guards that
		// precondition.
		assertTrue(golem.getSpeed() < 22);
		drag(inGrid("head006").getItemSprite(), slots.getItemHead());
		assertSame(head, golem.getEquipedItems().getHead());

		// Dropped back on the grid, the foot item comes off and the bonus with it.
		drag(golem.getEquipedItems().getFoot().getItemSprite(), EquipScreen.getItemHolder().getSquares().iterator().next());
		assertNull(golem.getEquipedItems().getFoot());
		assertEquals(speed, golem.getSpeed());
		key(com.badlogic.gdx.Input.Keys.ESCAPE);
		assertSame(town, screen());
	}

	@Test
	public void job13_activeSkillsGoIntoSlotsAAndB() {
		NewTownScreen town = toTown();
		Charac golem = Inventory.GET_F();
		click(town.getSkillButton());
		SkillScreen screen = (SkillScreen) screen();
		SlotSkills slots = screen.getSlotSkills();
		// The skill that can be placed and the one that cannot are chosen by availability at the
		// character's current level; get() throws if either kind is missing.
		int level = golem.getLevelManager().findLevel();
		Skill open = golem.getAllSkills().getPossibleSkills().stream().filter(s -> s.isActiveSkill() && s.isAvailible(level)).findFirst().get();
		Skill locked = golem.getAllSkills().getPossibleSkills().stream().filter(s -> s.isActiveSkill() && !s.isAvailible(level)).findFirst().get();

		Skill before = slots.getSkillA();
		drag(locked.getSpriteNamed(), slots.getSkillA_background());
		assertSame(before, slots.getSkillA());
		drag(open.getSpriteNamed(), slots.getSkillA_background());
		assertEquals(open.getId(), slots.getSkillA().getId());
		// From A onto B the two swap; dragged off the slots a skill is removed.
		Integer inB = slots.getSkillB() == null ? null : slots.getSkillB().getId();
		drag(slots.getSkillA_background(), slots.getSkillB_background());
		assertEquals(open.getId(), slots.getSkillB().getId());
		assertEquals(inB, slots.getSkillA() == null ? null : slots.getSkillA().getId());
		// Presses just inside slot B and releases at (1,1), a point away from both slots, which
		// clears B.
		drag(slots.getSkillB_background().getX() + 5, slots.getSkillB_background().getY() + 5, 1, 1);
		assertNull(slots.getSkillB());
		click(screen.closeButton);
		assertSame(town, screen());
	}

	@Test
	public void job14_levelUpPointsRaiseAStat() {
		NewTownScreen town = toTown();
		Charac golem = Inventory.GET_F();
		// Exp is added in steps of 10 until findLevel reports 3.
		while (golem.getLevelManager().findLevel() < 3) {
			golem.getLevelManager().addExp(10);
		}
		// Every third level gives three points.
		assertEquals(3, golem.getStatsToDistribute());
		// Makes the town pick a character with points to spend; the character from GET_F is
		// expected.
		town.verifyStatusLevel();
		assertSame(golem, town.getLevelUpCha());
		click(town.getStatusButton());
		StatusScreen status = (StatusScreen) screen();
		int force = golem.getForce(), speed = golem.getSpeed(), endur = golem.getEndur(), mind = golem.getMind();
		// Each "+" raises its own stat only.
		click(status.getStatsPanel().getMind().getBoxBaseLevelUp());
		assertEquals(mind + 1, golem.getMind());
		assertEquals(endur, golem.getEndur());
		assertEquals(2, golem.getStatsToDistribute());
		click(status.getStatsPanel().getSpeed().getBoxBaseLevelUp());
		assertEquals(speed + 1, golem.getSpeed());
		assertEquals(force, golem.getForce());
		click(status.getStatsPanel().getForce().getBoxBaseLevelUp());
		// No point left: another click changes nothing.
		click(status.getStatsPanel().getForce().getBoxBaseLevelUp());
		assertEquals(force + 1, golem.getForce());
		assertEquals(endur, golem.getEndur());
		assertEquals(0, golem.getStatsToDistribute());

		// One gain across several levels gives the points of each third level that it crosses.
		Charac other = Inventory.GET_TEAM_NOT_DEAD().stream().filter(c -> c != golem).findFirst().get();
		LevelManager levels = other.getLevelManager();
		// Sets the total exp one unit at a time from the start until level 4 begins; that total
		// minus the start is the single gain passed to addExp.
		long start = levels.getExpTot(), toFour = start;
		while (levels.findLevel() < 4) {
			levels.setExpTot(++toFour);
		}
		// The total is put back to its start, so levels come only from the one addExp call and its
		// points are counted once.
		levels.setExpTot(start);
		int points = other.getStatsToDistribute();
		levels.addExp(toFour - start);
		assertEquals(points + 3, other.getStatsToDistribute());
	}
}
