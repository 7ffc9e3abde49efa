/*
 * Lets the player rearrange the team by drag and drop between three active slots and three backup
 * slots. checkCollisions handles the press: it either acts on a button (exit, create warrior,
 * backup arrows) or picks up the character in the touched slot. A picked-up character goes into
 * dragCha, its slot number into idCha, and a copy of its sprite into dragSprite. touchDragged
 * moves that copy under the pointer. touchUp uses idCha to swap with the slot it is dropped on, or
 * to discard it on the garbage sprite, then clears all drag state. touchUp does nothing unless
 * checkCollisions picked up a character first.
 */
package ultima.fantasia.menu;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.Inventory;
import ultima.fantasia.character.Charac;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;
import ultima.fantasia.warrior.ChooseWarriorScreen;

/**
 * The input processor that checks the team building.
 *
 */

public class InputProChangeTeam extends InputPro {
    /**
     * Character being dragged, or null when no drag is active; its own sprite is dimmed to alpha
     * 0.5 while held and set back to 1 when the drag ends.
     */
    private Charac dragCha;
    /**
     * Separate SpriteNamed built from dragCha's sprite that follows the pointer, so the original
     * stays drawn in its slot.
     */
    private SpriteNamed dragSprite;

    /**
     * idCha represent the starting point of the player.
     * 1 is player1
     * 2 is player2
     * 3 is player3
     * 4 is backUP1
     * 5 is backUP2
     * 6 is backUP3
     */
    int idCha = 0;

    ChangeTeamScreen changeTeamScreen;
    SpriteNamed playerB, playerBackUp;

    public InputProChangeTeam(AbstractGameScreen previousScreen, ChangeTeamScreen changeTeamScreen, SpriteNamed playerB, SpriteNamed playerBackUp) {
        super(previousScreen);
        this.changeTeamScreen = changeTeamScreen;
        this.playerB = playerB;
        this.playerBackUp = playerBackUp;

    }


    @Override
    public void checkCollisions() {
        // Clears any drag left over from an earlier press, so a new press never starts with a
        // dimmed sprite or a stale idCha.
        if (dragCha != null) {
            dragCha.getSprite().setAlpha(1f);
            dragCha = null;
        }
        dragSprite = null;
        idCha = 0;
        if (collision(changeTeamScreen.getExitButton())) {
            SP.click1();
            S.SET_SCREEN(changeTeamScreen, previousScreen, true);

        } else if (collision(changeTeamScreen.getCreateWarrior().getSprite())) {
            S.SET_SCREEN(changeTeamScreen, new ChooseWarriorScreen(changeTeamScreen, Cons.SCREEN_CHOOSE_WARRIOR), true);

        } else if (collision(playerB.getFirstX(), playerB.getFirstY(), playerB.getWidth() / 3f, playerB.getHeight())) {
            // An empty active slot is ignored, so idCha stays 0 and the following touchUp does
            // nothing.
            if (Inventory.GET_CHA1() != null) {
                SP.click1();
                dragCha = Inventory.GET_CHA1();
                idCha = 1;
            }
        } else if (collision(playerB.getFirstX() + playerB.getWidth() / 3f, playerB.getFirstY(), playerB.getWidth() / 3f, playerB.getHeight())) {
            if (Inventory.GET_CHA2() != null) {
                SP.click1();
                dragCha = Inventory.GET_CHA2();
                idCha = 2;
            }
        } else if (collision(playerB.getFirstX() + playerB.getWidth() / 3f + playerB.getWidth() / 3f, playerB.getFirstY(), playerB.getWidth() / 3f, playerB.getHeight())) {
            if (Inventory.GET_CHA3() != null) {
                SP.click1();
                dragCha = Inventory.GET_CHA3();
                idCha = 3;
            }
        } else if (collision(playerBackUp.getFirstX(), playerBackUp.getFirstY(), playerBackUp.getWidth() / 3f, playerBackUp.getHeight())) {
            if (Inventory.GET_BACKUP_CHA().size() >= 1) {
                SP.click1();
                dragCha = Inventory.GET_BACKUP_CHA().get(0);
                idCha = 4;
            }
        } else if (collision(playerBackUp.getFirstX() + playerBackUp.getWidth() / 3f, playerBackUp.getFirstY(), playerBackUp.getWidth() / 3f, playerBackUp.getHeight())) {
            if (Inventory.GET_BACKUP_CHA().size() >= 2) {
                SP.click1();
                dragCha = Inventory.GET_BACKUP_CHA().get(1);
                idCha = 5;
            }
        } else if (collision(playerBackUp.getFirstX() + playerBackUp.getWidth() / 3f + playerBackUp.getWidth() / 3f, playerBackUp.getFirstY(), playerBackUp.getWidth() / 3f, playerBackUp.getHeight())) {
            if (Inventory.GET_BACKUP_CHA().size() >= 3) {
                SP.click1();
                dragCha = Inventory.GET_BACKUP_CHA().get(2);
                idCha = 6;
            }
        } else if (Inventory.GET_BACKUP_CHA().size() >= 4 && collision(changeTeamScreen.getLeftArrow())) {
            SP.click1();
            BackUpOrganiser.redoList(true);
            changeTeamScreen.createBackUpPlayerBorder();

        } else if (Inventory.GET_BACKUP_CHA().size() >= 4 && collision(changeTeamScreen.getRightArrow())) {
            SP.click1();
            BackUpOrganiser.redoList(false);
            changeTeamScreen.createBackUpPlayerBorder();
        }


        if (dragCha != null) {
            // The copy is taken only once a slot has yielded a character; the original is then
            // dimmed to mark the slot being moved.
            dragSprite = new SpriteNamed(dragCha.getSprite());

            dragCha.getSprite().setAlpha(0.5f);
        }
    }


    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Converts the touch into xPos and yPos, which the next line reads to centre the copy on
        // the pointer: a 64 by 64 copy at pointer (200, 150) is placed at (168, 118).
        screenToWorldCoor(screenX, screenY);
        if (this.dragSprite != null)
            this.dragSprite.setPosition(this.xPos - this.dragSprite.getWidth() / 2f, this.yPos - this.dragSprite.getHeight() / 2f);

