/*
 * Base class for every battle participant, both player characters and monsters. It holds
 * attributes, hp, shield, status flags and the sprites drawn over the character. Damage flows from
 * receiveDamage into reduceHp, which drains the shield first and calls setDead once hp reaches
 * zero. Hit outcomes come from didAttackMiss and applyArmorReduction, which use each subclass's
 * calculateArmor. The constructor builds the main sprite from name plus typeColor, and render must
 * run each frame so state stays current before positioning.
 */
package ultima.fantasia.character;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import ultima.fantasia.F;
import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.music.SP;
import ultima.fantasia.potion.PotionEffect;
import ultima.fantasia.skill.Skill;
import ultima.fantasia.skill.SkillInfo;
import ultima.fantasia.util.AnimatedSprite;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.NumberS;
import ultima.fantasia.util.R;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

/**
 * Subclasses supply armor, damage, skill choice and movement; Charac and Monster are told apart
 * with instanceof in setDead and in the status-effect methods.
 */
public abstract class BaseCha {

	/**
	 * Codes returned by hpState and cached in state by render.
	 */
	public static final int GOOD = 1;
	public static final int MEDIUM = 2;
	public static final int BAD = 3;
	/**
	 * Sentinel damage value; applyArmorReduction returns it and receiveDamage shows the miss
	 * sprite for it, so it must stay a negative that real damage cannot produce.
	 */
	public static final int MISS = -9999;
	/**
	 * Same value that receiveDamage treats as a blocked hit.
	 */
	protected static final int BLOCK = 0;
	/**
	 * Shared counter; each constructor pre-increments it, so the first idNum is 1.
	 */
	public static long numCreated = 0;
	public long idNum = 0l;

	/** Si tem 0 de hp ou menos, isDead passa a ser true. */
	protected int hp = 0;

	/**
	 * Atributos.
	 */
	protected int force = 0;
	protected int speed = 0;
	protected int endur = 0;
	protected int mind = 0;

	/**
	 * Overlay copies of sprite, rebuilt on every draw call rather than cached.
	 */
	protected SpriteNamed spritePoison = null;
	protected SpriteNamed spriteConfused = null;
	protected SpriteNamed spriteStoned1 = null;

	protected SpriteNamed sprite = null;

	/** hp maximo **/
	protected int maxHp = 0;

	/**
	 * Aqui se define daonde eu curo ou daonde eu sofro dano.
	 */

	protected int maxHpMod = 0;

	/**
	 * Captured by setOriginalPos and restored by positionReset.
	 */
	protected float originalY = 0f;
	protected float originalX = 0f;

	/**
	 * Set only in setDead and cleared only in setAlive.
	 */
	protected boolean isDead = false;

	/**
	 * Escudo. Absorve o dano antes de chegar no hp.
	 */
	protected int shield = 0;

	/**
	 * quando true, o personagem esta voando.
	 */
	protected boolean flying = false;

	/**
	 * Habilidades (especiais)
	 */

	Skill equipSkillA = null;
	Skill equipSkillB = null;

	boolean magicShield = false;

	/** Posicao da imagem do personagem. */
	ChaImagePos chaPos = new ChaImagePos(this);

	boolean gotStolen = false;

	boolean isAttacking = false;
	boolean isPoison = false;
	boolean isSlow = false;
	boolean isRegen = false;

	/**
	 * poisonCounter also scales the tint alpha in drawPoison.
	 */
	float damagePerPoisonCounter = 1;
	int poisonCounter = 0;

	boolean attackUp = false;
	
	boolean armorUp = false;

	PotionEffect potionEffectSlow = null;
	PotionEffect potionEffectRegen = null;
		
	private boolean isTarget = false;
	
	/**
	 * Ordem de jogar na batalha.
	 */
	SpeedBattle speedBattle = null;
	
	private boolean undead = false;
	/**
	 * Suffix appended to name to pick the sprite; only the eight names listed in the constructor
	 * get a non-empty value.
	 */
	private String typeColor = "";

