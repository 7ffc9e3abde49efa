/*
 * Builds a weighted pool of candidate items for one loot drop and turns it into an item, a coin
 * amount and an experience value. A constructor fills one HashSet of ItemChance entries by calling
 * tier methods: noLevelLoot every time, then scroll, potion and levelA to levelF sets, most of
 * them behind a percentage roll picked by floor level (F.LEV) or by a given special level.
 * getRandomCommonItem walks that set in shuffled order and returns the first entry whose roll
 * succeeds, with a second pass scaled by rarety. getMonsterItem tries boss or monster entries
 * before the shared pool, and the static helpers retry until an item appears. The chance constants
 * are static and shared by every instance.
 */
package ultima.fantasia.items;

import java.util.HashSet;

import ultima.fantasia.F;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.R;

public class PossibleLoot{
	
	//~~~ drop chance for any common item available, include unique
	public static float chanceNormal = Cons.expMoney*1.25f*Cons.dropChance;
	/**
	 * Each tier divides chanceNormal, so these fields must stay below it; a static initializer
	 * cannot read a field declared further down by its simple name.
	 */
	public static float chanceUncommon = chanceNormal/1.5f;
	public static float chanceUncommonMinus = chanceNormal/2.5f;
	public static float chanceRareUn = chanceNormal/3f;
	public static float chanceRare = chanceNormal/4f;
	public static float chanceRareMinus = chanceNormal/7f;
	public static float chanceVeryRare = chanceNormal/11f;
	public static float chanceVeryRareMinus = chanceNormal/16f;
	public static float ultraRare = chanceNormal/20f;
	public static float ultraUltraRare = chanceNormal/32f;

	/**
	 * Scroll and potion weights use the same Cons factors as chanceNormal but their own
	 * multipliers, 1.6 and about 0.0667 instead of 1.25.
	 */
	public static float chanceScroll = Cons.expMoney*1.6f*Cons.dropChance;
	public static float chancePot = Cons.expMoney*0.06666667f*Cons.dropChance;
	
	/**
	 * Second-pass multiplier in tenths: the constructor stores any value above 12 as 60, so a
	 * rarety of 5 halves each chance and 60 gives six times it. The no-argument constructor never
	 * sets it, so it stays 0 there.
	 */
	int rarety;
	/**
	 * Iteration order of the set does not matter, because both passes in getRandomCommonItem
	 * shuffle it first. The same item name can be added by more than one tier method, for example
	 * potion012 by levelB and levelC.
	 */
	HashSet<ItemChance> itemsChanceGeneral = new HashSet<>();
	int money;
	int exp;
	/**
	 * Monster-specific drop, read by getMonsterItem only when itemMonsBoss1 is null.
	 */
	ItemChance itemMonster;
	ItemChance itemMonsBoss1;
	ItemChance itemMonsBoss2;
	ItemChance itemMonsBoss3;
	
