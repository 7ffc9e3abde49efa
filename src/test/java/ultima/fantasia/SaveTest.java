package ultima.fantasia;

import static org.junit.Assert.*;
import static ultima.fantasia.GameHarness.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import org.junit.Test;

import ultima.fantasia.items.ItemCreator;
import ultima.fantasia.menu.OptionsScreen;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.save.ListTransformerGWT;
import ultima.fantasia.save.Save;
import ultima.fantasia.save.SaveManager;

/** Job 24: the full save, the options-only and the items-only saves, and loading them back. */
public class SaveTest {

	private static Save onDisk() {
		return new Json().fromJson(Save.class, Base64Coder.decodeString(Gdx.files.local(SaveMaster.NEW_FILE_SAVE).readString()));
	}

	@Test
	public void job24_partialSavesKeepTheRestAndAFullSaveLoadsBack() {
		NewTownScreen town = toTown();
		Inventory.SET_MONEY(500);
		SaveMaster.save();
		assertEquals(500, onDisk().getMoneyNumber());

		// Options only: the volume changes on disk, the unsaved money does not. (Leaving the
		// town saves in full, so the money changes after that.)
		click(town.getOptionButton());
		Inventory.SET_MONEY(7);
		click(((OptionsScreen) screen()).getMusicButton());
		assertEquals(OptionsScreen.musicVolume, onDisk().getMusicVolume());
		assertEquals(500, onDisk().getMoneyNumber());

		// Items only: a new item reaches the disk, the money still does not.
		Inventory.INVENTORY_ADD(ItemCreator.createItem("head013"));
		SaveMaster.saveOnlyItems();
		assertTrue(ListTransformerGWT.toHashListItem(onDisk().getInventorySavedItems()).stream().anyMatch(i -> i.name.equals("head013")));
		assertEquals(500, onDisk().getMoneyNumber());

		// Loading the save restores what it holds.
		SaveManager.loadGame(Gdx.files.local(SaveMaster.NEW_FILE_SAVE).readString());
		assertEquals(500, Inventory.GET_MONEY().getLongValue());
		assertTrue(Inventory.GET_INVENTORY_EQUIP().stream().anyMatch(i -> i.getName().equals("head013")));
		assertEquals(3, Inventory.TEAM_NUMBER());
	}
}