	public BaseCha(String name, String typeColor, int force, int speed, int endur, int mind) {
		// For names outside the list, typeColor keeps its empty default.
		if (typeColor == null) {
			this.typeColor = "";
		}
		// For these names an empty or null typeColor falls back to "A", so the sprite key becomes
		// name + "A".
		if (name.equals(Cons.GOLEM) || name.equals(Cons.ESPER) || name.equals(Cons.SAMU) || name.equals(Cons.SLIME)
						|| name.equals(Cons.GIANT) || name.equals(Cons.DARK) || name.equals(Cons.ELE) || name.equals(Cons.LIZ)) {
			if (typeColor != null && !typeColor.equalsIgnoreCase("")) {
				this.typeColor = typeColor;
			} else {
				this.typeColor = "A";
			}
		} 
		idNum = ++numCreated;		
		this.force = force;
		this.speed = speed;
		this.endur = endur;
		this.mind = mind;
		sprite = SpriteM.createAt(name + this.typeColor);
		float scale = 1;
		// The same eight names are drawn at half scale.
		if (name.equals(Cons.GOLEM) || name.equals(Cons.ESPER) || name.equals(Cons.SAMU) || name.equals(Cons.SLIME)
		|| name.equals(Cons.GIANT) || name.equals(Cons.LIZ) || name.equals(Cons.DARK) || name.equals(Cons.ELE)) {
			scale = 0.5f;
		}
		sprite.scaleN(scale);
		this.name = name;
		// Each instance owns its own buff and target overlay sprites.
		attackUpImage = SpriteM.createAt("attackUp");
		attackUpImage.scaleN(0.6f);
		armorUpImage = SpriteM.createAt("shield");
		armorUpImage.scaleN(0.4f);
		armorUpImage.setAlpha(0.9f);
		
		targetted = SpriteM.createAt("redTarget");
		targetted.scaleN(0.9f);
		targetted.setAlpha(0.9f);
	}

	/**
	 * Passes an empty typeColor, so the listed names still resolve to suffix "A".
	 */
	public BaseCha(String name, int force, int speed, int endur, int mind) {
		this(name, "", force, speed, endur, mind);
	}

	/**
	 * Returns true when other dodges step1. If the first R.chance100(20f) roll passes, there is
	 * never a miss. Otherwise the speed gap is other's speed minus half of step1's speed, using
	 * integer division. Example: speeds 10 and 9 give 10 - 4 = 6, so 7 outer passes; armor 3.5
	 * gives 4 inner passes; that is 28 small rolls, and any success is a miss.
	 */
	public static boolean didAttackMiss(BaseCha step1, BaseCha other) {
		if (R.chance100(20f)) {
			return false;
		}
		int speedMinusSpeed = other.getSpeed() - (step1.getSpeed() / 2);
		float timesToPass = other.calculateArmor();
		
		int speedTransf = 0;
		
		// A gap of zero or less means no dodge rolls at all.
		if (speedMinusSpeed > speedTransf) {
			for (int i = 0; i <= speedMinusSpeed; i++) {
				for (int j = 0; j <= timesToPass; j++) {
					if (R.chance100(0.015f)) {
						return true;
					}
				}
				
			}
		}
		return false;
	}

	/**
	 * hpState runs first so state reflects current hp before the image is positioned.
	 */
	public void render(boolean isPlayer) {
		state = this.hpState();
		// APLICAR POSICAO
		chaPos.setObjectPosition(isPlayer);
	}

	public void drawPoison() {
		spritePoison = SpriteNamed.makeCopy(sprite);
		// Alpha grows with poisonCounter: 0 gives 0.3, 50 gives 0.6, 100 gives 0.9.
		spritePoison.setColor(C.rgb(0, 255, 0, 0.3f + (((poisonCounter / 100f)) * 0.6f)));
		spritePoison.setPosition(sprite.getX(), sprite.getY());
		spritePoison.render();
	}

	public void drawConfused() {
		int confus = this.getConfusedCounter();
		spriteConfused = SpriteNamed.makeCopy(sprite);
		// Counter 3 gives 0.5; from 5 on the cap of 0.7 applies.
		float format = 0.2f + (confus * 0.1f);
		if (format > 0.7f) {
			format = 0.7f;
		}
		spriteConfused.setColor(C.rgb(255, 0, 0, format));
		spriteConfused.setPosition(sprite.getX(), sprite.getY());
		spriteConfused.render();
	}

