package ultima.fantasia.make;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.S;

/**
 * Input for the stat help screen: the close button and the escape key return to the screen that
 * opened it.
 */
public class InputProHelpCreate extends InputPro {

	private HelpCreateScreen helpCreateScreen;

	public InputProHelpCreate(HelpCreateScreen helpCreateScreen, AbstractGameScreen parent) {
		super(parent);
		this.helpCreateScreen = helpCreateScreen;
	}

	@Override
	public void checkCollisions() {
		if (collision(HelpCreateScreen.getCloseButton())) {
			SP.click1();
			S.SET_SCREEN(helpCreateScreen, previousScreen, true);
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// Keycode 131 is escape, as on the other screens.
		if (keycode == 131)
			S.SET_SCREEN(helpCreateScreen, previousScreen, true);
		return true;
	}
}
