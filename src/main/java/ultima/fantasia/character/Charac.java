/*
 * Player-side character that is either built fresh from a race name plus type letter or restored
 * from a saved CharacVO. The race name picks the level curve, starting HP, stat caps, ability
 * values and the armor and damage multipliers, all through repeated if-chains over Cons constants;
 * an unknown name reaches Log.exit. The effective force, speed, endurance and mind are base values
 * plus a statsModifier refreshed on every getter call, and they feed armor, max HP, max mana and
 * the damage rolls. render recomputes max mana and HP each frame, clamps current values and
 * switches dead/alive from hp.
 */
package ultima.fantasia.character;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

import ultima.fantasia.F;
import ultima.fantasia.SpriteM;
import ultima.fantasia.equip.InputProEquip;
import ultima.fantasia.items.Item;
import ultima.fantasia.items.ItemAttribute;
import ultima.fantasia.items.ItemCreator;
import ultima.fantasia.save.CharacVO;
import ultima.fantasia.skill.Skill;
import ultima.fantasia.skill.SkillInfo;
import ultima.fantasia.status.AbilitiesValues;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.R;
import ultima.fantasia.util.SpriteNamed;
import ultima.fantasia.util.StatsModifier;

public class Charac extends ParentCharac implements Comparable<Charac>{
	
	/**
	 * Level number sprite, created lazily with levelShow by initImageLevel, so it is null until
	 * renderLevel first runs.
	 */
	NumberSmall levelNum;
	
	/**
	 * Per-race caps on base stats, filled by initMaxStats; setForce1 and its siblings stop raising
	 * a stat once it reaches its cap.
	 */
	int maxForce = 0;
	int maxSpeed = 0;
	int maxEnd = 0;
	int maxMind = 0;
	/**
	 * 0 selects the default skill, 1 equip skill A, 2 equip skill B, matching the save constructor
	 * and changeSkillInCave.
	 */
	int positionSkillUsed = 0;
	
	SpriteNamed levelShow = null;
	
	/**
	 * Granted three at a time by giveStatsToDistribute and spent one at a time by
	 * useStatsToDistribute, which never takes it below zero.
	 */
	private int statsToDistribute = 0;
	
	public Charac(String name, String type, int force,
			int speed, int endur, int mind) {
		super(name, type,
				force, speed, endur, mind);
		
		// Type letter A gives suffix 0, B gives 1 and any other letter gives 2; realName is the
		// key passed to SpriteM.createAt.
		if(type.equalsIgnoreCase("A")){
			this.realName = name + "0";
		}else if(type.equalsIgnoreCase("B")){
			this.realName = name + "1";
		}else{
			this.realName = name + "2";
		}
		
		this.statsModifier = new StatsModifier();
		
		this.nameChaOrig = SpriteM.createAt(this.realName);
		this.allSkills = new AllSkills (name);
		
		// defaultSkill must exist before setEquipSkillDefault and before the final
		// setSkillChosenUsed, which starts every new character on it.
		defaultSkill = this.allSkills.getSkillA0();
		setEquipSkillDefault();
		// Giants start without skill A1 in their A slot.
		if(!name.equals(Cons.GIANT)){
			setEquipSkillA(this.allSkills.getSkillA1());
		}
		// INIT sets starting maxHp with hp equal to it, and setSpecificRaceTraits then creates the
		// levelManager that later level lookups need.
		setSpecificRaceTraitsINIT();
		setSpecificRaceTraits();
		
		initMaxStats();

		// putFullHp restores hp to maxHpMod, the race's starting max, rather than to the current
		// maxHp.
		this.maxHpMod = this.maxHp;
		
		setSkillChosenUsed(this.defaultSkill);
	}
	