	public void drawStoned() {
		// The shader outputs the vertex colour times the texture alpha, so the sprite draws as a
		// flat grey silhouette. It is compiled once and shared by all characters.
		if (stonedShader == null) {
			stonedShader = createShader();
		}
		// The shader is set only around this render and cleared right after, so later draws on
		// that batch do not inherit it.
		S.BATCH_HUD.setShader(stonedShader);
		spriteStoned1 = SpriteNamed.makeCopy(sprite);
		spriteStoned1.setColor(C.rgb(128, 128, 128, 0.95f));
		spriteStoned1.setPosition(sprite.getX(), sprite.getY());
		spriteStoned1.render();
		S.BATCH_HUD.setShader(null);
	}

	/**
	 * Static, so one program is shared by all instances; drawStoned creates it on first use.
	 */
	private static ShaderProgram stonedShader = null;

	private ShaderProgram createShader() {
		// Passes vertex colour and texture coordinates straight through to the fragment stage.
		String vertexShader = "attribute vec4 a_position;\n"
						+ "attribute vec4 a_color;\n"
						+ "attribute vec2 a_texCoord0;\n"
						+ "uniform mat4 u_projTrans;\n"
						+ "varying vec4 v_color;\n"
						+ "varying vec2 v_texCoords;\n"
						+ "\n"
						+ "void main()\n"
						+ "{\n"
						+ "   v_color = a_color;\n"
						+ "   v_texCoords = a_texCoord0;\n"
						+ "   gl_Position =  u_projTrans * a_position;\n"
						+ "}\n";
		String fragmentShader = "#ifdef GL_ES\n"
						+ "#define LOWP lowp\n"
						+ "precision mediump float;\n"
						+ "#else\n"
						+ "#define LOWP \n"
						+ "#endif\n"
						+ "varying LOWP vec4 v_color;\n"
						+ "varying vec2 v_texCoords;\n"
						+ "uniform sampler2D u_texture;\n"
						+ "void main()\n"
						+ "{\n"
						+ "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords).a;\n"
						+ "}";

		return new ShaderProgram(vertexShader, fragmentShader);
	}

	public int getHp() {
		return hp;
	}

	public SpriteNamed getSprite() {
		return sprite;
	}

	public void setSprite(SpriteNamed sprite) {
		this.sprite = sprite;
	}

	public int getMaxHpMod() {
		return maxHpMod;
	}

	public void setMaxHpMod(int maxHpMod) {
		this.maxHpMod = maxHpMod;
	}

	public String getName() {
		return name;
	}

	/**
	 * Maps typeColor "A" to 0, "B" to 1 and anything else, including "", to 2, giving for example
	 * name + "0".
	 */
	public String getNameAsTheRealOne() {
		int varia = 2;
		if (typeColor.equalsIgnoreCase("A")) {
			varia = 0;
		}
		if (typeColor.equalsIgnoreCase("B")) {
			varia = 1;
		}
		return name + varia;
	}

	protected String name;

	SpriteNamed attackUpImage;
	
	SpriteNamed armorUpImage;
	
	SpriteNamed targetted;

	public abstract void setPoisoned();

	public abstract float calculateMagicDamage();

	public abstract float calculatePhysicDamage(BaseCha other);

	public abstract float calculateArmor();

	public float getOriginalY() {
		return originalY;
	}

	public float getOriginalX() {
		return originalX;
	}

	/**
	 * Call only after the sprite has been placed; positionReset restores exactly these
	 * coordinates.
	 */
	public void setOriginalPos() {
		this.originalY = sprite.getY();
		this.originalX = sprite.getX();
	}

