/*
 * Node of a linked chain of skills. A new node points to itself, forming a one-node cycle until
 * setNextSkill replaces the link.
 */
package ultima.fantasia.cave.battle;

import ultima.fantasia.skill.Skill;

public class SkillList {

	Skill s;
	SkillList nextSkill;

	public SkillList(Skill s) {
		this.s = s;
		nextSkill = this;
	}

	public Skill getS() {
		return s;
	}

	public void setS(Skill s) {
		this.s = s;
	}

	public SkillList getNextSkill() {
		return nextSkill;
	}

	public void setNextSkill(SkillList nextSkill) {
		this.nextSkill = nextSkill;
	}

}
