/*
 * Routes presses on the main menu to the next screen: start game, team creation, credits, team
 * change, quit, options and an external web page. Only checkCollisions acts; release and drag
 * return false.
 */
package ultima.fantasia.menu;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.Inventory;
import ultima.fantasia.intro.IntroScreen;
import ultima.fantasia.music.SP;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Device;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

/**
 * The input processor that checks the FirstScreen.
 *
 */

public class InputProFirst extends InputPro {

    private SpriteNamed create1Menu = null; // button: start a game
    private SpriteNamed create2Menu = null;
    private SpriteNamed creditButton;
    private SpriteNamed create5Menu = null; // button: quit the game
    private SpriteNamed create6Menu = null; // button: options
    private FirstScreen firstScreen = null;

    public InputProFirst(AbstractGameScreen previousScreen, FirstScreen firstScreen, SpriteNamed create1Menu, SpriteNamed create2Menu, SpriteNamed creditButton, SpriteNamed create5Menu, SpriteNamed create6Menu) {
        super(previousScreen);
        this.create1Menu = create1Menu;
        this.create2Menu = create2Menu;
        this.creditButton = creditButton;
        this.create5Menu = create5Menu;
        this.create6Menu = create6Menu;
        this.firstScreen = firstScreen;
    }


    @Override
    public void checkCollisions() {
        if (this.create1Menu != null && collision(create1Menu)) {
            SP.start();
            // The else branches pair as nested. When isShowIntro() is true or Cons.debug is set,
            // the intro is skipped; otherwise IntroScreen opens with 1. When skipping, a player
            // whose highest level is at least 12, on Android, and not yet asked gets ReviewScreen
            // first. For example, level 15 on Android and never asked goes to review, while the
            // same player on desktop goes straight to NewTownScreen.
            if (Inventory.getQuestionUser().isShowIntro() || Cons.debug)
                if(Inventory.GET_HIGHESS_LEVEL() >= 12 && Device.isAndroid() && !Inventory.getQuestionUser().isAskedUserReview()) {
                    S.SET_SCREEN(new ReviewScreen(firstScreen, Cons.SCREEN_REVIEW));
                }
                else{
                    S.SET_SCREEN(new NewTownScreen(null, Cons.SCREEN_TOWN, false));}
            else {
                S.SET_SCREEN(new IntroScreen(firstScreen, Cons.SCREEN_INTRO, 1));
            }
        } else if (collision(create2Menu)) {
            SP.click1();
            S.SET_SCREEN(firstScreen, new CreateTeamScreen(firstScreen, Cons.SCREEN_MENU));
        } else if (collision(creditButton)) {
            SP.click1();
            S.SET_SCREEN(firstScreen, new CreditScreen(firstScreen, Cons.SCREEN_MENU));
        } else if (collision(firstScreen.getCreate3Menu().getSprite())) {
            SP.click1();
            S.SET_SCREEN(firstScreen, new ChangeTeamScreen(firstScreen, Cons.SCREEN_MENU));
        } else if (collision(create5Menu)) {
            // Quit changes no screen; Log.endExit is called with "end".
            Log.endExit("end");
        } else if (collision(create6Menu)) {
            SP.click1();
            S.SET_SCREEN(firstScreen, new OptionsScreen(firstScreen, Cons.SCREEN_MENU, false, false));
        } else if (firstScreen.getUrl() != null && collision(firstScreen.getUrl())) {
            SP.click1();
            Gdx.net.openURI("https://www.game-site.example");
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