	public void receiveTrapDamage() {
		// Each point of speed gives one chance to cut the damage by 20%. Example: base 5 with two
		// cuts gives 5 * 0.64 = 3.2, which is cast to 3.
		float num = (float) R.getRandomNumberBetween(1, 6) * F.LEV;
		for (int i = 1; i <= this.getSpeed(); i++) {
			if (R.chance100(20f)) {
				num = num * 0.8f;

			}
		}
		// Results below 1 become 1 or 2, so a trap always deals at least 1 damage.
		if (num < 1) {
			if (R.chance100(50f)) {
				num = 1;
			} else {
				num = 2;
			}

		}
		if (this.isDead() == false) {
			this.receiveDamage((int) num, false);
		}
	}

	/**
	 * Truncated share of maxHpMod: 80 * 0.25 deals 20. A result of 0 takes the block branch of
	 * receiveDamage.
	 */
	public void receiveDamagePercentage(float mod) {
		this.receiveDamage((int) (maxHpMod * mod), false);
	}

	/**
	 * With potionHeal true, the amount heals through addHp, capped at maxHpMod, and shows as a
	 * green number. Otherwise a positive amount goes through reduceHp and shows as a red number.
	 * Zero shows the block sprite and MISS shows the miss sprite. Any other negative value shows
	 * nothing and changes nothing. The number shown is the full amount, even when the shield
	 * absorbed part of it.
	 */
	public void receiveDamage(int damage, boolean potionHeal) {
		if (potionHeal) {
			addHp(damage);

			NumberS num = new NumberS(damage, 0.28f, C.rgb(3, 192, 60),
							1);

			// Centres the number horizontally over the sprite.
			float newX = (sprite.getWidth() - num.getWidth()) / 2;

			num.setPosition(sprite.getX() + newX,
							sprite.getY() + sprite.getHeight() - 15);

			new AnimatedSprite(num,
							this, true, AnimatedSprite.CENTER_TOP_OF_HEAD, 0.8f);

		} else {

			if (damage > 0) {
				NumberS num = null;

				reduceHp(damage);
				num = new NumberS(damage, 0.28f, C.rgb(220, 22, 22),
								2);

				float newX = (sprite.getWidth() - num.getWidth()) / 2;

				num.setPosition(sprite.getX() + newX,
								sprite.getY() + sprite.getHeight() - 15);
				if (this instanceof Monster) {
					new AnimatedSprite("bloody", 1, 5, 4, this, true,
									AnimatedSprite.CENTER, 0.6f, (Monster) this);
				}
				new AnimatedSprite(num,
								this, true, AnimatedSprite.CENTER_TOP_OF_HEAD, 0.8f);
			} else if (damage == 0) {// block

				// This local shadows the field, so this.sprite is used for positioning.
				SpriteNamed sprite = SpriteM.createAt("block");
				sprite.scaleN(0.4f);
				sprite.setColor(C.blue2(1));
				float newX = (this.sprite.getWidth() - sprite.getWidth()) / 2;
				sprite.setPosition(this.sprite.getX() + newX,
								this.sprite.getY() + this.sprite.getHeight() - 5);
				new AnimatedSprite(sprite, this, true,
								AnimatedSprite.CENTER_TOP_OF_HEAD, 0.8f);
			} else if (damage == BaseCha.MISS) {// miss

				SpriteNamed sprite = SpriteM.createAt("miss");
				sprite.scaleN(0.4f);
				sprite.setColor(C.blue2(1));
				float newX = (this.sprite.getWidth() - sprite.getWidth()) / 2;
				sprite.setPosition(this.sprite.getX() + newX,
								this.sprite.getY() + this.sprite.getHeight() - 5);
				new AnimatedSprite(sprite, this, true,
								AnimatedSprite.CENTER_TOP_OF_HEAD, 0.8f);
			}
		}

	}

	/**
	 * Death sound, kill count and mana regen happen only on the first transition to dead. The
	 * resets below run on every call.
	 */
	public void setDead() {
		if (!this.isDead) {
			if (this instanceof Charac) {
				SP.dead(this);
			} else {
				Inventory.getQuestionUser().setMonsterKilled(
								Inventory.getQuestionUser().getMonsterKilled() + 1);
				Inventory.REGEN_MANA(1.3f);
			}
		}

		this.hp = 0;
		isDead = true;
		sprite.setColor(0f, 0f, 0f, 0.15f);
		stopHasted();
		isPoison = false;
		attackUp = false;
		// setFlying(false) also resets position, except for the names that setFlying excludes.
		this.setFlying(false);
		this.isSlow = false;
		this.magicShield = false;
	}