	/**
	 * Draws from a fresh pool for the current floor level and repeats the draw on the same pool
	 * until it gets a non-null item; out only feeds the log line. Because rarety is 0 here, every
	 * success comes from the first pass.
	 */
	static public Item getFloorPossibleLoot(){
		PossibleLoot l = new PossibleLoot();
		Item item = l.getRandomCommonItem();
		int out=0;
		while(item==null){
			out++;
			item = l.getRandomCommonItem();
		}
		if(out>100)Log.info("tried 100 times to create an Item bug detected: "+out);
		return item;
	}
	/**
	 * Store variant: notSpecialItem is true and the special level is F.LEV, so F.LEV must be 1 to
	 * 9 or the constructor calls Log.exit. Money, exp and rarety are all 0.
	 */
	static public Item getRandomItemSendStore(){
		int out=0;
		PossibleLoot l = new PossibleLoot(0, 0, null, 0, true, F.LEV);
		Item item = l.getRandomCommonItem();
		while(item==null){
			out++;
			item = l.getRandomCommonItem();
		}
		if(out>100)Log.info("tried 100 times to create an Item bug detected: "+out);
		return item;
	}
	
	
	/**
	 * A rarety of 12 or less is kept as given and anything above becomes 60. If notSpecialItem is
	 * false, no tier method runs, so the pool stays empty and getRandomCommonItem can only return
	 * null.
	 */
	public PossibleLoot(int money, int exp, ItemChance itemMonster, 
			int rarety, boolean notSpecialItem, int specialItemLevel) {
		if(rarety>12)this.rarety=60;
		else{
			this.rarety = rarety;
		}
		this.money = money;
		this.exp = exp;
		this.itemMonster = itemMonster;
		
		
		// noLevelLoot and one potion set are always added first, then the tables below add higher
		// tiers. A higher special level shifts weight away from levelA and toward levelD to
		// levelF; level 1 adds the potion set a second time.
		if(notSpecialItem){
			noLevelLoot();
			chancePotionExtra();
			if(specialItemLevel==1){
				chancePotionExtra();
				if(R.chance100(70))chanceScrollExtra();
				if(R.chance100(100))levelALoot(false);
				if(R.chance100(80))levelALoot(false);
				if(R.chance100(30))levelBLoot(false);
				if(R.chance100(4))levelCLoot(false);
				if(R.chance100(1))levelDLoot();
				if(R.chance100(0.1f))levelELoot();
				if(R.chance100(0.01f))levelFLoot();
			}else if(specialItemLevel==2){
				if(R.chance100(20))chancePotionExtra();
				if(R.chance100(20))chanceScrollExtra();
				if(R.chance100(100))chanceScrollExtra();
				if(R.chance100(20))chancePotionExtra();
				if(R.chance100(25))levelALoot(false);
				if(R.chance100(50))levelBLoot(false);
				if(R.chance100(9))levelCLoot(false);
				if(R.chance100(2))levelDLoot();
				if(R.chance100(0.3f))levelELoot();
				if(R.chance100(0.2f))levelFLoot();
			}else if(specialItemLevel==3){
				if(R.chance100(100))chanceScrollExtra();
				if(R.chance100(10))chanceScrollExtra();
				if(R.chance100(10))levelALoot(true);
				if(R.chance100(45))levelBLoot(false);
				if(R.chance100(45))levelCLoot(false);
				if(R.chance100(8))levelDLoot();
				if(R.chance100(1))levelELoot();
				if(R.chance100(0.8f))levelFLoot();
			}else if(specialItemLevel==4){
				if(R.chance100(100))chanceScrollExtra();
				if(R.chance100(5))levelALoot(true);
				if(R.chance100(30))levelBLoot(true);
				if(R.chance100(50))levelCLoot(false);
				if(R.chance100(40))levelDLoot();
				if(R.chance100(5))levelELoot();
				if(R.chance100(5))levelFLoot();
			}else if(specialItemLevel==5){
				if(R.chance100(100))chanceScrollExtra();
				if(R.chance100(20))levelBLoot(true);
				if(R.chance100(35))levelCLoot(true);
				if(R.chance100(60))levelDLoot();
				if(R.chance100(55))levelELoot();
				if(R.chance100(25))levelFLoot();
			}else if(specialItemLevel==6){
				if(R.chance100(20))levelALoot(true);
				if(R.chance100(15))levelBLoot(true);
				if(R.chance100(35))levelCLoot(true);
				if(R.chance100(60))levelDLoot();
				if(R.chance100(80))levelELoot();
				if(R.chance100(40))levelFLoot();
			}else if(specialItemLevel==7){
				// Levels 7, 8 and 9 use the same table.
				if(R.chance100(50))levelDLoot();
				if(R.chance100(100))levelELoot();
				if(R.chance100(100))levelFLoot();
			}
			else if(specialItemLevel==8){
				if(R.chance100(50))levelDLoot();
				if(R.chance100(100))levelELoot();
				if(R.chance100(100))levelFLoot();
			}
			else if(specialItemLevel==9){
				if(R.chance100(50))levelDLoot();
				if(R.chance100(100))levelELoot();
				if(R.chance100(100))levelFLoot();
			}
			else{
				// Any special level outside 1 to 9 ends in Log.exit, so the pool is never used for
				// it.
				Log.exit("UNKNOW LEVEL OF LOOT: "+specialItemLevel);
			}
		}
	}
	/**
	 * Floor-drop pool keyed on the global F.LEV, which must be 1 to 8. Scrolls get an 18% roll and
	 * extra potions an 8% roll. rarety, money, exp and itemMonster keep their field defaults.
	 */
	public PossibleLoot() {
		noLevelLoot();
		if(R.chance100(18))chanceScrollExtra();
		if(R.chance100(8))chancePotionExtra();

		if(F.LEV==1){
			if(R.chance100(70))levelALoot(false);
			if(R.chance100(15))levelBLoot(false);
			if(R.chance100(2.5f))levelCLoot(false);
			if(R.chance100(0.6f))levelDLoot();
			if(R.chance100(0.3f))levelELoot();
			if(R.chance100(0.05f))levelFLoot();
		}else if(F.LEV==2){
			if(R.chance100(40))levelALoot(false);
			if(R.chance100(30))levelBLoot(false);
			if(R.chance100(5))levelCLoot(false);
			if(R.chance100(3))levelDLoot();
			if(R.chance100(0.5f))levelELoot();
			if(R.chance100(0.06f))levelFLoot();
		}else if(F.LEV==3){
			if(R.chance100(40))levelALoot(false);
			if(R.chance100(30))levelBLoot(false);
			if(R.chance100(8))levelCLoot(false);
			if(R.chance100(4))levelDLoot();
			if(R.chance100(0.6f))levelELoot();
			if(R.chance100(0.06f))levelFLoot();
		}else if(F.LEV==4){
			if(R.chance100(40))levelALoot(false);
			if(R.chance100(30))levelBLoot(false);
			if(R.chance100(8))levelCLoot(false);
			if(R.chance100(6))levelDLoot();
			if(R.chance100(0.6f))levelELoot();
			if(R.chance100(0.06f))levelFLoot();
		}else if(F.LEV==5){
			if(R.chance100(30))levelALoot(false);
			if(R.chance100(50))levelBLoot(false);
			if(R.chance100(15))levelCLoot(false);
			if(R.chance100(4))levelDLoot();
			if(R.chance100(1.6f))levelELoot();
			if(R.chance100(0.1f))levelFLoot();
		}else if(F.LEV==6){
			// On this level and on level 8, true is passed as the uniq flag to the lower tiers.
			if(R.chance100(10))levelALoot(true);
			if(R.chance100(20))levelBLoot(false);
			if(R.chance100(20))levelCLoot(false);
			if(R.chance100(6))levelDLoot();
			if(R.chance100(5))levelELoot();
			if(R.chance100(0.5f))levelFLoot();
		}else if(F.LEV==7){
			if(R.chance100(20))levelALoot(false);
			if(R.chance100(20))levelBLoot(false);
			if(R.chance100(12))levelCLoot(false);
			if(R.chance100(8))levelDLoot();
			if(R.chance100(8))levelELoot();
			if(R.chance100(1.5f))levelFLoot();
		}else if(F.LEV==8){
			if(R.chance100(5))levelALoot(true);
			if(R.chance100(10))levelBLoot(true);
			if(R.chance100(15))levelCLoot(false);
			if(R.chance100(11))levelDLoot();
			if(R.chance100(6))levelELoot();
			if(R.chance100(3))levelFLoot();
		}else{
			Log.exit("unknow level");
		}
	}
	
