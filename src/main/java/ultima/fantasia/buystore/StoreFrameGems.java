/*
 * Builds and draws four gem pack cards, named price1 to price4, in a two-by-two grid starting at
 * startX. The cards are created without a price. InputProBuyStore ties card1 to card4, in order,
 * to the billing calls for 10, 20, 50 and 100 rubies. Placement comes from the posi counter, so
 * the order of the createCardBuyWarriorAtPos calls fixes which slot each card takes.
 */
package ultima.fantasia.buystore;

import java.util.ArrayList;

import ultima.fantasia.SpriteM;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.SpriteNamed;

public class StoreFrameGems {
    private static final String nameOfBackCard ="storeFrameBig";

    private float h;
    private float w;
    private float freeSbyY;
    private float startX;

    private ArrayList<CardBuyWarrior> listCardBuyWarrior=new ArrayList<>();
    private CardBuyWarrior card1;
    private CardBuyWarrior card2;
    private CardBuyWarrior card3;

    private CardBuyWarrior card4;
    /**
     * Slot for the next card, 1 to 4, reset whenever the cards are rebuilt.
     */
    private int posi=1;

    public StoreFrameGems(float startX) {
        this.startX = startX;
        createAllCardBuyWarriors();
    }
    public static void setButtonPos(ButtonS button, SpriteNamed sprite) {
        Position.center(button,sprite);
        button.setPosition(button.getX(),button.getY()-70);
    }
    private void createAllCardBuyWarriors() {

        card1=null;
        card2=null;
        card3=null;
        // Clearing the cards and posi first makes the layout start again from slot 1.
        card4=null;

        posi=1;

        float hr = SpriteM.createAt(nameOfBackCard).getHeight();
        float wr = SpriteM.createAt(nameOfBackCard).getWidth();
        h=hr * 0.9f;
        w=wr * 0.9f;
        // Three equal vertical gaps around two rows. Example: with a height of 720 and h of 240
        // each gap is 80, putting the top row at y 400 and the bottom row at y 80.
        freeSbyY =(Cons.SIZE_Y -(h*2))/3f;

        listCardBuyWarrior =new ArrayList<>();
        card1 = createCardBuyWarriorAtPos("price1");
        card2 = createCardBuyWarriorAtPos("price2");
        card3 = createCardBuyWarriorAtPos("price3");
        card4 = createCardBuyWarriorAtPos("price4");
    }


    /**
     * Slots 2 and 4 sit one card width plus one gap to the right, and any slot past 4 falls to 0,
     * 0.
     */
    public CardBuyWarrior createCardBuyWarriorAtPos(String name){
        float sx;
        float x=0f;
        float y=0f;
        if (posi==1){
            x=startX;
            y=freeSbyY *2 + h;
        }
        else if (posi==2){
            x=startX + w;
            y=freeSbyY +freeSbyY +h;
            sx=x+ freeSbyY;
            x=sx;
        }
        else if (posi==3){
            x=startX;
            y=freeSbyY;

        }
        else if (posi==4){
            x=startX + w;
            y=freeSbyY;
            sx=x+ freeSbyY;
            x=sx;
        }
        CardBuyWarrior card = new CardBuyWarrior(name,x,y,nameOfBackCard,true);
        posi++;
        listCardBuyWarrior.add(card);
        return card;
    }
    /**
     * Same placement as the name-only form, but the card is built with a price.
     */
    public CardBuyWarrior createCardBuyWarriorAtPos(int price, String name){
        float sx;
        float x=0f;
        float y=0f;
        if (posi==1){
            x=startX;
            y=freeSbyY *2 + h;
        }
        else if (posi==2){
            x=startX + w;
            y=freeSbyY +freeSbyY +h;
            sx=x+ freeSbyY;
            x=sx;
        }
        else if (posi==3){
            x=startX;
            y=freeSbyY;

        }
        else if (posi==4){
            x=startX + w;
            y=freeSbyY;
            sx=x+ freeSbyY;
            x=sx;
        }
        CardBuyWarrior card = new CardBuyWarrior(price,name,x,y,nameOfBackCard,true);
        posi++;
        listCardBuyWarrior.add(card);
        return card;
    }


    public CardBuyWarrior getCard1() {
        return card1;
    }

    /**
     * Replacing a card here changes what InputProBuyStore tests, but render still draws the card
     * created in the constructor.
     */
    public void setCard1(CardBuyWarrior card1) {
        this.card1 = card1;
    }

    public CardBuyWarrior getCard2() {
        return card2;
    }

    public void setCard2(CardBuyWarrior card2) {
        this.card2 = card2;
    }

    public CardBuyWarrior getCard3() {
        return card3;
    }

    public void setCard3(CardBuyWarrior card3) {
        this.card3 = card3;
    }

    /**
     * Card1 to card3 have notRender called on their buy sprites before the list draws every card.
     */
    public void render(){
        if (card1!=null && card1.getBuy()!=null)
            card1.getBuy().getSprite().notRender();
        if (card2!=null && card2.getBuy()!=null)
            card2.getBuy().getSprite().notRender();

        if (card3!=null && card3.getBuy()!=null)
            card3.getBuy().getSprite().notRender();

        for (CardBuyWarrior c: listCardBuyWarrior){
            c.render();
        }
    }

    /**
     * Total grid width: two cards and two gaps.
     */
    public float getW() {
        return (w*2) + (freeSbyY *2);
    }

    public CardBuyWarrior getCard4() {
        return card4;
    }

    public void setCard4(CardBuyWarrior card4) {
        this.card4 = card4;
    }

}
