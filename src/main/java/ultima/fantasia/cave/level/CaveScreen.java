/*
 * Runs one cave level. The constructor registers this screen, the map and the monster border with
 * the shared holder S, places the player icon on the map's start square, builds the HUD sprites
 * and disposes the previous screen. Each render call re-arms or clears the one-round attack flag,
 * moves the player along squareMovingPath and recentres the camera. It then draws the map layers
 * back to front and then the HUD, whose renderHUD also steps the battle through checkFightStatus.
 * Static fields such as the map, player icon, potion container, teleport sprite and auto-attack
 * flag belong to the class, so they outlive any one CaveScreen and are reached through static
 * accessors.
 */
package ultima.fantasia.cave.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

import java.util.ArrayList;
import java.util.List;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.DialogueBox;
import ultima.fantasia.F;
import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.CaveMap;
import ultima.fantasia.cave.InputProCave;
import ultima.fantasia.cave.Square;
import ultima.fantasia.cave.SquareMovingPath;
import ultima.fantasia.cave.attacks.AttackSkill;
import ultima.fantasia.cave.attacks.AttackSkillParent;
import ultima.fantasia.cave.battle.Battle;
import ultima.fantasia.cave.battle.MonsterBorder;
import ultima.fantasia.cave.battle.PlayerBorder;
import ultima.fantasia.cave.loot.Money;
import ultima.fantasia.cave.sprite.PlayerIconSprite;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.character.Charac;
import ultima.fantasia.music.SP;
import ultima.fantasia.potion.PotionContainer;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;
import ultima.fantasia.util.TimeCounter;

public class CaveScreen extends AbstractGameScreen {

	/**
	 * Rebuilt by createLabelLevel with the "level" tag and the current level number; renderHUD
	 * draws it every frame.
	 */
	static ArrayImage caveLevelInfo;

	static PotionContainer potionContainer = new PotionContainer();

	/**
	 * Set from outside this class; render advances movement only when this path and its target
	 * square are both non-null.
	 */
	public static SquareMovingPath squareMovingPath;
	private static CaveMap caveMap = null;

	/**
	 * Built lazily in renderHUD when the player stands on stairs of type 3 and this is still null;
	 * it then stays set until setUpTele replaces it.
	 */
	static SpriteNamed upTele = null;

	private static PlayerIconSprite playerIconSprite = null;
	/**
	 * Static so the choice carries over to the next level: the constructor reads it to pick which
	 * auto-attack button to build.
	 */
	private static boolean autoAttackEnabled = false;

	/**
	 * Attacks of the current battle step; together with battleRound it drives the state kept by
	 * checkFightStatus, where null means nothing is queued.
	 */
	private List<AttackSkill> attackResults;
	private Battle battleRound;
	Charac levelUpCha;

	/**
	 * When set and no battle runs, checkFightStatus opens a battle with createFreeAttack; it is
	 * cleared when that battle ends.
	 */
	boolean freeMonsterAttack = false;

	DialogueBox dialogueBox = null;

	ArrayList<SpriteNamed> goldBorders = null;

	private MonsterBorder monsterBorder = null;
	private PlayerBorder playerBorder = null;
	private InputProCave inputPro = null;

	private TimeCounter timeCounterAttack = null;

	private SpriteNamed statusButton = null;
	private SpriteNamed skillButton = null;
	private SpriteNamed equipButton = null;
	private SpriteNamed potionButton = null;
	private SpriteNamed potionButtonD = null;

	/**
	 * render sets this every frame while a monster is present and auto attack is on, and clears it
	 * whenever no monster is present.
	 */
	private boolean isAttackFor1Round = false;

	/**
	 * Passed to findCorrectSquare each frame so path movement knows whether input is off during a
	 * battle.
	 */
	private boolean inputDisable = false;

	private SpriteNamed portal = null;
	private SpriteNamed fire = null;
	private SpriteNamed sleepButton = null;
	private SpriteNamed autoAttackButton = null;
	private SpriteNamed speedX = null;
	private SpriteNamed stairsDownB, stairsUpB;
	SpriteNamed zoom, optionsGen;