	/**
	 * Three scroll entries weighted 1.1, 0.7 and 0.3 times chanceScroll, so scroll001 is the most
	 * likely of them.
	 */
	public void chanceScrollExtra() {
		addItem(new ItemChance(chanceScroll*1.1f, "scroll001"));
		addItem(new ItemChance(chanceScroll*0.7f, "scroll002"));
		addItem(new ItemChance(chanceScroll*0.3f, "scroll003"));
	}
	/**
	 * Four potions, all with the same chancePot weight.
	 */
	public void chancePotionExtra() {
		addItem(new ItemChance(chancePot, "potion003"));
		addItem(new ItemChance(chancePot, "potion004"));
		addItem(new ItemChance(chancePot, "potion005"));
		addItem(new ItemChance(chancePot, "potion006"));
	}
	
	
	/**
	 * loots unique and possible loot for all floors
	 */
	public void noLevelLoot() {
		//POTIONS
		
		addItem(new ItemChance(chanceVeryRare*0.7f, "potion001"));
		// Three groups of potions, each scaled by 0.7, 0.6 and 0.5, with chanceVeryRare,
		// chanceVeryRareMinus and ultraRare inside each group.
		addItem(new ItemChance(chanceVeryRareMinus*0.7f, "potion012"));
		addItem(new ItemChance(ultraRare*0.7f, "potion014"));
		addItem(new ItemChance(chanceVeryRare*0.6f, "potion016"));
		addItem(new ItemChance(chanceVeryRareMinus*0.6f, "potion017"));
		addItem(new ItemChance(ultraRare*0.6f, "potion018"));
		addItem(new ItemChance(chanceVeryRare*0.5f, "potion002"));
		addItem(new ItemChance(chanceVeryRareMinus*0.5f, "potion013"));
		addItem(new ItemChance(ultraRare*0.5f, "potion015"));
		
		// Potions outside the graded groups; potion010 is the only one in this method at the full
		// ultraRare weight.
		addItem(new ItemChance(ultraRare*0.7f, "potion011"));
		addItem(new ItemChance(chanceVeryRare*0.7f, "potion007"));
		addItem(new ItemChance(chanceVeryRare*0.7f, "potion008"));
		addItem(new ItemChance(chanceRareMinus*0.7f, "potion009"));
		addItem(new ItemChance(ultraRare, "potion010"));
		
	}
	
