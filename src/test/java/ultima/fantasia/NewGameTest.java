/*
 * Plays a new game from the start into town, one job per test. The methods run in name order and
 * share the one game that start() builds, so each job begins where the previous one stopped.
 * Together they need the save file to be absent, since the first job checks for a start without a
 * save.
 */
package ultima.fantasia;

import static org.junit.Assert.*;
import static ultima.fantasia.GameHarness.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import ultima.fantasia.intro.IntroScreen;
import ultima.fantasia.make.HelpCreateScreen;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.save.Save;
import ultima.fantasia.warrior.CardWarrior;
import ultima.fantasia.warrior.ChooseWarriorScreen;

/** Jobs 1 to 5: the start, the warrior chooser, stat help, the intro and the town's save. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NewGameTest {

	@Test
	public void job01_startWithoutSaveOpensTheChooser() {
		// The harness deleted the test save before building the game, so this start has no save.
		start();
		assertTrue(screen() instanceof ChooseWarriorScreen);
		assertEquals(0, Inventory.TEAM_NUMBER());
		assertFalse(Gdx.files.local(SaveMaster.NEW_FILE_SAVE).exists());
	}

	@Test
	public void job02_chosenWarriorJoinsAndIsGreyedOut() {
		ChooseWarriorScreen chooser = (ChooseWarriorScreen) screen();
		// The card is read before the click, because selecting opens a new chooser.
		CardWarrior card = chooser.getTableCardWarrior().getClickedCard();
		click(chooser.getSelectWarrior().getSprite());
		assertEquals(1, Inventory.TEAM_NUMBER());
		ChooseWarriorScreen next = (ChooseWarriorScreen) screen();
		assertNotSame(chooser, next);
		for (CardWarrior c : next.getTableCardWarrior().getListCardsToShow()) {
			// Only the card whose sprite name matches the chosen warrior is greyed out.
			assertEquals(c.getC().getSprite().getName().equals(card.getC().getSprite().getName()), c.isAlreadyChosen());
		}
		// A click on a chosen card does not make it the clicked one.
		CardWarrior chosen = next.getTableCardWarrior().getListCardsToShow().stream().filter(CardWarrior::isAlreadyChosen).findFirst().get();
		click(chosen.getBackCard());
		assertNotSame(chosen, next.getTableCardWarrior().getClickedCard());
	}

	@Test
	public void job03_statHelpOpensAndClosesBackToTheChooser() {
		ChooseWarriorScreen chooser = (ChooseWarriorScreen) screen();
		// The force stat's box is the one whose click opens the stat help.
		click(chooser.getTableCardWarrior().getClickedCard().getStatsPanel().getForce().getBoxMod());
		assertTrue(screen() instanceof HelpCreateScreen);
		click(HelpCreateScreen.getCloseButton());
		// Closing goes back to the very chooser instance that opened the help.
		assertSame(chooser, screen());
	}

	@Test
	public void job04_thirdWarriorLeadsThroughTheIntroToTown() {
		// Two more selections, since job02 already took one, make a team of three.
		for (int i = 0; i < 2; i++) {
			click(((ChooseWarriorScreen) screen()).getSelectWarrior().getSprite());
		}
		assertTrue(Inventory.ALL_CHA_CREATED());
		int pages = 0;
		while (screen() instanceof IntroScreen) {
			IntroScreen page = (IntroScreen) screen();
			// Pages are numbered from 1 and the loop checks that none is skipped.
			assertEquals(++pages, page.getPage());
			// The next button shows only after a moment.
			click(page.getNext());
			// A click made before the button shows leaves the page as it is.
			assertSame(page, screen());
			// Seventy frames at 0.05 seconds each give 3.5 seconds, enough for the next button to
			// show.
			frames(70);
			click(page.getNext());
		}
		assertEquals(6, pages);
		assertTrue(screen() instanceof NewTownScreen);
	}

	@Test
	public void job05_enteringTownSavesTheGameWithTheIntroSeen() {
		// The save on disk is exactly the last saved string, a Base64 text of the JSON save.
		assertEquals(SaveMaster.savedGameString, Gdx.files.local(SaveMaster.NEW_FILE_SAVE).readString());
		// The save marks the intro seen, so a start from it goes straight to town (SavedStartTest).
		Save save = new Json().fromJson(Save.class, Base64Coder.decodeString(SaveMaster.savedGameString));
		assertTrue(save.getQuestionUser().isShowIntro());
	}
}