	/**
	 * initView runs here while inputPro and playerBorder are still null, so it skips
	 * setCharactersPositions and installs a null input processor; render installs inputPro on
	 * every frame.
	 */
	public CaveScreen(AbstractGameScreen back, int level, CaveMap map) {
		super(back, level);

		SP.loadDungeonMusic();
		SpriteMakerCave.mustLoadTown = true;
		initView();
		CaveScreen.caveMap = map;

		monsterBorder = new MonsterBorder();
		S.SET_CAVE_SCREEN(this);
		S.SET_MONSTER_BORDER(monsterBorder);
		S.SET_CAVE_MAP(map);

		playerBorder = new PlayerBorder(Inventory.GET_CHA1(), Inventory.GET_CHA2(), Inventory.GET_CHA3(), 1, 0, Cons.SCREEN_CAVE);

		sleepButton = SpriteMakerCave.createSleepButton();
		S.BEGIN_HUD();

		// Guards map.getStartSquare below, the first place the map is read.
		if (map == null) {
			Log.exit("map is null why");
		}

		playerIconSprite = SpriteMakerCave.createPlayerIconSprite(map.getStartSquare(), monsterBorder, this);

		S.END_HUD();
		S.SET_PLAYER(playerIconSprite);

		timeCounterAttack = new TimeCounter(6f);

		// The previous screen is disposed only once this screen's shared state is registered.
		back.dispose();

		stairsDownB = SpriteM.createAt("stairDownBig");
		stairsUpB = SpriteM.createAt("stairUpBig");
		SpriteMakerCave.setStairsPos(stairsDownB);
		SpriteMakerCave.setStairsPos(stairsUpB);
		createFire();
		createLabelLevel();
		goldBorders = SpriteMakerCave.createGoldenBorder();

		zoom = SpriteM.createAt("zoom");
		zoom.scaleN(0.4f);
		zoom.setAlpha(0.7f);
		// Sits 15 to the right of the first gold border, one zoom height plus 20 below it.
		zoom.setPosition(goldBorders.get(0).getX() + 15, goldBorders.get(0).getY() - zoom.getHeight() - 20);

		// The money sprite ends 20 left of the player border sprite, 10 up from the bottom.
		Inventory.GET_MONEY().getMoneySpriteCave().setPosition(playerBorder.getPlayerBorderSprite().getX() - 20 - Inventory
				.GET_MONEY().getWidthMoneyCave(), 10);

		Inventory.GET_MONEY().add(new Money(0));

		// Both potion buttons share slot 1; renderHUD draws potionButtonD instead of potionButton
		// while a monster is present.
		potionButton = SpriteMakerCave.createButtonInterface(playerBorder, "potionButton", 1);
		potionButtonD = SpriteMakerCave.createButtonInterface(playerBorder, "potionButtonD", 1);
		verifyStatusButtonLevel();
		skillButton = SpriteMakerCave.createButtonInterface(playerBorder, "skill", 3);
		equipButton = SpriteMakerCave.createButtonInterface(playerBorder, "equip", 4);
		optionsGen = SpriteMakerCave.createButtonInterface(playerBorder, "optionsGen", 5);

		// Both methods also write autoAttackEnabled, so the stored value is kept as it was.
		if (autoAttackEnabled) {
			autoAttackOn();
		} else {
			autoAttackOff();
		}
		createAnimationTimeImage();

		inputPro = new InputProCave(this, CaveScreen.caveMap, playerBorder, monsterBorder, equipButton, skillButton);

		// A new map camera is made for each screen and centred on the player at once.
		S.CAM_MAP = new OrthographicCamera(Cons.SIZE_X, Cons.SIZE_Y);
		CaveScreen.setCameraPosition(playerIconSprite);
	}

	private static void renderMapAnimation() {
		S.BEGIN();
		S.ANIMATE_MAP.render();
		S.END();
	}

	private static void renderIcon() {
		S.BEGIN();
		playerIconSprite.render(S.BATCH_MAP);
		S.END();
	}

	private static void renderBackground() {

		S.BEGIN();
		caveMap.renderBackground();
		S.END();
	}

	private static void renderShadows() {
		S.BEGIN();
		caveMap.renderShadows();
		S.END();
	}

	private static void renderFog() {
		S.BEGIN();
		caveMap.renderFog(S.BATCH_MAP);
		S.END();
	}

	private static void renderWalls() {
		S.BEGIN();
		caveMap.renderWalls();
		S.END();
	}

