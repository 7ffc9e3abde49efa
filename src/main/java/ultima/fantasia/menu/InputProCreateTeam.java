/*
 * Handles the team creation menu on press. Each of the three create buttons opens a new
 * ChooseWarriorScreen that has this screen as its previous screen. The exit button opens a fresh
 * FirstScreen with no previous screen. The create-team button is tested after that chain, and only
 * when the screen currently provides it. Release and drag events are not handled.
 */
package ultima.fantasia.menu;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;
import ultima.fantasia.warrior.ChooseWarriorScreen;

/**
 * The input processor that checks the team building.
 *
 */

public class InputProCreateTeam extends InputPro {

    private SpriteNamed create1Menu = null;
    private SpriteNamed create2Menu = null;
    private SpriteNamed create3Menu = null;
    private CreateTeamScreen createTeamScreen = null;

    public InputProCreateTeam(AbstractGameScreen previousScreen, CreateTeamScreen createTeamScreen, SpriteNamed create1Menu, SpriteNamed create2Menu, SpriteNamed create3Menu) {
        super(previousScreen);
        this.create1Menu = create1Menu;
        this.create2Menu = create2Menu;
        this.create3Menu = create3Menu;
        this.createTeamScreen = createTeamScreen;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public void checkCollisions() {
        // All three create buttons lead to the same destination; they differ only in which sprite
        // was touched.
        if (collision(create1Menu)) {
            SP.click1();
            S.SET_SCREEN(createTeamScreen, new ChooseWarriorScreen(createTeamScreen, Cons.SCREEN_CHOOSE_WARRIOR), false);
        } else if (collision(create2Menu)) {
            SP.click1();
            S.SET_SCREEN(createTeamScreen, new ChooseWarriorScreen(createTeamScreen, Cons.SCREEN_CHOOSE_WARRIOR), false);
        } else if (collision(create3Menu)) {
            SP.click1();
            S.SET_SCREEN(createTeamScreen, new ChooseWarriorScreen(createTeamScreen, Cons.SCREEN_CHOOSE_WARRIOR), false);
        } else if (collision(createTeamScreen.getExitButton())) {
            SP.click1();
            S.SET_SCREEN(new FirstScreen(null, Cons.SCREEN_FIRST), false);

        }
        // getCreateTeam may return null, so the null check comes first; this test stands apart
        // from the else-if chain above.
        if (createTeamScreen.getCreateTeam() != null && collision(createTeamScreen.getCreateTeam())) {
            SP.chooseTeam();
            S.SET_SCREEN(new FirstScreen(null, Cons.SCREEN_FIRST), false);
        }
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

}
