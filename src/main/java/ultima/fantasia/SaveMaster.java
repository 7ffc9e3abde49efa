/*
 * Keeps the whole game state as one Base64-encoded JSON string in savedGameString and writes it to
 * a local file on non-HTML platforms or through WebAPI on HTML. Loading fills that string first
 * with loadSavedGame, then rebuilds game objects from it with loadGameObjects, and the find
 * methods decode it to read single values. The partial savers decode the cached string, patch some
 * fields of Save, re-encode it and write it back, so they depend on an earlier full save or load
 * having filled the cache.
 */
package ultima.fantasia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;

import ultima.fantasia.character.Charac;
import ultima.fantasia.loading.LoadingScreenFirst;
import ultima.fantasia.menu.OptionsScreen;
import ultima.fantasia.save.CharacVO;
import ultima.fantasia.save.ItemVO;
import ultima.fantasia.save.ListTransformerGWT;
import ultima.fantasia.save.Save;
import ultima.fantasia.save.SaveManager;
import ultima.fantasia.util.Device;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.S;
import ultima.fantasia.web.WebAPI;

public class SaveMaster {

	public static String NEW_FILE_SAVE = "j.json";

	public static boolean gameWasLoaded = false;

	public static String savedGameString = null;


	public static void save() {
		if (LoadingScreenFirst.isGameWasLoaded()) {
			savedGameString = SaveManager.createEncodedSaveString();
			// The local file is overwritten, not appended, because writeString gets false; on HTML
			// a null or empty string is never sent.
			if (!Device.isHtml()) {
				Gdx.files.local(NEW_FILE_SAVE).writeString(savedGameString, false);
			} else {
				if (savedGameString != null && !savedGameString.isEmpty()) {
					WebAPI.saveGameInDatabaseKON(savedGameString);
				}
			}
		}
	}

	public static void saveOptions() {
		if (LoadingScreenFirst.isGameWasLoaded()) {
			if (savedGameString != null && !savedGameString.isEmpty()) {
				Json json = new Json();
				Save save = json.fromJson(Save.class, Base64Coder.decodeString(savedGameString));
				save.setLanguage(OptionsScreen.language);
				save.setMusicVolume(OptionsScreen.musicVolume);
				save.setSoundVolume(OptionsScreen.soundVolume);
				savedGameString = Base64Coder.encodeString(json.prettyPrint(save));
				if (!Device.isHtml()) {
					Gdx.files.local(NEW_FILE_SAVE).writeString(savedGameString, false);
				} else {
					WebAPI.saveGameInDatabaseKON(savedGameString);
				}
			} else {
				save();
			}
		}
	}

	/**
	 * Unlike the other savers this has no loaded-game guard and does nothing when the cache is
	 * empty. It replaces inventory, both shops, the boss counter, the QuestionUser and the
	 * equipped slots of three characters, keeping every other field of the cached Save.
	 */
	public static void saveOnlyItems() {
		if (savedGameString != null && !savedGameString.isEmpty()) {
			Json json = new Json();
			Save save = json.fromJson(Save.class, Base64Coder.decodeString(savedGameString));
			save.setLanguage(OptionsScreen.language);
			save.setMusicVolume(OptionsScreen.musicVolume);
			save.setSoundVolume(OptionsScreen.soundVolume);
			save.setInventorySavedItems(
					ListTransformerGWT.toStringItem(ItemVO.toVO(Inventory.GET_INVENTORY_ALL())));
			save.setShopSavedItems(
					ListTransformerGWT.toStringItem(ItemVO.toVO(Shop.GET_SHOP())));
			save.setShopPotionSavedItems(
					ListTransformerGWT.toStringItem(ItemVO.toVO(ShopPotion.GET_SHOP_POTION())));

			save.setBoTiCounter(S.BOSS_COUNTER);
			save.setQuestionUser(Inventory.getQuestionUser());
			saveItemsCha(save.getCharac1(), Inventory.GET_CHA1());
			saveItemsCha(save.getCharac2(), Inventory.GET_CHA2());
			saveItemsCha(save.getCharac3(), Inventory.GET_CHA3());

			savedGameString = Base64Coder.encodeString(json.prettyPrint(save));
			if (!Device.isHtml()) {
				Gdx.files.local(NEW_FILE_SAVE).writeString(savedGameString, false);
			} else {
				WebAPI.saveGameInDatabaseKON(savedGameString);
			}
		}
	}




	public static void loadGameObjects() {
		if (savedGameString != null && !savedGameString.isEmpty()) {
			try{
				SaveManager.loadGame(savedGameString);
			} catch (Exception e) {
				Log.info("error loading game");
				init();
			}
		} else {
			init();
		}
	}



	public static void loadSavedGame() {
		gameWasLoaded = true;
		// Storage is read only when nothing is cached, so a string already in memory wins over the
		// file. The HTML branch hands off to WebAPI and does not assign savedGameString here.
		if (savedGameString == null) {
			if (!Device.isHtml()) {
				FileHandle fileHandle = Gdx.files.local(NEW_FILE_SAVE);
				if (fileHandle.exists()) {
					savedGameString = fileHandle.readString();
				}
			} else {
				WebAPI.loadGameInDatabaseKON();
			}
		}
	}

	private static void init() {
		Shop.init();
		ShopPotion.init();
		Inventory.INIT_INVENTORY();
	}

	private static Preferences getPrefs() {
		return Gdx.app.getPreferences("P");
	}


	/**
	 * Copies language and volumes from the save into OptionsScreen's static fields; returns false,
	 * leaving them untouched, when nothing is cached.
	 */
	public static boolean findOptions() {
		if (savedGameString != null && !savedGameString.isEmpty()) {
			Json json = new Json();
			Save save = json.fromJson(Save.class, Base64Coder.decodeString(savedGameString));
			OptionsScreen.language = save.getLanguage();
			OptionsScreen.musicVolume = save.getMusicVolume();
			OptionsScreen.soundVolume = save.getSoundVolume();
			return true;
		}
		return false;
	}

	public static int findVersionImage() {
		if (savedGameString != null && !savedGameString.isEmpty()) {
			Json json = new Json();
			Save save = json.fromJson(Save.class, Base64Coder.decodeString(savedGameString));
			return save.getQuestionUser().getVersionImage();
		}
		return 0;
	}

	/**
	 * Copies only amulet, head, cloak, foot and weapon from a freshly built CharacVO into the
	 * saved one; a null character leaves its saved slots as they were.
	 */
	private static void saveItemsCha(CharacVO save, Charac cha) {
		if (cha != null) {
			CharacVO vo = new CharacVO(cha);
			save.setAmulet(vo.getAmulet());
			save.setHead(vo.getHead());
			save.setCloak(vo.getCloak());
			save.setFoot(vo.getFoot());
			save.setWeapon(vo.getWeapon());
		}
	}


}
