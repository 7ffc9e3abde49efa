/*
 * Builds and holds one character's skill set. The name-only constructor compares the name with the
 * Cons character constants and creates a fixed group of skills. It lays the active slots out in
 * one row and the passive slots in a second row, then attaches the "active"/"passive" labels and
 * refreshes each skill. The save-data constructor runs that same build first, then restores total
 * experience into slots A1–A8. In battle, render draws labels and skills, addExpToSkill grants
 * experience by skill id through activeSkills, and calculatedAddedStats sums the stat bonuses of
 * passive skills available at the given battle time.
 */
package ultima.fantasia.character;

import java.util.ArrayList;
import java.util.HashMap;

import ultima.fantasia.F;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.attacks.AttackCreator;
import ultima.fantasia.save.AllSkillsVO;
import ultima.fantasia.skill.Skill;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.SpriteNamed;
import ultima.fantasia.util.StatsModifier;

public class AllSkills {
	/**
	 * Label sprites built in setLabels; render draws both unconditionally, so setLabels must have
	 * run first, which the constructor guarantees.
	 */
	SpriteNamed active;
	SpriteNamed passive;
	/**
	 * Keyed by skill id and filled only from slots A1–A8, so A0 and the passive slots can never be
	 * found by addExpToSkill.
	 */
	HashMap<Integer, Skill> activeSkills = new HashMap<Integer, Skill>(); 
	String chaName;
	/**
	 * Created for every recognised character but never positioned, rendered or added to the lists
	 * here; its sprite width sets the spacing between slots.
	 */
	Skill skillA0;
	Skill skillA1;
	Skill skillA2;
	Skill skillA3;
	Skill skillA4;
	Skill skillA5;
	Skill skillA6;
	Skill skillA7;
	Skill skillA8;
	Skill skillP1;
	Skill skillP2;
	Skill skillP3;
	Skill skillP4;
	Skill skillP5;

	/**
	 * Ordered list: active slots A1..A8 first, then passive slots P1..P5, with null slots skipped;
	 * setLabels refreshes exactly these skills.
	 */
	ArrayList<Skill> possibleSkills;

	/**
	 * Relies on this(chaName) having created the skills before any experience is written; A0 and
	 * the passive slots keep whatever createSkill gave them.
	 */
	public AllSkills(AllSkillsVO all ,String chaName) {
		this(chaName);
		// A saved value of -1 means no experience was stored for that slot, so the skill keeps its
		// starting total.
		if(all.getExpA1() != -1){
			skillA1.getLevelManager().setExpTot(all.getExpA1());
		}
		if(all.getExpA2() != -1){
			skillA2.getLevelManager().setExpTot(all.getExpA2());
		}
		if(all.getExpA3() != -1){
			skillA3.getLevelManager().setExpTot(all.getExpA3());
		}
		if(all.getExpA4() != -1){
			skillA4.getLevelManager().setExpTot(all.getExpA4());
		}
		if(all.getExpA5() != -1){
			skillA5.getLevelManager().setExpTot(all.getExpA5());
		}
		if(all.getExpA6() != -1){
			skillA6.getLevelManager().setExpTot(all.getExpA6());
		}
		if(all.getExpA7() != -1){
			skillA7.getLevelManager().setExpTot(all.getExpA7());
		}
		if(all.getExpA8() != -1){
			skillA8.getLevelManager().setExpTot(all.getExpA8());
		}

		
	}

