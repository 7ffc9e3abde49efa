/*
 * Saves and restores the whole game state as one Base64 string. createEncodedSaveString reads the
 * static state of Inventory, Shop, ShopPotion, OptionsScreen, S, Cons and F into a Save, converts
 * it to JSON and encodes it. loadGameWithoutLanguages decodes such a string, empties the
 * inventories and shops, and writes each part back into the same static state, rebuilding
 * characters and items. loadGame does the same and then sets the language, which the other method
 * leaves alone.
 */
package ultima.fantasia.save;

import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.HashMap;
import java.util.TreeSet;

import ultima.fantasia.F;
import ultima.fantasia.Inventory;
import ultima.fantasia.Shop;
import ultima.fantasia.ShopPotion;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.battle.PlayerBorder;
import ultima.fantasia.character.Charac;
import ultima.fantasia.items.Item;
import ultima.fantasia.items.ItemCreator;
import ultima.fantasia.menu.OptionsScreen;
import ultima.fantasia.util.BoTiCounter;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Device;
import ultima.fantasia.util.S;

public class SaveManager {
	

	public static String createEncodedSaveString() {
		Json json = new Json();
		json.setOutputType(JsonWriter.OutputType.json);
		Save save = new Save();
		// Each active character slot is saved only when filled, so empty slots stay null in the
		// Save.
		if (Inventory.GET_CHA1() != null) {
			save.setCharac1(new CharacVO(Inventory.GET_CHA1()));
		}
		if (Inventory.GET_CHA2() != null) {
			save.setCharac2(new CharacVO(Inventory.GET_CHA2()));
		}
		if (Inventory.GET_CHA3() != null) {
			save.setCharac3(new CharacVO(Inventory.GET_CHA3()));
		}
		// Backup characters are written only when the list has entries; otherwise backupChas stays
		// null.
		if (Inventory.GET_BACKUP_CHA() != null && !Inventory.GET_BACKUP_CHA().isEmpty()) {
			save.setBackupChas(ListTransformerGWT.toStringCha(Inventory.GET_BACKUP_CHA()));
		}
		save.setInventorySavedItems(ListTransformerGWT.toStringItem(ItemVO.toVO(Inventory.GET_INVENTORY_ALL())));
		save.setShopSavedItems(ListTransformerGWT.toStringItem(ItemVO.toVO(Shop.GET_SHOP())));				
		save.setShopPotionSavedItems(ListTransformerGWT.toStringItem(ItemVO.toVO(ShopPotion.GET_SHOP_POTION())));	
		// The currency amounts are cast to int for storage.
		save.setMoneyNumber((int)Inventory.GET_MONEY().getMoneyAmmount().getNumberValue());
		save.setRubyNumber((int)Inventory.GET_RUBY().getMoneyAmmount().getNumberValue());	
		save.setSquareSize(Cons.SQUARE_SIZE);
			
		// A fresh counter is stored when none exists, so a save made here always carries one.
		if(S.BOSS_COUNTER==null) save.setBoTiCounter(new BoTiCounter());
		else save.setBoTiCounter(S.BOSS_COUNTER);
		
		save.setLanguage(OptionsScreen.language);
		save.setMusicVolume(OptionsScreen.musicVolume);
		save.setSoundVolume(OptionsScreen.soundVolume);
		save.setQuestionUser(Inventory.getQuestionUser());
		save.setPortalLevel(F.LEV_PORTAL);
		return Base64Coder.encodeString(json.prettyPrint(save));
	}
	
	public static void loadGame(String loadGameString) {
		Save save = loadGameWithoutLanguages(loadGameString);
		// HTML builds always switch to English, while other platforms restore the saved language.
		if(Device.isHtml()) OptionsScreen.language = SpriteM.ENGLISH;
		else OptionsScreen.language = save.getLanguage();
	}
	
	public static Save loadGameWithoutLanguages(String loadGameString) {
		// The shops and inventories are replaced with empty collections first, so loaded items
		// replace the current ones instead of adding to them.
		ShopPotion.SHOP_ITEMS = new HashMap<>();
		Shop.SHOP_ITEMS = new HashMap<>();
		Inventory.INVENTORY = new TreeSet<>();
		Inventory.INVENTORY_POTION = new HashMap<>();

		Save save = new Json().fromJson(Save.class, Base64Coder.decodeString(loadGameString));
		Charac cha1 = null;
		Charac cha2 = null;
		Charac cha3 = null;
		
		// A slot missing from the save leaves Inventory's current character for that slot
		// unchanged, while PlayerBorder receives null for it below.
		if (save.getCharac1() != null) {
			cha1 = new Charac(save.getCharac1());
			Inventory.SET_CHA1(cha1);
		}
		if (save.getCharac2() != null) {
			cha2 = new Charac(save.getCharac2());
			Inventory.SET_CHA2(cha2);
		}
		if (save.getCharac3() != null) {
			cha3 = new Charac(save.getCharac3());
			Inventory.SET_CHA3(cha3);
		}
		if (save.getBackupChas() != null) {
			Inventory.SET_BACKUP_CHA(ListTransformerGWT.toArrayListCha(save.getBackupChas()));
		}

		PlayerBorder.setChaRightLeft(cha1, cha2, cha3);

		//create all items from string
		for (ItemVO itemVO : ListTransformerGWT.toHashListItem(save.getInventorySavedItems())) {
			Item item = ItemCreator.createItem(itemVO);
			// The saved occurrence count is applied to inventory items after creation, while shop
			// items are added exactly as ItemCreator builds them.
			item.setOccurence(itemVO.getOccurence());
			Inventory.INVENTORY_ADD(item);
		}
		
		for (ItemVO itemVO : ListTransformerGWT.toHashListItem(save.getShopSavedItems())) {
			Shop.SHOP_ADD(ItemCreator.createItem(itemVO));
		}
		
		for (ItemVO itemVO : ListTransformerGWT.toHashListItem(save.getShopPotionSavedItems())) {
			ShopPotion.SHOP_ADD(ItemCreator.createItem(itemVO));
		}
		
		Inventory.SET_MONEY(save.getMoneyNumber());
		Inventory.SET_RUBY(save.getRubyNumber());
		
		// A size of 0, as when the field is absent from the JSON, keeps the current
		// Cons.SQUARE_SIZE.
		if(save.getSquareSize()>0) Cons.SQUARE_SIZE = save.getSquareSize();
		
		S.BOSS_COUNTER = save.getBoTiCounter();
		OptionsScreen.musicVolume = save.getMusicVolume();
		OptionsScreen.soundVolume = save.getSoundVolume();
		Inventory.setQuestionUser(save.getQuestionUser());
		
		F.LEV_PORTAL = save.getPortalLevel();
		return save;
	}
}
