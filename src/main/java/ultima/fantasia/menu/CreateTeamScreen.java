/*
 * Screen for filling the three team slots: there is one button per slot over a PlayerBorder,
 * labelled createCha when that Inventory slot is empty and replace when it is taken. An OK sprite
 * appears once all three slots are filled. The constructor builds everything once and gives
 * InputProCreateTeam the three button sprites it made. initView rebuilds the border and buttons
 * from Inventory and rechecks completion each time it runs.
 */
package ultima.fantasia.menu;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.battle.PlayerBorder;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class CreateTeamScreen extends AbstractGameScreen {
	private SpriteNamed background = null;
	private SpriteNamed menuCharacter = null;
	private PlayerBorder playerBorder = null;
	private SpriteNamed okButton = null;
	private ButtonS create1Menu = null;
	private ButtonS create2Menu = null;
	private ButtonS create3Menu = null;
	private InputProCreateTeam inputProMenu = null;
	private SpriteNamed makeYourTeam = null;
	private SpriteNamed exitButton = null;

	private SpriteNamed playerBorderSprite;

	public CreateTeamScreen(AbstractGameScreen aThis, int level) {
		super(aThis, level);
		Inventory.RESTORE_FULL_HP_MANA();
		background = SpriteM.createAt("backgroundMenuM");
		background.setSize(Cons.SIZE_X, Cons.SIZE_Y);
		makeYourTeam = SpriteM.createAt("makeYourTeam");
		makeYourTeam.setPosition(Cons.MIDDLE_X - makeYourTeam.getWidthHalf(),
				Cons.SIZE_Y - 38 - makeYourTeam.getHeight());
		makeYourTeam.setAlpha(0.7f);
		// menuCharacter has to exist before createPlayerBorder, which passes its width to the
		// PlayerBorder.
		menuCharacter = SpriteM.createAt("menuCharacterM");
		createPlayerBorder();

		playerBorderSprite = playerBorder.getPlayerBorderSprite();

		// Placed left of the border with a 19 px overlap, and centred vertically 30 px below the
		// screen middle.
		menuCharacter.setPosition(
				playerBorderSprite.getX() - menuCharacter.getWidth() + 19,
				Cons.MIDDLE_Y - menuCharacter.getHeightHalf() - 30);
		createCorrectButtons();
		inputProMenu = new InputProCreateTeam(aThis, this, create1Menu.getSprite(), create2Menu.getSprite(),
				create3Menu.getSprite());
		exitButton = SpriteM.createExitButton("exitCreateTeam");
	}

	/**
	 * Needs playerBorderSprite to be set first. The buttons share one row whose top is 20 px below
	 * the border's top, starting 22 px inside its left edge with 20 px gaps. Spacing uses
	 * create1Menu's width for all three buttons, so it assumes they are the same width.
	 */
	private void createCorrectButtons() {
		if (Inventory.GET_CHA1() == null) {
			create1Menu = new ButtonS(ButtonS.BUTTON2, "createCha", 0.65f, 0.60f, 0.9f);
		} else {
			create1Menu = new ButtonS(ButtonS.BUTTON2, "replace", 0.65f, 0.80f, 0.9f);
		}
		if (Inventory.GET_CHA2() == null) {
			create2Menu = new ButtonS(ButtonS.BUTTON2, "createCha", 0.65f, 0.60f, 0.9f);
		} else {
			create2Menu = new ButtonS(ButtonS.BUTTON2, "replace", 0.65f, 0.80f, 0.9f);
		}
		if (Inventory.GET_CHA3() == null) {
			create3Menu = new ButtonS(ButtonS.BUTTON2, "createCha", 0.65f, 0.60f, 0.9f);
		} else {
			create3Menu = new ButtonS(ButtonS.BUTTON2, "replace", 0.65f, 0.80f, 0.9f);
		}
		float y = playerBorderSprite.getY() + playerBorderSprite.getHeight() - create1Menu.getHeight() - 20;
		create1Menu.setPosition(playerBorderSprite.getX() + 22, y);
		create2Menu.setPosition(playerBorderSprite.getX() + 22 + 20 + create1Menu.getWidth(), y);
		create3Menu.setPosition(playerBorderSprite.getX() + 22 + 20 + 20 + create1Menu.getWidth() + create1Menu.getWidth(), y);
	}

	private void createPlayerBorder() {
		playerBorder = new PlayerBorder(Inventory.GET_CHA1(), Inventory.GET_CHA2(), Inventory.GET_CHA3(), 0.6f, menuCharacter.getWidth(), Cons.SCREEN_CREATE);
	}

	/**
	 * Leaves okButton as it is unless all three slots are filled. It is then centred under the
	 * border with a 12 px gap and nudged 105 px right and 5 px up; nothing here sets it back to
	 * null.
	 */
	private void checkIfFinish() {
		if (!(Inventory.GET_CHA1() != null && Inventory.GET_CHA2() != null && Inventory.GET_CHA3() != null)) {
			return;
		}
		okButton = SpriteM.createAt("okMenu");
		okButton.scaleN(0.7f);
		okButton.setPosition(playerBorderSprite.getX() + (playerBorderSprite.getWidth() - okButton.getWidth()) / 2,
				      playerBorderSprite.getY() - okButton.getHeight() - 12);
		okButton.translateX(105);
		okButton.translateY(5);
		okButton.setAlpha(0.90f);
	}

	@Override
	public void render(float arg0) {
		super.render();
		S.BEGIN_HUD();
		background.drawH();
		makeYourTeam.drawH();
		menuCharacter.drawH();
		playerBorder.renderBorder();
		
		create1Menu.render();
		create2Menu.render();
		create3Menu.render();
		
		playerBorder.renderCharacters();
		
		if (okButton != null) {
			okButton.drawH();
		}
		exitButton.render();
		S.END_HUD();
	}

	/**
	 * Returns null until checkIfFinish has seen a full team.
	 */
	public SpriteNamed getCreateTeam() {
		return okButton;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initView() {
		super.initView();
		Gdx.input.setInputProcessor(inputProMenu);
		createPlayerBorder();
		createCorrectButtons();
		checkIfFinish();
	}

	public SpriteNamed getExitButton() {
		return exitButton;
	}

	public void setExitButton(SpriteNamed exitButton) {
		this.exitButton = exitButton;
	}

}