	public Charac(CharacVO charVO){
		super(charVO.getName(),charVO.getTypeColor(),charVO.getForce(),charVO.getSpeed(),
				charVO.getEndur(),charVO.getMind());
		// Creates the levelManager before setExpTot is called on it below; INIT is skipped here
		// because hp and maxHp come from the save.
		setSpecificRaceTraits();
		if(charVO.getTypeColor().equalsIgnoreCase("A")){
			this.realName = charVO.getName() + "0";
		}else if(charVO.getTypeColor().equalsIgnoreCase("B")){
			this.realName = charVO.getName() + "1";
		}else{
			this.realName = charVO.getName() + "2";
		}
		this.nameChaOrig = SpriteM.createAt(this.realName);
		
		// Each slot is restored only when the save holds an item for it.
		if(charVO.getAmulet()!=null)this.equipedItems.setAmulet(ItemCreator.createItem(charVO.getAmulet()));
		if(charVO.getFoot()!=null)this.equipedItems.setFoot(ItemCreator.createItem(charVO.getFoot()));
		if(charVO.getHead()!=null)this.equipedItems.setHead(ItemCreator.createItem(charVO.getHead()));
		if(charVO.getCloak()!=null)this.equipedItems.setCloak(ItemCreator.createItem(charVO.getCloak()));
		if(charVO.getWeapon()!=null)this.equipedItems.setWeapon(ItemCreator.createItem(charVO.getWeapon()));
		
		this.hp = charVO.getHp();
		this.maxHp = charVO.getMaxHp();
		levelManager.setExpTot(charVO.getExpTot());
		
		initMaxStats();
		// A saved skill id of 0 means the slot was empty, so no skill is created for it.
		if(charVO.getAllSkillsVO().getIdEquipA()!=0)this.setEquipSkillA(Skill.createSkill(charVO.getAllSkillsVO().getIdEquipA()));
		if(charVO.getAllSkillsVO().getIdEquipB()!=0)this.setEquipSkillB(Skill.createSkill(charVO.getAllSkillsVO().getIdEquipB()));
		this.allSkills = new AllSkills (charVO.getAllSkillsVO(),charVO.getName());
		
		setEquipSkillDefault();
		// Positions 1 and 2 select equip skill A or B; any other saved value falls back to the
		// default skill.
		if(charVO.getPositionSkillUsed() == 1){
			this.setSkillChosenUsed(this.equipSkillA);
		}else if(charVO.getPositionSkillUsed() == 2){
			this.setSkillChosenUsed(this.equipSkillB);
		}else{
			this.setSkillChosenUsed(this.defaultSkill);
		}
		
		// Covers a saved position whose slot holds no skill, for instance position 2 with idEquipB
		// 0.
		if(this.getSkillChosenUsed()==null){
			this.setSkillChosenUsed(this.defaultSkill);
		}
		
		// Copied as saved even when the fallback above picked the default skill.
		this.positionSkillUsed = charVO.getPositionSkillUsed();
		
		this.statsToDistribute = charVO.getStatsToDistribute();
	}
	
	/**
	 * Picks a LevelManager per race, all sharing the 1.275f factor but with different first
	 * arguments; ESPER and ELE are also marked flying.
	 */
	public void setSpecificRaceTraits(){
		if(this.name.equals(Cons.GOLEM)){
			this.levelManager = new LevelManager (14,this,1.275f);
		}else if(this.name.equals(Cons.ESPER)){
			this.flying=true;
			this.levelManager = new LevelManager (18,this,1.275f);
		}else if(this.name.equals(Cons.SAMU)){
			this.levelManager = new LevelManager (17,this,1.275f);
		}else if(this.name.equals(Cons.SLIME)){
			this.levelManager = new LevelManager (13,this,1.275f);
		}else if(this.name.equals(Cons.GIANT)){
			this.levelManager = new LevelManager (16,this,1.275f);
		}else if(this.name.equals(Cons.ELE)){
			this.flying=true;
			this.levelManager = new LevelManager (19,this,1.275f);
		}else if(this.name.equals(Cons.DARK)){
			this.levelManager = new LevelManager (20,this,1.275f);
		}else if(this.name.equals(Cons.LIZ)){
			this.levelManager = new LevelManager (20,this,1.275f);
		}else{
			Log.exit("name dont exist: "+this.name);
		}
	}
	