	/**
	 * uniq is passed to every entry here except potion016, which uses the two-argument ItemChance
	 * constructor.
	 */
	public void levelALoot(boolean uniq) {
		addItem(new ItemChance(chanceVeryRare, "potion001", uniq));
		addItem(new ItemChance(chanceVeryRare, "potion016"));
		addItem(new ItemChance(chanceVeryRareMinus, "potion002", uniq));
		addItem(new ItemChance(chanceRareMinus, "weapon001", uniq));

		addItem(new ItemChance(chanceVeryRare, "weapon002", uniq));
		addItem(new ItemChance(chanceVeryRare, "weapon009", uniq));
		addItem(new ItemChance(ultraUltraRare, "weapon008", uniq));
		
		addItem(new ItemChance(chanceRareMinus, "head001", uniq));
		addItem(new ItemChance(chanceVeryRare, "head013", uniq));

		addItem(new ItemChance(chanceRareMinus, "foot001", uniq));
		addItem(new ItemChance(chanceRareMinus, "cloak001", uniq));
		
		addItem(new ItemChance(ultraRare, "weapon004", uniq));
		addItem(new ItemChance(ultraUltraRare, "weapon007", uniq));
		addItem(new ItemChance(ultraUltraRare, "foot003", uniq));
		addItem(new ItemChance(chanceVeryRareMinus, "foot015", uniq));
	}
	
	public void levelBLoot(boolean uniq) {
		addItem(new ItemChance(chanceVeryRare, "potion012", uniq));
		addItem(new ItemChance(chanceVeryRare, "potion017", uniq));
		addItem(new ItemChance(chanceVeryRareMinus, "potion013", uniq));

		addItem(new ItemChance(chanceVeryRare, "weapon003", uniq));
		addItem(new ItemChance(chanceVeryRare, "weapon006", uniq));
		addItem(new ItemChance(chanceVeryRare, "weapon019", uniq));
		addItem(new ItemChance(chanceVeryRare, "weapon022", uniq));
		
		addItem(new ItemChance(chanceRareMinus, "head002", uniq));
		addItem(new ItemChance(chanceRare, "head003", uniq));
		
		addItem(new ItemChance(chanceUncommon, "foot006", uniq));
		addItem(new ItemChance(chanceRare, "cloak008", uniq));
		addItem(new ItemChance(chanceRareMinus, "amulet003", uniq));
		addItem(new ItemChance(chanceRareMinus, "amulet005", uniq));
		
		
		
		addItem(new ItemChance(ultraUltraRare, "weapon020", uniq));
		addItem(new ItemChance(ultraUltraRare, "weapon014", uniq));
		addItem(new ItemChance(ultraUltraRare, "weapon015", uniq));
		addItem(new ItemChance(ultraUltraRare, "weapon017", uniq));
		
		
		addItem(new ItemChance(ultraRare, "head022", uniq));
		addItem(new ItemChance(ultraRare, "head023", uniq));
		addItem(new ItemChance(ultraUltraRare, "head024", uniq));
		addItem(new ItemChance(ultraUltraRare, "head025", uniq));
		
		addItem(new ItemChance(ultraUltraRare, "foot005", uniq));
		addItem(new ItemChance(ultraRare, "foot016", uniq));
	}
	
	public void levelCLoot(boolean uniq) {
		addItem(new ItemChance(chanceVeryRare, "potion012", uniq));
		addItem(new ItemChance(chanceVeryRare, "potion017", uniq));
		addItem(new ItemChance(chanceVeryRareMinus, "potion013", uniq));
		
		addItem(new ItemChance(chanceVeryRare, "weapon024", uniq));
		addItem(new ItemChance(chanceVeryRare, "weapon026", uniq));
		addItem(new ItemChance(chanceVeryRare, "weapon032", uniq));
		addItem(new ItemChance(chanceVeryRare, "weapon033", uniq));
		
		addItem(new ItemChance(chanceVeryRare, "head004", uniq));
		addItem(new ItemChance(chanceVeryRare, "head005", uniq));
		addItem(new ItemChance(chanceVeryRare, "head007", uniq));
		
		addItem(new ItemChance(chanceVeryRare, "foot002", uniq));
		addItem(new ItemChance(chanceVeryRare, "foot007", uniq));
		addItem(new ItemChance(chanceVeryRare, "foot014", uniq));
		
		addItem(new ItemChance(chanceVeryRare, "cloak002", uniq));
		addItem(new ItemChance(chanceVeryRare, "cloak007", uniq));
		
		addItem(new ItemChance(chanceVeryRareMinus, "amulet002", uniq));
		addItem(new ItemChance(chanceVeryRareMinus, "amulet013", uniq));
	}
	
