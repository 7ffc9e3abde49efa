/*
 * Handles the review prompt that the main menu opens. Both buttons set askedUserReview, which
 * InputProFirst checks, so the menu stops routing there; then each opens a new NewTownScreen and
 * saves. The second button also marks that a review was given and opens the store page.
 */
package ultima.fantasia.menu;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.music.SP;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class InputProReview extends InputPro {
    private SpriteNamed create1Menu = null; // button: go on to the town without reviewing
    private SpriteNamed create2Menu = null; // button: open the store page to review

    public InputProReview(AbstractGameScreen previousScreen, SpriteNamed create1Menu, SpriteNamed create2Menu) {
        super(previousScreen);
        this.create1Menu = create1Menu;
        this.create2Menu = create2Menu;
    }

    @Override
    public void checkCollisions() {
        if (this.create1Menu != null && collision(create1Menu)) {
            SP.start();
            Inventory.getQuestionUser().setAskedUserReview(true);
            S.SET_SCREEN(new NewTownScreen(null, Cons.SCREEN_TOWN, false), false);
            // Saving comes after the flags are set, so the saved state includes them.
            SaveMaster.save();
        } else if (collision(create2Menu)) {
            SP.click1();
            Inventory.getQuestionUser().setAskedUserReview(true);
            S.SET_SCREEN(new NewTownScreen(null, Cons.SCREEN_TOWN, false), false);
            Inventory.getQuestionUser().setUserGaveReview(true);
            Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
            SaveMaster.save();
        }

    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

}
