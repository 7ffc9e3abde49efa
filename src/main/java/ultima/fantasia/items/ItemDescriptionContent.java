/*
 * Lays out an item's description panel on a background sprite for a chosen character. In the
 * enchanting screen's buying or selling mode only the compact description centred on the
 * background is drawn. Otherwise an equip-style name row, a damage or armor line and two stat
 * lines are drawn. The mode is checked again at render time, so a change after building switches
 * only what is drawn.
 */
package ultima.fantasia.items;

import com.badlogic.gdx.graphics.Color;

import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Charac;
import ultima.fantasia.equip.ItemDescriptionBoxed;
import ultima.fantasia.seller.EnchantingScreen;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class ItemDescriptionContent {

	ItemFullDescription itemFullDescription;

	public ItemDescriptionContent(Item item, SpriteNamed bg, Charac chosen) {
		// The background is reset before anything is placed against it; for potions the compact
		// description then shrinks it again.
		bg.setSize(bg.getOriginalWidth(), bg.getOriginalHeight());
		bg.setY(ItemDescriptionBoxed.posY);

		float fSpace = 15;
		float x = bg.getX() + fSpace;
		float y = bg.getTopY() - 45 - 6;

		if (S.SCREEN_TYPE == Cons.SCREEN_ENCHANTING && EnchantingScreen.isBuyingMode()
				|| S.SCREEN_TYPE == Cons.SCREEN_ENCHANTING && EnchantingScreen.isSellingMode()) {
			itemFullDescription = new ItemFullDescription(item, bg);
		} else {
			itemFullDescription = new ItemFullDescription(item, x, y, ItemFullDescription.TYPE_EQUIP, ItemFullDescription.equipColor);
		}

		// The info line sits 25 above the name row's y, and the stat lines sit 70 and 95 below it.
		damageArmor = new ItemInfoView(item, C.rgb(6, 84, 139));
		damageArmor.setPosition(x, itemFullDescription.getSprite().getY() + 25);

		Color c = C.rgb(6, 84, 139, 0.88f);

		statsLine1 = new StatsLine(item.getStatsMinNeeded(), itemFullDescription.getSprite().getY() - 70, c,
				SpriteM.createAt("minBase"), true, chosen, bg);
		statsLine2 = new StatsLine(item.getStatsModifier(), itemFullDescription.getSprite().getY() - 95, c,
				SpriteM.createAt("addedStats"), false, chosen, bg);

		// Both stat lines start at the smaller of their two x positions, so they align on the
		// left.
		float xCom = statsLine1.getPosX();
		if (statsLine2.getPosX() < statsLine1.getPosX())
			xCom = statsLine2.getPosX();
		statsLine1.setPosX(xCom);
		statsLine2.setPosX(xCom);

	}

	ItemInfoView damageArmor;
	StatsLine statsLine1;
	StatsLine statsLine2;

	public void render() {
		if (S.SCREEN_TYPE == Cons.SCREEN_ENCHANTING && EnchantingScreen.isBuyingMode()
				|| S.SCREEN_TYPE == Cons.SCREEN_ENCHANTING && EnchantingScreen.isSellingMode()) {
			itemFullDescription.renderShort();
		} else {
			statsLine1.render();
			statsLine2.render();
			itemFullDescription.render();
			if (damageArmor != null)
				damageArmor.render();
		}

	}

}
