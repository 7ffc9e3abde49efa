package ultima.fantasia;

import static org.junit.Assert.*;
import static ultima.fantasia.GameHarness.*;
import static ultima.fantasia.cave.CaveTravelTest.*;

import com.badlogic.gdx.Input.Keys;
import org.junit.Test;

import ultima.fantasia.buystore.BuyStoreScreen;
import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.death.DeathScreen;
import ultima.fantasia.equip.EquipScreen;
import ultima.fantasia.menu.ChangeTeamScreen;
import ultima.fantasia.menu.OptionsScreen;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.seller.EnchantingScreen;
import ultima.fantasia.seller.SellingScreen;
import ultima.fantasia.seller.TutoScreen;
import ultima.fantasia.skill.SkillScreen;
import ultima.fantasia.status.StatusScreen;
import ultima.fantasia.util.SpriteNamed;

/**
 * Job 5 from a save, in a JVM where no intro has run: the start goes straight to town with what the
 * save holds, and every place reached from there loads.
 */
public class SavedStartTest {

	@Test
	public void job05_aSavedGameStartsInTownAndPlaysOnFromThere() {
		// Written by a game whose intro was seen: three warriors, two backups, 1234 money, head013
		// among the items, music 40, sound 60, French.
		start("town-save.json");
		NewTownScreen town = (NewTownScreen) screen();
		assertEquals("slime1 golem2 slime0", Inventory.GET_CHA1().getRealName() + " " + Inventory.GET_CHA2().getRealName() + " "
				+ Inventory.GET_CHA3().getRealName());
		assertEquals(2, Inventory.GET_BACKUP_CHA().size());
		assertEquals(1234, Inventory.GET_MONEY().getLongValue());
		assertTrue(Inventory.GET_INVENTORY_EQUIP().stream().anyMatch(i -> i.getName().equals("head013")));
		assertEquals(40, OptionsScreen.musicVolume);
		assertEquals(60, OptionsScreen.soundVolume);
		assertEquals(SpriteM.FRENCH, OptionsScreen.language);

		click(town.getMenuCha());
		click(((ChangeTeamScreen) screen()).getExitButton());
		click(town.getOptionButton());
		click(((OptionsScreen) screen()).getBackMenu());
		click(town.getSeller());
		assertTrue(screen() instanceof SellingScreen);
		click(SellingScreen.getCloseButton());
		click(town.getTutoCha());
		assertTrue(screen() instanceof TutoScreen);
		click(TutoScreen.getCloseButton());
		Object[][] byEscape = { { town.getStore(), BuyStoreScreen.class }, { town.getEnchanter(), EnchantingScreen.class },
				{ town.getEquipButton(), EquipScreen.class }, { town.getSkillButton(), SkillScreen.class },
				{ town.getStatusButton(), StatusScreen.class } };
		for (Object[] place : byEscape) {
			click((SpriteNamed) place[0]);
			assertTrue(((Class<?>) place[1]).isInstance(screen()));
			key(Keys.ESCAPE);
		}
		assertSame(town, screen());

		// The cave, the level below, death and the way back.
		click(town.getTownCave());
		framesUntil(CaveScreen.class);
		standOn(stairs(2));
		key(Keys.PERIOD);
		framesUntil(CaveScreen.class);
		assertEquals(2, F.LEV);
		key(Keys.F1);
		OptionsScreen options = (OptionsScreen) screen();
		click(options.getCallDeathButton().getSprite());
		click(options.getConfirmDeath().getSprite());
		DeathScreen death = (DeathScreen) screen();
		frames(90);
		click(death.getOk());
		assertTrue(screen() instanceof NewTownScreen);
	}
}