	/**
	 * The shield absorbs damage first. Example: shield 5 and damage 8 give decre -3, so the shield
	 * drops to 0 and hp loses 3. With shield 10 and damage 10, decre is 0, hp is unchanged, but
	 * the hp check still runs.
	 */
	public void reduceHp(int decrease) {
		int decre = shield - decrease;
		shield -= decrease;
		if (shield < 0) {
			shield = 0;
		}
		if (decre <= 0) {
			int rest = decre * -1;
			hp -= rest;
			if (hp <= 0) {
				this.setDead();
			}
		}
	}

	/**
	 * Caps at maxHpMod; there is no lower bound.
	 */
	protected void addHp(int heal) {
		hp += heal;
		if (hp > maxHpMod) {
			hp = maxHpMod;
		}
	}

	public int getForceBase() {
		return force;
	}

	public int getMindBase() {
		return mind;
	}

	public int getEndurBase() {
		return endur;
	}

	public int getSpeedBase() {
		return speed;
	}

	public boolean isDead() {
		return isDead;
	}

	public int getShield() {
		return shield;
	}

	/**
	 * The shield can never exceed maxHpMod.
	 */
	public void setShield(int shield) {
                if (shield > this.maxHpMod) {
                        this.shield = this.maxHpMod;    
                } else {
                        this.shield = shield;
                }		
	}

	/**
	 * attackUp multiplies by 1.4, so 10 becomes 14.
	 */
	public float up(float attack) {
		if (attackUp) {			
			attack = attack * 1.4f;
		}
		return attack;
	}

	/**
	 * Before any armor math, three separate rolls can return MISS, 0 (a block) or the unreduced
	 * attack. Otherwise the attack is split into three thirds, and each third is reduced by its
	 * own random bonus for every armor step.
	 */
	public float applyArmorReduction(float physicAttackPassedArmor) {
		float original = physicAttackPassedArmor;
		float origDividedByThree = physicAttackPassedArmor / 3f;
		float armor = this.calculateArmor() * 1.20f;
		float timesPhysAttackMed = origDividedByThree;

		if (R.chance100(1f)) {
			return BaseCha.MISS;
		}

		if (R.chance100(1f)) {
			return 0f;
		}

		if (R.chance100(0.5f)) {
			return original;
		}
		
		
		float bonus1 = 0;
		// The first R.chance100(70f) roll picks the high band, a second such roll picks the middle
		// band, and otherwise the low band applies; the same scheme repeats for each bonus.
		if (R.chance100(70f)) { //prob of bonus(70%). 
			bonus1 = (float)R.getRandomNumberBetween(60, 120);		
		} else if (R.chance100(70f)) { //prob of bonus.
			bonus1 = (float)R.getRandomNumberBetween(40, 60);
		} else {
			bonus1 = (float)R.getRandomNumberBetween(0, 40);
		}
		
		float bonusA = bonus1/95f;
		
		float bonusB = 0;
		if (R.chance100(70f)) { //prob of bonus(70%). 
			bonusB = (float)R.getRandomNumberBetween(50, 100);		
		} else if (R.chance100(70f)) { //prob of bonus.
			bonusB = (float)R.getRandomNumberBetween(30, 50);
		} else {
			bonusB = (float)R.getRandomNumberBetween(0, 30);
		}
		bonusB = bonusB/105f;		
			
		float bonus2 = 0;
		if (R.chance100(70f)) { //prob of bonus(70%). 
			bonus2 = (float)R.getRandomNumberBetween(40, 90);		
		} else if (R.chance100(70f)) { //prob of bonus.
			bonus2 = (float)R.getRandomNumberBetween(10, 40);
		} else {
			bonus2 = (float)R.getRandomNumberBetween(0, 20);
		}
		float bonusC = bonus2/105f;
		
		// three thirds of the attack, each reduced by its own bonus per armor step
		physicAttackPassedArmor = origDividedByThree;
		// Runs floor(armor / 4) + 1 times. Example: attack 30 and calculateArmor 10 give thirds of
		// 10 and armor 12, so 4 steps. Bonuses of 90/95, 75/105 and 60/105 leave about 6.21, 7.14
		// and 7.71.
		for (int i = 0; i <= armor / 4f; i++) {
			physicAttackPassedArmor -= bonusA;
			origDividedByThree = origDividedByThree - bonusB;
			timesPhysAttackMed = timesPhysAttackMed - bonusC;
		}

		// A negative third becomes 0, and anything from 0 up to 1 becomes 1, so each third ends as
		// 0 or at least 1.
		if (physicAttackPassedArmor < 0) {
			physicAttackPassedArmor = 0;
		} else if (physicAttackPassedArmor <= 1f) {
			physicAttackPassedArmor = 1f;
		}

		if (origDividedByThree < 0) {
			origDividedByThree = 0;
		} else if (origDividedByThree <= 1f) {
			origDividedByThree = 1f;
		}

		if (timesPhysAttackMed < 0) {
			timesPhysAttackMed = 0;
		} else if (timesPhysAttackMed <= 1f) {
			timesPhysAttackMed = 1;
		}
		
		float soma = physicAttackPassedArmor + origDividedByThree
						+ timesPhysAttackMed;
		// Given those clamps, the sum is below 1 only when all three thirds are 0.
		if (soma < 1) {
			return 0;
		}
		return soma;
	}