	/**
	 * Centres the map camera on the player (x offset by 16) and clamps it at the map edges,
	 * leaving CAVE_RIGHT_PADDING for the HUD. If SIZE_X were 800 and the padding 200, X_COMPARE
	 * would be 300: a player at x 100 gives camera x 400, one at x 1000 on a wide map gives 1100.
	 * The right clamp is tested after the left one, so it wins on maps narrower than the screen.
	 */
	public static void setCameraPosition(PlayerIconSprite pis) {
		// height used to clamp the camera at the top edge of the map
		final float visibleHeight = Cons.SIZE_Y - 102.4f;
		final float pisX = pis.getPositionX() + 16;
		final float pisY = pis.getPositionY();
		float x = pisX + (Cons.CAVE_RIGHT_PADDING / 2f);
		final float X_COMPARE = (Cons.SIZE_X - Cons.CAVE_RIGHT_PADDING) / 2f;
		if (pisX < X_COMPARE) {
			x = Cons.SIZE_X / 2f;
		}
		if (pisX > (caveMap.getMaxPositionX() - X_COMPARE)) {
			x = (caveMap.getMaxPositionX() - Cons.SIZE_X / 2f) + Cons.CAVE_RIGHT_PADDING;
		}
		float y = pisY;
		if (pisY < (Cons.SIZE_Y / 2f)) {
			y = Cons.SIZE_Y / 2f;
		}
		final float halfVisibleHeight = visibleHeight / 2f;
		// The top clamp uses the visible height rather than SIZE_Y and is tested after the bottom
		// clamp, so it wins on short maps.
		if (pisY > (caveMap.getMaxPositionY() - halfVisibleHeight)) {
			y = caveMap.getMaxPositionY() - halfVisibleHeight;
		}
		S.CAM_MAP.position.set(x, y, 0);
	}

	public static PotionContainer getPotionContainer() {
		return potionContainer;
	}

	public static SpriteNamed getUpTele() {
		return upTele;
	}

	public static void setUpTele(SpriteNamed upTele) {
		CaveScreen.upTele = upTele;
	}

	/**
	 * Returns null before any player icon exists, not an exception.
	 */
	public static Square getPlayerIconCurrentSquare() {
		if (getPlayerIconSprite() == null) {
			return null;
		}
		return getPlayerIconSprite().getOccupiedSquare();
	}

	public static PlayerIconSprite getPlayerIconSprite() {
		return playerIconSprite;
	}

	public static void setPlayerIconSprite(PlayerIconSprite playerIconSprite) {
		CaveScreen.playerIconSprite = playerIconSprite;
	}

	public static boolean isAutoAttackEnabled() {
		return autoAttackEnabled;
	}

	public static void setAutoAttackEnabled(boolean autoAttackEnabled) {
		CaveScreen.autoAttackEnabled = autoAttackEnabled;
	}

	/**
	 * Cycles the multiplier 1 to 2 to 3 and back to 1; any other value goes to 2. It then rebuilds
	 * the speed label to match.
	 */
	public void changeTime() {
		if (AttackSkillParent.animationTimeMultiplier == 3) {
			AttackSkillParent.animationTimeMultiplier = 1;
		} else if (AttackSkillParent.animationTimeMultiplier == 2) {
			AttackSkillParent.animationTimeMultiplier = 3;
		} else {
			AttackSkillParent.animationTimeMultiplier = 2;
		}

		createAnimationTimeImage();
	}

	/**
	 * Multiplier 3 shows speed2x, 2 shows speed15x and anything else speed1x, placed at the lower
	 * left of the monster border.
	 */
	private void createAnimationTimeImage() {
		if (AttackSkillParent.animationTimeMultiplier == 3) {
			speedX = SpriteM.createAt("speed2x");
		} else if (AttackSkillParent.animationTimeMultiplier == 2) {
			speedX = SpriteM.createAt("speed15x");
		} else {
			speedX = SpriteM.createAt("speed1x");
		}
		speedX.scaleN(.8f);
		speedX.setAlpha(0.9f);
		speedX.setPosition(monsterBorder.getBorder().getX() + 10, monsterBorder.getBorder().getY() + 5);
	}

	/**
	 * Each call replaces the button sprite, placed 5 inside the right edge of the monster border,
	 * and writes the static flag.
	 */
	public void autoAttackOff() {
		autoAttackButton = SpriteM.createAt("autoAttackOff");
		autoAttackButton.scaleN(.8f);
		autoAttackButton.setPosition(monsterBorder.getBorder().getRightX() - autoAttackButton.getWidth() - 5, monsterBorder.getBorder()
				.getY() + 5);
		autoAttackButton.setAlpha(0.9f);
		autoAttackEnabled = false;
	}