	/**
	 * Copies the race's stat caps from Cons; both constructors call it after the levelManager is
	 * set up.
	 */
	public void initMaxStats(){
		if(this.name.equals(Cons.GOLEM)){
			this.maxForce = Cons.GOLEM_FORCE_MAX;
			this.maxSpeed = Cons.GOLEM_SPEED_MAX;
			this.maxEnd = Cons.GOLEM_END_MAX;
			this.maxMind = Cons.GOLEM_MIND_MAX;
		}else if(this.name.equals(Cons.ESPER)){
			this.flying=true;
			this.maxForce = Cons.ESPER_FORCE_MAX;
			this.maxSpeed = Cons.ESPER_SPEED_MAX;
			this.maxEnd = Cons.ESPER_END_MAX;
			this.maxMind = Cons.ESPER_MIND_MAX;
		}else if(this.name.equals(Cons.SAMU)){
			this.maxForce = Cons.SAMU_FORCE_MAX;
			this.maxSpeed = Cons.SAMU_SPEED_MAX;
			this.maxEnd = Cons.SAMU_END_MAX;
			this.maxMind = Cons.SAMU_MIND_MAX;
		}else if(this.name.equals(Cons.SLIME)){
			this.maxForce = Cons.SLIME_FORCE_MAX;
			this.maxSpeed = Cons.SLIME_SPEED_MAX;
			this.maxEnd = Cons.SLIME_END_MAX;
			this.maxMind = Cons.SLIME_MIND_MAX;
		}else if(this.name.equals(Cons.GIANT)){
			this.maxForce = Cons.GIANT_FORCE_MAX;
			this.maxSpeed = Cons.GIANT_SPEED_MAX;
			this.maxEnd = Cons.GIANT_END_MAX;
			this.maxMind = Cons.GIANT_MIND_MAX;
		}else if(this.name.equals(Cons.ELE)){
			this.maxForce = Cons.ELE_FORCE_MAX;
			this.maxSpeed = Cons.ELE_SPEED_MAX;
			this.maxEnd = Cons.ELE_END_MAX;
			this.maxMind = Cons.ELE_MIND_MAX;
		}else if(this.name.equals(Cons.DARK)){
			this.maxForce = Cons.DARK_FORCE_MAX;
			this.maxSpeed = Cons.DARK_SPEED_MAX;
			this.maxEnd = Cons.DARK_END_MAX;
			this.maxMind = Cons.DARK_MIND_MAX;
		}else if(this.name.equals(Cons.LIZ)){
			this.maxForce = Cons.LIZ_FORCE_MAX;
			this.maxSpeed = Cons.LIZ_SPEED_MAX;
			this.maxEnd = Cons.LIZ_END_MAX;
			this.maxMind = Cons.LIZ_MIND_MAX;
		}else{
			Log.exit("name dont exist: "+this.name);
		}
	}
	
	/**
	 * Starting HP tier per race, with hp set to the max so a new character starts full; only the
	 * fresh-character constructor calls it.
	 */
	public void setSpecificRaceTraitsINIT(){
		if(this.name.equals(Cons.GOLEM)){
			this.maxHp = Cons.MAX_HP_START_AVERAGE;
			this.hp = this.maxHp;
		}else if(this.name.equals(Cons.ESPER)){
			this.maxHp = Cons.MAX_HP_START_AVERAGE;
			this.hp = this.maxHp;
			this.flying=true;
		}else if(this.name.equals(Cons.SAMU)){
			this.maxHp = Cons.MAX_HP_START_MIDDLE;
			this.hp = this.maxHp;
		}else if(this.name.equals(Cons.SLIME)){
			this.maxHp = Cons.MAX_HP_START_HIGH;
			this.hp = this.maxHp;
		}else if(this.name.equals(Cons.GIANT)){
			this.maxHp = Cons.MAX_HP_START_HIGH;
			this.hp = this.maxHp;
		}else if(this.name.equals(Cons.ELE)){
			this.maxHp = Cons.MAX_HP_START_MIDDLE;
			this.hp = this.maxHp;
			this.flying=true;
		}else if(this.name.equals(Cons.DARK)){
			this.maxHp = Cons.MAX_HP_START_LOW;
			this.hp = this.maxHp;
		}else if(this.name.equals(Cons.LIZ)){
			this.maxHp = Cons.MAX_HP_START_AVERAGE;
			this.hp = this.maxHp;
		}else{
			Log.exit("name dont exist: "+this.name);
		}
	}
	
	/**
	 * Unequips an item that InputProEquip rejects for this character; a null slot is ignored.
	 */
	public void checkIfCanEquip(Item item){
		if(item!=null && !InputProEquip.canWearThatItem(item, this)){
			this.equipedItems.unEquip(item);
		}
	}
	
	/**
	 * Rechecks all five slots; calculateArmor calls it first so rejected items are removed before
	 * their armor is summed.
	 */
	public void checkIfCanEquip(){
		checkIfCanEquip(this.equipedItems.getHead());
		checkIfCanEquip(this.equipedItems.getFoot());
		checkIfCanEquip(this.equipedItems.getCloak());
		checkIfCanEquip(this.equipedItems.getAmulet());
		checkIfCanEquip(this.equipedItems.getWeapon());
	}
	
