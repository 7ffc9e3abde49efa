/*
 * Handles touches on the store screen. The close button and the tab buttons are tested first, and
 * only when none of them is hit are the active tab's buy buttons tested. The frame references are
 * taken once from the BuyStoreScreen in the constructor. Warriors and item bundles are paid for
 * with in-game rubies, while the gems tab passes purchases to the billing interface. A successful
 * ruby purchase replaces the screen with a newly built BuyStoreScreen.
 */
package ultima.fantasia.buystore;

import com.badlogic.gdx.Input;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.Inventory;
import ultima.fantasia.UltimaMain;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.warrior.ChooseWarriorScreen;

public class InputProBuyStore extends InputPro {

    private BuyStoreScreen buyStoreScreen;
    private StoreFrameExtra storeFrameExtra;
    private StoreFrameGems storeFrameGems;
    private StoreFrameWarriors storeFrameWarriors;

    public InputProBuyStore(AbstractGameScreen oneBefore,BuyStoreScreen buyStoreScreen) {
        super(oneBefore);
        this.buyStoreScreen=buyStoreScreen;
        // These are cached once, so if the screen later replaced its frames, these fields would
        // still point at the old ones.
        this.storeFrameExtra= buyStoreScreen.getStoreFrameExtra();
        this.storeFrameGems= buyStoreScreen.getStoreFrameGems();
        this.storeFrameWarriors= buyStoreScreen.getStoreFrameWarriors();

    }

    @Override
    public void checkCollisions() {
    	// The branches form one else-if chain, so a touch triggers at most one action, and a tab
    	// button wins over any card lying under it.
    	if (collision(buyStoreScreen.getCloseButton())){
            SP.click1();
            SP.townMusic();
            S.SET_SCREEN(buyStoreScreen,previousScreen,true);
        }else if (collision(buyStoreScreen.getButtonWarriors().getSprite())){
            // Tab numbers 1, 2 and 3 select warriors, gems and extras, and checkCollisions reads
            // the same numbers back below.
            buyStoreScreen.setActiveScreen(1);
        }else if (collision(buyStoreScreen.getButtonGems().getSprite())){
            buyStoreScreen.setActiveScreen(2);
        }else if (collision(buyStoreScreen.getButtonExtra().getSprite())){
            buyStoreScreen.setActiveScreen(3);
        }else if (buyStoreScreen.getActiveScreen()==1){
            checkCollisionsStoreFrameWarriors();
        }else if (buyStoreScreen.getActiveScreen()==2){
            checkCollisionsStoreFrameGems();
        }else if (buyStoreScreen.getActiveScreen()==3){
            checkCollisionsStoreFrameExtra();
        }
    }

    /**
     * Each card unlocks one warrior for 10 rubies while it is still locked, and otherwise opens
     * warrior selection. Example: with 12 rubies and the giant locked, the flag is set, 2 rubies
     * remain and the store is rebuilt.
     */
    private void checkCollisionsStoreFrameWarriors() {
         if (storeFrameWarriors.getCard1()!=null && collision(storeFrameWarriors.getCard1().getBuy().getSprite())){
             SP.click1();
             if (!Inventory.getQuestionUser().isUnlockGiant()){
                 if (Inventory.GET_RUBY().getLongValue()>=10){
                     // The unlock flag is set and the rubies are removed before the new
                     // BuyStoreScreen is constructed.
                     Inventory.getQuestionUser().setUnlockGiant(true);
                     Inventory.REMOVE_RUBY(10);
                     S.SET_SCREEN(new BuyStoreScreen(previousScreen, Cons.SCREEN_TUTO),true);
                 }else {
                     // With too few rubies, nothing is changed and the gems tab is shown instead.
                     buyStoreScreen.setActiveScreen(2);
                 }

             }else {
                 // Tapping an already unlocked warrior leaves the store for the warrior choice
                 // screen and passes this store's previous screen along.
                 S.SET_SCREEN(buyStoreScreen,new ChooseWarriorScreen(previousScreen,Cons.SCREEN_CHOOSE_WARRIOR),true);
             }
         } else if (storeFrameWarriors.getCard2()!=null && collision(storeFrameWarriors.getCard2().getBuy().getSprite())){
             SP.click1();
             if (!Inventory.getQuestionUser().isUnlockLiz()){
                 if (Inventory.GET_RUBY().getLongValue()>=10){
                     Inventory.getQuestionUser().setUnlockLiz(true);
                     Inventory.REMOVE_RUBY(10);
                     S.SET_SCREEN(new BuyStoreScreen(previousScreen, Cons.SCREEN_TUTO),true);
                 }else {
                     buyStoreScreen.setActiveScreen(2);
                 }
             }else {
                 S.SET_SCREEN(buyStoreScreen,new ChooseWarriorScreen(previousScreen,Cons.SCREEN_CHOOSE_WARRIOR),true);
             }
         } else if (storeFrameWarriors.getCard3()!=null && collision(storeFrameWarriors.getCard3().getBuy().getSprite())){
             SP.click1();
             if (!Inventory.getQuestionUser().isUnlockDark()){
                 if (Inventory.GET_RUBY().getLongValue()>=10){
                     Inventory.getQuestionUser().setUnlockDark(true);
                     Inventory.REMOVE_RUBY(10);
                     S.SET_SCREEN(new BuyStoreScreen(previousScreen, Cons.SCREEN_TUTO),true);
                 }else {
                     buyStoreScreen.setActiveScreen(2);
                 }
             }else {
                 S.SET_SCREEN(buyStoreScreen,new ChooseWarriorScreen(previousScreen,Cons.SCREEN_CHOOSE_WARRIOR),true);
             }
         } else if (storeFrameWarriors.getCard4()!=null && collision(storeFrameWarriors.getCard4().getBuy().getSprite())){
         }
    }

