/*
 * Routes taps and key presses on the town screen to the other screens. checkCollisions tests the
 * town's sprites in a fixed order through the inherited collision check and stops at the first
 * match. Each match plays a click and hands a new screen to S.SET_SCREEN, usually with the town
 * screen as the one to return to. keyDown gives keyboard shortcuts to the equip, status and skill
 * screens. Drags and releases are left unhandled. All sprites are read from the NewTownScreen in
 * tm, so that screen must finish building them before input arrives.
 */
package ultima.fantasia.newTown;

import com.badlogic.gdx.Input;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.F;
import ultima.fantasia.InputPro;
import ultima.fantasia.Inventory;
import ultima.fantasia.buystore.BuyStoreScreen;
import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.character.Charac;
import ultima.fantasia.equip.EquipScreen;
import ultima.fantasia.loading.LoadingScreenLevels;
import ultima.fantasia.menu.ChangeTeamScreen;
import ultima.fantasia.menu.OptionsScreen;
import ultima.fantasia.menu.ReviewScreen;
import ultima.fantasia.music.SP;
import ultima.fantasia.seller.EnchantingScreen;
import ultima.fantasia.seller.SellingScreen;
import ultima.fantasia.seller.TutoScreen;
import ultima.fantasia.skill.SkillScreen;
import ultima.fantasia.status.StatusScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Device;
import ultima.fantasia.util.S;

public class InputProNewTown extends InputPro {

    /**
     * Town screen whose sprites are hit-tested; most screens opened here get it as their return
     * screen.
     */
    private NewTownScreen tm;

    public InputProNewTown(AbstractGameScreen previousScreen, NewTownScreen tm) {
        super(previousScreen);
        this.tm = tm;
    }

    @Override
    public void checkCollisions() {

        // This is tested before any sprite. Once the highest level reaches 12 on Android, the
        // review screen opens on the first call wherever the tap landed. The flag is set before
        // switching so that later calls skip this branch.
        if (Inventory.GET_HIGHESS_LEVEL() >= 12 && Device.isAndroid() && !Inventory.getQuestionUser().isAskedUserReview()) {
            Inventory.getQuestionUser().setAskedUserReview(true);
            S.SET_SCREEN(new ReviewScreen(tm, Cons.SCREEN_REVIEW));
        } else if (collision(tm.getTownCave())) {
            // HP and mana are restored even when no character exists, but the cave is entered only
            // if one does.
            Inventory.RESTORE_FULL_HP_MANA();
            SP.click1();
            if (Inventory.IS_ONE_CHA_CREATED()) {
                // Only this branch disposes the town before leaving it. Entering through the cave
                // always starts at level 1 and clears any pending portal level.
                tm.dispose();
                F.LEV = 1;
                F.LEV_PORTAL = 0;
                S.SET_SCREEN(new LoadingScreenLevels(tm, Cons.SCREEN_LOADING, Cons.SCREEN_CAVE), false);
            }
        } else if (collision(tm.getSeller())) {
            SP.click1();
            S.SET_SCREEN(new SellingScreen(tm, Cons.SCREEN_SELLING), true);
        } else if (collision(tm.getEnchanter())) {
            SP.click1();
            S.SET_SCREEN(new EnchantingScreen(tm, Cons.SCREEN_ENCHANTING), true);
        } else if (collision(tm.getTutoCha())) {
            SP.click1();
            S.SET_SCREEN(new TutoScreen(tm, Cons.SCREEN_TUTO), true);
        } else if (collision(tm.getMenuCha())) {
            SP.click1();
            S.SET_SCREEN(new ChangeTeamScreen(tm, Cons.SCREEN_CHANGE_TEAM), true);
        } else if (collision(tm.getStore())) {
            SP.click1();
            S.SET_SCREEN(new BuyStoreScreen(tm, Cons.SCREEN_TUTO), true);
        } else if (collision(tm.getSkillButton())) {
            SP.click1();
            if (Inventory.IS_ONE_CHA_CREATED()) {
                S.SET_SCREEN(new SkillScreen(tm, Cons.SCREEN_SKILL, Inventory.GET_F()), true);
            }
        } else if (collision(tm.getEquipButton())) {
            SP.click1();
            if (Inventory.IS_ONE_CHA_CREATED()) {
                S.SET_SCREEN(new EquipScreen(tm, Cons.SCREEN_EQUIP, Inventory.GET_F()), true);
            }
        } else if (collision(tm.getOptionButton())) {
            SP.click1();
            S.SET_SCREEN(tm, new OptionsScreen(tm, Cons.SCREEN_OPTIONS, false, false, true), true);
        } else if (collision(tm.getTownPortal())) {
            SP.click1();
            Inventory.RESTORE_FULL_HP_MANA();
            if (Inventory.IS_ONE_CHA_CREATED()) {
                // The portal level becomes the current level, with 0 mapped to 1. For example,
                // LEV_PORTAL 3 gives LEV 3 and LEV_PORTAL 0 gives LEV 1.
                F.LEV = F.LEV_PORTAL;
                if (F.LEV == 0) {
                    F.LEV = 1;
                }

                // If level data and the stored portal map are both present, the cave screen is
                // rebuilt directly from that map; otherwise the level goes through the loading
                // screen. Both paths clear LEV_PORTAL, so a portal can be used only once.
                if (F.LEVEL_IS_LOADED() && S.GET_CAVE_MAP_PORTAL() != null) {
                    F.LEV_PORTAL = 0;
                    S.SET_SCREEN(tm, new CaveScreen(tm, Cons.SCREEN_CAVE, S.GET_CAVE_MAP_PORTAL()), false);
                } else {
                    F.LEV_PORTAL = 0;
                    S.SET_SCREEN(new LoadingScreenLevels(previousScreen, Cons.SCREEN_LOADING, Cons.SCREEN_CAVE), false);
                }

            }
        } else if (collision(tm.getStatusButton())) {
            SP.click1();
            if (Inventory.IS_ONE_CHA_CREATED()) {
                // A character flagged by the town for level-up is shown first; otherwise the one
                // from Inventory.GET_F is shown.
                Charac chaLevelUp = tm.getLevelUpCha();
                if (chaLevelUp == null) {
                    chaLevelUp = Inventory.GET_F();
                }
                S.SET_SCREEN(new StatusScreen(tm, Cons.SCREEN_STATUS, chaLevelUp), true);
            }
        }

    }

    @Override
    public boolean keyDown(int keyCode) {
        // Unlike the tap branches, these shortcuts neither check that a character exists nor play
        // a click. Every key is reported as handled by returning true.
        if (keyCode == Input.Keys.I) {
            S.SET_SCREEN(new EquipScreen(tm, Cons.SCREEN_EQUIP, Inventory.GET_F()), true);
        } else if (keyCode == Input.Keys.S) {
            Charac chaLevelUp = tm.getLevelUpCha();
            if (chaLevelUp == null) {
                chaLevelUp = Inventory.GET_F();
            }
            S.SET_SCREEN(new StatusScreen(tm, Cons.SCREEN_STATUS, chaLevelUp), true);
        } else if (keyCode == Input.Keys.A) {
            S.SET_SCREEN(new SkillScreen(tm, Cons.SCREEN_SKILL, Inventory.GET_F()), true);
        }

        return true;
    }

    /**
     * Returning false leaves drags and releases to any other handler.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int ix, int iy, int i2, int i3) {
        return false;
    }

}