	public AllSkills(String chaName) {
		this.chaName = chaName;

		// Each branch fills A0, a contiguous run of active slots from A1, and two or three passive
		// slots; slots a branch leaves unset stay null and are skipped by every later loop.
		if (chaName.equals(Cons.SAMU)) {
			skillA0 = Skill.createSkill(102);
			skillA1 = Skill.createSkill(AttackCreator.STEAL);
			skillA2 = Skill.createSkill(AttackCreator.SORA_BLADE);
			skillA3 = Skill.createSkill(AttackCreator.SHADOW_STRIKE);
			skillA4 = Skill.createSkill(AttackCreator.DOUBLE_HIT);
			skillA5 = Skill.createSkill(AttackCreator.MUG);
			skillA6 = Skill.createSkill(AttackCreator.TRIPPLE_HIT);
			
			skillP1 = Skill.createSkill(100);
			skillP2 = Skill.createSkill(101);
			
		}

		else if (chaName.equals(Cons.SLIME)) {
			skillA0 = Skill.createSkill(105);
			skillA1 = Skill.createSkill(AttackCreator.EAT);
			skillA2 = Skill.createSkill(AttackCreator.POISON);
			skillA3 = Skill.createSkill(AttackCreator.ATTACK_UP);
			skillA4 = Skill.createSkill(AttackCreator.SLOW);
			skillA5 = Skill.createSkill(AttackCreator.ANGRY);
			skillA6 = Skill.createSkill(AttackCreator.SLOW_ALL);
			
			skillP1 = Skill.createSkill(108);
			skillP2 = Skill.createSkill(109);
		}

		else if (chaName.equals(Cons.GOLEM)) {
			skillA0 = Skill.createSkill(104);
			skillA1 = Skill.createSkill(AttackCreator.SHIELD);
			skillA2 = Skill.createSkill(AttackCreator.ARMOR_UP);
			skillA3 = Skill.createSkill(AttackCreator.LASER);
			skillA4 = Skill.createSkill(AttackCreator.SMASH);
			skillA5 = Skill.createSkill(AttackCreator.GOLEM_HIT);
			
			skillP1 = Skill.createSkill(110);
			skillP2 = Skill.createSkill(111);
			skillP3 = Skill.createSkill(112);
		}

		else if (chaName.equals(Cons.ESPER)) {
			skillA0 = Skill.createSkill(103);
			skillA1 = Skill.createSkill(AttackCreator.STAR_LIGHT);
			skillA2 = Skill.createSkill(AttackCreator.HEAL);
			skillA3 = Skill.createSkill(AttackCreator.FIRE_BALL_ALL);

			skillA4 = Skill.createSkill(AttackCreator.DISPEL_UNDEAD);
			skillA5 = Skill.createSkill(AttackCreator.HEAL_ALL);
			skillA6 = Skill.createSkill(AttackCreator.COMETE);

			skillP1 = Skill.createSkill(107);
			skillP2 = Skill.createSkill(106);
		}

		else if(chaName.equals(Cons.GIANT)){
			skillA0 = Skill.createSkill(99);
			skillA1 = Skill.createSkill(AttackCreator.BEHEAD_1);
			skillA2 = Skill.createSkill(AttackCreator.TARGET_2);
			skillA3 = Skill.createSkill(AttackCreator.BASH_GIANT);
			skillA4 = Skill.createSkill(AttackCreator.TARGET_3);
			skillA5 = Skill.createSkill(AttackCreator.BEHEAD_2);
			
			skillP1 = Skill.createSkill(115);
			skillP2 = Skill.createSkill(113);
			skillP3 = Skill.createSkill(114);
		}
		
		else if(chaName.equals(Cons.DARK)){
			skillA0 = Skill.createSkill(201);
			skillA1 = Skill.createSkill(AttackCreator.DARK_SUMMON1);
			skillA2 = Skill.createSkill(AttackCreator.DARK_SUMMON2);
			skillA3 = Skill.createSkill(AttackCreator.DARK_SUMMON3);
			
			skillA4 = Skill.createSkill(AttackCreator.DARK_SUMMON4);
			skillA5 = Skill.createSkill(AttackCreator.DARK_SUMMON5);
			skillA6 = Skill.createSkill(AttackCreator.DARK_SUMMON6);
			
			skillP1 = Skill.createSkill(205);
			skillP2 = Skill.createSkill(206);
		}
		
		else if(chaName.equals(Cons.LIZ)){
			skillA0 = Skill.createSkill(44);
			skillA1 = Skill.createSkill(AttackCreator.LIZ_CONFUSE);
			skillA2 = Skill.createSkill(AttackCreator.LIZ_BLOODY);
			
			skillA3 = Skill.createSkill(AttackCreator.LIZ_STONE);
			skillA4 = Skill.createSkill(AttackCreator.LIZ_MASS_CONFUSE);
			skillA5 = Skill.createSkill(AttackCreator.LIZ_FRENZY_ATTACK);
			
			skillP1 = Skill.createSkill(207);
			skillP2 = Skill.createSkill(208);
			skillP3 = Skill.createSkill(209);
		}
		
		
		else if(chaName.equals(Cons.ELE)){
			skillA0 = Skill.createSkill(200);
			skillA1 = Skill.createSkill(AttackCreator.ELE_CHARM);
			skillA2 = Skill.createSkill(AttackCreator.ELE_REGEN);
			skillA3 = Skill.createSkill(AttackCreator.ELE_STONE);
			
			skillA4 = Skill.createSkill(AttackCreator.ELE_UNKNOW);
			skillA5 = Skill.createSkill(AttackCreator.ELE_PHOENIX);
			skillA6 = Skill.createSkill(AttackCreator.ELE_MASS_CONFUSE);
			
			skillP1 = Skill.createSkill(202);
			skillP2 = Skill.createSkill(203);
			skillP3 = Skill.createSkill(204);
		}

		// Left edge shared by both rows, 72 units left of the screen centre; for a width of 800 it
		// would be 400 - 72 = 328.
		float x = Cons.SIZE_X / 2f - 72;

		// All slots are spaced by A0's sprite width, so slots are assumed to be as wide as A0;
		// with a width of 48, A3 sits at x + 96.
		float deltaX = skillA0.getSpriteNamed().getWidth();
		float y = 160;
		
		possibleSkills = new ArrayList<Skill>();
		
		// Slot An is placed at x + deltaX * (n - 1) whatever the earlier slots hold, so a null
		// slot would leave an empty gap rather than shifting the rest left.
		if (skillA1 != null) {
			skillA1.setPosition(x + deltaX * 0, y);
			possibleSkills.add(skillA1);
			activeSkills.put(skillA1.getId(), skillA1);
		}
		if (skillA2 != null) {
			skillA2.setPosition(x + deltaX * 1, y);
			possibleSkills.add(skillA2);
			activeSkills.put(skillA2.getId(), skillA2);
		}
		if (skillA3 != null) {
			skillA3.setPosition(x + deltaX * 2, y);
			possibleSkills.add(skillA3);
			activeSkills.put(skillA3.getId(), skillA3);
		}
		if (skillA4 != null) {
			skillA4.setPosition(x + deltaX * 3, y);
			possibleSkills.add(skillA4);
			activeSkills.put(skillA4.getId(), skillA4);
		}
		if (skillA5 != null) {
			skillA5.setPosition(x + deltaX * 4, y);
			possibleSkills.add(skillA5);
			activeSkills.put(skillA5.getId(), skillA5);
		}

		if (skillA6 != null) {
			skillA6.setPosition(x + deltaX * 5, y);
			possibleSkills.add(skillA6);
			activeSkills.put(skillA6.getId(), skillA6);
		}
		if (skillA7 != null) {
			skillA7.setPosition(x + deltaX * 6, y);
			possibleSkills.add(skillA7);
			activeSkills.put(skillA7.getId(), skillA7);
		}
		if (skillA8 != null) {
			skillA8.setPosition(x + deltaX * 7, y);
			possibleSkills.add(skillA8);
			activeSkills.put(skillA8.getId(), skillA8);
		}
	
		
		//passive
		y = 60;
		if (skillP1 != null) {
			skillP1.setPosition(x + deltaX * 0, y);
			possibleSkills.add(skillP1);
		}
		if (skillP2 != null) {
			skillP2.setPosition(x + deltaX * 1, y);
			possibleSkills.add(skillP2);
		}
		if (skillP3 != null) {
			skillP3.setPosition(x + deltaX * 2, y);
			possibleSkills.add(skillP3);
		}
		
		if (skillP4 != null) {
			skillP4.setPosition(x + deltaX * 3, y);
			possibleSkills.add(skillP4);
		}
		if (skillP5 != null) {
			skillP5.setPosition(x + deltaX * 4, y);
			possibleSkills.add(skillP5);
		}
		
		
		
		// Must come after positioning, because the labels are placed relative to A1 and P1.
		setLabels();
	}