        // Returns true for every drag, whether or not a character is held.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        screenToWorldCoor(screenX, screenY);
        // Acts only after checkCollisions recorded a source slot; drop targets use the same
        // numbering 1 to 6 as idCha.
        if (idCha != 0) {
            if (collision(playerB.getFirstX(), playerB.getFirstY(), playerB.getWidth() / 3f, playerB.getHeight())) {
                SP.click1();
                // replaceCha receives the source slot, then the target slot; dropping a character
                // on its own slot passes the same number twice.
                BackUpOrganiser.replaceCha(idCha, 1);
            } else if (collision(playerB.getFirstX() + playerB.getWidth() / 3f, playerB.getFirstY(), playerB.getWidth() / 3f, playerB.getHeight())) {
                SP.click1();
                BackUpOrganiser.replaceCha(idCha, 2);
            } else if (collision(playerB.getFirstX() + playerB.getWidth() / 3f + playerB.getWidth() / 3f, playerB.getFirstY(), playerB.getWidth() / 3f, playerB.getHeight())) {
                SP.click1();
                BackUpOrganiser.replaceCha(idCha, 3);
            }

            else if (collision(playerBackUp.getFirstX(), playerBackUp.getFirstY(), playerBackUp.getWidth() / 3f, playerBackUp.getHeight())) {
                SP.click1();
                BackUpOrganiser.replaceCha(idCha, 4);
            } else if (collision(playerBackUp.getFirstX() + playerBackUp.getWidth() / 3f, playerBackUp.getFirstY(), playerBackUp.getWidth() / 3f, playerBackUp.getHeight())) {
                SP.click1();
                BackUpOrganiser.replaceCha(idCha, 5);
            } else if (collision(playerBackUp.getFirstX() + playerBackUp.getWidth() / 3f + playerBackUp.getWidth() / 3f, playerBackUp.getFirstY(), playerBackUp.getWidth() / 3f, playerBackUp.getHeight())) {
                SP.click1();
                BackUpOrganiser.replaceCha(idCha, 6);
            } else if (collision(changeTeamScreen.getGarbage())) {
                SP.garbage();
                Inventory.removeEquippedItems(BackUpOrganiser.removeSource(idCha));

            }


            // Reset so that a later touchUp without a new pickup is ignored.
            idCha = 0;


            // reset the dragged character
            if (dragCha != null) {
                dragCha.getSprite().setAlpha(1f);

                dragCha = null;
                dragSprite = null;
            }

            // Active slot borders are rebuilt after every drop, whatever the target.
            changeTeamScreen.createPlayerBorder();
        }
        // Returns false in every case, including after a handled drop.
        return false;
    }

    /**
     * Returns null whenever no character is being dragged.
     */
    public SpriteNamed getDragSprite() {
        return dragSprite;
    }

    public void setDragSprite(SpriteNamed dragSprite) {
        this.dragSprite = dragSprite;
    }
}