	/**
	 * Worked example: speed 6, endurance 12, force 12 give 30/6 = 5, then head, foot, cloak and
	 * amulet values and the fight ability are added; the weapon is not counted. A modifier of 20
	 * for SAMU becomes 17, and 23.8 if stoned.
	 */
	@Override
	public float calculateArmor() {
		
		checkIfCanEquip();
		
		float modifier=0;
		modifier += (float)this.getSpeed()/6;
		modifier += (float)this.getEndur()/6;
		modifier += (float)this.getForce()/6;
	
		if(this.name.equals(Cons.GOLEM)){
			if(this.allSkills.getSkillP2()!=null
					&& this.allSkills.getSkillP2().isAvailible(this.levelManager.findLevel())){
				modifier += 10;
			}
		}
		
		if(this.name.equals(Cons.LIZ)){
			modifier += 5;
		}		
		
		if(this.equipedItems.getHead()!=null){
			modifier += this.equipedItems.getHead().getArmorOrAttack();
		}
		if(this.equipedItems.getFoot()!=null){
			modifier += this.equipedItems.getFoot().getArmorOrAttack();
		}
		if(this.equipedItems.getCloak()!=null){
			modifier += this.equipedItems.getCloak().getArmorOrAttack();
		}
		if(this.equipedItems.getAmulet()!=null){
			modifier += this.equipedItems.getAmulet().getArmorOrAttack();
		}

		modifier += this.getAbilitiesValues().getFight();
		
		// Armor-up adds 22% and returns at once, skipping both the race multiplier and the stoned
		// bonus.
		if(this.isArmorUp()){
			modifier+=modifier*0.22f;
			return modifier;
		}else{
			if(this.getName().equalsIgnoreCase(Cons.SAMU)){
				modifier*=0.85f; 													//penalidade
			}else if(this.getName().equalsIgnoreCase(Cons.GOLEM) 
					|| this.getName().equalsIgnoreCase(Cons.SLIME)){
				modifier*=0.95f;
			}else if(this.getName().equalsIgnoreCase(Cons.ESPER)){
				modifier*=0.75f;
			}else if(this.getName().equalsIgnoreCase(Cons.GIANT)){
				modifier*=1f;
			}else if(this.getName().equalsIgnoreCase(Cons.DARK)){
				modifier*=0.7f;
			}else if(this.getName().equalsIgnoreCase(Cons.ELE)){
				modifier*=1f;
			}else if(this.getName().equalsIgnoreCase(Cons.LIZ)){
				modifier*=0.9f;
			}
		}
		
		if(this.getStonedCounter()>0){
			modifier *= 1.4f;
		}
		return modifier;
	}
	
	/**
	 * Recomputes max mana and max HP every frame, which also clamps current mana and hp to them.
	 */
	public void render() {
		calculateMaxMana();
		calculateMaxHp();
		
		if(this.name.equals(Cons.ESPER) || this.name.equals(Cons.ELE)){
			this.flying=true;
		}
		
		// hp below 1 marks the character dead; any positive hp revives a character flagged dead.
		if(this.hp < 1){
			this.setDead();
		}else{
			if(this.isDead){
				this.setAlive();
			}
		}
		super.render(true);
	}
	
	/**
	 * Each getter refreshes the modifiers before adding them, so a loop bound such as getMind in
	 * calculateMagicDamage recomputes them on every pass.
	 */
	@Override
	public int getMind(){
		calculateModAtributes();
		return super.getMindBase() + this.statsModifier.getMind();
	}
	
	@Override
	public int getEndur(){
		calculateModAtributes();
		return super.getEndurBase() + this.statsModifier.getEndur();
	}
	
	@Override
	public int getSpeed(){
		calculateModAtributes();
		return super.getSpeedBase() + this.statsModifier.getSpeed();
	}
	
	@Override
	public int getForce(){
		calculateModAtributes();
		return super.getForceBase() + this.statsModifier.getForce();
	}
	