    /**
     * Each card maps to one billing call, and no rubies are checked or added here.
     */
    private void checkCollisionsStoreFrameGems() {
        if (storeFrameGems.getCard1()!=null && collision(storeFrameGems.getCard1().getBuy().getSprite())){
            SP.click1();
            UltimaMain.billingInterface.buyRuby10();
        }else if (storeFrameGems.getCard2()!=null && collision(storeFrameGems.getCard2().getBuy().getSprite())){
            SP.click1();
            UltimaMain.billingInterface.buyRuby20();
        }
        else if (storeFrameGems.getCard3()!=null && collision(storeFrameGems.getCard3().getBuy().getSprite())){
            SP.click1();
            UltimaMain.billingInterface.buyRuby50();
        }
        else if (storeFrameGems.getCard4()!=null && collision(storeFrameGems.getCard4().getBuy().getSprite())){
            SP.click1();
            UltimaMain.billingInterface.buyRuby100();
        }
    }

    /**
     * Sets 1 to 3 cost 5, 10 and 15 rubies, matching the prices on StoreFrameExtra's cards. The
     * items are granted before the rubies are removed. The check uses >=, so exactly 5 rubies buy
     * set 1 and leave 0.
     */
    private void checkCollisionsStoreFrameExtra() {
        if (storeFrameExtra.getCard1()!=null && collision(storeFrameExtra.getCard1().getBuy().getSprite())){
            SP.click1();
            if (Inventory.GET_RUBY().getLongValue()>=5){
                GiveStoreItem.giveSet1();
                Inventory.REMOVE_RUBY(5);
                // The extra argument 3 is the same number setActiveScreen uses for the extras tab,
                // whereas the warrior purchases use the two-argument constructor.
                S.SET_SCREEN(new BuyStoreScreen(previousScreen, Cons.SCREEN_TUTO,3),true);
            }else {
                buyStoreScreen.setActiveScreen(2);
            }
        }else if (storeFrameExtra.getCard2()!=null && collision(storeFrameExtra.getCard2().getBuy().getSprite())){
            SP.click1();
            if (Inventory.GET_RUBY().getLongValue()>=10){
                GiveStoreItem.giveSet2();
                Inventory.REMOVE_RUBY(10);
                S.SET_SCREEN(new BuyStoreScreen(previousScreen, Cons.SCREEN_TUTO,3),true);
            }else {
                buyStoreScreen.setActiveScreen(2);
            }
        }
        else if (storeFrameExtra.getCard3()!=null && collision(storeFrameExtra.getCard3().getBuy().getSprite())){
            SP.click1();
            if (Inventory.GET_RUBY().getLongValue()>=15){
                GiveStoreItem.giveSet3();
                Inventory.REMOVE_RUBY(15);
                S.SET_SCREEN(new BuyStoreScreen(previousScreen, Cons.SCREEN_TUTO,3),true);
            }else {
                buyStoreScreen.setActiveScreen(2);
            }
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // Escape returns to previousScreen with no click sound or music change, unlike the close
        // button. True is returned for every key.
        if (keycode==Input.Keys.ESCAPE){
            S.SET_SCREEN(previousScreen,true);
        }
        return true;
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
