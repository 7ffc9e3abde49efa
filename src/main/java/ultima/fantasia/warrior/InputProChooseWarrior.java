/*
 * Turns taps on the warrior-choice screen into actions by testing each tap against the screen's
 * sprites in checkCollisions. The close button returns to the previous screen, and a card tap
 * changes the picked card. The select button adds the picked character to the team and moves on.
 * Tapping any attribute box or icon of the picked card opens a help screen. Apart from the screen
 * it reads from, it keeps no state of its own.
 */
package ultima.fantasia.warrior;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.Inventory;
import ultima.fantasia.intro.IntroScreen;
import ultima.fantasia.make.HelpCreateScreen;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;

public class InputProChooseWarrior extends InputPro {

	private ChooseWarriorScreen chooseWarriorScreen;

	public InputProChooseWarrior(AbstractGameScreen previousScreen, ChooseWarriorScreen chooseWarriorScreen) {

		super(previousScreen);

		this.chooseWarriorScreen = chooseWarriorScreen;
	}

	@Override
	public void checkCollisions() {
		
		if (collision(chooseWarriorScreen.getCloseButton())) {
			SP.click1();
			S.SET_SCREEN(chooseWarriorScreen, previousScreen);
		} else if (chooseWarriorScreen.getTableCardWarrior().getClickedCard() != null) {
			for (CardWarrior cW : chooseWarriorScreen.getTableCardWarrior().getListCardsToShow()) {
				if (collision(cW.getBackCard())) {
					// Cards already in the team ignore taps, while locked cards can still be
					// picked for viewing. Returning stops the same tap from also reaching the
					// select button.
					if (!cW.isAlreadyChosen()) {
						if (cW.isLocked()) {
							SP.click1();
							chooseWarriorScreen.getTableCardWarrior().setClickedCard(cW);
							return;
						}
						SP.click1();
						chooseWarriorScreen.getTableCardWarrior().setClickedCard(cW);

						return;
					}
				}
			}
			
			if (collision(chooseWarriorScreen.getSelectWarrior().getSprite())) {
				SP.click1();
				Inventory.ADD_NEW_CHARAC(chooseWarriorScreen.getTableCardWarrior().getClickedCard().getC());
				// Outside intro mode, once ALL_CHA_CREATED reports true the intro screen follows.
				// Otherwise a fresh choice screen is built, so the new team member now reads as
				// already chosen.
				if (!Inventory.getQuestionUser().isShowIntro() && Inventory.ALL_CHA_CREATED()) {
					S.SET_SCREEN(new IntroScreen(chooseWarriorScreen, Cons.SCREEN_INTRO, 1));
				} else {
					S.SET_SCREEN(chooseWarriorScreen, new ChooseWarriorScreen(previousScreen, Cons.SCREEN_CHOOSE_WARRIOR), true);
				}
			}
		}

		if (chooseWarriorScreen.getTableCardWarrior() != null &&
		chooseWarriorScreen.getTableCardWarrior().getClickedCard() != null &&
		chooseWarriorScreen.getTableCardWarrior().getClickedCard().getStatsPanel() != null &&
		(collision(chooseWarriorScreen.getTableCardWarrior().getClickedCard().getStatsPanel().getEndur().getBoxMod()) ||
		collision(chooseWarriorScreen.getTableCardWarrior().getClickedCard().getStatsPanel().getForce().getBoxMod()) ||
		collision(chooseWarriorScreen.getTableCardWarrior().getClickedCard().getStatsPanel().getMind().getBoxMod()) ||
		collision(chooseWarriorScreen.getTableCardWarrior().getClickedCard().getStatsPanel().getSpeed().getBoxMod()) ||

		collision(chooseWarriorScreen.getTableCardWarrior().getClickedCard().getStatsPanel().getEndur().getIconeAttribute()) ||
		collision(chooseWarriorScreen.getTableCardWarrior().getClickedCard().getStatsPanel().getForce().getIconeAttribute()) ||
		collision(chooseWarriorScreen.getTableCardWarrior().getClickedCard().getStatsPanel().getMind().getIconeAttribute()) ||
		collision(chooseWarriorScreen.getTableCardWarrior().getClickedCard().getStatsPanel().getSpeed().getIconeAttribute()))) {
			SP.click1();
			S.SET_SCREEN(new HelpCreateScreen(chooseWarriorScreen, Cons.SCREEN_CREATE));
		}
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;

	}
}