	/**
	 * Builds a new AbilitiesValues on each call from race, type letter and current level; a type
	 * letter other than A, B or C leaves the result null.
	 */
	public AbilitiesValues getAbilitiesValues(){
		AbilitiesValues ab = null;
		int level = this.levelManager.findLevel();
		
		if(this.name.equals(Cons.GOLEM)){
			if(this.getTypeColor().equalsIgnoreCase("A")){
				ab = new AbilitiesValues (4, 7, 5,level);
			}else if(this.getTypeColor().equalsIgnoreCase("B")){
				ab = new AbilitiesValues (6, 4, 6,level);
			}else if(this.getTypeColor().equalsIgnoreCase("C")){
				ab = new AbilitiesValues (7, 4, 4,level);
			}
		}else if(this.name.equals(Cons.ESPER)){
			if(this.getTypeColor().equalsIgnoreCase("A")){
				ab = new AbilitiesValues (2, 8, 3,level);
			}else if(this.getTypeColor().equalsIgnoreCase("B")){
				ab = new AbilitiesValues (3, 7, 3,level);
			}else if(this.getTypeColor().equalsIgnoreCase("C")){
				ab = new AbilitiesValues (2, 9, 2,level);
			}
		}else if(this.name.equals(Cons.SAMU)){
			if(this.getTypeColor().equalsIgnoreCase("A")){
				ab = new AbilitiesValues (7, 5, 8,level);
			}else if(this.getTypeColor().equalsIgnoreCase("B")){
				ab = new AbilitiesValues (6, 5, 9,level);
			}else if(this.getTypeColor().equalsIgnoreCase("C")){
				ab = new AbilitiesValues (4, 4, 10,level);
			}
		}else if(this.name.equals(Cons.SLIME)){
			if(this.getTypeColor().equalsIgnoreCase("A")){
				ab = new AbilitiesValues (4, 6, 6.5f,level);
			}else if(this.getTypeColor().equalsIgnoreCase("B")){
				ab = new AbilitiesValues (3, 8, 7.5f,level);
			}else if(this.getTypeColor().equalsIgnoreCase("C")){
				ab = new AbilitiesValues (5, 8, 8.5f,level);
			}
		}else if(this.name.equals(Cons.GIANT)){
			if(this.getTypeColor().equalsIgnoreCase("A")){
				ab = new AbilitiesValues (6, 4, 3,level);
			}else if(this.getTypeColor().equalsIgnoreCase("B")){
				ab = new AbilitiesValues (6, 4.5f, 3,level);
			}else if(this.getTypeColor().equalsIgnoreCase("C")){
				ab = new AbilitiesValues (8, 3, 1,level);
			}
		}else if(this.name.equals(Cons.ELE)){
			if(this.getTypeColor().equalsIgnoreCase("A")){
				ab = new AbilitiesValues (5, 6, 6.5f,level);
			}else if(this.getTypeColor().equalsIgnoreCase("B")){
				ab = new AbilitiesValues (5, 6, 5.5f,level);
			}else if(this.getTypeColor().equalsIgnoreCase("C")){
				ab = new AbilitiesValues (4, 7, 4.5f,level);
			}
		}else if(this.name.equals(Cons.DARK)){
			if(this.getTypeColor().equalsIgnoreCase("A")){
				ab = new AbilitiesValues (3, 10, 3,level);
			}else if(this.getTypeColor().equalsIgnoreCase("B")){
				ab = new AbilitiesValues (2, 11, 2,level);
			}else if(this.getTypeColor().equalsIgnoreCase("C")){
				ab = new AbilitiesValues (1, 12, 2,level);
			}
		}else if(this.name.equals(Cons.LIZ)){
			if(this.getTypeColor().equalsIgnoreCase("A")){
				ab = new AbilitiesValues (3.5f, 3, 4.5f,level);
			}else if(this.getTypeColor().equalsIgnoreCase("B")){
				ab = new AbilitiesValues (4, 3, 4,level);
			}else if(this.getTypeColor().equalsIgnoreCase("C")){
				ab = new AbilitiesValues (4.5f, 4, 3.5f,level);
			}
		}else{
			Log.exit("name dont exist: "+this.name);
		}
		return ab;
	}
	
	/**
	 * Starts at 1.2 and, for each point of mind, adds 0.51 with a 65% chance; mind 10 gives at
	 * most 6.3.
	 */
	@Override
	public float calculateMagicDamage(){
		float modifier = 1.2f;
		for (int i = 0; i < this.getMind(); i++) {
			if(R.chance100(65f)){
				modifier += 0.51f;
			}
		}
		
		float weaponAtt=0;
		if(this.equipedItems.getWeapon()!=null){
			if(!this.equipedItems.getWeapon().getItemAtts().isEmpty()){
				// Each MAGIC_DAMAGE attribute is added and the running total divided by 3: values
				// 9 then 6 give 9/3 = 3, then (3+6)/3 = 3.
				for (ItemAttribute itA : this.equipedItems.getWeapon().getItemAtts()) {
					if(itA.getType() == ItemAttribute.MAGIC_DAMAGE){
						weaponAtt += itA.getValue();
						weaponAtt = weaponAtt/3;
					}
				}
			}
		}
		// Weapon bonus grows with mind: mind 30 multiplies it by 1.5.
		weaponAtt = weaponAtt + (weaponAtt*(float)this.getMind()/60);
		
		int magicLevel = this.getAbilitiesValues().getMagic();
		modifier += weaponAtt;
		// Magic ability 6 scales the total by 6/30 + 1 = 1.2.
		modifier *= ((magicLevel/30f) + 1);
		
		modifier = up(modifier);
		
		int num2 = R.getRandomNumberBetween(1, 4);
		modifier*=1.0f;

		// A roll of 1 divides the result by 1.2 and a roll of 2 multiplies it by 1.2; any other
		// roll leaves it unchanged.
		if(num2 == 1){
			modifier/=1.2f;
		}else if(num2 == 2){
			modifier*=1.2f;
		}
		
		return modifier;
	}
	