	public abstract SkillInfo decideSkillUsed(BaseCha other);

	public abstract void positionAttack();

	public abstract void returnToPosition();

	public abstract void activateChosenSkill();

	public void resetShield() {
		shield = 0;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		// ESPER and ELE never change their flying flag; landing resets the position.
		if (!this.name.equals(Cons.ESPER) && !this.name.equals(Cons.ELE)) {
			this.flying = flying;
			if (!flying) {
				this.positionReset();
			}
		}
	}

	public void positionReset() {
		// A new ChaImagePos discards any offsets accumulated by the old one.
		chaPos = new ChaImagePos(this);
		sprite.setPosition(originalX, originalY);
	}

	public SpriteNamed getHasted() {
		return hasted;
	}

	/**
	 * A non-null hasted sprite is itself the haste flag that willAttack checks; stopHasted clears
	 * it.
	 */
	public void setHasted() {
		this.hasted = SpriteM.createAt("haste");
		hasted.scaleN(0.6f);
	}

	public void stopHasted() {
		hasted = null;
	}

	public int getMaxHpBase() {
		return maxHp;
	}

	/**
	 * Also overwrites maxHpMod with the new base, dropping any modifier.
	 */
	public void addMaxHpBase(int increase) {
		maxHp += increase;
		maxHpMod = maxHp;
	}

	SpriteNamed hasted;

	int state;

	public int getMind() {
		return mind;
	}

	public int getEndur() {
		return endur;
	}

	public abstract void poisonEffects();

	public int getSpeed() {
		return speed;
	}

	protected Skill skillChosenUsed;

	Skill defaultSkill;

	public int getForce() {
		return force;
	}

	/**
	 * The multiplier starts at 1, becomes 1.4 when hasted and is divided by 1.4 when slow, so both
	 * together cancel out. Example: speed 10, hasted, chance 2 gives 16, which is compared against
	 * a random value from 0 to toBeDividedBy.
	 */
	public boolean willAttack(float toBeDividedBy,
					float chance) {
		float chance2 = 1;
		if (hasted != null) {
			chance2 = 1.4f;
		}
		if (this.isSlow) {
			chance2 = chance2 / 1.4f;
		}

		return ((int) (this.getSpeed() * chance2 + chance) >= R.getRandomNumberBetween(0,
						(int) (toBeDividedBy)));
	}

	public int getState() {
		return state;
	}

