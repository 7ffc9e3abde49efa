/*
 * Shows the three-character team and a window of three backup characters, and leaves dragging
 * between them to InputProChangeTeam. The constructor restores HP and mana through Inventory,
 * builds both PlayerBorder objects from Inventory, hands their border sprites to the input
 * processor, and lays out the decorations relative to those borders. initView reinstalls that
 * processor and rebuilds both borders from Inventory each time it runs, so the display follows the
 * order the Inventory then holds.
 */
package ultima.fantasia.menu;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.battle.PlayerBorder;
import ultima.fantasia.character.Charac;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class ChangeTeamScreen extends AbstractGameScreen {
	/**
	 * Static, so all instances share one background, and each new screen replaces it for the
	 * static getter.
	 */
	static SpriteNamed background = null;
	PlayerBorder playerBorder = null;
	PlayerBorder backupPlayers = null;
	SpriteNamed exitButton = null;
	InputProChangeTeam inputProChangeTeam;
	SpriteNamed garbage;
	SpriteNamed leftArrow;
	SpriteNamed rightArrow;
	SpriteNamed drag;
	SpriteNamed delete;
	SpriteNamed team;
	SpriteNamed backUp;

	ButtonS createWarrior;
	SpriteNamed createExtra;

	public ChangeTeamScreen(AbstractGameScreen aThis, int level) {
		super(aThis, level);
		Inventory.RESTORE_FULL_HP_MANA();
		background = SpriteM.createAt("backgroundMenuM");
		background.setSize(Cons.SIZE_X, Cons.SIZE_Y);
		// The borders must exist before the input processor and the layout below, because both
		// read the border sprites.
		createPlayerBorder();
		inputProChangeTeam = new InputProChangeTeam(aThis, this, playerBorder.getPlayerBorderSprite(),
				backupPlayers.getPlayerBorderSprite());

		exitButton = SpriteM.createExitButton("exitCreateTeam");

		garbage = SpriteM.createAt("garbage");
		garbage.scaleN(0.7f);
		garbage.setPosition(Cons.SIZE_X - garbage.getWidth() - 80, 20);
		leftArrow = SpriteM.createAt("leArrow");
		rightArrow = SpriteM.createAt("riArrow");
		drag = SpriteM.createAt("drag");
		drag.scaleN(0.5f);
		drag.setAlpha(0.7f);
		Position.center(drag, background);
		Position.centerX(drag, playerBorder.getPlayerBorderSprite());

		// The arrows are centred on the backup border and raised 60 px, then placed 15 px outside
		// its left and right edges.
		Position.center(leftArrow, backupPlayers.getPlayerBorderSprite());
		Position.center(rightArrow, backupPlayers.getPlayerBorderSprite());
		leftArrow.setPosition(backupPlayers.getPlayerBorderSprite().getX() - leftArrow.getWidth() - 15,
				leftArrow.getY() + 60);
		rightArrow.setPosition(backupPlayers.getPlayerBorderSprite().getRightX() + 15, rightArrow.getY() + 60);
		initImageLevel();

		delete = SpriteM.createAt("erase");
		delete.scaleN(0.5f);
		delete.setColor(C.black(1.0f));
		Position.center(delete, garbage);
		// The delete label is centred horizontally on the garbage sprite and sits 4 px above its
		// top.
		delete.setPositionY(garbage.getTopY() + 4);

		team = SpriteM.createAt("team");
		backUp = SpriteM.createAt("backUp");
		team.setAlpha(0.95f);
		backUp.setAlpha(0.95f);
		team.scaleN(0.7f);
		backUp.scaleN(0.7f);
		team.setColor(C.rgb(240, 240, 240));
		backUp.setColor(C.rgb(240, 240, 240));

		// Both labels sit 6 px inside their border's left edge: the team label 3 px under the top
		// of the screen, and the backup label 3 px under the middle line.
		team.setPosition(playerBorder.getPlayerBorderSprite().getX() + 6,
				Cons.SIZE_Y - team.getHeight() - 3);
		backUp.setPosition(backupPlayers.getPlayerBorderSprite().getX() + 6,
				(Cons.MIDDLE_Y) - backUp.getHeight() - 3);

		createWarrior = new ButtonS(ButtonS.BUT_C, "createWarrior", 0.8f, 0.95f, 0.8f);
		createWarrior.setPosition(480, 300);
		this.createExtra = SpriteM.createAt("createExtra");

		Position.center(createExtra, createWarrior.getSprite());
		// The extra text is centred on the create-warrior button, then lifted 70 px.
		createExtra.setPositionY(createExtra.getY() + 70);

	}

	public static SpriteNamed getBackground() {
		return background;
	}

	public static void setBackground(SpriteNamed background) {
		ChangeTeamScreen.background = background;
	}

	@Override
	public void render(float arg0) {
		super.render();

		S.BEGIN_HUD();
		background.drawH();
		playerBorder.renderBorder();
		backupPlayers.renderBorder();

		exitButton.render();

		backupPlayers.renderCharactersWithLevel();

		playerBorder.renderCharactersWithLevel();
		backUp.render();
		team.render();
		garbage.render();
		delete.render();
		leftArrow.render();
		rightArrow.render();
		drag.render();
		createWarrior.render();
		createExtra.render();
		// The dragged sprite is drawn last so it appears over everything else, and only while the
		// input processor holds one.
		if (inputProChangeTeam.getDragSprite() != null) {
			inputProChangeTeam.getDragSprite().render();
		}
		S.END_HUD();
	}

	public SpriteNamed getExitButton() {
		return exitButton;
	}

	public void setExitButton(SpriteNamed exitButton) {
		this.exitButton = exitButton;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initView() {
		super.initView();
		Gdx.input.setInputProcessor(inputProChangeTeam);
		// Rebuilding here picks up any change to the team or the backup list since the borders
		// were last built.
		createPlayerBorder();
	}

	public void createPlayerBorder() {
		playerBorder = new PlayerBorder(Inventory.GET_CHA1(), Inventory.GET_CHA2(), Inventory.GET_CHA3(), 0.6f, 0,
				Cons.SCREEN_CHANGE_TEAM);
		createBackUpPlayerBorder();
	}

	/**
	 * Uses only backup indices 0 to 2, with null for each missing entry; BackUpOrganiser.redoList
	 * rotates the list to change which three appear.
	 */
	public void createBackUpPlayerBorder() {
		Charac backupCha1 = null;
		if (Inventory.GET_BACKUP_CHA().size() >= 1) {
			backupCha1 = Inventory.GET_BACKUP_CHA().get(0);
		}
		Charac backupCha2 = null;
		if (Inventory.GET_BACKUP_CHA().size() >= 2) {
			backupCha2 = Inventory.GET_BACKUP_CHA().get(1);
		}
		Charac backupCha3 = null;
		if (Inventory.GET_BACKUP_CHA().size() >= 3) {
			backupCha3 = Inventory.GET_BACKUP_CHA().get(2);
		}

		backupPlayers = new PlayerBorder(backupCha1, backupCha2, backupCha3, 0.6f, Cons.SCREEN_CHANGE_TEAM);
	}

	public PlayerBorder getPlayerBorder() {
		return playerBorder;
	}

	public void setPlayerBorder(PlayerBorder playerBorder) {
		this.playerBorder = playerBorder;
	}

	public PlayerBorder getBackupPlayers() {
		return backupPlayers;
	}

	public void setBackupPlayers(PlayerBorder backupPlayers) {
		this.backupPlayers = backupPlayers;
	}

	public SpriteNamed getGarbage() {
		return garbage;
	}

	public void setGarbage(SpriteNamed garbage) {
		this.garbage = garbage;
	}

	public SpriteNamed getLeftArrow() {
		return leftArrow;
	}

	public void setLeftArrow(SpriteNamed leftArrow) {
		this.leftArrow = leftArrow;
	}

	public SpriteNamed getRightArrow() {
		return rightArrow;
	}

	public void setRightArrow(SpriteNamed rightArrow) {
		this.rightArrow = rightArrow;
	}

	/**
	 * Iterates the whole backup list, not just the three shown, so every entry must be non-null
	 * here or the call throws NullPointerException.
	 */
	public void initImageLevel() {

		for (Charac charac : Inventory.GET_BACKUP_CHA()) {
			charac.initImageLevel();
		}
		playerBorder.initImageLevel();
	}

	public ButtonS getCreateWarrior() {
		return createWarrior;
	}

	public void setCreateWarrior(ButtonS createWarrior) {
		this.createWarrior = createWarrior;
	}

}
