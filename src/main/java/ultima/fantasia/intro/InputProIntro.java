/*
 * Handles touches on the intro pages. When a touch hits the current page's next button, it calls
 * SP.start and then builds the following page as a new IntroScreen whose parent is the current
 * page. After the last page it opens the town screen instead. Drags and touch releases are not
 * handled and return false.
 */
package ultima.fantasia.intro;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.music.SP;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;

public class InputProIntro extends InputPro {
    private IntroScreen introScreen;

    public InputProIntro(AbstractGameScreen screen, IntroScreen is) {
        super(screen);
        introScreen = is;
    }


    @Override
    public void checkCollisions() {
        if (collision(introScreen.getNext())) {
            SP.start();
            int nextPage = introScreen.getPage() + 1;
            // Page 6 is the last, so from page 6 nextPage is 7 and the town screen opens with a
            // null parent.
            if(nextPage>6) {

                S.SET_SCREEN(new NewTownScreen(null, Cons.SCREEN_TOWN, false), false);

            }else {

                S.SET_SCREEN(new IntroScreen(introScreen, Cons.SCREEN_INTRO, nextPage));
            }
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