	protected int hpState() {
		// Example: 25/100 is BAD and 50/100 is MEDIUM. With maxHpMod 0 the ratio is NaN or
		// infinite, every comparison fails, and the result is GOOD.
		float to100 = ((float) hp / (float) maxHpMod);

		if (to100 < 0.3) {// RUIM
			return BAD;
		} else if (to100 < 0.7) {// MEDIO
			return MEDIUM;
		}
		return GOOD;

	}

	public int getLostHp() {

		return getMaxHpMod() - getHp();
	}

	public void putFullHp() {

		hp = maxHpMod;
	}

	public void revive() {
		this.setAlive();
		// Integer division, so maxHpMod 90 revives with 22 hp.
		hp = maxHpMod / 4;
	}

	public void setAlive() {

		isDead = false;

		// Replaces the sprite with a fresh copy of itself.
		sprite = SpriteNamed.makeCopy(sprite);
	}

	public long getIdNum() {
		return idNum;
	}

	public boolean isGotStolen() {
		return gotStolen;
	}

	public void setGotStolen(boolean gotStolen) {
		this.gotStolen = gotStolen;
	}

	public boolean isAttacking() {
		return isAttacking;
	}

	public ChaImagePos getChaPos() {
		return chaPos;
	}

	public boolean isPoison() {
		return isPoison;
	}

	public void setPoison(boolean isPoison) {
		this.isPoison = isPoison;
	}

	ResistanceBase resistanceBase;

	public ResistanceBase getResistanceBase() {
		return resistanceBase;
	}

	public void setResistanceBase(ResistanceBase resistanceBase) {
		this.resistanceBase = resistanceBase;
	}

	public boolean isAttackUp() {
		return attackUp;
	}

	public void setAttackUp(boolean attackUp) {
		this.attackUp = attackUp;
	}

	public SpriteNamed getArmorUpImage() {
		return armorUpImage;
	}

	public void setArmorUpImage(SpriteNamed armorUpImage) {
		this.armorUpImage = armorUpImage;
	}

	public SpriteNamed getAttackUpImage() {
		return attackUpImage;
	}

	public void setAttackUpImage(SpriteNamed attackUpImage) {
		this.attackUpImage = attackUpImage;
	}

	public boolean isMagicShield() {
		return magicShield;
	}

	public void setMagicShield(boolean magicShield) {
		this.magicShield = magicShield;
	}

	public boolean isUndead() {
		return undead;
	}

	public void setUndead(boolean undead) {
		this.undead = undead;
	}

	public boolean isArmorUp() {
		return armorUp;
	}

	public void setArmorUp(boolean armorUp) {
		this.armorUp = armorUp;
	}

	public SpriteNamed getSlow() {
		return slow;
	}

	public boolean isSlow() {
		return isSlow;
	}

	SpriteNamed regenSprite;

	SpriteNamed slow;

	public void setSlow(SpriteNamed slow) {
		this.slow = slow;
	}

	public void setSlow(boolean isSlow) {
		this.isSlow = isSlow;
	}

	public PotionEffect getPotionEffectSlow() {
		return potionEffectSlow;
	}

	public void setPotionEffectSlow(PotionEffect potionEffectSlow) {
		this.potionEffectSlow = potionEffectSlow;
	}

	public SpriteNamed getTargetted() {
		return targetted;
	}

	public void setTargetted(SpriteNamed targetted) {
		this.targetted = targetted;
	}
	
	public boolean isTarget() {
		return isTarget;
	}

	public void setTarget(boolean isTarget) {
		this.isTarget = isTarget;
	}

	public SpeedBattle getSpeedBattle() {
		return speedBattle;
	}
	
	public void initSpeedBattle() {
		this.speedBattle = new SpeedBattle(this);
	}

	public Skill getSkillChosenUsed() {
		return skillChosenUsed;
	}

	public Skill getDefaultSkill() {
		return defaultSkill;
	}

	public void setDefaultSkill(Skill defaultSkill) {
		this.defaultSkill = defaultSkill;
	}

	public Skill getEquipSkillA() {
		return equipSkillA;
	}

	public void setEquipSkillA(Skill equipSkillA) {
		this.equipSkillA = equipSkillA;
	}

