/*
 * Handles input on the status screen. Taps on the arrows open a neighbouring character's status
 * screen or the skill screen. The close button returns to the previous screen after a town or cave
 * screen re-checks its status indicator. A tap on a stat's level-up box spends one distributable
 * point, raises that stat if it is below its maximum and rebuilds the shown numbers. Taps on the
 * other stat areas open the help screen. Arrow, escape and S keys repeat the navigation without
 * the click sound.
 */
package ultima.fantasia.status;

import com.badlogic.gdx.Input.Keys;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.character.Charac;
import ultima.fantasia.make.HelpCreateScreen;
import ultima.fantasia.music.SP;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.skill.SkillScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class InputProStatus extends InputPro {
	StatusScreen statusScreen;
	SpriteNamed leftArrow, rightArrow, botArrow, closeButton;
	Charac charac;

	public InputProStatus(AbstractGameScreen previousScreen,
			Charac charac, SpriteNamed lA,
			SpriteNamed rA, SpriteNamed botA, SpriteNamed closeButton,
			StatusScreen st) {
		super(previousScreen);
		this.statusScreen = st;
		this.leftArrow = lA;
		this.rightArrow = rA;
		this.botArrow = botA;
		this.closeButton = closeButton;
		this.charac = charac;
	}

	/**
	 * Touch release is not handled here, so it returns false.
	 */
	@Override
	public boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

	/**
	 * The else-if chain handles only the first matching region per check. Navigation is tested
	 * before the stat boxes, and the help regions are tested last.
	 */
	@Override
	public void checkCollisions() {
		// Arrows navigation
		if (collision(botArrow)) {
			SP.click1();
			S.SET_SCREEN(new SkillScreen(previousScreen,
					Cons.SCREEN_SKILL, charac), true);
		} else if (collision(leftArrow)) {
			SP.click1();
			// The original previousScreen is passed on, so closing after cycling through
			// characters returns to the screen that first opened status, not to an earlier status
			// screen.
			S.SET_SCREEN(new StatusScreen(this.previousScreen,
					Cons.SCREEN_STATUS, charac.getLeftCha()), true);
		} else if (collision(rightArrow)) {
			SP.click1();
			S.SET_SCREEN(new StatusScreen(this.previousScreen,
					Cons.SCREEN_STATUS, charac.getRightCha()), true);
		} else if (collision(closeButton)) {
			SP.click1();
			backToPreviousScreen();
		} else if (charac.getStatsToDistribute() > 0
				&& collision(statusScreen.getStatsPanel().getForce()
						.getBoxBaseLevelUp())
				&& charac.getForce() < charac.getMaxForce()) {
			// This runs only when points remain, the force level-up box was hit and force is below
			// its maximum. If any test fails, the tap falls through to the later branches.
			SP.click1();
			charac.useStatsToDistribute();
			charac.setForce1();
			// The panel numbers are rebuilt so the raised stat and the remaining points show at
			// once.
			statusScreen.getStatsPanel().createStatsNumber();
		} else if (charac.getStatsToDistribute() > 0
				&& collision(statusScreen.getStatsPanel().getSpeed()
						.getBoxBaseLevelUp())
				&& charac.getSpeed() < charac.getMaxSpeed()) {
			SP.click1();
			charac.useStatsToDistribute();
			charac.setSpeed1();
			statusScreen.getStatsPanel().createStatsNumber();
		} else if (charac.getStatsToDistribute() > 0
				&& collision(statusScreen.getStatsPanel().getEndur()
						.getBoxBaseLevelUp())
				&& charac.getEndur() < charac.getMaxEnd()) {
			SP.click1();
			charac.useStatsToDistribute();
			charac.setEndur1();
			statusScreen.getStatsPanel().createStatsNumber();
		} else if (charac.getStatsToDistribute() > 0
				&& collision(statusScreen.getStatsPanel().getMind()
						.getBoxBaseLevelUp())
				&& charac.getMind() < charac.getMaxMind()) {
			SP.click1();
			charac.useStatsToDistribute();
			charac.setMind1();
			statusScreen.getStatsPanel().createStatsNumber();
		} else if (collision(statusScreen.getStatsPanel().getEndur()
				.getBoxMod())
				|| collision(statusScreen.getStatsPanel().getForce()
						.getBoxMod())
				|| collision(statusScreen.getStatsPanel().getMind()
						.getBoxMod())
				|| collision(statusScreen.getStatsPanel().getSpeed()
						.getBoxMod())
				|| collision(statusScreen.getStatsPanel().getEndur()
						.getBoxBase())
				|| collision(statusScreen.getStatsPanel().getForce()
						.getBoxBase())
				|| collision(statusScreen.getStatsPanel().getMind()
						.getBoxBase())
				|| collision(statusScreen.getStatsPanel().getSpeed()
						.getBoxBase())
				|| collision(statusScreen.getStatsPanel().getEndur()
						.getAttribute())
				|| collision(statusScreen.getStatsPanel().getForce()
						.getAttribute())
				|| collision(statusScreen.getStatsPanel().getMind()
						.getAttribute())
				|| collision(statusScreen.getStatsPanel().getSpeed()
						.getAttribute())
				|| collision(statusScreen.getStatsPanel().getEndur()
						.getIconeAttribute())
				|| collision(statusScreen.getStatsPanel().getForce()
						.getIconeAttribute())
				|| collision(statusScreen.getStatsPanel().getMind()
						.getIconeAttribute())
				|| collision(statusScreen.getStatsPanel().getSpeed()
						.getIconeAttribute())) {
			SP.click1();
			// The help screen gets the current status screen, not previousScreen, so leaving help
			// comes back here.
			S.SET_SCREEN(new HelpCreateScreen(statusScreen,
					Cons.SCREEN_STATUS));
		}
	}

	/**
	 * Town and cave screens re-check their status level or button before being shown again. Any
	 * other previous screen is restored directly.
	 */
	private void backToPreviousScreen() {
		if (previousScreen instanceof NewTownScreen) {
			((NewTownScreen) previousScreen).verifyStatusLevel();
		} else if (previousScreen instanceof CaveScreen) {
			((CaveScreen) previousScreen).verifyStatusButtonLevel();
		}
		S.SET_SCREEN(previousScreen, true);
	}

	/**
	 * Dragging is ignored and reported as not handled.
	 */
	@Override
	public boolean touchDragged(int arg0, int arg1, int arg2) {
		return false;
	}

	/**
	 * Escape and S both close the screen. The method returns true for every key, including
	 * unmatched ones, so every key press counts as handled.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.ESCAPE || keycode == Keys.S) {
			backToPreviousScreen();
		} else if (keycode == Keys.LEFT) {
			S.SET_SCREEN(new StatusScreen(previousScreen,
					Cons.SCREEN_STATUS, charac.getLeftCha()), true);
		} else if (keycode == Keys.RIGHT) {
			S.SET_SCREEN(new StatusScreen(previousScreen,
					Cons.SCREEN_STATUS, charac.getRightCha()), true);
		} else if (keycode == Keys.DOWN) {
			S.SET_SCREEN(new SkillScreen(previousScreen,
					Cons.SCREEN_SKILL, charac), true);
		}
		return true;
	}

}
