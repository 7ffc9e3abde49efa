/*
 * Handles the credits screen: touching its single return button opens a new FirstScreen whose
 * previous screen is the credits screen, and release and drag return false.
 */
package ultima.fantasia.menu;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class InputProCredit extends InputPro {
    private SpriteNamed create1Menu = null; // button: return to menu
    private CreditScreen creditScreen = null;

    public InputProCredit(AbstractGameScreen previousScreen, CreditScreen creditScreen, SpriteNamed create1Menu) {
        super(previousScreen);
        this.create1Menu = create1Menu;
        this.creditScreen = creditScreen;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public void checkCollisions() {
        // The button is optional; a null sprite is skipped rather than tested.
        if (this.create1Menu != null && collision(create1Menu)) {
            SP.click1();
            S.SET_SCREEN(this.creditScreen, new FirstScreen(this.creditScreen, Cons.SCREEN_FIRST), false);
        }

    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }
}
