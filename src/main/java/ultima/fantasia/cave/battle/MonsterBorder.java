/*
 * Draws the box that frames the current monster group and answers questions about that group for
 * the cave screen. setMonstersToAppear stores the group and lays it out inside the box. The query
 * methods reach into the group without a null check, so they expect a group to have been set,
 * while renderMonsters tolerates none. On water tiles an extra border is drawn over the plain one.
 */
package ultima.fantasia.cave.battle;

import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.monsters.MonsterGroup;
import ultima.fantasia.util.SpriteNamed;

/**
 * Monster box that represent the monsters in the battle.
 */

public class MonsterBorder {

	private MonsterGroup monsterGroup;
	private SpriteNamed border = null;
	private SpriteNamed waterBorder = null;

	public MonsterBorder() {
		border = SpriteMakerCave.createMonsterBorder();
	}

	/**
	 * Sets the monsters shown in the border.
	 */
	public void setMonstersToAppear(MonsterGroup monsterGroup) {
		this.monsterGroup = monsterGroup;
		setMonsterGroupPositions();
	}

	/**
	 * Refresh monster positions.
	 */
	public void setMonsterGroupPositions() {
		// Dead monsters are removed before setPositions, so only the rest are placed in the
		// border.
		monsterGroup.removeDeads();
		monsterGroup.setPositions(border);
	}

	/**
	 * Renders the monster description box.
	 */
	public void render() {
		border.drawH();

		// this draws border for water map
		if (CaveScreen.getPlayerIconSprite() != null) {
			if (CaveScreen.getPlayerIconSprite().getOccupiedSquare() != null) {
				String name = CaveScreen.getPlayerIconSprite()
						.getOccupiedSquare().getBackground().getName();
				// Background names in this list count as water. The water border is built the
				// first time it is needed and reused after that.
				if (name.equals("floor17") || name.equals("floor18")
						|| name.equals("floor19") || name.equals("floor600")
						|| name.equals("floor601")) {
					if (waterBorder == null) {
						waterBorder = SpriteMakerCave.createMonsterBorderWater();
					}
					waterBorder.drawH();
				}
			}
		}
	}

	/**
	 * Renders only the monster objects, without the box.
	 */
	public void renderMonsters() {
		if (monsterGroup != null) {
			monsterGroup.render();
		}
	}

	public MonsterGroup getMonsterGroup() {
		return monsterGroup;
	}

	public SpriteNamed getBorder() {
		return border;
	}

	/**
	 * False when the group is empty or its getP() is not active. The aggressive variant also needs
	 * isAggressive, which Battle.init sets to true.
	 */
	public boolean isThereAMonster() {
		if (getMonsterGroup().getMonsters().isEmpty()
				|| !getMonsterGroup().getP().isActive()) {
			return false;
		}
		return true;
	}

	public boolean isThereAMonsterAggressive() {
		if (getMonsterGroup().getMonsters().isEmpty()
				|| !getMonsterGroup().getP().isActive()
				|| !getMonsterGroup().isAggressive()) {
			return false;
		}
		return true;
	}

	public boolean isThereAChest() {
		if (getMonsterGroup().isChestShowing()) {
			return true;
		}
		return false;
	}

	public boolean isInTheChestRightNow() {
		if (getMonsterGroup().isInTheChestRightNow()) {
			return true;
		}
		return false;
	}
}