	/**
	 * levelD, levelE and levelF take no uniq flag and always use the two-argument ItemChance
	 * constructor.
	 */
	public void levelDLoot() {
		addItem(new ItemChance(chanceVeryRare, "potion014"));
		addItem(new ItemChance(chanceVeryRare, "potion018"));
		addItem(new ItemChance(chanceVeryRareMinus, "potion015"));

		addItem(new ItemChance(chanceVeryRare, "weapon012"));
		addItem(new ItemChance(chanceVeryRare, "weapon016"));
		addItem(new ItemChance(chanceVeryRare, "weapon021"));
		addItem(new ItemChance(chanceVeryRare, "weapon027"));
		addItem(new ItemChance(chanceVeryRare, "weapon031"));

		addItem(new ItemChance(chanceVeryRare, "head011"));
		addItem(new ItemChance(chanceVeryRare, "head012"));
		addItem(new ItemChance(chanceRare, "head017"));
		addItem(new ItemChance(chanceVeryRare, "head021"));

		addItem(new ItemChance(chanceVeryRare, "foot010"));
		addItem(new ItemChance(chanceVeryRare, "foot004"));
		
		addItem(new ItemChance(chanceVeryRare, "cloak005"));
		
		addItem(new ItemChance(chanceVeryRare, "amulet007"));
		addItem(new ItemChance(chanceVeryRare, "amulet009"));
	}
	
	public void levelELoot() {
		addItem(new ItemChance(chanceVeryRare, "potion014"));
		addItem(new ItemChance(chanceVeryRare, "potion018"));
		addItem(new ItemChance(chanceVeryRareMinus, "potion015"));

		addItem(new ItemChance(chanceVeryRare, "weapon005"));
		addItem(new ItemChance(chanceVeryRare, "weapon023"));
		addItem(new ItemChance(chanceVeryRare, "weapon027"));
		addItem(new ItemChance(chanceVeryRare, "weapon028"));
		addItem(new ItemChance(chanceRare, "weapon037"));
		addItem(new ItemChance(chanceVeryRare, "weapon013"));

		
		addItem(new ItemChance(chanceVeryRare, "head008"));
		addItem(new ItemChance(chanceVeryRare, "head010"));
		addItem(new ItemChance(chanceVeryRare, "head014"));
		addItem(new ItemChance(chanceVeryRare, "head015"));
		addItem(new ItemChance(chanceVeryRare, "head019"));
		
		addItem(new ItemChance(chanceVeryRare, "foot008"));
		addItem(new ItemChance(chanceVeryRare, "foot009"));
		addItem(new ItemChance(chanceVeryRareMinus, "foot012"));
		
		addItem(new ItemChance(chanceRare, "cloak003"));
		addItem(new ItemChance(chanceVeryRare, "cloak009"));
		
		addItem(new ItemChance(chanceRareMinus, "amulet001"));
		addItem(new ItemChance(chanceVeryRare, "amulet006"));
		addItem(new ItemChance(chanceVeryRare, "amulet012"));
	}
	
	/**
	 * Top tier: all nine entries share the chanceVeryRare weight.
	 */
	public void levelFLoot() {
		addItem(new ItemChance(chanceVeryRare, "weapon039"));
		addItem(new ItemChance(chanceVeryRare, "weapon040"));
		addItem(new ItemChance(chanceVeryRare, "weapon041"));
		addItem(new ItemChance(chanceVeryRare, "weapon042"));
		addItem(new ItemChance(chanceVeryRare, "foot017"));
		addItem(new ItemChance(chanceVeryRare, "foot018"));
		addItem(new ItemChance(chanceVeryRare, "head006"));
		addItem(new ItemChance(chanceVeryRare, "cloak010"));
		addItem(new ItemChance(chanceVeryRare, "cloak011"));
	}
	
	
	/**
	 * The only method that adds to itemsChanceGeneral; each tier method goes through it.
	 */
	private void addItem(ItemChance item) {
		itemsChanceGeneral.add(item);
	}

