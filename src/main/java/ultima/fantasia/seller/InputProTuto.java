/*
 * Maps taps on the tutorial screen to actions: the close button goes back to the previous screen
 * with town music, and each question button shows its topic through TutoScreen.createQuestion. The
 * buttons are read from TutoScreen's static fields, so that screen must have built them before any
 * tap arrives.
 */
package ultima.fantasia.seller;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.S;

public class InputProTuto extends InputPro {

	TutoScreen tutoScreen;

	public InputProTuto(AbstractGameScreen gameScreen, TutoScreen selling) {
		super(gameScreen);
		this.tutoScreen = selling;
	}

	@Override
	public void checkCollisions() {
		// Tests run in order and only the first hit acts; a tap on nothing does nothing, not even
		// a sound.
		if(collision(TutoScreen.getCloseButton())){
			SP.click1();
			SP.townMusic();
			S.SET_SCREEN(tutoScreen, previousScreen, true);
		} else if (collision(TutoScreen.getQuestion0().getSprite())){
			SP.click1();
			tutoScreen.createQuestion(0);
		} else if (collision(TutoScreen.getQuestion1().getSprite())){
			SP.click1();
			tutoScreen.createQuestion(1);
		} else if (collision(TutoScreen.getQuestion2().getSprite())){
			SP.click1();
			tutoScreen.createQuestion(2);
		} else if (collision(TutoScreen.getQuestion3().getSprite())){
			SP.click1();
			tutoScreen.createQuestion(3);
		} else if (collision(TutoScreen.getQuestion3a().getSprite())){
			SP.click1();
			// This button in the second row shows question 7, not a number that matches its
			// position.
			tutoScreen.createQuestion(7);
		} else if (collision(TutoScreen.getQuestion4().getSprite())){
			SP.click1();
			tutoScreen.createQuestion(4);
		} else if (collision(TutoScreen.getQuestion5().getSprite())){
			SP.click1();
			tutoScreen.createQuestion(5);
		} else if (collision(TutoScreen.getQuestion6().getSprite())){
			SP.click1();
			tutoScreen.createQuestion(6);
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// Only key code 131 switches screens; every key returns true.
		if(keycode == 131)
			S.SET_SCREEN(previousScreen, true);
		return true;
	}
	
	@Override
	public boolean touchDragged(int arg0, int arg1, int arg2) {
		return false;
	}
	@Override
	public boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}
}
