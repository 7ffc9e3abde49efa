/*
 * Snapshot of a character's skills for saving: the ids of the two equipped skills and the total
 * experience of each of the eight skill slots. The Charac constructor fills it from live objects.
 * The no-argument constructor and the accessors let the JSON reader rebuild it when a save is
 * loaded.
 */
package ultima.fantasia.save;

import ultima.fantasia.character.AllSkills;
import ultima.fantasia.character.Charac;

public class AllSkillsVO {
	/**
	 * -1 stays in a slot whose skill is null, which tells an empty slot apart from a skill with
	 * zero experience.
	 */
	int expA1 = -1;
	int expA2 = -1;
	int expA3 = -1;
	int expA4 = -1;
	int expA5 = -1;
	int expA6 = -1;
	int expA7 = -1;
	int expA8 = -1;
	
	/**
	 * 0 is stored when no skill is equipped in that slot.
	 */
	int idEquipA;
	int idEquipB;
	
	public AllSkillsVO() {}
	public AllSkillsVO(Charac charac) {
		
		if (charac.getEquipSkillA() != null) {
			this.idEquipA = charac.getEquipSkillA().getId();
		} else {
			this.idEquipA = 0;
		}
		
		if (charac.getEquipSkillB() != null) {
			this.idEquipB = charac.getEquipSkillB().getId();
		} else {
			this.idEquipB = 0;
		}
		
		// Each of the eight slots is copied independently, so with slots 1 and 3 set and slot 2
		// empty, expA2 stays -1 while its neighbours hold experience.
		AllSkills as = charac.getAllSkills();
		if (as.getSkillA1() != null) {
			// The total is cast to int so the JSON holds a whole number, and any fractional part
			// is dropped.
			this.expA1 = (int)as.getSkillA1().getLevelManager().getExpTot();
		}
		if (as.getSkillA2() != null) {
			this.expA2 = (int)as.getSkillA2().getLevelManager().getExpTot();
		}
		if (as.getSkillA3() != null) {
			this.expA3 = (int)as.getSkillA3().getLevelManager().getExpTot();
		}
		if (as.getSkillA4() != null) {
			this.expA4 = (int)as.getSkillA4().getLevelManager().getExpTot();
		}
		if (as.getSkillA5() != null) {
			this.expA5 = (int)as.getSkillA5().getLevelManager().getExpTot();
		}
		if (as.getSkillA6() != null) {
			this.expA6 = (int)as.getSkillA6().getLevelManager().getExpTot();
		}
		if (as.getSkillA7() != null) {
			this.expA7 = (int)as.getSkillA7().getLevelManager().getExpTot();
		}
		if (as.getSkillA8() != null) {
			this.expA8 = (int)as.getSkillA8().getLevelManager().getExpTot();
		}
	}
	
	public int getExpA1() {
		return expA1;
	}
	public void setExpA1(int expA1) {
		this.expA1 = expA1;
	}
	public int getExpA2() {
		return expA2;
	}
	public void setExpA2(int expA2) {
		this.expA2 = expA2;
	}
	public int getExpA3() {
		return expA3;
	}
	public void setExpA3(int expA3) {
		this.expA3 = expA3;
	}
	public int getExpA4() {
		return expA4;
	}
	public void setExpA4(int expA4) {
		this.expA4 = expA4;
	}
	public int getExpA5() {
		return expA5;
	}
	public void setExpA5(int expA5) {
		this.expA5 = expA5;
	}
	public int getExpA6() {
		return expA6;
	}
	public void setExpA6(int expA6) {
		this.expA6 = expA6;
	}
	public int getExpA7() {
		return expA7;
	}
	public void setExpA7(int expA7) {
		this.expA7 = expA7;
	}
	public int getExpA8() {
		return expA8;
	}
	public void setExpA8(int expA8) {
		this.expA8 = expA8;
	}
	public int getIdEquipA() {
		return idEquipA;
	}
	public void setIdEquipA(int idEquipA) {
		this.idEquipA = idEquipA;
	}
	public int getIdEquipB() {
		return idEquipB;
	}
	public void setIdEquipB(int idEquipB) {
		this.idEquipB = idEquipB;
	}

	
}