	public void autoAttackOn() {
		autoAttackButton = SpriteM.createAt("autoAttackOn");
		autoAttackButton.scaleN(.8f);
		autoAttackButton.setPosition(monsterBorder.getBorder().getRightX() - autoAttackButton.getWidth() - 5, monsterBorder.getBorder()
				.getY() + 5);
		autoAttackEnabled = true;
	}

	/**
	 * Rebuilds the player border from the current three inventory characters, and the level label.
	 */
	public void redoLoading() {
		playerBorder = new PlayerBorder(Inventory.GET_CHA1(), Inventory.GET_CHA2(), Inventory.GET_CHA3(), 1, 0, Cons.SCREEN_CAVE);
		createLabelLevel();
	}

	/**
	 * The number is read from F.LEV when this runs, so the label must be rebuilt after the level
	 * changes.
	 */
	public void createLabelLevel() {
		Color c = C.rgb(248, 248, 248, 0.9f);
		caveLevelInfo = new ArrayImage(4);
		SpriteNamed tagLevel = SpriteM.createAt("level");
		tagLevel.scaleN(0.5f);
		tagLevel.setColor(c);
		tagLevel.setAlpha(0.9f);

		NumberSmall levelNumber = new NumberSmall(F.LEV, 0.8f, c);

		caveLevelInfo.add(tagLevel);
		caveLevelInfo.add(levelNumber);

		caveLevelInfo.setPosition(10, 10);
	}

	@Override
	public void initView() {
		super.initView();
		Gdx.input.setInputProcessor(inputPro);
		if (playerBorder != null) {
			playerBorder.setCharactersPositions();
		}
	}

	@Override
	public void render(float delta) {

		// While a monster is present, auto attack re-arms a round every frame; with no monster the
		// flag is always dropped, so a pending round cannot outlive the encounter.
		if (monsterBorder.isThereAMonster()) {
			if (autoAttackEnabled) {
				setAttackFor1Round(true);
			}
		} else {
			setAttackFor1Round(false);
		}

		if ((squareMovingPath != null) && (squareMovingPath.getSquareToMove() != null)) {

			// An open chest halts path movement for this frame instead of moving the player.
			if (monsterBorder.isInTheChestRightNow()) {
				squareMovingPath.stopLink();
			} else {
				squareMovingPath.findCorrectSquare(delta, inputDisable);
				setCameraPosition(playerIconSprite);
				// An aggressive monster stops the walk after this frame's step; checkTrap then
				// runs on the square reached.
				if (monsterBorder.isThereAMonsterAggressive()) {
					squareMovingPath.stopLinkMonster();
				}
				squareMovingPath.checkTrap();
			}
		}

		Gdx.input.setInputProcessor(inputPro);

		Inventory.CHECK_DEATH_STATUS();
		PotionContainer.render();
		timeCounterAttack.addTime(delta);
		super.render();
		// Layers are drawn back to front, so each later call paints over the earlier ones.
		renderBackground();
		renderShadows();
		renderFog();
		renderWalls();
		renderIcon();
		renderMapAnimation();

		S.BEGIN_HUD();
		renderHUD();
		S.END_HUD();

		// Shapes are drawn outside the sprite batch, between the two HUD passes, so the hp numbers
		// from drawHp land on top of the bars.
		drawShapesHpBarCharac();

		S.BEGIN_HUD();
		playerBorder.drawHp();
		S.ANIMATE_HUD.render();
		S.END_HUD();
	}

