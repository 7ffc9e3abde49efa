/*
 * Builds one tile on the warrior-choice table for a single character, plus the larger portrait and
 * stats panel shown when that tile is the current pick. The lock and already-chosen flags are read
 * from the inventory once, in the constructor, and afterwards only isLocked can change, through
 * setLocked. The owning table must call setHeight before setCardPos, because centring the portrait
 * and lock icon uses the back card's scaled size. render draws the plain tile and renderClicked
 * draws the highlighted tile with its details.
 */
package ultima.fantasia.warrior;

import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Charac;
import ultima.fantasia.status.StatsPanel;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.SpriteNamed;

/**
 * Make card for the warrior with sprite image
 */

public class CardWarrior {

    private boolean isLocked;
    private boolean isAlreadyChosen;

    private StatsPanel statsPanel;
    private Charac c;
    //small image for sprite the character
    private SpriteNamed warriorImage;

    //card behind
    private SpriteNamed backCard;
    //yellow card behind
    private SpriteNamed backCardYellow;
    //big image of the warrior to show when selected
    private SpriteNamed warriorFullImage;
    private SpriteNamed lockedImage;

    public CardWarrior(Charac c, float posXTable) {
        isLocked = !Inventory.VERIFY_IF_UNLOCKED(c);
        isAlreadyChosen = Inventory.VERIFY_CHA_PRESENT(c);

        statsPanel = new StatsPanel(c, posXTable);
        this.c = c;
        warriorImage = SpriteNamed.makeCopy(c.getSprite());
        // Only characters already in the team get the C.black(0.3f) tint; the others keep their
        // sprite colour.
        if (isAlreadyChosen) {
            warriorImage.setColor(C.black(0.3f));
        }

        backCard = SpriteM.createAt("cardChoose");
        backCardYellow = SpriteM.createAt("cardChooseSelected");

        warriorFullImage = SpriteM.createAt(c.getSprite().getName());
        warriorFullImage.scaleN(0.6f);
        // Centres the large portrait in a 120-wide slot that starts 110 to the right of posXTable.
        // For example, posXTable 600 and a scaled width of 80 give x = 710 + 20 = 730, at y 135.
        warriorFullImage.setPosition((posXTable + 110) + ((120 - warriorFullImage.getWidth()) / 2.0f), 135);

        lockedImage = SpriteM.createAt("lockCha");
        lockedImage.setAlpha(0.85f);
        lockedImage.scaleN(0.33f);
    }

    public void render() {
        backCard.render();
        warriorImage.render();
        // The lock icon is drawn last so it sits on top of the portrait.
        if (isLocked) {
            lockedImage.render();
        }
    }

    public void renderClicked() {
        // The yellow back replaces the plain one, and the stats panel and large portrait are drawn
        // on top of it.
        backCardYellow.render();
        warriorImage.render();
        statsPanel.renderChooseWarrior();
        warriorFullImage.render();
        if (isLocked) {
            lockedImage.render();
        }
    }

    public SpriteNamed getBackCard() {
        return backCard;
    }

    public void setCardPos(float x, float y) {
        backCard.setPosition(x, y);
        backCardYellow.setPosition(x, y);
        Position.center(warriorImage, backCard);
        Position.center(lockedImage, backCard);
    }

    public void setHeight(float height) {
        // This is the ratio of the target height to the back card's current height. Both backs use
        // it, and the portrait takes half of it so it fits inside the card.
        float desiredVal = (height / backCard.getHeight());

        backCard.scaleN(desiredVal);
        backCardYellow.scaleN(desiredVal);

        warriorImage.scaleN(desiredVal * 0.5f);
    }

    public Charac getC() {
        return c;
    }

    public StatsPanel getStatsPanel() {
        return statsPanel;
    }

    public boolean isAlreadyChosen() {
        return isAlreadyChosen;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }
}
