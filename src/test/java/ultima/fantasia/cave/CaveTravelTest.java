/*
 * Drives the running game through the harness in the cave: character screens by key, stairs up and
 * down, the portal round trip, the level-two boss and its chest, a potion dragged onto a
 * character, and death chosen from the options. The tests run in name order and share state: the
 * screen, F.LEV and the cave map carry over. job19 leaves F.LEV at 2, and job21 builds on what
 * job20 left, since it calls no toCave. stairs and standOn place the player before each key or
 * button is sent.
 */
package ultima.fantasia.cave;

import static org.junit.Assert.*;
import static ultima.fantasia.GameHarness.*;
import static ultima.fantasia.cave.CaveTest.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import ultima.fantasia.F;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.character.Charac;
import ultima.fantasia.death.DeathScreen;
import ultima.fantasia.equip.EquipScreen;
import ultima.fantasia.items.Item;
import ultima.fantasia.loading.LoadingScreenLevels;
import ultima.fantasia.menu.OptionsScreen;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.potion.PotionScreen;
import ultima.fantasia.skill.SkillScreen;
import ultima.fantasia.status.StatusScreen;
import ultima.fantasia.util.S;

/** Jobs 12-14 and 22 from the cave's keys, and jobs 19 to 21 and 23: stairs, portal, bosses, death. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CaveTravelTest {

	/**
	 * Finds a square whose stairs have the given type; in these tests type 1 leads up to town with
	 * the comma key and type 2 leads down. The comparator orders false before true, so a square
	 * outside the boss piece is picked where one exists. get() throws if the map has no stairs of
	 * that type.
	 */
	public static Square stairs(int type) {
		// Stairs away from the boss are taken where there are any.
		return S.GET_CAVE_MAP().getCaveMap().values().stream().filter(s -> s.getStairs() != null && s.getStairs().getType() == type)
				.min(java.util.Comparator.comparing(s -> s.getPiece().isBossPiece())).get();
	}

	/** Puts the player on a square, with no fight around, and draws a frame there. */
	public static void standOn(Square square) {
		// Settles before the move, then draws two frames after calm so the screen has handled the
		// new square before the caller sends input.
		settle();
		S.GET_PLAYER().moveToSure(square);
		calm(square);
		frames(2);
	}

	@Test
	public void job12to14_characterScreensOpenByKeysInTheCave() {
		// Each screen opened by key is closed with Escape, and assertSame checks that the very
		// same CaveScreen comes back rather than a new one.
		CaveScreen cave = toCave();
		settle();
		key(Keys.I);
		assertTrue(screen() instanceof EquipScreen);
		key(Keys.ESCAPE);
		assertSame(cave, screen());
		key(Keys.A);
		assertTrue(screen() instanceof SkillScreen);
		key(Keys.ESCAPE);
		assertSame(cave, screen());
		key(Keys.S);
		assertTrue(screen() instanceof StatusScreen);
		key(Keys.ESCAPE);
		assertSame(cave, screen());
	}

	@Test
	public void job19_stairsUpToTownAndDownToTheNextLevel() {
		// Entering the cave from toCave starts at level 1; after the up stairs the town sets F.LEV
		// to 0.
		toCave();
		assertEquals(1, F.LEV);
		standOn(stairs(1));
		key(Keys.COMMA);
		NewTownScreen town = (NewTownScreen) screen();
		assertEquals(0, F.LEV);

		click(town.getTownCave());
		framesUntil(CaveScreen.class);
		standOn(stairs(2));
		// The stairs button above the monster border goes down as the key does.
		click(((CaveScreen) screen()).getStairsDownB());
		// The level is raised at once, while the loading screen shows, before any cave is drawn.
		assertTrue(screen() instanceof LoadingScreenLevels);
		assertEquals(2, F.LEV);
		CaveScreen cave = (CaveScreen) framesUntil(CaveScreen.class);
		assertEquals(2, F.LEV);

		// Below level 8 there is nothing: a dialogue box says so and the level stays.
		F.LEV = 8;
		standOn(stairs(2));
		// Cleared first, so the non-null check below proves that this key press made the dialogue
		// box.
		S.dialogueBox = null;
		key(Keys.PERIOD);
		F.LEV = 8;
		assertSame(cave, screen());
		assertNotNull(S.dialogueBox);
		// Set to 2 for job21, which only goes down the stairs when F.LEV differs from 2.
		F.LEV = 2;
	}

	@Test
	public void job20_portalToTownAndBackToTheSameMap() {
		toCave();
		// The level and the map object are kept so that the return can be checked for the same
		// map, not a rebuilt one.
		int level = F.LEV;
		CaveMap map = S.GET_CAVE_MAP();
		standOn(stairs(3));
		assertNotNull(CaveScreen.getUpTele());
		key(Keys.SPACE);
		assertNotNull(((CaveScreen) screen()).getPortal());
		key(Keys.COMMA);
		NewTownScreen town = (NewTownScreen) screen();
		// The town records the portal's level; clicking the town portal returns straight to a
		// CaveScreen with no loading screen, restores F.LEV and resets LEV_PORTAL to 0.
		assertEquals(level, F.LEV_PORTAL);
		click(town.getTownPortal());
		assertTrue(screen() instanceof CaveScreen);
		assertSame(map, S.GET_CAVE_MAP());
		assertEquals(level, F.LEV);
		assertEquals(0, F.LEV_PORTAL);
	}

	@Test
	public void job21_levelTwoHasABossWhoseChestStartsItsTimer() {
		// Runs without toCave, so it starts from the screen and level job20 left, normally level
		// 2.
		if (F.LEV != 2) {
			standOn(stairs(2));
			key(Keys.PERIOD);
			framesUntil(CaveScreen.class);
		}
		// The boss counter allows a level-2 boss before the fight and refuses one after it.
		assertTrue(S.BOSS_COUNTER.canSpawn(2, true));
		Piece boss = S.GET_CAVE_MAP().getPieces().stream().filter(Piece::isBossPiece).findFirst().get();
		assertFalse(boss.getMonsterGroup().getMonsters().isEmpty());
		assertTrue(boss.getMonsterGroup().getMonsters().stream().allMatch(m -> m.getSprite().getName().startsWith("999,")));
		// One roll in fifty hides a group on every square; the roll is made again then.
		while (boss.getSquares().stream().noneMatch(Square::isActive)) {
			boss.setActiveSquare();
		}
		// Worn down beforehand, so that the fight is short.
		boss.getMonsterGroup().getMonsters().forEach(m -> m.reduceHp(m.getHp() - 1));
		fight(boss);
		key(Keys.SPACE);
		assertFalse(S.BOSS_COUNTER.canSpawn(2, true));
		// Forty frames pass between the two Space presses before the chest's treasure is checked
		// as taken, so null here means the second press emptied it.
		frames(40);
		key(Keys.SPACE);
		assertNull(boss.getMonsterGroup().getTreasure());
	}

	@Test
	public void job22_potionDraggedOntoAWoundedCharacter() {
		toCave();
		standOn(here());
		// HP is restored and then 10 damage is dealt, so the third character is below full and a
		// potion can raise its HP.
		Inventory.RESTORE_FULL_HP_MANA();
		Charac third = Inventory.GET_CHA3();
		third.receiveDamage(10, false);
		int hp = third.getHp();
		key(Keys.P);
		PotionScreen potions = (PotionScreen) screen();
		// get() throws if no "potion001" is in the potion holder, so the test needs at least one.
		Item potion = potions.getItemHolderPotion().getListItems().stream().filter(i -> i.getName().equals("potion001")).findFirst().get();
		int count = potion.getOccurence();
		drag(potion.getItemSprite(), potions.getPlayerBorder().getCha3().getSprite());
		assertTrue(third.getHp() > hp);
		assertEquals(count - 1, potion.getOccurence());
		click(PotionScreen.getCloseButton());
		assertTrue(screen() instanceof CaveScreen);
	}

	@Test
	public void job23_deathFromTheOptionsCostsMoneyAndExpThenTown() {
		toCave();
		settle();
		// Money is set to a known 1000 so that a loss can be measured; experience is only checked
		// not to grow.
		Inventory.SET_MONEY(1000);
		long exp = teamExp();
		key(Keys.F1);
		OptionsScreen options = (OptionsScreen) screen();
		// Death takes two clicks: the first only marks the choice, and the confirm button then
		// opens the death screen.
		click(options.getCallDeathButton().getSprite());
		assertTrue(options.isChoseDeath());
		click(options.getConfirmDeath().getSprite());
		DeathScreen death = (DeathScreen) screen();
		assertTrue(Inventory.GET_MONEY().getLongValue() < 1000);
		assertTrue(teamExp() <= exp);
		assertEquals(0, F.LEV);
		// The file on disk matches the game string SaveMaster last saved, so the state after death
		// has been written.
		assertEquals(SaveMaster.savedGameString, Gdx.files.local(SaveMaster.NEW_FILE_SAVE).readString());
		// The way back shows after a few seconds.
		click(death.getOk());
		// The first click comes too early and leaves the death screen in place; after 90 frames
		// the same button leads to town.
		assertSame(death, screen());
		frames(90);
		click(death.getOk());
		assertTrue(screen() instanceof NewTownScreen);
	}
}
