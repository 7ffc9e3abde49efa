/*
 * Builds, animates and draws the town hub from which the player reaches the cave, the shops and
 * the menus. The constructor loads town sprites when needed and places each sprite relative to the
 * cave sprite or the screen edges. It then sets F.LEV to 0, saves the game and starts the town
 * music. initView installs the InputProNewTown built in the constructor, and that processor reads
 * the sprites through the getters here. render bobs the seller, draws everything on the HUD,
 * starts a single cloud load on Android and fades a saved badge after a cave visit. dispose saves
 * again and releases the sprites.
 */
package ultima.fantasia.newTown;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.F;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.SpriteM;
import ultima.fantasia.UltimaMain;
import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.character.Charac;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Device;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class NewTownScreen extends AbstractGameScreen {

    /**
     * Static, so the cloud load in render runs at most once across all town screens until
     * setCloudSaveUsed clears it.
     */
    private static boolean cloudSaveUsed = false;
    private static SpriteNamed gameSaved;
    /**
     * Distance the seller may drift above or below originalSellerY before render reverses its
     * direction.
     */
    private final float oscillation = 6.0F;
    private static InputProNewTown inputProNewTown;
    public static boolean loggedIncloud = true;

    /**
     * Seconds since the seller last moved; it is reset to 0 at each step.
     */
    float timeAccumulated = 0.0F;
    /**
     * Seconds since this screen was created; it drives the saved badge's fade and is never reset.
     */
    float timeAccumulatedForSave = 0.0F;
    boolean goingUp = true;
    /**
     * Movement per step. At 0.1 per step the seller needs about 60 steps, or roughly 2 seconds, to
     * cover the 6-unit oscillation.
     */
    float transV = 0.1F;
    float movingValue = 0.0F;
    float originalSellerY = 0.0F;
    /**
     * Gap between the top edge of the screen and the top-row buttons.
     */
    float posY = 12.0F;
    /**
     * Character returned by Inventory.VERIFY_STATS_DIS, or null; it is set in verifyStatusLevel
     * and used by the status screen shortcuts.
     */
    Charac levelUpCha;

    private SpriteNamed background = null;
    private SpriteNamed townCave;
    private SpriteNamed seller;
    private SpriteNamed tentB;
    private SpriteNamed enchanter;
    private SpriteNamed tentR;
    private SpriteNamed chaudron;
    private SpriteNamed store;
    private SpriteNamed tutoCha;
    private SpriteNamed menuCha;
    private SpriteNamed skillButton;
    private SpriteNamed statusButton;
    private SpriteNamed equipButton;
    private SpriteNamed optionButton;
    private SpriteNamed townPortal;
    private SpriteNamed cloudSave;

    public NewTownScreen(AbstractGameScreen previousScreen, int screenId, boolean mustChargeLevel, int levelDiff) {
        super(previousScreen, screenId);
        Inventory.RESTORE_FULL_HP_MANA();

        // Receives this screen's own previousScreen, which the portal branch uses as the loading
        // screen's return screen.
        inputProNewTown = new InputProNewTown(previousScreen, this);

        //-- load the town sprites when required
        if (SpriteMakerCave.mustLoadTown) {
            SpriteMakerCave.loadTown();
        }
        
        background = SpriteM.createAt("newTownBack");
        background.setSize(Cons.SIZE_X, Cons.SIZE_Y);
        background.setPosition(0.0F, 0.0F);

        townCave = SpriteM.createAt("caveBig");
        townCave.scaleN(1.0F);
        // Most other sprites are positioned by offsets from the cave's edges, so moving the cave
        // shifts the whole layout.
        Position.center(townCave, background);

        seller = SpriteM.createAt("sellingCha");
        seller.scaleN(0.5F);
        seller.setPosition(townCave.getFirstX() - 140.0F, townCave.getFirstY() - 100.0F);
        // Centre line of the seller's bobbing in render.
        originalSellerY = seller.getFirstY();

        tentB = SpriteM.createAt("tentB");
        tentB.scaleN(0.75F);
        tentB.setPosition(seller.getFirstX() - tentB.getWidth() + 20.0F,
                seller.getFirstY() + 30.0F);

        enchanter = SpriteM.createAt("enchantCha");
        enchanter.scaleN(0.65F);
        enchanter.setPosition(townCave.getRightX() + 40.0F,
                townCave.getFirstY() - 100.0F);

        tentR = SpriteM.createAt("tentR");
        tentR.scaleN(0.75F);
        tentR.setPosition(enchanter.getRightX() - 20.0F,
                enchanter.getFirstY() + 30.0F);

        chaudron = SpriteM.createAt("chaudron");
        chaudron.scaleN(1.0F);
        // The cauldron is centred on the enchanter first and then lowered by 85 units.
        Position.center(chaudron, enchanter);
        chaudron.setPosition(chaudron.getFirstX(), chaudron.getFirstY() - 85.0F);

        store = SpriteM.createAt("storeCha");
        store.scaleN(0.5F);
        store.setPosition(townCave.getFirstX() - 140.0F,
                townCave.getTopY() - 60.0F);

        tutoCha = SpriteM.createAt("tutoCha");
        tutoCha.scaleN(0.7F);
        tutoCha.setPosition(townCave.getFirstX() + 45.0F,
                townCave.getFirstY() - 120.0F);
        tutoCha.flip(true, false);

        menuCha = SpriteM.createAt("menuCharacterM");
        menuCha.scaleN(0.38F);
        menuCha.setPosition(townCave.getRightX() + 50.0F,
                townCave.getTopY() - 85.0F);

        // This must run before the skill and equip buttons are placed, because they chain leftward
        // from statusButton. Status sits 50 units from the right edge, skill 30 units left of it,
        // and equip 30 units left of skill.
        verifyStatusLevel();

        skillButton = SpriteM.createAt("skill");
        skillButton.scaleN(0.55F);
        skillButton.setPosition(statusButton.getX() - skillButton.getWidth() - 30.0F,
                Cons.SIZE_Y - skillButton.getHeight() - posY);
        skillButton.setAlpha(0.8F);

        equipButton = SpriteM.createAt("equip");
        equipButton.scaleN(0.55F);
        equipButton.setPosition(skillButton.getX() - equipButton.getWidth() - 30.0F,
                Cons.SIZE_Y - equipButton.getHeight() - posY);
        equipButton.setAlpha(0.8F);

        optionButton = SpriteM.createAt("optionsGen");
        optionButton.scaleN(0.55F);
        optionButton.setPosition(50.0F,
                Cons.SIZE_Y - equipButton.getHeight() - posY);
        optionButton.setAlpha(0.8F);

        townPortal = SpriteM.createAt("portal1");
        // The portal sprite follows the portal level, so LEV_PORTAL 2 picks portal2, but only when
        // a cave map is stored; otherwise portal1 is kept.
        if (F.LEV_PORTAL > 0 && S.GET_CAVE_MAP_PORTAL() != null) {
            townPortal = SpriteM.createAt("portal" + F.LEV_PORTAL);
        }
        townPortal.setPosition(townCave.getFirstX() + 25.0F,
                townCave.getFirstY() + 180.0F);
        townPortal.scaleN(0.55F);
        townPortal.setAlpha(0.9F);

        cloudSave = SpriteM.createAt("cloudSave");
        cloudSave.scaleN(0.8F);
        cloudSave.setPosition(30.0F, 20.0F);

        gameSaved = SpriteM.createAt("gameSaved");
        gameSaved.scaleN(0.8F);
        gameSaved.setPosition(15.0F, 15.0F);

        // The current level is reset to 0 while in town; InputProNewTown sets it again before
        // entering the cave.
        F.LEV = 0;
        
        // Saving in the constructor means every arrival in town saves progress.
        SaveMaster.save();

        SP.townMusic();

        //DEBUG ONLY
        if (Cons.debug) {
            Inventory.getQuestionUser().setUnlockGiant(true);
            Inventory.getQuestionUser().setUnlockDark(true);
            Inventory.getQuestionUser().setUnlockLiz(true);
        }
    }
    
    public NewTownScreen(AbstractGameScreen previousScreen, int screenId, boolean mustChargeLevel) {
        this(previousScreen, screenId, mustChargeLevel, 0);
    }

    @Override
    public void initView() {
        super.initView();
        Gdx.input.setInputProcessor(inputProNewTown);
    }

    @Override
    public void render(float delta) {
        super.render();
        this.timeAccumulated += Gdx.graphics.getDeltaTime();
        this.timeAccumulatedForSave += Gdx.graphics.getDeltaTime();
        // The seller moves one transV step only after more than 0.032 s has built up, so its speed
        // follows elapsed time rather than frame rate.
        if (timeAccumulated > 0.032F) {
            if (goingUp) {
                movingValue += transV;
            } else {
                movingValue -= transV;
            }
            seller.setPosition(seller.getFirstX(), originalSellerY + movingValue);
            timeAccumulated = 0.0F;
        }

        // The direction flips once the seller passes 6 units from its start. For example, from a
        // start of 100 it turns down above 106 and back up below 94.
        if (originalSellerY + this.oscillation < seller.getY()) {
            goingUp = false;
        } else if (originalSellerY - this.oscillation > seller.getY()) {
            goingUp = true;
        }

        S.BEGIN_HUD();
        background.drawH();
        townCave.drawH();
        tentB.drawH();
        tentR.drawH();
        seller.drawH();
        enchanter.drawH();
        chaudron.drawH();
        store.drawH();
        tutoCha.drawH();
        menuCha.drawH();
        skillButton.drawH();
        equipButton.drawH();
        optionButton.drawH();
        statusButton.drawH();
        townPortal.notRender();
        // The portal is drawn only while a portal level is pending.
        if (F.LEV_PORTAL > 0) {
            townPortal.drawH();
        }

        boolean isSaving = false;

        // timeAccumulated was just reset if it exceeded 0.032, so this holds only on frames where
        // 0.02 to 0.032 s has built up since the last seller step.
        if (this.timeAccumulated > 0.02f) {
            // On Android while logged in, the cloud icon is drawn and a cloud load starts on one
            // frame; cloudSaveUsed then blocks it for later frames and instances.
            if (Device.isAndroid() && !cloudSaveUsed && NewTownScreen.loggedIncloud) {
                cloudSave.drawH();
                cloudSaveUsed = true;
                UltimaMain.cloudSaveMaster.loadGameInCloud();
                isSaving = true;
            }
        }

        // The saved badge appears only after arriving from a cave, from 0.02 s to 5 s after
        // creation, and not on the frame a cloud load starts. After 1 s its alpha is 1.2 minus
        // t/5, for example 1.0 at t=1, 0.6 at t=3 and 0.2 at t=5.
        if (!isSaving) {
            if (previousScreen != null && previousScreen instanceof CaveScreen) {
                if (this.timeAccumulatedForSave > 0.02F && this.timeAccumulatedForSave < 5.0F) {
                    if (this.timeAccumulatedForSave > 1.0F) {
                        gameSaved.setAlpha(1F - (this.timeAccumulatedForSave / 5F) + 0.2F);
                    }
                    gameSaved.drawH();
                }
            }
        }
        S.END_HUD();

    }

    @Override
    public void dispose() {
        // Progress is saved again before the sprites held in the fields are disposed.
        SaveMaster.save();
        background.dispose();
        seller.dispose();
        enchanter.dispose();
        tutoCha.dispose();
        store.dispose();
        tentB.dispose();
        tentR.dispose();
        townCave.dispose();
        chaudron.dispose();
        menuCha.dispose();
        skillButton.dispose();
        statusButton.dispose();
        equipButton.dispose();
        optionButton.dispose();
        cloudSave.dispose();
        gameSaved.dispose();
        townPortal.dispose();
    }

    public SpriteNamed getBackground() {
        return background;
    }

    public SpriteNamed getSeller() {
        return seller;
    }

    public SpriteNamed getEnchanter() {
        return enchanter;
    }

    public SpriteNamed getTutoCha() {
        return tutoCha;
    }

    public SpriteNamed getStore() {
        return store;
    }

    public SpriteNamed getTentB() {
        return tentB;
    }

    public SpriteNamed getTentR() {
        return tentR;
    }

    public SpriteNamed getChaudron() {
        return chaudron;
    }

    public SpriteNamed getTownCave() {
        return townCave;
    }

    public SpriteNamed getMenuCha() {
        return menuCha;
    }

    public SpriteNamed getSkillButton() {
        return skillButton;
    }

    public SpriteNamed getStatusButton() {
        return statusButton;
    }

    public SpriteNamed getEquipButton() {
        return equipButton;
    }

    /**
     * Rebuilds statusButton in red when Inventory.VERIFY_STATS_DIS returns a character and keeps
     * that character for the status screen. It also places the button at the top-right corner that
     * the skill and equip buttons are measured from.
     */
    public void verifyStatusLevel() {
        levelUpCha = Inventory.VERIFY_STATS_DIS();
        if (levelUpCha == null) {
            statusButton = SpriteM.createAt("status");
        } else {
            statusButton = SpriteM.createAt("statusRed");
        }
        statusButton.scaleN(0.55F);
        statusButton.setPosition(Cons.SIZE_X - statusButton.getWidth() - 50.0F,
                Cons.SIZE_Y - statusButton.getHeight() - posY);
        statusButton.setAlpha(0.8F);
    }

    public Charac getLevelUpCha() {
        return levelUpCha;
    }

    public SpriteNamed getTownPortal() {
        return townPortal;
    }

    public static boolean isCloudSaveUsed() {
        return cloudSaveUsed;
    }

    /**
     * Clearing the flag allows another cloud load on the next town frame that meets the other
     * conditions.
     */
    public static void setCloudSaveUsed(boolean cloudSaveUsed) {
        NewTownScreen.cloudSaveUsed = cloudSaveUsed;
    }

    public SpriteNamed getOptionButton() {
        return optionButton;
    }

    public void setOptionButton(SpriteNamed optionButton) {
        this.optionButton = optionButton;
    }

}
