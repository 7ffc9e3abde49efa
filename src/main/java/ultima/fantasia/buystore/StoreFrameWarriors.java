/*
 * Builds and draws the warrior unlock cards, each priced 10, in a two-column grid starting at
 * startX. createAllCards sizes the cards from the background sprite, then places Cons.GIANT,
 * Cons.LIZ and Cons.DARK in slots 1 to 3 in that order. InputProBuyStore uses the same order when
 * it reads card1 to card3.
 */
package ultima.fantasia.buystore;

import java.util.ArrayList;

import ultima.fantasia.SpriteM;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.SpriteNamed;

public class StoreFrameWarriors {
    private static final String nameOfBackCard ="storeFrameBig";

    private float h;
    private float w;
    private float freeSbyY;
    private float startX;
    /**
     * Cards drawn by render, in creation order. The card fields point at the same objects.
     */
    private ArrayList<CardBuyWarrior> listCard=new ArrayList<>();

    private CardBuyWarrior card1;
    private CardBuyWarrior card2;
    private CardBuyWarrior card3;
    private CardBuyWarrior card4;

    private int posi=1;

    public StoreFrameWarriors(float startX) {
        this.startX = startX;
        createAllCards();
    }
    public static void setButtonPos(ButtonS button, SpriteNamed sprite) {
        Position.center(button,sprite);
        button.setPosition(button.getX(),button.getY()-70f);
    }
    private void createAllCards() {

        posi=1;

        float hr = SpriteM.createAt(nameOfBackCard).getHeight();
        float wr = SpriteM.createAt(nameOfBackCard).getWidth();
        h=hr * 0.9f;
        w=wr * 0.9f;
        // Gap = (screen height - two card heights) / 3. With a height of 900 and h of 270 the gap
        // is 120, which puts the top row at y 510.
        freeSbyY =(Cons.SIZE_Y -(h*2))/3f;

        listCard =new ArrayList<>();


        card1 = createCardAtPos(10, Cons.GIANT);
        card2 = createCardAtPos(10,Cons.LIZ);
        card3 = createCardAtPos(10,Cons.DARK);
    }


    /**
     * Slots 1 and 2 form the top row at two gaps plus one card height, and slots 3 and 4 form the
     * bottom row at one gap. The right column is offset by one card width plus one gap.
     */
    public CardBuyWarrior createCardAtPos(int price, String name){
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
        // Unlike the other frames, the card is built with the five-argument constructor.
        CardBuyWarrior card = new CardBuyWarrior(price,name,x,y,nameOfBackCard);
        posi++;
        listCard.add(card);
        return card;
    }


    /**
     * The buy sprites of all four card fields get notRender, skipping nulls, before every listed
     * card is rendered.
     */
    public void render(){
        if (card1!=null && card1.getBuy()!=null)
            card1.getBuy().getSprite().notRender();
        if (card2!=null && card2.getBuy()!=null)
            card2.getBuy().getSprite().notRender();

        if (card3!=null && card3.getBuy()!=null)
            card3.getBuy().getSprite().notRender();

        if (card4!=null && card4.getBuy()!=null)
            card4.getBuy().getSprite().notRender();

        for (CardBuyWarrior c: listCard){
            c.render();
        }
    }

    public float getW() {
        return (w*2) + (freeSbyY *2);
    }

    public CardBuyWarrior getCard1() {
        return card1;
    }

    /**
     * Replacing a card changes what InputProBuyStore tests, but not the list that render draws.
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

    public CardBuyWarrior getCard4() {
        return card4;
    }

    public void setCard4(CardBuyWarrior card4) {
        this.card4 = card4;
    }

}
