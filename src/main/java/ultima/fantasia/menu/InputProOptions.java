/*
 * Handles each button of the options screen on press. Each button leads to a screen change or to a
 * change made through optionsScreen. Several settings are applied by building a fresh
 * OptionsScreen with the same previous screen. Buttons the screen may not provide (death, confirm,
 * quit, rate) are checked for null before testing. Release and drag events return false.
 */
package ultima.fantasia.menu;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.death.DeathScreen;
import ultima.fantasia.interfacesFile.DownloadInterface;
import ultima.fantasia.level.LevelFileName;
import ultima.fantasia.music.SP;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Device;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.S;

/**
 * The input processor that checks the OptionsScreen.
 *
 */

public class InputProOptions extends InputPro {
    private OptionsScreen optionsScreen;

    public InputProOptions(AbstractGameScreen previousScreen, OptionsScreen optionsScreen) {
        super(previousScreen);
        this.optionsScreen = optionsScreen;

    }

    @Override
    public void checkCollisions() {
        if (collision(optionsScreen.getBackMenu())) {
            SP.click1();
            // The return target depends on the type of the screen the options were opened from. A
            // FirstScreen is replaced by a new one, a CaveScreen instance is reused as is, and the
            // NewTownScreen case returns to this processor's previousScreen. Any other type leaves
            // the options screen open.
            if (optionsScreen.getPreviousScreen() instanceof FirstScreen)
                S.SET_SCREEN(null, new FirstScreen(optionsScreen, Cons.SCREEN_FIRST));
            else if (optionsScreen.getPreviousScreen() instanceof CaveScreen) {
                S.SET_SCREEN(null, optionsScreen.getPreviousScreen());
            } else if (optionsScreen.getPreviousScreen() instanceof NewTownScreen) {
                S.SET_SCREEN(null, previousScreen);
            }


        } else if (collision(optionsScreen.getLanguageButton())) {
            SP.click1();
            optionsScreen.setShowLanguages();
        } else if (collision(optionsScreen.getlE())) {
            SP.click1();
            SpriteM.initLanguage(SpriteM.ENGLISH);
            S.SET_SCREEN(null, new OptionsScreen(optionsScreen.getPreviousScreen(), Cons.SCREEN_FIRST, false, false));
        } else if (collision(optionsScreen.getlF())) {
            SP.click1();
            // On HTML the French file is downloaded through a new DownloadInterface that is handed
            // to optionsScreen; other platforms load it directly with loadFrench. Japanese and
            // Korean follow the same pattern.
            if(Device.isHtml()){
                DownloadInterface di = SpriteM.DOWNLOAD_MASTER.createDownload();
                di.downloadFile(LevelFileName.french);
                optionsScreen.setDownloadI(di);
            }
            else
                optionsScreen.loadFrench();
        } else if (collision(optionsScreen.getlJ())) {
            SP.click1();
            if(Device.isHtml()){
                DownloadInterface di = SpriteM.DOWNLOAD_MASTER.createDownload();
                di.downloadFile(LevelFileName.japanese);
                optionsScreen.setDownloadI(di);
            }
            else
                optionsScreen.loadJapanese();        } else if (collision(optionsScreen.getlK())) {
            SP.click1();
            if(Device.isHtml()){
                DownloadInterface di = SpriteM.DOWNLOAD_MASTER.createDownload();
                di.downloadFile(LevelFileName.korean);
                optionsScreen.setDownloadI(di);
            }
            else
                optionsScreen.loadKorean();
        } else if (collision(optionsScreen.getSoundButton())) {
            SP.click1();
            S.SET_SCREEN(null, new OptionsScreen(optionsScreen.getPreviousScreen(), Cons.SCREEN_FIRST, false, true));
        } else if (collision(optionsScreen.getMusicButton())) {
            SP.click1();
            S.SET_SCREEN(null, new OptionsScreen(optionsScreen.getPreviousScreen(), Cons.SCREEN_FIRST, true, false));
        } else if (optionsScreen.getCallDeathButton() != null && collision(optionsScreen.getCallDeathButton().getSprite())) {
            SP.click1();
            optionsScreen.setChoseDeath(!optionsScreen.isChoseDeath());
        } else if (optionsScreen.getConfirmDeath() != null && collision(optionsScreen.getConfirmDeath().getSprite())) {
            SP.click1();
            S.SET_SCREEN(new DeathScreen(null, Cons.SCREEN_DEATH));
        } else if (optionsScreen.getQuitGame() != null && collision(optionsScreen.getQuitGame().getSprite())) {
            SP.click1();
            // Outside HTML, quitting calls Log.endExit; in a browser it sets
            // SpriteMakerCave.mustLoadTown and returns to a new FirstScreen.
            if (!Device.isHtml())
                Log.endExit("called from option END");
            else {
                SpriteMakerCave.mustLoadTown = true;
                S.SET_SCREEN(new FirstScreen(null, Cons.SCREEN_FIRST), false);
            }


        } else if (optionsScreen.getRateGame() != null && collision(optionsScreen.getRateGame().getSprite())) {
            // Opens the game's store page through Gdx.net.openURI.
            SP.click1();
            Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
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
