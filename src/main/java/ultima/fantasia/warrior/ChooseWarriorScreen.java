/*
 * Shows the screen where the player picks a warrior: a table of character cards and, beside it,
 * the stats and portrait of the card currently picked. The constructor restores the team's HP and
 * mana and builds the candidate cards through WarriorsPossible. It lays them out with
 * TableCardWarrior, then places the title label and select button relative to the picked card's
 * stats panel. Taps are handled by InputProChooseWarrior, which initView installs as the input
 * processor and which reads this screen's table and buttons through the getters.
 */
package ultima.fantasia.warrior;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class ChooseWarriorScreen extends AbstractGameScreen {

	private TableCardWarrior tableCardWarrior;
	private InputProChooseWarrior inputProChooseWarrior;
	private SpriteNamed chooseWarriorLabel;
	private SpriteNamed closeButton;
	private ButtonS selectWarrior;
	private SpriteNamed background = null;

	private boolean firstTimeCreate3;
	
	public ChooseWarriorScreen(AbstractGameScreen previousScreen, int myScreenCons) {
		super(previousScreen, myScreenCons);

		Inventory.RESTORE_FULL_HP_MANA();

		float startingX = 0;

		background = SpriteM.createAt("backgroundHelp", 0, 0);
		background.setSize(Cons.SIZE_X, Cons.SIZE_Y);

		// Total width is the table plus a 420 band for the stats panel. Centring that total gives
		// the table's left edge; for example, SIZE_X 1280 and a 400-wide table give (1280 - 820) /
		// 2 = 230.
		float tableWidth = TableCardWarrior.getTableWidth() + 420;
		float optimalX = (Cons.SIZE_X - tableWidth) / 2.0f;

		// Clamped so that a layout wider than the screen starts at the left edge rather than at a
		// negative x.
		if (optimalX < 0) {
			optimalX = 0;
		}

		startingX = optimalX;

		// Each card's stats panel is placed 50 past the table's right edge.
		WarriorsPossible wP = new WarriorsPossible(startingX + TableCardWarrior.getTableWidth() + 50);

		tableCardWarrior = new TableCardWarrior(wP.getPossibleWarriors(), 1, startingX);

		inputProChooseWarrior = new InputProChooseWarrior(previousScreen, this);

		// Outside intro mode the title depends on how many team members exist. Any count other
		// than 0, 1 or 2 ends through Log.exit.
		if (!Inventory.getQuestionUser().isShowIntro()) {
			if (Inventory.TEAM_NUMBER() == 0) {
				chooseWarriorLabel = SpriteM.createAt("chooseFirstWarrior");
			} else if (Inventory.TEAM_NUMBER() == 1) {
				chooseWarriorLabel = SpriteM.createAt("chooseSecondWarrior");
			} else if (Inventory.TEAM_NUMBER() == 2) {
				chooseWarriorLabel = SpriteM.createAt("chooseThirdWarrior");
			} else {
				Log.exit("Unstable state detected");
			}
		} else {
			chooseWarriorLabel = SpriteM.createAt("chooseWarrior");
		}

		// A picked card exists only if some card is neither chosen nor locked. The label and the
		// select button are created and positioned only in that case, and the null checks in
		// render mirror this.
		if (tableCardWarrior.getClickedCard() != null) {
			chooseWarriorLabel.scaleN(0.9f);
			chooseWarriorLabel.setColor(C.black(0.6f));
			Position.center(chooseWarriorLabel, tableCardWarrior.getClickedCard().getStatsPanel().getAttributes());
			chooseWarriorLabel.setPosition(chooseWarriorLabel.getX(), 430);
		}

		closeButton = SpriteM.createExitButton("exitCreate");

		if (tableCardWarrior.getClickedCard() != null) {

			selectWarrior = new ButtonS(ButtonS.TOWN_STORE, "selectWarrior", 0.648f, 0.80999994f, 0.8f);
			Position.center(selectWarrior, tableCardWarrior.getClickedCard().getStatsPanel().getAttributes());

			selectWarrior.setPosition(selectWarrior.getX() + 90, 8);
		}
	}

	@Override
	public void initView() {
		super.initView();
		Gdx.input.setInputProcessor(inputProChooseWarrior);
	}


	@Override
	public void render(float deltaTime) {
		super.render();
		S.BEGIN_HUD();

		background.drawH();

		if (tableCardWarrior != null) {
			tableCardWarrior.render();
		}
		if (tableCardWarrior != null && tableCardWarrior.getClickedCard() != null) {
			chooseWarriorLabel.render();
		}

		// The close button is hidden by default and is drawn only in intro mode.
		closeButton.notRender();

		if (Inventory.getQuestionUser().isShowIntro()) {
			closeButton.render();
		}

		if (selectWarrior != null) {
			if (tableCardWarrior != null && tableCardWarrior.getClickedCard() != null) {
				// A locked card can be inspected, but the select button is not drawn for it, so it
				// cannot be clicked either.
				if (!tableCardWarrior.getClickedCard().isLocked()) {
					selectWarrior.render();
				} else {
					selectWarrior.notRender();
				}
			}
		}

		S.END_HUD();
	}

	public TableCardWarrior getTableCardWarrior() {
		return tableCardWarrior;
	}

	public void setTableCardWarrior(TableCardWarrior tableCardWarrior) {
		this.tableCardWarrior = tableCardWarrior;
	}

	public SpriteNamed getCloseButton() {
		return closeButton;
	}

	public void setCloseButton(SpriteNamed closeButton) {
		this.closeButton = closeButton;
	}

	public ButtonS getSelectWarrior() {
		return selectWarrior;
	}

	public void setSelectWarrior(ButtonS selectWarrior) {
		this.selectWarrior = selectWarrior;
	}

	@Override
	public void dispose() {

	}

	public boolean isFirstTimeCreate3() {
		return firstTimeCreate3;
	}

	public void setFirstTimeCreate3(boolean firstTimeCreate3) {
		this.firstTimeCreate3 = firstTimeCreate3;
	}
}
