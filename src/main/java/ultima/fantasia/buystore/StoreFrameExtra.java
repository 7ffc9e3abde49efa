/*
 * Lays out and draws three bundle cards, priced 5, 10 and 15, in a two-column grid starting at
 * startX. The background sprite is measured to get the card size and the vertical gap, and the
 * posi counter then places the cards in the order they are created.
 */
package ultima.fantasia.buystore;

import java.util.ArrayList;

import ultima.fantasia.SpriteM;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.SpriteNamed;

public class StoreFrameExtra {
    private static final String nameOfBackCard ="storeFrameBig";

    private float h;
    private float w;
    private float freeSbyY;
    private float startX;

    private ArrayList<CardBuyWarrior> listCardBuyWarrior=new ArrayList<>();
    private CardBuyWarrior card1;
    private CardBuyWarrior card2;
    private CardBuyWarrior card3;

    /**
     * Next grid slot: 1 is top-left, 2 top-right, 3 bottom-left and 4 bottom-right. It is reset to
     * 1 before building.
     */
    private int posi=1;

    public StoreFrameExtra(float startX) {
        this.startX = startX;
        createAllCardBuyWarriors();
    }
    /**
     * Centers the button on the sprite, then moves it 70 units down.
     */
    public static void setButtonPos(ButtonS button, SpriteNamed sprite) {
        Position.center(button,sprite);
        button.setPosition(button.getX(),button.getY()-70f);
    }
    private void createAllCardBuyWarriors() {

        card1=null;
        card2=null;
        card3=null;
        posi=1;

        float hr = SpriteM.createAt(nameOfBackCard).getHeight();
        float wr = SpriteM.createAt(nameOfBackCard).getWidth();
        h=hr * 0.9f;
        w=wr * 0.9f;
        // Splits the leftover height into three equal gaps: above, between and below the two rows.
        // Example: a height of 1080 with h of 300 gives 160, so the top row sits at y 620 and the
        // bottom row at y 160.
        freeSbyY =(Cons.SIZE_Y -(h*2))/3f;

        listCardBuyWarrior =new ArrayList<>();
        card1 = createCardBuyWarriorAtPos(5,"set1");
        card2 = createCardBuyWarriorAtPos(10,"set2");
        card3 = createCardBuyWarriorAtPos(15,"set3");
    }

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
            // The right column is offset by one card width plus one vertical gap, which doubles as
            // the horizontal spacing.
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
        // Advancing after each card means the call order decides placement. A fifth call matches
        // no branch and lands at 0, 0.
        posi++;
        listCardBuyWarrior.add(card);
        return card;
    }

    public CardBuyWarrior getCard1() {
        return card1;
    }
    public CardBuyWarrior getCard2() {
        return card2;
    }

    public CardBuyWarrior getCard3() {
        return card3;
    }

    /**
     * Each card's buy sprite gets notRender before every card in the list is drawn.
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
     * Two card widths plus two gaps.
     */
    public float getW() {
        return (w*2) + (freeSbyY *2);
    }

}