	/**
	 * Creates new label sprites on every call, each scaled to 0.55 and tinted black at 75% alpha.
	 * They sit 5 units right of and 3 above the top of the first slot in their row. With no A1 or
	 * P1 the matching label keeps the position createAt gave it.
	 */
	public void setLabels() {
		
		active = SpriteM.createAt("active");
		active.scaleN(0.55f);
		active.setColor(C.rgb( 0,0,0,0.75f));
		
		passive = SpriteM.createAt("passive");
		passive.scaleN(0.55f);
		passive.setColor(C.rgb( 0,0,0,0.75f));
		
		if(skillA1 != null){
			active.setPosition(skillA1.getSpriteNamed().getX() + 5,  skillA1.getSpriteNamed().getTopY() + 3);
		}
		if(skillP1 != null){
			passive.setPosition(skillP1.getSpriteNamed().getX() + 5,  skillP1.getSpriteNamed().getTopY() + 3);
		}
		
		// Refreshes only the skills in possibleSkills, so A0 is not refreshed here.
		for(Skill skill : possibleSkills){
			skill.refresh();
		}
	}
	
	public Skill getSkillA1() {
		return skillA1;
	}

	/**
	 * Setters only swap the field: the new skill is not positioned, added to possibleSkills or
	 * activeSkills, and the old one stays in both.
	 */
	public void setSkillA1(Skill skillA1) {
		this.skillA1 = skillA1;
	}

