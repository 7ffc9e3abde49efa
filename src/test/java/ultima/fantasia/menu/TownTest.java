/*
 * Drives the town's change-team, store and options screens through the harness and checks the
 * inventory and option values each click or drag changes. The tests run in name order and chain:
 * job07 ends on the warrior chooser, and job08 begins by closing it. dragSlot and
 * addBackupFromChooser turn slot positions and chooser steps into the harness's press and release
 * calls. job06 expects the backup list to start empty, since sizes 1 to 4 are checked as it fills.
 */
package ultima.fantasia.menu;

import static org.junit.Assert.*;
import static ultima.fantasia.GameHarness.*;

import java.util.ArrayList;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.SpriteM;
import ultima.fantasia.buystore.BuyStoreScreen;
import ultima.fantasia.character.Charac;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.util.SpriteNamed;
import ultima.fantasia.warrior.CardWarrior;
import ultima.fantasia.warrior.ChooseWarriorScreen;

/** Jobs 6 to 8: change team, the store and the options, opened from town. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TownTest {

	/** Presses on the third `slot` (0-2) of a border and releases on the third `to` of another. */
	private static void dragSlot(SpriteNamed from, int slot, SpriteNamed to, int toSlot) {
		// The border is cut into three equal parts, and the press lands in the middle of part
		// `slot`: for a width of 300, slot 0 gives 300/6*1 = 50, slot 1 gives 150 and slot 2 gives
		// 250, always at half height.
		ultima.fantasia.GameHarness.drag(from.getFirstX() + from.getWidth() / 6 * (2 * slot + 1), from.getFirstY() + from.getHeight() / 2,
				to.getFirstX() + to.getWidth() / 6 * (2 * toSlot + 1), to.getFirstY() + to.getHeight() / 2);
	}

	private static void addBackupFromChooser(ChangeTeamScreen team) {
		// Opens the chooser, adds the warrior it shows selected, then closes it; the assert checks
		// that the same team screen instance comes back.
		click(team.getCreateWarrior().getSprite());
		ChooseWarriorScreen chooser = (ChooseWarriorScreen) screen();
		click(chooser.getSelectWarrior().getSprite());
		click(((ChooseWarriorScreen) screen()).getCloseButton());
		assertSame(team, screen());
	}

	@Test
	public void job06_changeTeamCreatesSwapsRotatesAndDeletes() {
		NewTownScreen town = toTown();
		click(town.getMenuCha());
		ChangeTeamScreen team = (ChangeTeamScreen) screen();
		for (int i = 1; i <= 4; i++) {
			addBackupFromChooser(team);
			assertEquals(i, Inventory.GET_BACKUP_CHA().size());
		}
		SpriteNamed members = team.getPlayerBorder().getPlayerBorderSprite();
		SpriteNamed backups = team.getBackupPlayers().getPlayerBorderSprite();
		Charac first = Inventory.GET_CHA1();
		Charac backup = Inventory.GET_BACKUP_CHA().get(0);
		// Dropping the first backup onto the first member swaps them both ways, so the old first
		// member becomes backup 0.
		dragSlot(backups, 0, members, 0);
		assertSame(backup, Inventory.GET_CHA1());
		assertSame(first, Inventory.GET_BACKUP_CHA().get(0));

		ArrayList<Charac> before = new ArrayList<>(Inventory.GET_BACKUP_CHA());
		click(team.getRightArrow());
		// The right arrow rotates the backups left by one: [a, b, c, d] becomes [b, c, d, a].
		assertEquals(before.subList(1, 4), Inventory.GET_BACKUP_CHA().subList(0, 3));
		assertSame(before.get(0), Inventory.GET_BACKUP_CHA().get(3));

		// A second touch while one character is held ends that hold: it is no longer dimmed.
		int[] held = toScreen(members.getFirstX() + members.getWidth() / 6, members.getFirstY() + members.getHeight() / 2);
		// A raw touchDown without a touchUp holds the first member, whose sprite dims to half
		// alpha.
		processor().touchDown(held[0], held[1], 0, 0);
		assertEquals(0.5f, Inventory.GET_CHA1().getSprite().getColor().a, 0.01f);
		click(members.getFirstX() + members.getWidth() / 2, members.getFirstY() + members.getHeight() / 2);
		assertEquals(1f, Inventory.GET_CHA1().getSprite().getColor().a, 0.01f);

		Charac deleted = Inventory.GET_BACKUP_CHA().get(1);
		SpriteNamed garbage = team.getGarbage();
		// The middle of the backup border is slot 1, which is why backup 1 is the one expected to
		// be deleted.
		ultima.fantasia.GameHarness.drag(backups.getFirstX() + backups.getWidth() / 2, backups.getFirstY() + backups.getHeight() / 2,
				garbage.getX() + garbage.getWidth() / 2, garbage.getY() + garbage.getHeight() / 2);
		assertEquals(3, Inventory.GET_BACKUP_CHA().size());
		assertFalse(Inventory.GET_BACKUP_CHA().contains(deleted));
		click(team.getExitButton());
		assertSame(town, screen());
	}

	@Test
	public void job07_storeUnlocksWithRubiesAndBillingGivesNone() {
		NewTownScreen town = toTown();
		click(town.getStore());
		BuyStoreScreen store = (BuyStoreScreen) screen();
		// Buying rubies goes to the platform's billing, which answers unpaid here.
		click(store.getButtonGems().getSprite());
		assertEquals(BuyStoreScreen.GEMS, store.getActiveScreen());
		long rubies = Inventory.GET_RUBY().getLongValue();
		click(store.getStoreFrameGems().getCard1().getBuy().getSprite());
		assertEquals(rubies, Inventory.GET_RUBY().getLongValue());

		// Too few rubies: the unlock sends the player to the gems page.
		click(store.getButtonWarriors().getSprite());
		click(store.getStoreFrameWarriors().getCard1().getBuy().getSprite());
		assertFalse(Inventory.getQuestionUser().isUnlockGiant());
		assertEquals(BuyStoreScreen.GEMS, store.getActiveScreen());

		// With 20 rubies the warrior unlock goes through and costs 10, and the first extra card
		// then costs 5 more for 5 scroll001: 20, then 10, then 5.
		Inventory.SET_RUBY(20);
		click(store.getButtonWarriors().getSprite());
		click(store.getStoreFrameWarriors().getCard1().getBuy().getSprite());
		assertTrue(Inventory.getQuestionUser().isUnlockGiant());
		assertEquals(10, Inventory.GET_RUBY().getLongValue());
		// The store is read again from screen() after each purchase rather than reusing the
		// earlier reference.
		store = (BuyStoreScreen) screen();

		click(store.getButtonExtra().getSprite());
		int scrolls = Inventory.GET_NUM_SCROLL("scroll001");
		click(store.getStoreFrameExtra().getCard1().getBuy().getSprite());
		assertEquals(5, Inventory.GET_RUBY().getLongValue());
		assertEquals(scrolls + 5, Inventory.GET_NUM_SCROLL("scroll001"));
		store = (BuyStoreScreen) screen();

		// The unlocked warrior's card now opens the chooser, where a locked warrior can be looked
		// at but not added.
		click(store.getButtonWarriors().getSprite());
		click(store.getStoreFrameWarriors().getCard1().getBuy().getSprite());
		ChooseWarriorScreen chooser = (ChooseWarriorScreen) screen();
		// get() throws unless the chooser shows at least one locked card.
		CardWarrior locked = chooser.getTableCardWarrior().getListCardsToShow().stream().filter(CardWarrior::isLocked).findFirst().get();
		click(locked.getBackCard());
		assertSame(locked, chooser.getTableCardWarrior().getClickedCard());
		int backups = Inventory.GET_BACKUP_CHA().size();
		click(chooser.getSelectWarrior().getSprite());
		// Selecting a locked card keeps the chooser open and adds no backup; the unlocked giant
		// not yet chosen is then added.
		assertSame(chooser, screen());
		assertEquals(backups, Inventory.GET_BACKUP_CHA().size());
		CardWarrior giant = chooser.getTableCardWarrior().getListCardsToShow().stream().filter(c -> c.getC().getName().equals("giant") && !c.isAlreadyChosen()).findFirst().get();
		assertFalse(giant.isLocked());
		click(giant.getBackCard());
		click(chooser.getSelectWarrior().getSprite());
		assertEquals(backups + 1, Inventory.GET_BACKUP_CHA().size());
	}

	@Test
	public void job08_optionsChangeLanguageAndStepVolumes() {
		// Starts on the chooser that job07 left open, so this test depends on running after it.
		click(((ChooseWarriorScreen) screen()).getCloseButton());
		NewTownScreen town = (NewTownScreen) screen();
		click(town.getOptionButton());
		OptionsScreen options = (OptionsScreen) screen();
		// Each click lowers the music volume by 20 and a click at 0 wraps to 100: for example, 100
		// goes to 80, the loop clicks at 80, 60, 40 and 20 to reach 0, and one more click gives
		// 100.
		int music = OptionsScreen.musicVolume;
		click(options.getMusicButton());
		// The options screen is read again after each click rather than reusing the earlier
		// reference.
		options = (OptionsScreen) screen();
		assertEquals(music - 20, OptionsScreen.musicVolume);
		for (int step = music - 20; step > 0; step -= 20) {
			click(options.getMusicButton());
			options = (OptionsScreen) screen();
		}
		assertEquals(0, OptionsScreen.musicVolume);
		click(options.getMusicButton());
		options = (OptionsScreen) screen();
		assertEquals(100, OptionsScreen.musicVolume);
		int sound = OptionsScreen.soundVolume;
		click(options.getSoundButton());
		options = (OptionsScreen) screen();
		assertEquals(sound - 20, OptionsScreen.soundVolume);

		click(options.getLanguageButton());
		click(options.getlF());
		assertEquals(SpriteM.FRENCH, OptionsScreen.language);
		options = (OptionsScreen) screen();
		// The options alone are saved and read back.
		OptionsScreen.language = SpriteM.ENGLISH;
		assertTrue(SaveMaster.findOptions());
		assertEquals(SpriteM.FRENCH, OptionsScreen.language);
		assertEquals(sound - 20, OptionsScreen.soundVolume);

		click(options.getBackMenu());
		assertSame(town, screen());
		click(town.getOptionButton());
		options = (OptionsScreen) screen();
		click(options.getQuitGame().getSprite());
		// exited is the harness's flag, set when the game is asked to quit.
		assertTrue(exited);
	}
}
