/*
 * Store screen with three tabs (warriors, gems, extra items) shown beside a character image over a
 * full-screen background. The constructor saves the game, builds the sprites and tab buttons, and
 * lays them out so that the character and the store frame are centred together. It also creates
 * the input processor, which initView later installs. Each frame, render draws the background, the
 * close button, the character, the frame of the active tab and the three tab buttons in one HUD
 * pass. The money and ruby displays are drawn afterwards. setActiveScreen switches the tab and
 * recolours the buttons, so the highlighted label always matches the frame being drawn.
 */
package ultima.fantasia.buystore;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.SpriteM;
import ultima.fantasia.UltimaMain;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Device;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class BuyStoreScreen extends AbstractGameScreen {
  /**
   * Tab ids used for activeScreen. Any other value draws no frame and highlights no button.
   */
  public static final int WARRIORS = 1;
  public static final int GEMS = 2;
  public static final int EXTRA = 3;

  private int activeScreen = WARRIORS;
  private ButtonS buttonWarriors = null;
  private ButtonS buttonGems = null;
  private ButtonS buttonExtra = null;
  private SpriteNamed menuCharacter = null;
  private InputProBuyStore inputProBuyStore = null;

  private StoreFrameWarriors storeFrameWarriors;
  private SpriteNamed background;
  private SpriteNamed closeButton;
  private StoreFrameExtra storeFrameExtra;
  private StoreFrameGems storeFrameGems;

  public BuyStoreScreen(AbstractGameScreen gameScreen, int lastScreen, int activeScreen) {
    super(gameScreen, lastScreen);
    this.activeScreen = activeScreen;
    buttonWarriors = new ButtonS(ButtonS.TOWN_STORE, "buyWarriors", .75f, .9f, 1f);
    buttonGems = new ButtonS(ButtonS.TOWN_STORE, "buyRuby", .75f, 1f, 1f);
    buttonExtra = new ButtonS(ButtonS.TOWN_STORE, "buyItems", .75f, 1f, 1f);
    // Must run after the three buttons exist, since it colours their labels.
    setColor();

      // This frame is created at x = 0 only so its width can be measured for the layout below; it
      // is replaced once the character's position is known.
      storeFrameWarriors = new StoreFrameWarriors(0);

      // The game is saved each time the store screen is built.
      SaveMaster.save();

      background = SpriteM.createAt("backgroundStore", 0f, 0f);
      background.setSize(Cons.SIZE_X, Cons.SIZE_Y);
      background.setAlpha(1f);
      closeButton = SpriteM.createExitButton("exitStore", .9f);

      menuCharacter = SpriteM.createAt("storeCha");
      menuCharacter.scaleN(.7f);
      float gap = 30f;
      // center the character and the store frame together horizontally
      float diffCharacterMenu = 0;
      float betweenMenuCharacterMenu = 30f;
      float width = menuCharacter.getWidth() + betweenMenuCharacterMenu + storeFrameWarriors.getW();
      diffCharacterMenu = (Cons.SIZE_X - width) / 2;
      // Centring sets the vertical position; the horizontal one is overwritten on the next line.
      Position.center(menuCharacter, background);
      menuCharacter.setX(diffCharacterMenu - betweenMenuCharacterMenu);

      menuCharacter.setPositionY(menuCharacter.getY()+100);

      // The three tab buttons are stacked below the character, with their tops 20, 90 and 160
      // below its bottom edge.
      buttonWarriors.setPosition(
              menuCharacter.getX(),
              menuCharacter.getY() - buttonWarriors.getHeight() - 20);
      buttonExtra.setPosition(
              menuCharacter.getX(),
              menuCharacter.getY() - buttonExtra.getHeight() - 90);
      buttonGems.setPosition(
              menuCharacter.getX(),
              menuCharacter.getY() - buttonGems.getHeight() - 160);

    // All three frames start the same gap to the right of the character, so switching tabs keeps
    // the layout.
    storeFrameExtra = new StoreFrameExtra(menuCharacter.getRightX() + gap);
    storeFrameWarriors = new StoreFrameWarriors(menuCharacter.getRightX() + gap);
    storeFrameGems = new StoreFrameGems(menuCharacter.getRightX() + gap);

    SP.shop();

    // Consumption of any remaining purchased items is only requested on Android when a billing
    // interface is set.
    if(Device.isAndroid()&&UltimaMain.billingInterface!=null){
      UltimaMain.billingInterface.consumeItemRemaining();
    }
    // Built here but only made active in initView, which installs it as the Gdx input processor.
    inputProBuyStore = new InputProBuyStore(gameScreen, this);
  }

  public BuyStoreScreen(AbstractGameScreen gameScreen, int lastScreen) {
    this(gameScreen, lastScreen, WARRIORS);
  }

  /**
   * Every label is reset to dark blue first, then the active tab's label is made white, so exactly
   * one label stands out for a known tab id.
   */
  private void setColor(){
    buttonWarriors.getTxt().setColor(C.rgb(0,51,102));
    buttonGems.getTxt().setColor(C.rgb(0,51,102));
    buttonExtra.getTxt().setColor(C.rgb(0,51,102));
    if(activeScreen==WARRIORS){
      buttonWarriors.getTxt().setColor(C.rgb(255,255,255));
    }else if(activeScreen==GEMS){
      buttonGems.getTxt().setColor(C.rgb(255,255,255));
    }else if(activeScreen==EXTRA){
      buttonExtra.getTxt().setColor(C.rgb(255,255,255));
    }
  }

  @Override public void dispose() {

  }

  public SpriteNamed getCloseButton() {
    return closeButton;
  }

  public void setCloseButton(SpriteNamed closeButton) {
    this.closeButton = closeButton;
  }
  @Override
  public void render(float delta) {
    // The money and ruby backgrounds are drawn after the HUD pass ends, and their text in a second
    // HUD pass, so the text is drawn on top of them.
    super.render();
    S.BEGIN_HUD();
    background.render();
    closeButton.render();
    menuCharacter.render();
    if(WARRIORS==activeScreen){
      storeFrameWarriors.render();
    }else if(GEMS==activeScreen){
      storeFrameGems.render();
    }else if(EXTRA==activeScreen){
      storeFrameExtra.render();
    }
    buttonWarriors.render();
    buttonGems.render();
    buttonExtra.render();

    S.END_HUD();

    Inventory.GET_MONEY().renderShape();
    Inventory.GET_RUBY().renderShapeRuby(true);

    S.BEGIN_HUD();
    Inventory.GET_MONEY().render();
    Inventory.GET_RUBY().renderRubyTown(true);
    S.END_HUD();
  }

  @Override
  public void initView() {
    super.initView();
    Gdx.input.setInputProcessor(inputProBuyStore);
  }


  public StoreFrameExtra getStoreFrameExtra() {
    return storeFrameExtra;
  }

  public void setStoreFrameExtra(StoreFrameExtra storeFrameExtra) {
    this.storeFrameExtra = storeFrameExtra;
  }

  public StoreFrameWarriors getStoreFrameWarriors() {
    return storeFrameWarriors;
  }

  public void setStoreFrameWarriors(StoreFrameWarriors storeFrameWarriors) {
    this.storeFrameWarriors = storeFrameWarriors;
  }

  public StoreFrameGems getStoreFrameGems() {
    return storeFrameGems;
  }

  public void setStoreFrameGems(StoreFrameGems storeFrameGems) {
    this.storeFrameGems = storeFrameGems;
  }

  public ButtonS getButtonWarriors() {
    return buttonWarriors;
  }

  public void setButtonWarriors(ButtonS buttonWarriors) {
    this.buttonWarriors = buttonWarriors;
  }

  public ButtonS getButtonGems() {
    return buttonGems;
  }

  public void setButtonGems(ButtonS buttonGems) {
    this.buttonGems = buttonGems;
  }

  public ButtonS getButtonExtra() {
    return buttonExtra;
  }

  public void setButtonExtra(ButtonS buttonExtra) {
    this.buttonExtra = buttonExtra;
  }

  public int getActiveScreen() {
    return activeScreen;
  }

  /**
   * Recolours the labels at once so the highlight follows the tab.
   */
  public void setActiveScreen(int activeScreen) {
    this.activeScreen = activeScreen;
    setColor();
  }
}