	/**
	 * Blending is turned on so filled shapes with alpha mix with the HUD; the HUD camera matrix
	 * keeps the shapes aligned with HUD sprites.
	 */
	private void drawShapesHpBarCharac() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		S.SHAPE_RENDER.setProjectionMatrix(S.CAM_HUD.combined);
		playerBorder.drawShapeFilled();
		playerBorder.drawShapeLine();
	}

	/**
	 * Called once per frame from renderHUD. It does one of three things: it ends a battle, starts
	 * one, or steps the current attacks.
	 */
	private void checkFightStatus() {

		// a running battle without pending attacks, finished or without monsters ends here
		if (((attackResults == null) && (battleRound != null))
				|| ((battleRound != null) && (battleRound.isFinish() || monsterBorder.getMonsterGroup().getMonsters().isEmpty()))) {
			enableInput();

			attackResults = null;
			battleRound = null;
			// A move that was queued before the fight resumes once it ends.
			if (playerIconSprite.getGoingTo() != null) {
				playerIconSprite.moveToAfterCombat();
			}
			freeMonsterAttack = false;
			setAttackFor1Round(false);
			return;
		}

		// If both flags are set, a normal round is chosen over a free monster attack.
		if ((battleRound == null) && (freeMonsterAttack || isAttackFor1Round)) {
			disableInput();
			if (isAttackFor1Round) {
				battleRound = new Battle();
				attackResults = battleRound.createNormalAttack();
				return;
			}
			if (freeMonsterAttack) {
				battleRound = new Battle();
				attackResults = battleRound.createFreeAttack();
				return;
			}
		}

		boolean gotDamage = false;
		if (attackResults != null) {
			// gotDamage keeps only the result of the last attack in the list. When it is false,
			// the same list is acted on again next frame.
			for (AttackSkill attack : attackResults) {
				gotDamage = attack.act();
			}
			// A fresh batch from the same battle is made only while monsters remain; an empty
			// group ends the battle on the next call.
			if (gotDamage && !monsterBorder.getMonsterGroup().getMonsters().isEmpty()) {
				if (freeMonsterAttack) {
					attackResults = battleRound.createFreeAttack();
					return;
				}
				if (isAttackFor1Round) {
					attackResults = battleRound.createNormalAttack();
					return;
				}
			}
		}

	}

	private void renderHUD() {

		potionButton.notRender();
		sleepButton.notRender();
		equipButton.notRender();
		skillButton.notRender();
		statusButton.notRender();

		checkFightStatus();

		for (SpriteNamed gb : goldBorders) {
			gb.render();
		}

		monsterBorder.render();

		stairsDownB.notRender();
		stairsUpB.notRender();
		if (upTele != null) {
			upTele.notRender();
		}
		// Stairs type 2 shows the down button, 1 the up button, and 3 builds the teleport sprite,
		// named after the stairs, once.
		if (playerIconSprite.getOccupiedSquare().getStairs() != null) {
			if (playerIconSprite.getOccupiedSquare().getStairs().getType() == 2) {
				stairsDownB.drawH();
			} else if (playerIconSprite.getOccupiedSquare().getStairs().getType() == 1) {
				stairsUpB.drawH();
			} else if (upTele == null) {
				if (playerIconSprite.getOccupiedSquare().getStairs().getType() == 3) {
					upTele = SpriteM.createAt(playerIconSprite.getOccupiedSquare().getStairs().getName());
					upTele.scaleN(0.9f);
					Position.center(upTele, monsterBorder.getBorder());
					upTele.translateY(-20);
				}
			}
		}

		monsterBorder.renderMonsters();
		autoAttackButton.notRender();
		speedX.notRender();
		// The auto-attack and speed controls are hidden while a chest is open.
		if (!monsterBorder.isInTheChestRightNow()) {
			autoAttackButton.render();
			speedX.render();
		}
		playerBorder.renderBorder();
		playerBorder.renderCharacters();
		skillButton.drawH();
		statusButton.drawH();
		equipButton.drawH();

		if (!monsterBorder.isThereAMonster()) {
			potionButton.drawH();
		} else {
			potionButtonD.drawH();
		}

		if (!monsterBorder.isThereAMonster()) {

			// A square event of type 3 with no chest shows sleep and fire and hides the teleport.
			boolean calculate = !monsterBorder.isThereAChest();
			if (playerIconSprite.getOccupiedSquare().getSquareEvent() != null) {
				if (playerIconSprite.getOccupiedSquare().getSquareEvent().getType() == 3) {
					if (!monsterBorder.isThereAChest()) {
						sleepButton.drawH();
						fire.drawH();
						calculate = false;
					}
				}
			}

			// The teleport shows only with no monster, no chest, no type-3 event and no portal.
			if (calculate && (upTele != null) && (portal == null)) {
				upTele.drawH();
			}

		}

		// The portal is drawn whether or not a monster is present.
		if (portal != null) {
			portal.drawH();
		}

		caveLevelInfo.render();
		Inventory.GET_MONEY().renderCave();

		optionsGen.render();

		if (dialogueBox != null) {
			dialogueBox.render();
		}

		zoom.drawH();
	}

	/**
	 * The flag is read by findCorrectSquare; enableInput reverses both changes.
	 */
	public void disableInput() {
		Gdx.input.setInputProcessor(null);
		inputDisable = true;
	}

	public void enableInput() {
		Gdx.input.setInputProcessor(inputPro);
		inputDisable = false;
	}

	@Override
	public void dispose() {
	}

	public boolean isAttackFor1Round() {
		return isAttackFor1Round;
	}

	public void setAttackFor1Round(boolean attackFor1Round) {
		isAttackFor1Round = attackFor1Round;
	}

	public boolean isFreeMonsterAttack() {
		return freeMonsterAttack;
	}

	public void setFreeMonsterAttack(boolean freeMonsterAttack) {
		this.freeMonsterAttack = freeMonsterAttack;
	}

	public SpriteNamed getStairsDownB() {
		return stairsDownB;
	}

	/**
	 * The sprite name is built from the current level number; it is centred on the monster border
	 * and shifted 10 down on y.
	 */
	public void showPortal() {
		portal = SpriteM.createAt("portal" + F.LEV);
		portal.scaleN(0.9f);
		portal.setAlpha(0.9f);
		Position.center(portal, S.GET_MONSTER_BORDER().getBorder());
		portal.translateY(-10);
	}

	/**
	 * Centred on the monster border, then shifted -70 on x and -35 on y.
	 */
	public void createFire() {
		fire = SpriteM.createAt("fireC");
		fire.scaleN(0.8f);
		Position.center(fire, S.GET_MONSTER_BORDER().getBorder());
		fire.translateY(-35);
		fire.translateX(-70);
	}

	public SpriteNamed getPortal() {
		return portal;
	}

	public void setPortal(SpriteNamed portal) {
		this.portal = portal;
	}

	public SpriteNamed getPotionButton() {
		return potionButton;
	}

	public SpriteNamed getSleepButton() {
		return sleepButton;
	}

	/**
	 * Restores hp for living characters, repopulates the cave with 10 around the current piece,
	 * re-places the icon, and clears the event so this square cannot be slept on again.
	 */
	public void sleep() {
		Inventory.RESTORE_FULL_HP_NOT_DEAD();
		caveMap.repopulateCave(10, playerIconSprite.getOccupiedSquare().getPiece());
		playerIconSprite.moveTo(playerIconSprite.getOccupiedSquare());
		playerIconSprite.getOccupiedSquare().setSquareEvent(null);
	}

	public SpriteNamed getEquipButton() {
		return equipButton;
	}

	/**
	 * Coming back from pause or a resize always re-enables input, even during a fight.
	 */
	@Override
	public void resume() {
		enableInput();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		enableInput();
	}

	public SpriteNamed getStairsUpB() {
		return stairsUpB;
	}

	public SpriteNamed getOptionsGen() {
		return optionsGen;
	}

	public void setOptionsGen(SpriteNamed optionsGen) {
		this.optionsGen = optionsGen;
	}

	public void setDialogueBox(DialogueBox dialogBox) {
		dialogueBox = dialogBox;
	}

	/**
	 * A non-null character from VERIFY_STATS_DIS selects the red status button; that character is
	 * kept for getLevelUpCha.
	 */
	public void verifyStatusButtonLevel() {
		levelUpCha = Inventory.VERIFY_STATS_DIS();
		if (levelUpCha == null) {
			statusButton = SpriteMakerCave.createButtonInterface(playerBorder, "status", 2);
		} else {
			statusButton = SpriteMakerCave.createButtonInterface(playerBorder, "statusRed", 2);
		}
	}

	public SpriteNamed getStatusButton() {
		return statusButton;
	}

	public Charac getLevelUpCha() {
		return levelUpCha;
	}

	public SpriteNamed getZoom() {
		return zoom;
	}

	/**
	 * Every square's images are resized before the icon position is recomputed, since the camera
	 * is placed from that position.
	 */
	public void zoomMap() {
		for (Square sqo : caveMap.getCaveMap().values()) {
			sqo.setSizeAllImages();
		}
		playerIconSprite.setMyPos();
		setCameraPosition(playerIconSprite);
	}

	public SpriteNamed getAutoAttackButton() {
		return autoAttackButton;
	}

	public void setAutoAttackButton(SpriteNamed autoAttackButton) {
		this.autoAttackButton = autoAttackButton;
	}

	public SpriteNamed getSpeedX() {
		return speedX;
	}

	public void setSpeedX(SpriteNamed speedX) {
		this.speedX = speedX;
	}
}
