/*
 * Holds everything written to a save: audio and language settings, item strings for the inventory,
 * shop and potion shop, money, rubies, portal level, square size, up to three active characters, a
 * string of backup characters, and the QuestionUser and BoTiCounter objects. SaveManager fills it
 * through the setters, serializes it to JSON and then Base64, and reads it back through the
 * getters. The JSON reader creates it with the implicit no-argument constructor.
 */
package ultima.fantasia.save;

import ultima.fantasia.QuestionUser;
import ultima.fantasia.util.BoTiCounter;

public class Save {
	public int musicVolume;
	public int soundVolume;
	public int language;
	
	/**
	 * Each item string is the "###"-separated Base64 JSON built by
	 * ListTransformerGWT.toStringItem, and it is empty when there are no items.
	 */
	private String inventorySavedItems;
	private String shopSavedItems;
	private String shopPotionSavedItems;

	private int moneyNumber;
	private int rubyNumber;
	private int portalLevel;
	
	/**
	 * Stays 0 when missing from the JSON; SaveManager applies only values above 0 to
	 * Cons.SQUARE_SIZE.
	 */
	public int squareSize;
	
	/**
	 * A null slot means no character there, and the loader then skips it.
	 */
	private CharacVO charac1;
	private CharacVO charac2;
	private CharacVO charac3;
	/**
	 * Uses the same "###" format as the item strings but holds CharacVO records; it is null when
	 * there were no backup characters at save time.
	 */
	private String backupChas;
	
	private QuestionUser questionUser;
	
	private BoTiCounter boTiCounter;

	public int getMusicVolume() {
		return musicVolume;
	}

	public void setMusicVolume(int musicVolume) {
		this.musicVolume = musicVolume;
	}

	public int getSoundVolume() {
		return soundVolume;
	}

	public void setSoundVolume(int soundVolume) {
		this.soundVolume = soundVolume;
	}

	public int getLanguage() {
		return language;
	}

	public void setLanguage(int language) {
		this.language = language;
	}

	public String getInventorySavedItems() {
		return inventorySavedItems;
	}

	public void setInventorySavedItems(String inventorySavedItems) {
		this.inventorySavedItems = inventorySavedItems;
	}

	public String getShopSavedItems() {
		return shopSavedItems;
	}

	public void setShopSavedItems(String shopSavedItems) {
		this.shopSavedItems = shopSavedItems;
	}

	public String getShopPotionSavedItems() {
		return shopPotionSavedItems;
	}

	public void setShopPotionSavedItems(String shopPotionSavedItems) {
		this.shopPotionSavedItems = shopPotionSavedItems;
	}

	public int getMoneyNumber() {
		return moneyNumber;
	}

	public void setMoneyNumber(int moneyNumber) {
		this.moneyNumber = moneyNumber;
	}

	public CharacVO getCharac1() {
		return charac1;
	}

	public void setCharac1(CharacVO charac1) {
		this.charac1 = charac1;
	}

	public CharacVO getCharac2() {
		return charac2;
	}

	public void setCharac2(CharacVO charac2) {
		this.charac2 = charac2;
	}

	public CharacVO getCharac3() {
		return charac3;
	}

	public void setCharac3(CharacVO charac3) {
		this.charac3 = charac3;
	}

	public QuestionUser getQuestionUser() {
		return questionUser;
	}

	public void setQuestionUser(QuestionUser questionUser) {
		this.questionUser = questionUser;
	}

	public BoTiCounter getBoTiCounter() {
		return boTiCounter;
	}

	public void setBoTiCounter(BoTiCounter boTiCounter) {
		this.boTiCounter = boTiCounter;
	}

	public String getBackupChas() {
		return backupChas;
	}

	public void setBackupChas(String backupChas) {
		this.backupChas = backupChas;
	}

	public int getPortalLevel() {
		return portalLevel;
	}

	public void setPortalLevel(int portalLevel) {
		this.portalLevel = portalLevel;
	}

	public int getRubyNumber() {
		return rubyNumber;
	}

	public void setRubyNumber(int rubyNumber) {
		this.rubyNumber = rubyNumber;
	}

	public int getSquareSize() {
		return squareSize;
	}

	public void setSquareSize(int squareSize) {
		this.squareSize = squareSize;
	}

	
	
}