	/**
	 * Returns -9999 as the miss value, either from didAttackMiss or from a further 4% chance
	 * against a flying target.
	 */
	@Override
	public float calculatePhysicDamage(BaseCha cha){
		if(didAttackMiss(this,cha)){
			return -9999f; // attack missed
		}
		
		if(cha.isFlying()){
			if(R.chance100(4f)){
				return -9999f;
			}
		}
		
		float modifier = 0;
		float weaponAtt=0;
		if(this.equipedItems.getWeapon()!=null){
			weaponAtt = this.equipedItems.getWeapon().getArmorOrAttack()/1.2f;
		}else{
			weaponAtt = 0;
		}
		
		float forceAtt=0;
		// Each point of force adds 0.71 with a 60% chance.
		for (int i = 0; i < this.getForce(); i++) {
			if(R.chance100(60f)){
				forceAtt += 0.71f;
			}
		}
		
		float chanceAlone=0.0f;
		
		// Example: weapon attack 12 gives 10, force 15 scales it to 15, six successful force rolls
		// add 4.26 and fight 4 adds 2, for 21.26 before the level and armor steps.
		modifier = weaponAtt + (weaponAtt*(float)this.getForce()/30) + forceAtt;
		modifier += (float)this.getAbilitiesValues().getFight()/2;
		modifier += chanceAlone;
		
		if(F.LEV==1){
			modifier = modifier*0.8f;
		}
		
		// Armor reduction is applied by the target before the attacker's race multiplier, so
		// GIANT's 1.15 scales the already reduced value.
		modifier = cha.applyArmorReduction(modifier);
		
		if(this.getName().equalsIgnoreCase(Cons.SAMU)){
		}else if(this.getName().equalsIgnoreCase(Cons.GOLEM)){
			modifier = (modifier *1.1f);
		}else if(this.getName().equalsIgnoreCase(Cons.SLIME)){
			modifier = (modifier *1.05f);
		}else if(this.getName().equalsIgnoreCase(Cons.ESPER)){
		}else if(this.getName().equalsIgnoreCase(Cons.GIANT)){
			modifier = (modifier *1.15f);
		}else if(this.getName().equalsIgnoreCase(Cons.DARK)){
		}else if(this.getName().equalsIgnoreCase(Cons.ELE)){
		}else if(this.getName().equalsIgnoreCase(Cons.LIZ)){
		}
		
		// In debug mode Cons.EXTRA_DAMAGE is added before up.
		modifier = up(Cons.debug ? modifier+Cons.EXTRA_DAMAGE : modifier);
		
		return modifier;
	}
	
	/**
	 * hp is set before the recalculation, so calculateMaxHp clamps it down if maxHpMod exceeds the
	 * newly computed maxHp; mana is filled only after its max is refreshed.
	 */
	@Override
	public void putFullHp(){
		setAlive();
		this.hp = this.maxHpMod;
		this.isPoison=false;
		this.isRegen=false;
		calculateMaxMana();
		calculateMaxHp();
		this.mana = maxMana;
	}
	
	/**
	 * Mind 8 gives 80 mana; DARK adds 50 once skill P1 is available at the current level, for 130.
	 */
	public void calculateMaxMana(){
		this.maxMana = (this.getMind()*10);
		if(this.name.equals(Cons.DARK)){
			if(this.allSkills.getSkillP1()!=null
					&& this.allSkills.getSkillP1().isAvailible(this.levelManager.findLevel())){
				this.maxMana += 50;
			}
		}
		if(this.mana > this.maxMana){
			this.mana = this.maxMana;
		}
	}
	
