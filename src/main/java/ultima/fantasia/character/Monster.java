/*
 * Builds one enemy and runs its combat rolls. The constructor rolls stats, hit points, armor and
 * resistance from the base values, the rarity and F.LEV, then builds the star row for the rarity.
 * The other methods roll physical and magic damage, armor, skill choice and poison for the
 * monster. The static addedMonster counter gives each instance a creation number, and compareTo
 * uses it to break ties in sprite height. Drawing is split between render, for the sprite and star
 * row, and drawShapesHpBarMonster, for the health bar; the bar follows the attack offset that
 * positionAttack sets.
 */
package ultima.fantasia.character;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.Collection;
import java.util.HashSet;

import ultima.fantasia.F;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.attacks.AttackCreator;
import ultima.fantasia.items.PossibleLoot;
import ultima.fantasia.skill.SkillInfo;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.C;
import ultima.fantasia.util.D;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.R;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class Monster extends BaseCha implements Comparable<Monster> {

	/**
	 * Creation number copied from addedMonster in the constructor; compareTo uses it to order
	 * monsters whose sprites have equal height.
	 */
	int added = 0;
	private int rarity;

	/**
	 * Only positionAttack sets this, and only for monsters that are not flying; returnToPosition
	 * leaves it set, so only setCurrentlyInAttackMode clears it. While it is true the health bar
	 * is drawn 16 units lower.
	 */
	protected boolean isCurrentlyInAttackMode = false;

	/**
	 * Starts as an empty set; decideSkillUsed falls back to the single skillInfo field when this
	 * is empty or has been set to null.
	 */
	Collection<SkillInfo> skillInfos = new HashSet<SkillInfo>();
	ArrayImage arrayImage;
	private Sprite peaceOrSkull;
	boolean immunePoison = false;
	/**
	 * Stays -1 until setLine is called; isFront treats only the value 1 as the front line.
	 */
	private int line = -1;

	int dif;
	SkillInfo skillInfo;

	PossibleLoot possibleLoot;

	int armor;

	/**
	 * Shared by all instances and never reset here, so each new monster takes the next number.
	 */
	public static int addedMonster = 0;

	public Monster(String name, int strength, int agility, int endurance, int mindBase, PossibleLoot possibleLoot,
			int rarity, boolean flying, boolean undead, boolean immunePoison, SkillInfo skillInfo, int dif) {
		super(name, strength, agility, endurance, mindBase);
		this.immunePoison = immunePoison;
		this.dif = dif;
		this.setUndead(undead);

		this.flying = flying;
		this.skillInfo = skillInfo;

		this.possibleLoot = possibleLoot;

		// Each mod call makes its own rolls, so speed, endur and mind are rolled independently
		// from their base attributes.
		speed = mod(agility) + (F.LEV - 1) * 1 + 1;
		endur = mod(endurance) + (F.LEV - 1) * 7;
		mind = mod(mindBase) + (F.LEV - 1) * 1;

		// Hit points start at 2 and gain one for each passing roll, with endurance*3 rolls in all;
		// endurance 4 gives 12 rolls, so maxHp ends between 2 and 14.
		maxHp = 2;

		if (F.LEV > 3) {
			// Above level 3 this replaces the earlier endur with a fresh mod roll and a smaller
			// step per level; at F.LEV 5 the level bonus is 10 instead of 28.
			endur = mod(endurance) + (F.LEV - 3) * 5;
		}

		for (int i = 0; i < endurance * 3; i++) {
			if (R.chance100(50.0f)) {
				maxHp++;
			}
		}
		// maxHpMod and hp start equal to the rolled maxHp, and the health bar divides hp by
		// maxHpMod.
		maxHpMod = maxHp;
		hp = maxHp;
		this.rarity = rarity;
		armor = (int) (((mod(strength + agility + endurance) / 8.0f + 0.5f) / 1.3f)) + (F.LEV - 1) * 6;

		if (F.LEV > 2) {
			force++;
		}

		if (F.LEV > 3) {
			armor += (F.LEV - 3) * 6;
		}

		if (F.LEV > 5) {
			endur += 3;
		}

		if (F.LEV > 7) {
			endur += 3;
			armor += 2;
		}

		// rare works out to F.LEV. The rarity bonuses stack, so rarity 7 passes the first two
		// tests and gains 2*rare armor and 15 endur.
		int rare = (F.LEV - 1) + 1;

		if (rarity > 3) {
			armor += rare;
			endur += 5;
		}
		if (rarity > 6) {
			armor += rare;
			endur += 10;
		}
		if (rarity > 9) {
			armor += rare;
			endur += 15;
		}

		added = ++addedMonster;

		// Levels 1 to 8 each pick their own random range; any other F.LEV reaches Log.exit and
		// rand stays 0.
		int rand = 0;
		if (F.LEV == 1) {
			rand = R.getRandomNumberBetween(0, 10);
		} else if (F.LEV == 2) {
			rand = R.getRandomNumberBetween(10, 20);
		} else if (F.LEV == 3) {
			rand = R.getRandomNumberBetween(10, 30);
		} else if (F.LEV == 4) {
			rand = R.getRandomNumberBetween(15, 30);
		} else if (F.LEV == 5) {
			rand = R.getRandomNumberBetween(20, 40);
		} else if (F.LEV == 6) {
			rand = R.getRandomNumberBetween(30, 50);
		} else if (F.LEV == 7) {
			rand = R.getRandomNumberBetween(25, 55);
		} else if (F.LEV == 8) {
			rand = R.getRandomNumberBetween(25, 60);
		} else {
			Log.exit("UNKNOWN LEVEL");
		}

		// Resistance is the mind base plus the level roll, capped at 85, and undead always get 85.
		// For example, mindBase 10 with a roll of 15 gives 25, while mindBase 80 plus 10 is capped
		// to 85.
		rand = mindBase + rand;

		if (undead) {
			rand = 85;
		} else {
			if (rand > 85) {
				rand = 85;
			}
		}

		this.setResistance(rand);

		this.createStarsIcons();

		// This runs after all level and rarity bonuses, so the final armor drops by 1, or by 2 at
		// level 1, and is then clamped at 0.
		armor = armor - 1;
		if (F.LEV == 1) {
			armor = armor - 1;
		}

		if (armor <= 0) {
			armor = 0;
		}
	}

	/**
	 * The same value fills all five resistance slots.
	 */
	public void setResistance(int resis) {
		this.resistanceBase = new ResistanceBase(resis, resis, resis, resis, resis);
	}

	/**
	 * Rarity 1–3 uses star1, 4–6 star2, 7–9 star3, and 10 and up star4. The position inside each
	 * band of three sets the icon count, so rarity 5 shows two star2 icons. Rarities 999 and 998
	 * get one starB, and the 998 icon is fully transparent. Rarity 0, negative values and values
	 * from 13 up (other than 998 and 999) add no icon.
	 */
	public void createStarsIcons() {
		arrayImage = new ArrayImage(-15.0f);

		String icon = "starB";

		if (rarity == 999 || rarity == 998) {
			icon = "starB";
		} else {
			if (rarity <= 3) {
				icon = "star1";
			} else if (rarity <= 6) {
				icon = "star2";
			} else if (rarity <= 9) {
				icon = "star3";
			} else {
				icon = "star4";
			}
		}

		if (rarity == 1 || rarity == 4 || rarity == 7 || rarity == 10 || rarity == 999 || rarity == 998) {
			SpriteNamed sp = SpriteM.createAt(icon);
			sp.scaleN(0.4f);
			sp.setAlpha(1.0f);
			if (rarity == 998) {
				sp.setAlpha(0.0f);
			}
			arrayImage.add(sp);
		} else if (rarity == 2 || rarity == 5 || rarity == 8 || rarity == 11) {
			SpriteNamed sp = SpriteM.createAt(icon);
			sp.scaleN(0.4f);
			sp.setAlpha(1.0f);
			arrayImage.add(sp);

			sp = SpriteM.createAt(icon);
			sp.scaleN(0.4f);
			sp.setAlpha(1.0f);
			arrayImage.add(sp);
		} else if (rarity == 3 || rarity == 6 || rarity == 9 || rarity == 12) {
			SpriteNamed sp = SpriteM.createAt(icon);
			sp.scaleN(0.4f);
			sp.setAlpha(1.0f);
			arrayImage.add(sp);

			sp = SpriteM.createAt(icon);
			sp.scaleN(0.4f);
			sp.setAlpha(1.0f);
			arrayImage.add(sp);

			sp = SpriteM.createAt(icon);
			sp.scaleN(0.4f);
			sp.setAlpha(1.0f);
			arrayImage.add(sp);
		}
	}

	/**
	 * When the first R.chance100 call passes, the base is kept. Otherwise it is multiplied by 1.4,
	 * divided by 1.4, or raised by 1–60 percent. Adding 0.5 before the int cast rounds to the
	 * nearest whole number, and the floor is 1. For example, base 10 with a roll of 30 becomes
	 * 13.5 and returns 13, and base 0 returns 1.
	 */
	public int mod(int base) {
		float base0f = base;

		if (R.chance100(50.0f)) {
			// NOTHING
		} else {
			if (R.chance100(10.0f)) {
				base0f *= 1.4f;
			} else if (R.chance100(10.0f)) {
				base0f /= 1.4f;
			} else {
				int rand = R.getRandomNumberBetween(1, 60);
				float rand0f = rand / 100.0f;
				rand0f *= base0f;
				base0f += rand0f;
			}
		}

		base0f += 0.5f;
		if (base0f < 1) {
			base0f = 1;
		}

		base = (int) base0f;
		return base;
	}

	@Override
	public void positionAttack() {
		// The sprite moves 16 below its original spot. Flying monsters only get isAttacking, so
		// their bar offset lasts only until returnToPosition.
		this.sprite.setPosition(originalX, originalY - 16);

		this.isAttacking = true;

		if (!flying) {
			this.isCurrentlyInAttackMode = true;
		}
	}

	/**
	 * The bar is inset by a tenth of the sprite width on each side, so it spans 80% of the sprite.
	 * With sprite width 50, perc is 5 and the bar width is 40, so hp 30 of maxHpMod 60 fills 20. A
	 * state of 1 picks green, 2 picks orange, and any other value picks red.
	 */
	public void drawHpBarFilled() {
		float y = (this.getOriginalY() - 15);
		if ((this.isAttacking && flying) || isCurrentlyInAttackMode) {
			y = y - 16;
		}

		if (!isDead()) {
			final float UNKNOWN_W = 8;
			final float PERC_OF_EMPTY_RIGHT = 10;

			float perc = (sprite.getWidth() / PERC_OF_EMPTY_RIGHT);
			float width = sprite.getWidth() - (perc * 2);
			float health = (hp * width) / (float) maxHpMod;
			if (state == 1) {
				D.drawRectangleHealth(D.GREEN_HEALTH_BAR, sprite.getX() + perc, y, health, UNKNOWN_W,
						width);
			} else if (state == 2) {
				D.drawRectangleHealth(D.ORANGE_HEALTH_BAR, sprite.getX() + perc, y, health, UNKNOWN_W,
						width);
			} else {
				D.drawRectangleHealth(D.RED_HEALTH_BAR, sprite.getX() + perc, y, health, UNKNOWN_W,
						width);
			}
		}
	}

	/**
	 * Outlines the same rectangle as drawHpBarFilled with the same y offset, so the outline and
	 * fill stay aligned.
	 */
	public void drawHpBarLine() {
		if (!isDead()) {
			final float UNKNOWN_W = 8;
			final float PERC_OF_EMPTY_RIGHT = 10;
			float y = (this.getOriginalY() - 15);
			if ((this.isAttacking && flying) || isCurrentlyInAttackMode) {
				y = y - 16;
			}

			float perc = (sprite.getWidth() / PERC_OF_EMPTY_RIGHT);
			float width = sprite.getWidth() - (perc * 2);

			D.rect(C.rgb(0, 60, 60), sprite.getX() + perc, y, width, UNKNOWN_W);

			D.rect(C.rgb(0, 60, 60), sprite.getX() + perc, y, width, UNKNOWN_W);
		}
	}

	@Override
	public void returnToPosition() {
		this.isAttacking = false;
	}

	/**
	 * Orders by sprite height ascending, then by creation number. If either height is NaN, every
	 * comparison is false and 0 is returned.
	 */
	@Override
	public int compareTo(Monster m) {
		float h = sprite.getHeight();
		float hh = m.sprite.getHeight();
		if (h < hh) {
			return -1;
		} else if (h > hh) {
			return 1;
		} else if (h == hh) {
			if (added < m.getAdded()) {
				return -1;
			} else if (added > m.getAdded()) {
				return 1;
			} else {
				return 0;
			}
		}
		return 0;
	}

	public int getAdded() {
		return added;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public boolean isFront() {
		boolean ret = false;
		if (line == 1) {
			ret = true;
		}
		return ret;
	}

	@Override
	public void render(boolean plus) {
		super.render(plus);
		// The star row sits to the left of the sprite, shifted by its spacing, and is drawn only
		// when plus is true.
		arrayImage.setPosition(sprite.getX() - 2 + -1 * arrayImage.getSpaces(), sprite.getY() - 2);
		if (plus) {
			arrayImage.renderReverse();
		}
	}

	public void drawShapesHpBarMonster() { // this metod must always be called
											// after Gdx. begin
		S.END_HUD();
		// Blending is enabled before the filled pass. The ShapeRenderer must be ended before it
		// begins the Line pass, so the outline is drawn after the fill and on top of it.
		Gdx.gl.glEnable(GL20.GL_BLEND);

		S.SHAPE_RENDER.setProjectionMatrix(S.CAM_HUD.combined);
		S.SHAPE_RENDER.begin(ShapeRenderer.ShapeType.Filled);

		// Draw the health bar if alive
		drawHpBarFilled();

		S.SHAPE_RENDER.end(); // Stop drawing shapes

		S.SHAPE_RENDER.begin(ShapeRenderer.ShapeType.Line);

		// Draw the health bar outline if alive
		drawHpBarLine();

		S.SHAPE_RENDER.end(); // Stop drawing shapes
		S.BEGIN_HUD();
	}

	/**
	 * Draws the base sprite only; the star row is neither positioned nor drawn.
	 */
	public void renderLoading() {
		super.render(true);
	}

	public int getMoney() {
		return this.possibleLoot.getMoney();
	}

	@Override
	public float calculatePhysicDamage(BaseCha ch) {
		if (ch.isFlying()) {
			if (R.chance100(9.0f)) {
				return -9999;
			}
		}

		if (this.didAttackMiss(this, ch)) {
			return -9999;
		}

		float dmg = (float) 1.6;

		for (int i = 0; i < this.getForce(); i++) {
			if (R.chance100(40.0f)) {
				dmg += 1.2f;
			}
		}

		dmg += (F.LEV - 1) * (R.getRandomNumberBetween(10, 25) / 10.0f);

		if (R.chance100(20.0f)) {
			dmg *= (1.3f);
		}

		if (R.chance100(12.0f)) {
			dmg *= (1.5f);
		}

		if (R.chance100(5.0f)) {
			dmg *= (2.0f);
		}

		dmg = ch.applyArmorReduction(dmg);

		return up(dmg);
	}

	@Override
	public float calculateArmor() {
		if (this.isArmorUp()) {
			float base = this.armor + 5;
			return base + this.armor * 0.4f;
		} else {
			float per = R.getRandomNumberBetween(9, 13) / 10.0f;
			return per * this.armor;
		}
	}

	public PossibleLoot getPossibleLoot() {
		return possibleLoot;
	}

	@Override
	public float calculateMagicDamage() {
		float dmg = 0;

		for (int i = 0; i < this.getMind(); i++) {
			if (R.chance100(35.0f)) {
				dmg += (1.85f);
			}
		}

		return dmg;
	}

	/**
	 * Returns null when the use roll fails, or when haste or attack up is already active. For
	 * BASH_GIANT the power is set on the passed object itself, so a stored SkillInfo keeps 20
	 * afterwards.
	 */
	public SkillInfo useSkillInfo(SkillInfo si) {
		if (R.chance100(si.getChanceToUse())) {
			if (si.getId() == AttackCreator.HASTE) {
				if (this.getHasted() == null) {
					return si;
				}
			} else if (si.getId() == AttackCreator.ATTACK_UP) {
				if (!this.isAttackUp()) {
					return si;
				}
			} else if (si.getId() == AttackCreator.BASH_GIANT) {
				si.setSkillPower(20.0f);
				return si;
			} else {
				return si;
			}
		}
		return null;
	}

	public void setSkillInfos(Collection<SkillInfo> skillInfos) {
		this.skillInfos = skillInfos;
	}

	@Override
	public SkillInfo decideSkillUsed(BaseCha mona) {
		float haste = 0.20f;
		if (this.getHasted() == null && R.chance100(haste)) {
			return new SkillInfo(AttackCreator.HASTE, 1.0f);
		}

		float attackUp = 0.20f;
		if (R.chance100(attackUp)) {
			return new SkillInfo(AttackCreator.ATTACK_UP, 1.0f);
		}

		float heal = 0.20f;
		if (R.chance100(heal)) {
			return new SkillInfo(AttackCreator.HEAL, 1.0f);
		}

		float steal = 0.15f;
		if (R.chance100(steal)) {
			return new SkillInfo(AttackCreator.STEAL, 1.0f);
		}

		if (skillInfos == null || skillInfos.isEmpty()) {
			if (skillInfo != null) {
				SkillInfo skillPicked = this.useSkillInfo(skillInfo);
				if (skillPicked != null) {
					return skillPicked;
				}
			}
		} else {
			// Skills are tried in the order that mixRandomly returns, and the first one that
			// useSkillInfo accepts is used.
			Collection<SkillInfo> skillInfs = R.mixRandomly(skillInfos);
			for (SkillInfo si : skillInfs) {
				si = this.useSkillInfo(si);
				if (si != null) {
					return si;
				}
			}
		}
		return new SkillInfo(AttackCreator.ATTACK_MONSTER, 1.0f);
	}

	@Override
	public void activateChosenSkill() {
	}

	public void addArmor(int ex) {
		this.armor += ex;
	}

	@Override
	public void setPoisoned() {
		if (!this.isUndead() && !immunePoison) {
			this.damagePerPoisonCounter = 2.0F;
			this.isPoison = true;

			float rand = R.getRandomNumberBetween(100, 250);
			this.poisonCounter += (rand / 10.0f) * (0.4f);

			if (this.poisonCounter > 100) {
				this.poisonCounter = 100;
			}
		}
	}

	@Override
	public void poisonEffects() {
		if (this.isPoison) {
			boolean chance = R.chance100(30.0f);
			if (chance) {
				this.poisonCounter--;
			}

			int dam = 1;

			// ONLY chance that there'd be damage
			if (R.chance100(90.0f)) {
				if (R.chance100(20.0f)) {
					dam = 2;
				} else if (R.chance100(20.0f)) {
					dam = 3;
				} else if (R.chance100(15.0f)) {
					dam = 4;
				} else if (R.chance100(10.0f)) {
					dam = 5;
				} else if (R.chance100(8.0f)) {
					dam = 6;
				}
				this.receiveDamage(dam, false);
			}
		}

		// This check runs even when isPoison is already false, so a counter at or below zero
		// always leaves the monster unpoisoned with no poison sprite.
		if (this.poisonCounter <= 0) {
			this.isPoison = false;
			this.spritePoison = null;
		}
	}

	public void setImmunePoison(boolean immunePoison) {
		this.immunePoison = immunePoison;
	}

	public int getDif() {
		return dif;
	}

	public int getRarity() {
		return rarity;
	}

	public void setCurrentlyInAttackMode(boolean isCurrentlyInAttackMode) {
		this.isCurrentlyInAttackMode = isCurrentlyInAttackMode;
	}

	public void setConfused() {
		// The confusion counter grows only while the stoned counter is not positive.
		if (this.getStonedCounter() <= 0) {
			this.setConfusedCounterPlusOne();
		}
	}

	public void setStoned() {
		this.setStonedCounterPlusOne();
	}

}
