/*
 * Holds a character's fight, magic and thieve ability scores. They are worked out once, at
 * construction, from the character level and one divider per ability. The class also keeps base
 * values that the display methods step up every nine levels.
 */
package ultima.fantasia.status;

public class AbilitiesValues {
	// Abilities values
	int fight;
	int magic;
	int thieve;
	// Base
	int fightBase;
	int magicBase;
	int thieveBase;

	public AbilitiesValues(float fightDivider, float magicDivider,
			float thieveDivider, int charLevel) {
		// Each ability is the level times 1.5, divided by that ability's divider, truncated, plus
		// one. For example, level 10 with divider 2.0 gives 15 / 2 = 7.5, which becomes 7, then 8.
		double multiplicity = 1.5d;
		double tempValue = charLevel * multiplicity;
		this.fight = (int) (tempValue / fightDivider) + 1;
		this.magic = (int) (tempValue / magicDivider) + 1;
		this.thieve = (int) (tempValue / thieveDivider) + 1;
		// base
		this.fightBase = (int) fightDivider + 1;
		this.magicBase = (int) magicDivider + 1;
		this.thieveBase = (int) thieveDivider + 1;
	}

	public int getFight() {
		return fight;
	}

	public void setFight(int fight) {
		this.fight = fight;
	}

	public int getMagic() {
		return magic;
	}

	public void setMagic(int magic) {
		this.magic = magic;
	}

	public int getThieve() {
		return thieve;
	}

	public void setThieve(int thieve) {
		this.thieve = thieve;
	}

	/**
	 * Integer division by 9 makes this jump only every nine levels. With base 3, levels 0 to 8
	 * give 3, levels 9 to 17 give 6, and level 18 gives 9.
	 */
	public int getFightShowNice(int charLevel) {
		return fightBase * (charLevel / 9) + fightBase;
	}

	public int getMagicShowNice(int charLevel) {
		return magicBase * (charLevel / 9) + magicBase;
	}

	public int getThieveShowNice(int charLevel) {
		return thieveBase * (charLevel / 9) + thieveBase;
	}
}