	public Skill getSkillA2() {
		return skillA2;
	}

	public void setSkillA2(Skill skillA2) {
		this.skillA2 = skillA2;
	}

	public Skill getSkillA3() {
		return skillA3;
	}

	public void setSkillA3(Skill skillA3) {
		this.skillA3 = skillA3;
	}

	public Skill getSkillA4() {
		return skillA4;
	}

	public void setSkillA4(Skill skillA4) {
		this.skillA4 = skillA4;
	}

	public Skill getSkillA5() {
		return skillA5;
	}

	public void setSkillA5(Skill skillA5) {
		this.skillA5 = skillA5;
	}

	public Skill getSkillA6() {
		return skillA6;
	}

	public void setSkillA6(Skill skillA6) {
		this.skillA6 = skillA6;
	}

	public Skill getSkillA7() {
		return skillA7;
	}

	public void setSkillA7(Skill skillA7) {
		this.skillA7 = skillA7;
	}

	public Skill getSkillA8() {
		return skillA8;
	}

	public void setSkillA8(Skill skillA8) {
		this.skillA8 = skillA8;
	}

	public Skill getSkillP1() {
		return skillP1;
	}

	public void setSkillP1(Skill skillP1) {
		this.skillP1 = skillP1;
	}

	public Skill getSkillP2() {
		return skillP2;
	}

	public void setSkillP2(Skill skillP2) {
		this.skillP2 = skillP2;
	}

	public Skill getSkillP3() {
		return skillP3;
	}

	public void setSkillP3(Skill skillP3) {
		this.skillP3 = skillP3;
	}

	public Skill getSkillP4() {
		return skillP4;
	}

	public void setSkillP4(Skill skillP4) {
		this.skillP4 = skillP4;
	}

	public Skill getSkillP5() {
		return skillP5;
	}

	public void setSkillP5(Skill skillP5) {
		this.skillP5 = skillP5;
	}

	/**
	 * Looks the skill up by id among A1–A8, then adds experience from a fixed per-level table
	 * keyed on F.LEV. Levels 1 to 8 give 4, 6, 8, 10, 13, 16, 19 and 23, so at F.LEV 5 the skill
	 * gains 13. An unknown id or a level outside 1–8 goes to Log.exit.
	 */
	public void addExpToSkill(int skillID) {
		Skill skill = activeSkills.get(skillID);
		if(skill == null){
			Log.exit("problem adding exp to skill why ID: " + skillID);
		}
		int exp = 0;
		if(F.LEV == 1) exp = 4;
		else if(F.LEV == 2) exp = 6;
		else if(F.LEV == 3) exp = 8;
		else if(F.LEV == 4) exp = 10;
		else if(F.LEV == 5) exp = 13;
		else if(F.LEV == 6) exp = 16;
		else if(F.LEV == 7) exp = 19;
		else if(F.LEV == 8) exp = 23;
		else Log.exit("unknown level");
			
		
		skill.getLevelManager().addExpSkill(exp);
	}

	/**
	 * Returns the live list, so callers that change it change what setLabels refreshes.
	 */
	public ArrayList<Skill> getPossibleSkills() {
		return possibleSkills;
	}

	public void setPossibleSkills(ArrayList<Skill> possibleSkills) {
		this.possibleSkills = possibleSkills;
	}

