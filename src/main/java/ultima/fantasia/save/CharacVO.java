/*
 * Serializable snapshot of one character: total experience, current HP, unspent stat points, the
 * base stats and base max HP, both names, the five equipped items, the skill snapshot, the
 * position of the skill in use and the color type. The Charac constructor copies these from a live
 * character, and ItemVO and AllSkillsVO capture the nested parts. The no-argument constructor and
 * the accessors let the JSON reader rebuild it, after which Charac(CharacVO) turns it back into a
 * character. Fields that neither path writes keep their defaults of 0 or null.
 */
package ultima.fantasia.save;

import ultima.fantasia.character.Charac;

public class CharacVO {
	int positionSkillUsed = 0;
	private int expTot = 0;
	
	private int hp = 0;
	
	private int statsToDistribute = 0;
	private int force = 0;
	private int speed = 0;
	private int endur = 0;
	private int mind = 0;
	
	private int maxHp = 0;
	
	private String realName;
	
	private String name;
	
	private ItemVO head;
	private ItemVO foot;
	private ItemVO amulet;
	private ItemVO cloak;
	private ItemVO weapon;
	
	private AllSkillsVO allSkillsVO;

	private String typeColor;
	
	/**
	 * The JSON reader creates the object through this empty constructor and then fills its fields.
	 */
	public CharacVO() {
		
	}
	
	public CharacVO(Charac charac) {
		// Cast to int so experience is saved as a whole number.
		this.expTot = (int)charac.getLevelManager().getExpTot();

		this.statsToDistribute = charac.getStatsToDistribute();
		
		this.realName = charac.getRealName();
		this.hp = charac.getHp();
		this.force = charac.getForceBase();
		this.speed = charac.getSpeedBase();
		this.endur = charac.getEndurBase();
		this.mind = charac.getMindBase();
		this.maxHp = charac.getMaxHpBase();
	
		this.name = charac.getName();
		
		// Each of the five slots is checked on its own, and an empty slot leaves its field null
		// rather than holding an empty record.
		if(charac.getEquipedItems().getHead()!=null) {
			head = new ItemVO(charac.getEquipedItems().getHead());
		}
		if(charac.getEquipedItems().getFoot()!=null) {
			foot = new ItemVO(charac.getEquipedItems().getFoot());
		}
		if(charac.getEquipedItems().getAmulet()!=null) {
			amulet = new ItemVO(charac.getEquipedItems().getAmulet());
		}		
		if(charac.getEquipedItems().getCloak()!=null) {
			cloak = new ItemVO(charac.getEquipedItems().getCloak());
		}
		if(charac.getEquipedItems().getWeapon()!=null) {
			weapon = new ItemVO(charac.getEquipedItems().getWeapon());
		}
		
		// AllSkillsVO reads the equipped skills and each skill's experience from the same
		// character.
		this.allSkillsVO = new AllSkillsVO(charac);
		
		this.positionSkillUsed = charac.getPositionSkillUsed();
		
		this.typeColor = charac.getTypeColor();
	}

	//GET AND SET

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public int getExpTot() {
		return expTot;
	}

	public void setExpTot(int expTot) {
		this.expTot = expTot;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getForce() {
		return force;
	}

	public void setForce(int force) {
		this.force = force;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getEndur() {
		return endur;
	}

	public void setEndur(int endur) {
		this.endur = endur;
	}

	public int getMind() {
		return mind;
	}

	public void setMind(int mind) {
		this.mind = mind;
	}

	public int getMaxHp() {
		return maxHp;
	}

	public void setMaxHp(int maxHp) {
		this.maxHp = maxHp;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ItemVO getHead() {
		return head;
	}

	public void setHead(ItemVO head) {
		this.head = head;
	}

	public ItemVO getAmulet() {
		return amulet;
	}

	public void setAmulet(ItemVO amulet) {
		this.amulet = amulet;
	}

	public ItemVO getWeapon() {
		return weapon;
	}

	public void setWeapon(ItemVO weapon) {
		this.weapon = weapon;
	}

	public ItemVO getCloak() {
		return cloak;
	}

	public void setCloak(ItemVO cloak) {
		this.cloak = cloak;
	}

	public ItemVO getFoot() {
		return foot;
	}

	public void setFoot(ItemVO foot) {
		this.foot = foot;
	}

	public AllSkillsVO getAllSkillsVO() {
		return allSkillsVO;
	}

	public void setAllSkillsVO(AllSkillsVO allSkillsVO) {
		this.allSkillsVO = allSkillsVO;
	}

	public int getPositionSkillUsed() {
		return positionSkillUsed;
	}

	public void setPositionSkillUsed(int positionSkillUsed) {
		this.positionSkillUsed = positionSkillUsed;
	}

	public int getStatsToDistribute() {
		return statsToDistribute;
	}

	public void setStatsToDistribute(int statsToDistribute) {
		this.statsToDistribute = statsToDistribute;
	}

	public String getTypeColor() {
		return typeColor;
	}

	public void setTypeColor(String typeColor) {
		this.typeColor = typeColor;
	}

	

	
	
}
