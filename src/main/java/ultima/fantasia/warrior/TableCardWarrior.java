/*
 * Places warrior cards in columns and tracks which one is currently picked. The constructor picks
 * a random card that is neither chosen nor locked, then sizes and positions every card. render
 * draws all cards and then the picked one highlighted on top.
 */
package ultima.fantasia.warrior;

import java.util.ArrayList;

import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.R;
import ultima.fantasia.util.SpriteNamed;

/**
 * Array of cards
 */

public class TableCardWarrior {

	private CardWarrior clickedCard = null;

	//list of all possibles characters
	private ArrayList<CardWarrior> listCardsToShow = new ArrayList<CardWarrior>();

	private float spaceAtEndRow = 0;
	
	public TableCardWarrior(ArrayList<CardWarrior> listCardsToShow, int rowAt, float startingX) {
		ArrayList<CardWarrior> onlyAvailableToChoose = new ArrayList<CardWarrior>();

		for (CardWarrior cWW : listCardsToShow) {
			if (!cWW.isAlreadyChosen() && !cWW.isLocked()) {
				onlyAvailableToChoose.add(cWW);
			}
		}
		
		// With no available card, clickedCard stays null and the screen shows neither the label
		// nor the select button.
		if (!onlyAvailableToChoose.isEmpty()) {
			clickedCard = onlyAvailableToChoose.get(R.getRandomNumberBetween(0, onlyAvailableToChoose.size() - 1));
		}

		// number of cards stacked in each column
		float xNum = 4.0f;

		if (Inventory.getQuestionUser().isSomethingUnlock()) {
			xNum = 6.0f;
		}

		float startX = startingX;
		float startY = 1;

		this.listCardsToShow = listCardsToShow;
		
		// The card height divides the screen height by 4, or by 6 when something is unlocked.
		float card_size_y = Cons.SIZE_Y / xNum;

		for (int i = 0; i < this.listCardsToShow.size(); i++) {

			CardWarrior cW = this.listCardsToShow.get(i);

			// Cards are scaled before they are positioned, because setCardPos centres the portrait
			// on the back card's scaled size.
			cW.setHeight(card_size_y);

			// column full: move to the next column
			if (i != 0 && i % xNum == 0) {
				startX += cW.getBackCard().getWidth();

				startY = 1;
			}
			

			// This gives y = 0, h, 2h, 3h for the cards of one column, where h is the scaled card
			// height.
			float yy = cW.getBackCard().getHeight() * startY - cW.getBackCard().getHeight();


			cW.setCardPos(startX, yy);

		
			startY++;
		}
	}
	
	/**
	 * Returns the width of four columns of cards sized six to a column. It uses a throwaway
	 * sprite, so the screen can size its layout before any card exists.
	 */
	public static float getTableWidth() {
		float card_size_y = Cons.SIZE_Y / 6.0f;
		SpriteNamed backCard = SpriteM.createAt("cardChoose");
		backCard.scaleN(card_size_y / backCard.getHeight());
		
		return backCard.getWidth() * 4.0f;
	}

	public void render() {
		for (CardWarrior cW : listCardsToShow) {
			cW.render();
		}

		if (clickedCard != null) {
			clickedCard.renderClicked();
		}
	}

	public ArrayList<CardWarrior> getListCardsToShow() {
		return listCardsToShow;
	}

	public CardWarrior getClickedCard() {
		return clickedCard;
	}

	public void setClickedCard(CardWarrior clickedCard) {
		this.clickedCard = clickedCard;
	}
}