	/**
	 * maxHp = endurance × level × typePercent + 25 × typePercent, truncated: SAMU (0.64) with
	 * endurance 10 at level 5 gets 32 + 16 = 48. This overwrites the starting maxHp on the first
	 * render.
	 */
	public void calculateMaxHp(){
		float hpTotal=0;
		float typePercent = 1f;
		
		if(this.typeCha == Cons.ESPER_TYPE){
			typePercent = 0.6f;
		}else if(this.typeCha == Cons.SAMU_TYPE){
			typePercent = 0.64f;
		}else if(this.typeCha == Cons.SLIME_TYPE){
			typePercent = 0.75f;
		}else if(this.typeCha == Cons.GOLEM_TYPE){
			typePercent = 0.7f;
		}else if(this.typeCha == Cons.GIANT_TYPE){
			typePercent = 0.7f;
		}else if(this.typeCha == Cons.DARK_TYPE){
			typePercent = 0.55f;
		}else if(this.typeCha == Cons.LIZ_TYPE){
			typePercent = 0.72f;
		}else if(this.typeCha == Cons.ELE_TYPE){
			typePercent = 0.6f;
		}else{
			// An unmatched typeCha logs and asks Gdx to exit the application.
			Log.info("how to render this");
			Gdx.app.exit();
		}
		
		float subVal = 25*typePercent;
		hpTotal += this.getEndur() * levelManager.findLevel() *typePercent;
		hpTotal +=subVal;
		
		this.maxHp = (int) hpTotal;
		if(this.hp > this.maxHp){
			this.hp = this.maxHp;
		}
	}

	
	/**
	 * Raises the base stat by one only while below its cap; the stat-point pool is not touched
	 * here.
	 */
	public void setForce1() {
		if(this.force<this.maxForce)this.force++;
	}

	public void setSpeed1() {
		if(this.speed<this.maxSpeed)this.speed++;
	}

	public void setEndur1() {
		if(this.endur<this.maxEnd)this.endur++;
	}

	public void setMind1() {
		if(this.mind<this.maxMind)this.mind++;
	}
	
	public int getMaxForce() {
		return maxForce;
	}

	public int getMaxSpeed() {
		return maxSpeed;
	}

	public int getMaxEnd() {
		return maxEnd;
	}

	public int getMaxMind() {
		return maxMind;
	}



	/**
	 * Against a Monster, a chosen skill whose sprite name lacks "A0" looks up its mana cost; skill
	 * exp is granted only when current mana covers it, three times for DARK and once otherwise.
	 * The cost is reported even when mana is short, and is 0 against anything else.
	 */
	@Override
	public SkillInfo decideSkillUsed(BaseCha cha) {
		int manaUsed = 0;
		int skillId;
		if(cha instanceof Monster){
			if(this.skillChosenUsed.getSpriteNamed().getName().indexOf("A0") == -1){
				manaUsed = this.allSkills.getActiveSkills().get(this.skillChosenUsed.getId()).getManaNeeded();
				if(this.getMana() >= manaUsed){
					if(this.getName().equalsIgnoreCase(Cons.DARK)){
						allSkills.addExpToSkill(skillChosenUsed.getId());
						allSkills.addExpToSkill(skillChosenUsed.getId());
					}
					allSkills.addExpToSkill(skillChosenUsed.getId());
				}
				
			}
		}
		skillId = skillChosenUsed.getId();
		return new SkillInfo(skillId, skillChosenUsed.getPowerReal(),manaUsed,skillChosenUsed.getLevelManager().findLevel());
	}
	
	
	/**
	 * Penalty is 20% of findExpRequire, capped so at least one accumulated point remains. With 50
	 * accumulated and 400 required, 80 is cut to 49; with 1 accumulated nothing is removed; a
	 * penalty that truncates to 0 becomes 1 when points remain.
	 */
	public long looseExpDeath() {
		long expAccu = this.levelManager.findExpAccumulated();
		long toRemove = 1;
		long exp;
		
		long backTot = expAccu-toRemove;
		
		exp = (long) (this.levelManager.findExpRequire() * 0.2f);
		if(exp>backTot){
			exp=Math.max(backTot, 0);
		}
		
		if(backTot > 0 && exp == 0){
			exp = toRemove;
		}
		
		this.levelManager.removeExp(exp);
		
		return exp;
	}
	
	/**
	 * Damage per tick is F.LEV × 1.3. The counter gains 10.0 to 25.0 scaled by the poison
	 * resistance share and stacks up to 100: resistance 40 with a roll of 200 adds 20 × 0.6 = 12.
	 */
	@Override
	public void setPoisoned() {
		this.damagePerPoisonCounter = F.LEV*1.3f;
		this.isPoison = true;
		float temp;
		
		temp = (100.0f-this.resistanceBase.getPoison())/100.0f;
		this.poisonCounter += (R.getRandomNumberBetween(100, 250)/10.0f)*temp;

		if(this.poisonCounter > 100){
			this.poisonCounter = 100;
		}
	}
	
