/*
 * Builds the list of candidate characters as CardWarrior cards that all share one stats-panel x
 * position. Each character is created with a type, a letter and four numbers. Which characters
 * become cards, and in what order, depends on whether the player has something unlocked.
 */
package ultima.fantasia.warrior;

import java.util.ArrayList;

import ultima.fantasia.Inventory;
import ultima.fantasia.character.Charac;
import ultima.fantasia.util.Cons;

/**
 * List of warriors locked and unlocked
 */

public class WarriorsPossible {

    private int counter = 0;

    private ArrayList<CardWarrior> possibleWarriors = new ArrayList<CardWarrior>();
    private float posX;

    /**
     * There are three variants of each of eight types. For most of them the four numbers add to
     * 25, for example golem1 is 5 + 6 + 10 + 4, while golem3, dark2 and ele2 add to 28, 23 and 26.
     */
    private Charac golem1, golem2, golem3,
            samu1, samu2, samu3,
            slime1, slime2, slime3,
            esper1, esper2, esper3,
            giant1, giant2, giant3,
            dark1, dark2, dark3,
            ele1, ele2, ele3,
            liz1, liz2, liz3;

    public WarriorsPossible(float x_to_show) {

        posX = x_to_show;

        golem1 = new Charac(Cons.GOLEM, "A", 5, 6, 10, 4);
        golem2 = new Charac(Cons.GOLEM, "B", 10, 2, 8, 5);
        golem3 = new Charac(Cons.GOLEM, "C", 3, 6, 11, 8);

        samu1 = new Charac(Cons.SAMU, "A", 12, 7, 4, 2);
        samu2 = new Charac(Cons.SAMU, "B", 6, 7, 6, 6);
        samu3 = new Charac(Cons.SAMU, "C", 8, 11, 3, 3);

        slime1 = new Charac(Cons.SLIME, "A", 5, 2, 10, 8);
        slime2 = new Charac(Cons.SLIME, "B", 7, 2, 11, 5);
        slime3 = new Charac(Cons.SLIME, "C", 8, 5, 6, 6);

        esper1 = new Charac(Cons.ESPER, "C", 3, 5, 3, 14);
        esper2 = new Charac(Cons.ESPER, "B", 2, 6, 5, 12);
        esper3 = new Charac(Cons.ESPER, "A", 4, 5, 7, 9);

        giant1 = new Charac(Cons.GIANT, "A", 15, 2, 3, 5);
        giant2 = new Charac(Cons.GIANT, "B", 10, 1, 9, 5);
        giant3 = new Charac(Cons.GIANT, "C", 11, 4, 9, 1);

        dark1 = new Charac(Cons.DARK, "A", 6, 5, 5, 9);
        dark2 = new Charac(Cons.DARK, "B", 3, 3, 4, 13);
        dark3 = new Charac(Cons.DARK, "C", 1, 2, 6, 16);

        ele1 = new Charac(Cons.ELE, "A", 7, 7, 7, 4);
        ele2 = new Charac(Cons.ELE, "B", 6, 6, 6, 8);
        ele3 = new Charac(Cons.ELE, "C", 8, 8, 5, 4);

        liz1 = new Charac(Cons.LIZ, "A", 13, 3, 3, 6);
        liz2 = new Charac(Cons.LIZ, "B", 10, 5, 6, 4);
        liz3 = new Charac(Cons.LIZ, "C", 6, 5, 9, 5);

        // With something unlocked, all 24 are added grouped by type, so each six-card column holds
        // two whole types.
        if (Inventory.getQuestionUser().isSomethingUnlock()) {
            add(golem1);
            add(golem2);
            add(golem3);

            add(samu1);
            add(samu2);
            add(samu3);

            add(slime1);
            add(slime2);
            add(slime3);

            add(esper1);
            add(esper2);
            add(esper3);

            add(giant1);
            add(giant2);
            add(giant3);

            add(dark1);
            add(dark2);
            add(dark3);

            add(ele1);
            add(ele2);
            add(ele3);

            add(liz1);
            add(liz2);
            add(liz3);
        } else {
            // Otherwise only golem, samu, slime and esper are added: 12 cards interleaved so that,
            // at four per column, each column holds one character of each of the four types.
            add(golem1);

            add(samu1);

            add(slime1);

            add(esper1);

            add(golem2);

            add(samu2);

            add(slime2);

            add(esper2);

            add(golem3);

            add(samu3);

            add(slime3);

            add(esper3);
        }
    }

    private void add(Charac c) {
        // The card reads its lock and chosen state from the inventory as it is built. The order of
        // add calls is also the display order.
        possibleWarriors.add(new CardWarrior(c, posX));

        counter++;
    }

    public ArrayList<CardWarrior> getPossibleWarriors() {
        return possibleWarriors;
    }
}
