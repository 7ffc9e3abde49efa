/*
 * Builds a fixed vertical stack of ten rows. First comes an abilities header with the fight, magic
 * and thieve icons and their display values. Then comes a resistances header with the magic,
 * stone, death, poison and acid icons and their values. All values are read once, in the
 * constructor, so the panel shows a snapshot and must be rebuilt to reflect later changes. render
 * only draws the positioned stack.
 */
package ultima.fantasia.status;

import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Charac;
import ultima.fantasia.character.ResistanceBase;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.ArrayImageV;
import ultima.fantasia.util.C;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.SpriteNamed;

public class ResistancesPanel {
	SpriteNamed special;
	Charac charac;
	ArrayImageV rows;

	public ResistancesPanel(Charac p, float x, float y) {
		charac = p;

		// The resistance values are taken here, once, and copied into the number sprites below.
		ResistanceBase rb = charac.getResistanceBase();
		// Resistance
		SpriteNamed resistIco = SpriteM.createAt("resistance");
		SpriteNamed magicResistIco = SpriteM.createAt("magicR");
		SpriteNamed stoneResistIco = SpriteM.createAt("stoneR");
		SpriteNamed deathResistIco = SpriteM.createAt("deathR");
		SpriteNamed acidResistIco = SpriteM.createAt("acidR");
		SpriteNamed poisonResistIco = SpriteM.createAt("poisonR");

		// The headers are scaled to 0.7 and the entry icons to 0.6, so the headers stand out.
		resistIco.scaleN(0.7f);
		magicResistIco.scaleN(0.6f);
		stoneResistIco.scaleN(0.6f);
		deathResistIco.scaleN(0.6f);
		acidResistIco.scaleN(0.6f);
		poisonResistIco.scaleN(0.6f);

		// Colors
		resistIco.setColor(C.rgb(20, 20, 50, 0.85f));
		// The entry icons share the translucent black of their numbers, while the header above
		// uses a dark blue tint.
		magicResistIco.setColor(C.rgb(0, 0, 0, 0.75f));
		stoneResistIco.setColor(C.rgb(0, 0, 0, 0.75f));
		deathResistIco.setColor(C.rgb(0, 0, 0, 0.75f));
		acidResistIco.setColor(C.rgb(0, 0, 0, 0.75f));
		poisonResistIco.setColor(C.rgb(0, 0, 0, 0.75f));

		// The resistance numbers pass an extra trailing argument of 4 that the ability numbers
		// below do not.
		NumberSmall magicResistNumber = new NumberSmall(rb.getMagic(), 0.65f,
				C.rgb(0, 0, 0, 0.75f), 4);
		NumberSmall stoneResistNumber = new NumberSmall(rb.getStone(), 0.65f,
				C.rgb(0, 0, 0, 0.75f), 4);
		NumberSmall deathResistNumber = new NumberSmall(rb.getDeath(), 0.65f,
				C.rgb(0, 0, 0, 0.75f), 4);
		NumberSmall acidResistNumber = new NumberSmall(rb.getAcid(), 0.65f,
				C.rgb(0, 0, 0, 0.75f), 4);
		NumberSmall poisonResistNumber = new NumberSmall(rb.getPoison(), 0.65f,
				C.rgb(0, 0, 0, 0.75f), 4);

		// ABILITIES
		SpriteNamed abilities = SpriteM.createAt("ability");
		SpriteNamed fightAbilityIco = SpriteM.createAt("fightA");
		SpriteNamed magicAbilityIco = SpriteM.createAt("magicA");
		SpriteNamed thieveAbilityIco = SpriteM.createAt("thieveA");
		// Values
		AbilitiesValues abilitiesValues = charac.getAbilitiesValues();

		abilities.scaleN(0.7f);
		fightAbilityIco.scaleN(0.6f);
		magicAbilityIco.scaleN(0.6f);
		thieveAbilityIco.scaleN(0.6f);

		// Colors
		abilities.setColor(C.rgb(20, 20, 50, 0.85f));
		fightAbilityIco.setColor(C.rgb(0, 0, 0, 0.75f));
		magicAbilityIco.setColor(C.rgb(0, 0, 0, 0.75f));
		thieveAbilityIco.setColor(C.rgb(0, 0, 0, 0.75f));

		// The displayed value is the level-stepped ShowNice figure for the current level, not the
		// raw fight score. For example, base 3 at level 18 shows 9.
		NumberSmall foghtAbilityNumber = new NumberSmall(
				abilitiesValues.getFightShowNice(charac.getLevelManager()
						.findLevel()), 0.65f, C.rgb(0, 0, 0, 0.75f));
		NumberSmall magicAbilityNumber = new NumberSmall(
				abilitiesValues.getMagicShowNice(charac.getLevelManager()
						.findLevel()), 0.65f, C.rgb(0, 0, 0, 0.75f));
		NumberSmall thieveAbilityNumber = new NumberSmall(
				abilitiesValues.getThieveShowNice(charac.getLevelManager()
						.findLevel()), 0.65f, C.rgb(0, 0, 0, 0.75f));

		// ROWS------------------------------
		ArrayImage row1 = new ArrayImage(8f);
		// Each row is a horizontal ArrayImage with spacing 8, holding an icon and then its number,
		// or only a header.
		row1.add(abilities);

		ArrayImage row2 = new ArrayImage(8f);
		row2.add(fightAbilityIco);
		row2.add(foghtAbilityNumber);

		ArrayImage row3 = new ArrayImage(8f);
		row3.add(magicAbilityIco);
		row3.add(magicAbilityNumber);

		ArrayImage row4 = new ArrayImage(8f);
		row4.add(thieveAbilityIco);
		row4.add(thieveAbilityNumber);

		ArrayImage row5 = new ArrayImage(8f);
		row5.add(resistIco);

		ArrayImage row6 = new ArrayImage(8f);
		row6.add(magicResistIco);
		row6.add(magicResistNumber);

		ArrayImage row7 = new ArrayImage(8f);
		row7.add(stoneResistIco);
		row7.add(stoneResistNumber);

		ArrayImage row8 = new ArrayImage(8f);
		row8.add(deathResistIco);
		row8.add(deathResistNumber);

		ArrayImage row9 = new ArrayImage(8f);
		// Poison comes before acid in the rows, although the acid sprites are created first.
		row9.add(poisonResistIco);
		row9.add(poisonResistNumber);

		ArrayImage row10 = new ArrayImage(8f);
		row10.add(acidResistIco);
		row10.add(acidResistNumber);

		// The rows are stacked with spacing 10, and the order of the add calls below is the
		// display order.
		rows = new ArrayImageV(10f);
		rows.add(row1);
		rows.add(row2);
		rows.add(row3);
		rows.add(row4);
		rows.add(row5);
		rows.add(row6);
		rows.add(row7);
		rows.add(row8);
		rows.add(row9);
		rows.add(row10);

		// The position is set after all rows are added, so it places the whole stack at once.
		rows.setPosition(x, y);

	}

	/**
	 * Only the prebuilt stack is drawn, and values are not refreshed here.
	 */
	public void render() {
		rows.render();
	}

}