	/**
	 * Each call lowers the counter with a 60% chance and deals damage with a 30% chance, always at
	 * least 1. The multiplier is 0.5 to 1.5, moved to 1.5 to 2.5 on a 20% roll or else to 2.5 to
	 * 3.5 on a 10% roll.
	 */
	@Override
	public void poisonEffects() {
		
		if(this.isPoison){
			if(R.chance100(60f)){
				this.poisonCounter--;
			}
			
			if (R.chance100(30f)) {
				float multValue = R.getRandomNumberBetween(5, 15)/10.0f;
				if(R.chance100(20f)){
					multValue = R.getRandomNumberBetween(15, 25)/10.0f;
				}else if (R.chance100(10f)) {
					multValue = R.getRandomNumberBetween(25, 35)/10.0f;
				}
				float temp = (100.0f-this.resistanceBase.getPoison())/100.0f;
				int dam = (int) (multValue*this.damagePerPoisonCounter*temp);
				this.receiveDamage((dam>=1)?dam:1,false);
			}
		}
		
		// Checked even when not poisoned, clearing the flag and sprite once the counter reaches
		// zero.
		if(this.poisonCounter<=0){
			this.isPoison=false;
			this.spritePoison = null;
		}
	}

	@Override
	public AllSkills getAllSkills() {
		return allSkills;
	}

	@Override
	public void setAllSkills(AllSkills allSkills) {
		this.allSkills = allSkills;
	}

	public int getPositionSkillUsed() {
		return positionSkillUsed;
	}

	public void setPositionSkillUsed(int positionSkillUsed) {
		this.positionSkillUsed = positionSkillUsed;
	}
	
	/**
	 * Cycles the position 0, 1, 2, 0 and recurses past empty slots; it always stops because
	 * position 0 selects the default skill.
	 */
	public void changeSkillInCave(){
		this.positionSkillUsed++;
		if(positionSkillUsed>2){
			this.positionSkillUsed=0;
		}
		
		// 0 = default skill, 1 = skill A, 2 = skill B
		if(this.positionSkillUsed==0){
			this.setSkillChosenUsed(defaultSkill);
		}else if(this.positionSkillUsed==1){
			if(this.equipSkillA == null){
				changeSkillInCave();
			}else{
				this.setSkillChosenUsed(this.equipSkillA);
			}
		}else if(this.positionSkillUsed==2){
			if(this.equipSkillB == null){
				changeSkillInCave();
			}else{
				this.setSkillChosenUsed(this.equipSkillB);
			}
		}
	}

	/**
	 * Centers the label and number above the sprite's top, with the number 4 units right of the
	 * label and 4 lower.
	 */
	public void renderLevel() {
		if(levelShow==null){
			initImageLevel();
		}
		
		float totalX = levelShow.getWidth()-levelNum.getWidth();
		totalX+=5;
		levelShow.setPosition(sprite.getX() + ((sprite.getWidth() - totalX) / 2),
				sprite.getTopYFirst()+8);
		levelNum.setPosition(sprite.getX() + ((sprite.getWidth() - totalX) / 2)+levelShow.getWidth()+4,
				sprite.getTopYFirst()+8-4f);
		
		levelShow.render();
		levelNum.render();
	}
	
	/**
	 * The label and number share one translucent color; the number shows the level from the time
	 * of the first call.
	 */
	public void initImageLevel(){
		Color co = C.rgb(27f,37f,106f, 0.8f);
		levelShow = SpriteM.createAt("level");
		levelShow.setColor(co);
		levelShow.scaleN(0.425f);
		levelNum = new NumberSmall (this.levelManager.findLevel(),0.68f,co);
	}

	public int getStatsToDistribute() {
		return statsToDistribute;
	}

	public void setStatsToDistribute(int statsToDistribute) {
		this.statsToDistribute = statsToDistribute;
	}
	
	public void useStatsToDistribute(){
		if(this.statsToDistribute>0){
			this.statsToDistribute--;
		}
	}
	
	/**
	 * Three points per call.
	 */
	public void giveStatsToDistribute(){
		this.statsToDistribute+=3;
	}

	/**
	 * Ready when the passive skill exists and is available at the current level; isP3LevelReady
	 * applies the same test to P3.
	 */
	public boolean isP2LevelReady() {
		return this.getAllSkills().getSkillP2()!=null
				&& this.getAllSkills().getSkillP2().isAvailible(this.levelManager.findLevel());
	}

	public boolean isP3LevelReady() {
		return this.getAllSkills().getSkillP3()!=null
				&& this.getAllSkills().getSkillP3().isAvailible(this.levelManager.findLevel());
	}

	@Override
	public int compareTo(Charac ch) {
		return 1;
	}
}