	/**
	 * When itemMonsBoss1 is set, up to three boss entries are rolled in order and the first
	 * success is created with its enchant. Otherwise itemMonster is rolled at its full chance,
	 * then again at chance*rarety/10; for chance 4 and rarety 5 the second roll uses 2. This path
	 * creates the item from its name alone, with no enchant. Every failed roll falls through to
	 * the shared pool.
	 */
	public Item getMonsterItem() {
		if(itemMonsBoss1!=null){
			if(itemMonsBoss1!=null&&
					R.chance100(itemMonsBoss1.getChance()))return ItemCreator.createItem(
							itemMonsBoss1.getItemName(),itemMonsBoss1.getEnchant());
			if(itemMonsBoss2!=null&&
					R.chance100(itemMonsBoss2.getChance()))return ItemCreator.createItem(
							itemMonsBoss2.getItemName(),itemMonsBoss2.getEnchant());
			if(itemMonsBoss3!=null&&
					R.chance100(itemMonsBoss3.getChance()))return ItemCreator.createItem(
							itemMonsBoss3.getItemName(),itemMonsBoss3.getEnchant());
		}else{
			if(R.chance100(itemMonster.getChance())){
				return ItemCreator.createItem(itemMonster.getItemName());
			}else if(R.chance100(itemMonster.getChance()*rarety/10f)){
				return ItemCreator.createItem(itemMonster.getItemName());
			}
		}
		
		// May still return null when the shared pool yields nothing.
		return getRandomCommonItem();
	}
	
	/**
	 * first tries each possible loot with its own chance,
	 * second tries again with the chance scaled by rarety
	 */
	public Item getRandomCommonItem() {
		// Shuffling matters because the first successful roll wins; with a fixed order, earlier
		// entries would always be tried first and drop more often.
		for(ItemChance item:R.mixRandomly(itemsChanceGeneral)){
			if(R.chance100(item.getChance())){
				return ItemCreator.createItem(
						item.getItemName(), item.getEnchant());
			}
		}
		// Second pass over the same entries with each chance multiplied by rarety/10. With rarety
		// 0 every argument becomes 0, and with rarety 60 a chance of 2 becomes 12.
		HashSet<ItemChance> all = itemsChanceGeneral;
			for(ItemChance item:R.mixRandomly(all)){
				if(R.chance100(item.getChance()*rarety/10f)){
					return ItemCreator.createItem(
							item.getItemName(), item.getEnchant());
				}
		}
		// Reached only when both passes fail; the static helpers loop on this result.
		return null;
	}

	
	/**
	 * An 80% roll picks one of three shapes from base money 100: type 1 gives 50, type 2 gives 150
	 * and type 3 gives 200, each then passed through R.randomAround. Integer division rounds the
	 * half down, so money 7 gives 7-3=4 or 7+3=10. A failed roll, any other type, or a result
	 * below 1 returns 0.
	 */
	public int getMoney() {
		int mon = 0;
		int chance = 80;
		if(R.chance100(chance)) {
			int type = R.getRandomNumberBetween(1, 4);
			if(type==1) {
				mon = money-(money/2);
				mon = R.randomAround(mon);
			}
			else if(type==2) {
				mon = money+(money/2);
				mon = R.randomAround(mon);
			}
			else if(type==3) {
				mon = money*2;
				mon = R.randomAround(mon);
			}
		}
		if( mon>=1) {
			return mon;
		}else {
			return 0;
		}
	}
	
	public int getExp() {
		// The multiplier comes before the division by 10 so integer math keeps the fraction: exp
		// 50 with a draw of 12 gives 600/10=60, then R.randomAround. The result is raised to at
		// least 1, even when exp is 0.
		int x = this.exp*R.getRandomNumberBetween(4, 16)/10;
		int r = R.randomAround(x);
		if(r<1) {
			r=1;
		}
		return r;
	}

	/**
	 * Sets all three boss entries at once. getMonsterItem checks only boss1 to choose the boss
	 * path, so boss2 and boss3 are never read while boss1 is null.
	 */
	public void setItemMonsBoss1(ItemChance boss1, ItemChance boss2, ItemChance boss3) {
		itemMonsBoss1 = boss1;
		itemMonsBoss2 = boss2;
		itemMonsBoss3 = boss3;
	}
}