	public Skill getEquipSkillB() {
		return equipSkillB;
	}

	public void setEquipSkillB(Skill equipSkillB) {
		this.equipSkillB = equipSkillB;
	}

	/**
	 * Boss status comes only from the sprite name containing "999".
	 */
	public  boolean isBoss() {
		return sprite.getName().indexOf("999") != -1;
	}

	public boolean isRegen() {
		return isRegen;
	}

	public void setRegen(boolean isRegen) {
		this.isRegen = isRegen;
	}

	public PotionEffect getPotionEffectRegen() {
		return potionEffectRegen;
	}

	public void setPotionEffectRegen(PotionEffect potionEffectRegen) {
		this.potionEffectRegen = potionEffectRegen;
	}

	public SpriteNamed getRegenSprite() {
		return regenSprite;
	}

	public void setRegenSprite(SpriteNamed regenSprite) {
		this.regenSprite = regenSprite;
	}

	public String getTypeColor() {
		if (typeColor == null) {
			return "";
		}		
		return typeColor;
	}	
	
	public String getId() {
		return this.getName() + this.getTypeColor();
	}
	
	/**
	 * Acts only on Monster instances. For rarity 9 or less, chance = 100 - F.LEV * 3 - rarity * 7
	 * + intelligence * 4; for example, F.LEV 5, rarity 3 and intelligence 2 give 72. Values above
	 * 100 become 99. Each of three tries needs R.chance100(40f) and then R.chance100(chance), so
	 * setConfused can run up to three times. Higher rarity uses three flat rolls at 4.
	 */
	public void setConfusedStateMaybe(int intelligence) {
		
		if (this instanceof Monster) {
			Monster monster = (Monster)this;
			int rarity = monster.getRarity();
			float chance = 0;
			if (rarity <= 9) {
				chance = 100 - (F.LEV * 3) -  (rarity * 7);
			
				chance = chance + (intelligence*4);
	
				if (chance > 100) {
					chance = 99;
				}
				
				if (chance > 0) {
					for (int i = 0; i < 3; i++) {
						if (R.chance100(40f)) {
							if (R.chance100(chance)) {
								monster.setConfused();
							}
						}
					}
				}
			} else {
				for (int i = 0; i < 3; i++) {
					if (R.chance100(4f)) {
						monster.setConfused();
					}
				}
			}
		}
	}
	
	/**
	 * Same scheme as setConfusedStateMaybe, but with rarity * 6 and a flat roll of 7 above rarity
	 * 9. It returns early if the monster is already stoned.
	 */
	public void setStoneStateMaybe(int intelligence) {
		
		if (this instanceof Monster) {
			Monster monster = (Monster)this;
			int stoned = monster.getStonedCounter();
			if (stoned > 0) {
				return;
			}
			int rarity = monster.getRarity();
			float chance = 0;
			if (rarity <= 9) {
				chance = 100 - (F.LEV * 3) -  (rarity * 6);
			
				chance = chance + (intelligence*4);
	
				if (chance > 100) {
					chance = 99;
				}
				
				if (chance > 0) {
					for (int i = 0; i < 3; i++) {
						if (R.chance100(40f)) {
							if (R.chance100(chance)) {
								monster.setStoned();
							}
						}
					}
				}
			} else {
				for (int i = 0; i < 3; i++) {
					if (R.chance100(7f)) {
						monster.setStoned();
					}
				}
			}
		}
	}

	/**
	 * Changed only by the plus-one and minus-one methods, which put no floor at zero.
	 */
	protected int confusedCounter = 0;
	protected int stonedCounter = 0;
	
	public int getConfusedCounter() {
		return confusedCounter;
	}

	public void setConfusedCounterPlusOne() {
		this.confusedCounter += 1;
	}
	
	public void setStonedCounterPlusOne() {
		this.stonedCounter += 1;
	}

	public void setConfusedCounterMinusOne() {
		this.confusedCounter -= 1;
	}
	
	public void setStonedCounterMinusOne() {
		this.stonedCounter -= 1;
	}

	public int getStonedCounter() {
		return stonedCounter;
	}

	
}
