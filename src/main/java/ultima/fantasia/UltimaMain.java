/*
 * Acts as the libGDX Game entry point, keeping the platform services handed to the constructor in
 * static fields for global access. On create it sets info-level logging, runs S.INIT with this
 * game, applies debug overrides to the Cons tuning values when Cons.debug is set, and then opens
 * the first loading screen.
 */
package ultima.fantasia;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import ultima.fantasia.cloudSave.CloudSaveMaster;
import ultima.fantasia.interfacesFile.DownloadMaster;
import ultima.fantasia.loading.LoadingScreenFirst;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;

public class UltimaMain extends Game
{

    public static BillingInterface billingInterface;
    public static CloudSaveMaster cloudSaveMaster;

    public UltimaMain(BillingInterface purchasing, DownloadMaster downloadMaster, CloudSaveMaster cloudSaveMaster)
    {
        this.cloudSaveMaster = cloudSaveMaster;
        this.billingInterface = purchasing;

        // A null downloadMaster leaves any value already in SpriteM.DOWNLOAD_MASTER unchanged.
        if (downloadMaster != null) {
            SpriteM.DOWNLOAD_MASTER = downloadMaster;
        }
    }

    @Override
    public void create()
    {

        Gdx.app.setLogLevel(Application.LOG_INFO);

        S.INIT(this);

        // The debug overrides run before the first screen is set, so every screen created
        // afterwards reads the changed Cons values.
        if (Cons.debug) {
            Cons.EXTRA_DAMAGE = 9000;
            Cons.BOSS_PER_LEVEL = 3000;
            Cons.expMoney = 1;
            Cons.ENCHANT_CHANCE1 = 100;
            Cons.ENCHANT_CHANCE2 = 100;
            Cons.ENCHANT_CHANCE3 = 100;
            Cons.ENCHANT_CHANCE4 = 100;
            Cons.ENCHANT_CHANCE5 = 100;
        }

        S.SET_SCREEN(new LoadingScreenFirst(null, Cons.SCREEN_LOADING, Cons.SCREEN_CREATE), false);
    }

}
