/*
 * Keeps the party's shared state in static fields: money, a ruby balance, gear in a sorted set,
 * stackable potions and scrolls in a map keyed by name, three team slots and a backup list of
 * characters. Items enter through INVENTORY_ADD, which recreates each one and sends it to the map
 * or the set by type. The GET_ methods build fresh TreeSets from these stores, filtering by type
 * or stack count, or merging in gear worn by the slotted characters. Most team-wide operations
 * walk slots 1, 2, 3 in order and skip empty slots, and several also skip dead members. Nothing is
 * per instance, so every caller sees the same inventory and team.
 */
package ultima.fantasia;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;

import ultima.fantasia.Timer.AnimationTime;
import ultima.fantasia.cave.loot.Money;
import ultima.fantasia.character.Charac;
import ultima.fantasia.death.DeathScreen;
import ultima.fantasia.items.Item;
import ultima.fantasia.items.ItemCreator;
import ultima.fantasia.music.SP;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class Inventory {

	/**
	 * Replaced rather than mutated by INIT, INIT_INVENTORY and SET_MONEY, so a reference taken
	 * from GET_MONEY can go stale after those calls.
	 */
	public static Money MONEY;
	/**
	 * Stays null until INIT_INVENTORY or SET_RUBY runs; INIT does not set it, and ADD_RUBY and
	 * REMOVE_RUBY read it without a null check.
	 */
	private static Money RUBY;

	/**
	 * One entry per potion or scroll name; the stored item's occurrence count is the stack size,
	 * and entries stay in the map even when the count reaches zero.
	 */
	public static HashMap<String, Item> INVENTORY_POTION = new HashMap<>();

	/**
	 * Non-stackable items; being a TreeSet, two items that compare as equal under Item's ordering
	 * are kept only once.
	 */
	public static TreeSet<Item> INVENTORY = new TreeSet<Item>();
 
	//CHARAC 
	private static Charac charac1 = null;
	private static Charac charac2 = null;
	private static Charac charac3 = null;

	//SAVED CHARACS
	private static ArrayList<Charac> backUpChas = new ArrayList<Charac>();

	//UNLOCKED FEATURES
	private static QuestionUser questionUser = null;

	/**
	 * Resets only the gold balance; ruby, items and team slots are left as they were.
	 */
	public static void INIT() {


		MONEY = new Money(0, 1);

	}

	/**
	 * Builds the starting kit. The three potion001 calls end up as one map entry with its
	 * occurrence raised twice, not three entries.
	 */
	public static void INIT_INVENTORY(){

		MONEY = new Money(300, 1);
		RUBY = new Money(0, true);

		// Debug mode replaces both balances just created above, so the 300 starting gold is
		// discarded.
		if(Cons.debug){

			MONEY = new Money(100000, 1);
			RUBY = new Money(100, true);
		}

		INVENTORY_ADD(ItemCreator.createItem("potion001"));
		INVENTORY_ADD(ItemCreator.createItem("potion001"));
		INVENTORY_ADD(ItemCreator.createItem("potion001"));

		INVENTORY_ADD(ItemCreator.createItem("potion002"));
		INVENTORY_ADD(ItemCreator.createItem("potion002"));

		INVENTORY_ADD(ItemCreator.createItem("potion007"));
		INVENTORY_ADD(ItemCreator.createItem("potion008"));
		INVENTORY_ADD(ItemCreator.createItem("potion009"));

		INVENTORY_ADD(ItemCreator.createItem("potion011"));

		INVENTORY_ADD(ItemCreator.createItem("potion016"));

		INVENTORY_ADD(ItemCreator.createItem("weapon001", 1));

	}

	public static void INVENTORY_REMOVE(Item item){
		REMOVE_ITEM(item);
	}

	/**
	 * Besides the inventory set, the item is destroyed in each filled slot's equipment, which
	 * covers enchantable items that come from a character rather than from INVENTORY.
	 */
	public static void INVENTORY_REMOVE_ENCHANT(Item item){

		REMOVE_ITEM(item);

		if(Inventory.charac1 != null) Inventory.charac1.getEquipedItems().destroyItem(item);
		if(Inventory.charac2 != null) Inventory.charac2.getEquipedItems().destroyItem(item);
		if(Inventory.charac3 != null) Inventory.charac3.getEquipedItems().destroyItem(item);

	}

	/**
	 * Copies every item whose unique id differs from the given one into a new set and swaps it in.
	 * Any caller still holding the old INVENTORY reference keeps the old contents, and stacked
	 * potions and scrolls in INVENTORY_POTION are never touched here.
	 */
	public static void REMOVE_ITEM(Item item){

		TreeSet<Item> itemTree = new TreeSet<>();

		for(Item i : INVENTORY) {
			if(item.getUniqueId() != i.getUniqueId()) {
				itemTree.add(i);
			}
		}

		INVENTORY = itemTree;
	}

	/**
	 * Works on a copy from ItemCreator.reCreateItem, not the passed object. A potion or scroll
	 * whose name is already stacked only raises the stored item's count, and the new copy is
	 * dropped.
	 */
	public static void INVENTORY_ADD(Item sroll){

		Item scrollCo = ItemCreator.reCreateItem(sroll);

		if(scrollCo.getType() == Cons.TYPE_POTION || scrollCo.getType() == Cons.TYPE_SCROLL ) {

			if(INVENTORY_POTION.get(scrollCo.getName()) != null) {
				Item i = INVENTORY_POTION.get(scrollCo.getName());
				i.addOccurence();
			}else {
				INVENTORY_POTION.put(scrollCo.getName(), scrollCo);
			}		

		}else INVENTORY.add(scrollCo);
	}

	/**
	 * Adds val separately created items; val of zero or less adds nothing.
	 */
	public static void INVENTORY_ADD(String id, int val){

		for(int i = 0; i < val; i ++)
			INVENTORY_ADD(ItemCreator.createItem(id));

	}


	public static int INVENTORY_SIZE(){
		return INVENTORY.size();
	}

	/**
	 * Counts the merged set of inventory gear and gear equipped by the team, so an item in both
	 * places counts once.
	 */
	public static int INVENTORY_AND_ENCHANT_SIZE(){
		return GET_INVENTORY_ENCHANTABLE_2().size();
	}

	/**
	 * Stacks whose count has dropped to zero are left out, so an emptied potion disappears from
	 * this view while its map entry remains.
	 */
	public static TreeSet<Item> GET_INVENTORY_ALL(){

		TreeSet<Item> treeSet = new TreeSet<>();

		for(Item i : INVENTORY) 
			treeSet.add(i);

		for(Item i : INVENTORY_POTION.values()) {
			if(i.getOccurence() > 0)
				treeSet.add(i);
		}


		return treeSet;
	}

	/**
	 * Keeps only the five wearable types; equipped items are not included, unlike
	 * GET_INVENTORY_ENCHANTABLE_2.
	 */
	public static TreeSet<Item> GET_INVENTORY_EQUIP(){

		TreeSet<Item> treeSet = new TreeSet<>();

		for(Item i : INVENTORY) 

			if(i.getType() == Cons.TYPE_AMULET|| i.getType() == Cons.TYPE_WEAPON
					|| i.getType() == Cons.TYPE_HEAD || i.getType() == Cons.TYPE_FOOT
					|| i.getType() == Cons.TYPE_CLOAK )
				treeSet.add(i);

		return treeSet;
	}
	
	
	/**
	 * Clears the equip flag and equipped sprite on each gear item first, then builds the set
	 * again. The flags stick because both sets hold the same Item objects, and this includes items
	 * currently worn by a character.
	 */
	public static TreeSet<Item> GET_INVENTORY_ENCHANTABLE_1(){
		
		for(Item i : GET_INVENTORY_ENCHANTABLE_2()) {
			i.setFromEquip(false);
			i.setItemSpriteEquippedE(null);
		}
		
		return GET_INVENTORY_ENCHANTABLE_2();
	}

	/**
	 * Starts from the gear equipped by every filled slot, then adds wearable items from INVENTORY.
	 */
	public static TreeSet<Item> GET_INVENTORY_ENCHANTABLE_2(){

		TreeSet<Item> treeSet = new TreeSet<>();

		treeSet.addAll(GET_INVENTORY_ENCHANTABLE_EQUIP());

		for(Item i : INVENTORY) 

			if(i.getType() == Cons.TYPE_AMULET|| i.getType() == Cons.TYPE_WEAPON
					|| i.getType() == Cons.TYPE_HEAD || i.getType() == Cons.TYPE_FOOT
					|| i.getType() == Cons.TYPE_CLOAK )
				treeSet.add(i);


		return treeSet;
	}

	private static TreeSet<Item> GET_INVENTORY_ENCHANTABLE_EQUIP(){

		TreeSet<Item> treeSet = new TreeSet<>();

		if(Inventory.charac1 != null)
			treeSet.addAll(Inventory.charac1.getEquipedItems().getAllEquipedItems());

		if(Inventory.charac2 != null)
			treeSet.addAll(Inventory.charac2.getEquipedItems().getAllEquipedItems());

		if(Inventory.charac3 != null)
			treeSet.addAll(Inventory.charac3.getEquipedItems().getAllEquipedItems());

		return treeSet;
	}


	/**
	 * Calls scaleN(1) on each potion sprite every time it is listed, while scroll sprites keep
	 * whatever scale they had.
	 */
	public static TreeSet<Item> GET_INVENTORY_POTION(){

		TreeSet<Item> treeSet = new TreeSet<>();

		for(Item i : INVENTORY_POTION.values()) {
			if(i.getOccurence() > 0) {

				if(i.getType() == Cons.TYPE_POTION)
					i.getItemSprite().scaleN(1);

				treeSet.add(i);
			}
		}

		return treeSet;
	}

	public static boolean ALL_CHA_CREATED(){
		return GET_CHA1() != null && GET_CHA2() != null && GET_CHA3() != null;
	}

	public static void SET_CHA1(Charac cha) {
		Inventory.charac1 = cha;
	}

	/**
	 * Fills the first empty slot in order 1, 2, 3; once all three are taken, further characters go
	 * to the backup list.
	 */
	public static void ADD_NEW_CHARAC(Charac cha) {

		if(charac1 == null) {
			charac1 = cha;
		}
		else if(charac2 == null)
			charac2 = cha;
		else if(charac3 == null)
			charac3 = cha;
		else backUpChas.add(cha);

	}
	
	/**
	 * Matches by id, ignoring case, across the three slots and the backups, so a character counts
	 * as present even when it is only benched.
	 */
	public static boolean VERIFY_CHA_PRESENT(Charac c) {
		
		ArrayList<Charac> list = new ArrayList<Charac>();
		
		if(charac1 != null) list.add(charac1);
		if(charac2 != null) list.add(charac2);
		if(charac3 != null) list.add(charac3);
		
		list.addAll(backUpChas);
		
		for(Charac cha : list) {
			if(cha.getId().equalsIgnoreCase(c.getId()))
				return true;
		}
		
		return false;
	}

	/**
	 * 
	 * Usado para guardar personagem no backup
	 * e colocar outro em seu lugar 
	 * @param cha
	 */
	public static void SET_CHA1_BACKUP(Charac cha) {

		if(charac1 != null)
			backUpChas.add(charac1);

		Inventory.charac1 = cha;
	}

	public static void SET_CHA2_BACKUP(Charac cha) {

		if(charac2 != null)
			backUpChas.add(charac2);

		Inventory.charac2 = cha;
	}

	public static void SET_CHA3_BACKUP(Charac cha) {

		if(charac3 != null)
			backUpChas.add(charac3);

		Inventory.charac3 = cha;
	}

	public static Charac GET_CHA1() {
		return charac1;
	}

	public static Charac GET_CHA2() {
		return charac2;
	}

	public static void SET_CHA2(Charac cha) {
		Inventory.charac2 = cha;
	}

	public static Charac GET_CHA3() {
		return charac3;
	}

	/**
	 * 
	 * @return FIRST POSITIONED CHARAC
	 */
	public static Charac GET_F() {

		if(charac1 != null)
			return charac1;

		if(charac2 != null)
			return charac2;

		return charac3;
	}
	
	/**
	 * 
	 * @return NOT DEAD TEAM
	 */
	public static HashSet<Charac> GET_TEAM_NOT_DEAD() {
		
		HashSet<Charac> hash = new HashSet<Charac>();
		
		
		if(charac1 != null && !charac1.isDead())
			hash.add(charac1);
		
		if(charac2 != null && !charac2.isDead())
			hash.add(charac2);
		
		if(charac3 != null && !charac3.isDead())
			hash.add(charac3);
		
		return hash;
	}

	/**
	 * 
	 * @return SECOND POSITIONED CHARAC
	 */
	public static Charac GET_S() {

		int num = 0;

		if(charac1 != null) num++;

		if(charac2 != null) {
			if(num == 1)
				return charac2;
			else num++;
		}

		if(charac3 != null) 
			if(num == 1)
				return charac3;

		return null;
	}

	/**
	 * 
	 * @return THIRD POSITIONED CHARAC
	 */
	public static Charac GET_T() {

		int num = 0;

		if(charac1 != null) num++;

		if(charac2 != null) num++;

		if(charac3 != null) 
			if(num == 2)
				return charac3;

		return null;
	}

	public static void SET_CHA3(Charac cha) {
		Inventory.charac3 = cha;
	}

	/**
	 * 
	 * @return Number of team mbers alive
	 */
	public static int TEAM_NUMBER_ALIVE(){

		int count = 0;

		if(charac1 != null && !charac1.isDead()) count++;

		if(charac2 != null && !charac2.isDead()) count++;

		if(charac3 != null&& !charac3.isDead()) count++;

		return count;
	}

	/**
	 * 
	 * @return Número de personagens na equipa, vivos ou mortos
	 */
	public static int TEAM_NUMBER(){

		int count = 0;

		if(charac1 != null) count++;

		if(charac2 != null) count++;

		if(charac3 != null) count++;

		return count;
	}

	public static void removeEquippedItems(Charac cha){
		if(cha != null)
			cha.getEquipedItems().unEquipAll();
	}

	public static void RESET_CHA_SHIELDS(){

		if(charac1 != null) charac1.resetShield();

		if(charac2 != null) charac2.resetShield();

		if(charac3 != null) charac3.resetShield();

	}

	/**
	 * A missing balance yields a new 300-gold Money that is not stored, so changes made to it are
	 * lost.
	 */
	public static Money GET_MONEY(){

		if(MONEY == null)
			return new Money(300, 1);
		return MONEY;
	}

	public static void SET_MONEY(int val){
		MONEY = new Money(val, 1);
	}

	public static void SET_RUBY(int val){
		RUBY = new Money(val, true);
	}

	/**
	 * Rebuilds RUBY from its long value minus val, cast to int, and marks the cloud save as unused
	 * through NewTownScreen, as ADD_RUBY does.
	 */
	public static void REMOVE_RUBY(int val){

		int remove = (int) (RUBY.getLongValue() - val);

		RUBY = new Money(remove, true);

		NewTownScreen.setCloudSaveUsed(false);
	}

	public static void ADD_RUBY(int val){

		int add = (int) (RUBY.getLongValue() + val);

		RUBY = new Money(add, true);

		NewTownScreen.setCloudSaveUsed(false);
	}

	/**
	 * Logs and returns a fresh zero balance instead of null; the field stays null.
	 */
	public static Money GET_RUBY(){

		
		if(RUBY == null) {
			Log.info("ruby is null");
			return new Money(0, true);
		}
		
		return RUBY;
	}

	public static boolean IS_ALL_CHA_CREATED(){

		if(charac1 == null)
			return false;

		if(charac2 == null)
			return false;

		if(charac3 == null)
			return false;

		return true;
	}

	public static boolean IS_ONE_CHA_CREATED(){

		if(charac1 != null)
			return true;

		if(charac2 != null)
			return true;

		if(charac3 != null)
			return true;

		return false;
	}

	/**
	 * Expects all three slots filled and returns on the first member, in slot order, whose HP is
	 * below getMaxHpMod.
	 */
	public static boolean NOT_FULL_HP(){

		if(charac1.getHp() < charac1.getMaxHpMod() )
			return true;

		if(charac2.getHp() < charac2.getMaxHpMod() )
			return true;

		if(charac3.getHp() < charac3.getMaxHpMod() )
			return true;

		return false;
	}

	/**
	 * Calls putFullHp on dead members too, unlike RESTORE_FULL_HP_NOT_DEAD, which revives them
	 * instead.
	 */
	public static void RESTORE_FULL_HP_MANA(){

		if(charac1 != null)
			charac1.putFullHp();

		if(charac2 != null)
			charac2.putFullHp();

		if(charac3 != null)
			charac3.putFullHp();
	}

	public static void REGEN_MANA(float manaVal){

		if(charac1 != null && !charac1.isDead())
			charac1.regenMana(manaVal);

		if(charac2 != null && !charac2.isDead())
			charac2.regenMana(manaVal);

		if(charac3 != null && !charac3.isDead())
			charac3.regenMana(manaVal);

	}

	public static void REGEN_HP(){

		if(charac1 != null && !charac1.isDead())
			charac1.regenHp();

		if(charac2 != null && !charac2.isDead())
			charac2.regenHp();

		if(charac3 != null && !charac3.isDead())
			charac3.regenHp();
	}

	public static void RESTORE_FULL_HP_NOT_DEAD(){

		if(charac1 != null) {
			if(!charac1.isDead())
				charac1.putFullHp();
			else charac1.revive();
		}

		if(charac2 != null) {
			if(!charac2.isDead())
				charac2.putFullHp();
			else charac2.revive();
		}

		if(charac3 != null) {
			if(!charac3.isDead())
				charac3.putFullHp();
			else charac3.revive();
		}
	}

	/**
	 * Only living members that are not flying take the hit; ok records whether anyone was hit and
	 * picks which SP call runs.
	 */
	public static void DEAL_TRAP_DAMAGE(){

		boolean ok = false;

		if(charac1 != null && !charac1.isFlying() && !charac1.isDead())  {
			charac1.receiveTrapDamage();
			ok = true;
		}

		if(charac2 != null && !charac2.isFlying() && !charac2.isDead()) {
			charac2.receiveTrapDamage();
			ok = true;
		}

		if(charac3 != null && !charac3.isFlying() && !charac3.isDead())  {
			charac3.receiveTrapDamage();
			ok = true;
		}

		if(ok)
			SP.trapDamage();
		else SP.trapFail();

	}

	public static void DEAL_GLOBAL_DAMAGE(float perc){

		if(charac1 != null && !charac1.isDead())
			charac1.receiveDamagePercentage(perc);

		if(charac2 != null && !charac2.isDead())
			charac2.receiveDamagePercentage(perc);

		if(charac3 != null && !charac3.isDead())
			charac3.receiveDamagePercentage(perc);
	}

	/**
	 * The amount is tripled and split across living members with long division before the 0.5f is
	 * added and cast. For val 7 with 2 alive: 21 / 2 = 10, 10.5f cast to int gives 10 each.
	 */
	public static void ADD_EXP(long val){
		long exp = (int) (((val * 3) / TEAM_NUMBER_ALIVE() ) + 0.5f);

		if(charac1 != null && !charac1.isDead())
			ADD_EXP(charac1,exp);

		if(charac2 != null && !charac2.isDead())
			ADD_EXP(charac2,exp);

		if(charac3 != null && !charac3.isDead())
			ADD_EXP(charac3,exp);

	}

	public static void RETURN_POS(){

		if(charac1 != null && !charac1.isDead())
			charac1.returnToPosition();

		if(charac2 != null && !charac2.isDead())
			charac2.returnToPosition();

		if(charac3 != null && !charac3.isDead())
			charac3.returnToPosition();

	}

	/**
	 * On a level-up the popup shows the levelUp sprite in place of the number. The popup is
	 * centered horizontally on the character's sprite and raised to its top edge before being
	 * passed to AnimationTime.
	 */
	private static void ADD_EXP(Charac c, long exp){

		if(!c.isDead()){

			Color color = C.blue2(1);

			ArrayImage i = null;
			if(c.getLevelManager().addExp(exp)){

				i  = new ArrayImage(0);
				SpriteNamed num = SpriteM.createAt("levelUp");
				num.scaleN(0.4f);
				num.setColor(color);
				i.add(num);
			}else i = createArrayI(exp, color);

			if(i != null){
				Position.center(i,c.getSprite());
				i.setPosition(i.getX(), c.getSprite().getTopY());
				new AnimationTime(i, 2.0f,true);
			}
		}
	}

	/**
	 * Lays out the experience number at scale 0.6 followed by the exp label at 0.5, both tinted
	 * the same color.
	 */
	private static ArrayImage createArrayI(long exp, Color color){

		ArrayImage i = new ArrayImage(2);
		NumberSmall num = new NumberSmall(exp, 0.6f,color,1);

		i.add(num);

		SpriteNamed expSprite = SpriteM.createAt("exp");
		expSprite.scaleN(0.5f);
		expSprite.setColor(color);
		i.add(expSprite);

		return i;

	}

	/**
	 * Calls each slot directly, so all three slots must be filled.
	 */
	public static void CHA_ALL_ORI(){
		charac1.positionReset();
		charac2.positionReset();
		charac3.positionReset();
	}

	/**
	 * Returns 0 for a name never stacked; a name whose stack is used up also gives 0, through its
	 * stored count.
	 */
	public static int GET_NUM_SCROLL(String name) {

		if(INVENTORY_POTION.get(name) == null)
			return 0;

		return INVENTORY_POTION.get(name).getOccurence();
	}

	/**
	 * Empty slots count as dead, so a team with no characters also switches to the death screen.
	 */
	public static void CHECK_DEATH_STATUS(){

		if((charac1 == null || charac1.isDead())
				&& (charac2 == null || charac2.isDead())
				&& (charac3 == null || charac3.isDead()))
			S.SET_SCREEN(new DeathScreen(null, Cons.SCREEN_DEATH));
	}

	/**
	 * Starts at 0 and keeps the highest findLevel among filled slots. For levels 3, 5 and an empty
	 * third slot the result is 5.
	 */
	public static int GET_HIGHESS_LEVEL() {

		int h = 0;

		if(charac1 != null && charac1.getLevelManager().findLevel() > 0) 
			h = charac1.getLevelManager().findLevel();

		if(charac2 != null && h < charac2.getLevelManager().findLevel())
			h = charac2.getLevelManager().findLevel();

		if(charac3 != null && h < charac3.getLevelManager().findLevel())
			h = charac3.getLevelManager().findLevel();

		return h;
	}

	/**
	 * 
	 * @return Caso existe algum personagem com stats não distribuídos
	 */
	public static Charac VERIFY_STATS_DIS() {

		if(charac1 != null && charac1.getStatsToDistribute() > 0)
			return charac1;

		if(charac2 != null && charac2.getStatsToDistribute() > 0)
			return charac2;

		if(charac3 != null && charac3.getStatsToDistribute() > 0)
			return charac3;

		return null;
	}
	
	/**
	 * Applies poison processing to every filled slot, dead members included.
	 */
	public static void DO_POISON_EFFECTS() {
		
		if(charac1 != null)
			charac1.poisonEffects();
		
		if(charac2 != null)
			charac2.poisonEffects();
		
		if(charac3 != null)
			charac3.poisonEffects();
	}

	/**
	 * Lazily creates the shared QuestionUser on first access.
	 */
	public static QuestionUser getQuestionUser() {

		if(questionUser == null)
			questionUser = new QuestionUser();

		return questionUser;
	}

	public static void setQuestionUser(QuestionUser questionUser) {
		Inventory.questionUser = questionUser;
	}

	/**
	 * Hands out the live list, so changes by the caller alter the stored backups.
	 */
	public static ArrayList<Charac> GET_BACKUP_CHA(){
		return backUpChas;
	}

	public static void SET_BACKUP_CHA(ArrayList<Charac> backUpChas) {
		Inventory.backUpChas = backUpChas;
	}

	/**
	 * Reads questionUser directly, so for the four lockable names it must already be set through
	 * getQuestionUser or setQuestionUser. Names are compared ignoring case; the four fixed names
	 * are always unlocked, and any other name gives false.
	 */
	public static boolean VERIFY_IF_UNLOCKED(Charac c) {

		if(c.getName().equalsIgnoreCase(Cons.GIANT)) {

			if(questionUser.isUnlockGiant()) return true;

		}else if(c.getName().equalsIgnoreCase(Cons.LIZ)) {

			if(questionUser.isUnlockLiz()) return true;

		}else if(c.getName().equalsIgnoreCase(Cons.ELE)) {

			if(questionUser.isUnlockEle()) return true;

		}else if(c.getName().equalsIgnoreCase(Cons.DARK)) {

			if(questionUser.isUnlockDark()) return true;


		}else if(c.getName().equalsIgnoreCase(Cons.SAMU) 
				|| c.getName().equalsIgnoreCase(Cons.GOLEM)
				|| c.getName().equalsIgnoreCase(Cons.SLIME)
				|| c.getName().equalsIgnoreCase(Cons.ESPER)) {
			return true;
		}

		return false;
	}

}