	/**
	 * Draws both labels, then each non-null slot in A1..A8, P1..P5 order, passing the battle time
	 * through to each skill; A0 is not drawn.
	 */
	public void render(int timeBattle) {
		active.render();
		passive.render();
		if (skillA1 != null) skillA1.render(timeBattle);
		if (skillA2 != null) skillA2.render(timeBattle);
		if (skillA3 != null) skillA3.render(timeBattle);
		if (skillA4 != null) skillA4.render(timeBattle);
		if (skillA5 != null) skillA5.render(timeBattle);
		if (skillA6 != null) skillA6.render(timeBattle);
		if (skillA7 != null) skillA7.render(timeBattle);
		if (skillA8 != null) skillA8.render(timeBattle);
		if (skillP1 != null) skillP1.render(timeBattle);
		if (skillP2 != null) skillP2.render(timeBattle);
		if (skillP3 != null) skillP3.render(timeBattle);
		if (skillP4 != null) skillP4.render(timeBattle);
		if (skillP5 != null) skillP5.render(timeBattle);
		
	}
	

	/**
	 * Starts from an empty modifier and adds a fixed four-value bonus for each listed passive slot
	 * whose isAvailible returns true at timeBattle. A SAMU with both passives available receives
	 * two (0, 3, 0, 0) bonuses. DARK, LIZ and ELE match no branch and get the empty modifier.
	 * Passive slots not listed under a character, such as ESPER P1, add nothing.
	 */
	public StatsModifier calculatedAddedStats(int timeBattle) {
		
		StatsModifier sMod = new StatsModifier();
		if(chaName.equals(Cons.SAMU)){
			if(skillP1 != null){
				if(skillP1.isAvailible(timeBattle)){
					StatsModifier add = new StatsModifier(0, 3, 0, 0);
					sMod.add(add);
				}
			}
			if(skillP2 != null){
				if(skillP2.isAvailible(timeBattle)){
					StatsModifier add = new StatsModifier(0, 3, 0, 0);
					sMod.add(add);
				}
			}
		}
		
		// Each character check is a separate if, but the names are distinct constants, so at most
		// one block contributes.
		if(chaName.equals(Cons.ESPER)){
			if(skillP2 != null){
				if(skillP2.isAvailible(timeBattle)){
					StatsModifier add = new StatsModifier(0, 0, 0, 4);
					sMod.add(add);
				}
			}
		}
		
		// GOLEM P2 exists but gives no bonus here; only P1 and P3 add (3, 0, 0, 0) each.
		if(chaName.equals(Cons.GOLEM)){
			if(skillP1 != null){
				if(skillP1.isAvailible(timeBattle)){
					StatsModifier add = new StatsModifier(3, 0, 0, 0);
					sMod.add(add);
				}
			}
			if(skillP3 != null){
				if(skillP3.isAvailible(timeBattle)){
					StatsModifier add = new StatsModifier(3, 0, 0, 0);
					sMod.add(add);
				}
			}
		}
		
		
		if(chaName.equals(Cons.SLIME)){
			if(skillP1 != null){
				if(skillP1.isAvailible(timeBattle)){
					StatsModifier add = new StatsModifier(1, 1, 1, 1);
					sMod.add(add);
				}
			}
			if(skillP2 != null){
				if(skillP2.isAvailible(timeBattle)){
					StatsModifier add = new StatsModifier(0, 0, 3, 0);
					sMod.add(add);
				}
			}
		}
		
		// GIANT P1 gives no bonus here; P2 adds (3, 0, 0, 0) and P3 adds (0, 0, 0, 2).
		if(chaName.equals(Cons.GIANT)){
			if(skillP2 != null){
				if(skillP2.isAvailible(timeBattle)){
					StatsModifier add = new StatsModifier(3, 0, 0, 0);
					sMod.add(add);
				}
			}
			if(skillP3 != null){
				if(skillP3.isAvailible(timeBattle)){
					StatsModifier add = new StatsModifier(0, 0, 0, 2);
					sMod.add(add);
				}
			}
		}
		
		return sMod;
		
	}

	/**
	 * A0 is filled for every recognised character, and its width drives the layout in the
	 * constructor.
	 */
	public Skill getSkillA0() {
		return skillA0;
	}

	public void setSkillA0(Skill skillA0) {
		this.skillA0 = skillA0;
	}

	/**
	 * Returns the live map used by addExpToSkill; replacing it through setActiveSkills changes
	 * which ids can receive experience.
	 */
	public HashMap<Integer, Skill> getActiveSkills() {
		return activeSkills;
	}

	public void setActiveSkills(HashMap<Integer, Skill> activeSkills) {
		this.activeSkills = activeSkills;
	}

	

}
