/*
 * Builds and draws an item's name line from the item sprite, its "Description" name sprite and an
 * optional enchant level number. Each constructor picks a layout and sets only the fields that
 * layout uses. One builds a number-and-name pair that render(bg, alpha) places later, one builds a
 * purple name centred on a background, and one builds a row starting at a given point. Name
 * sprites are scaled to fit a fixed box.
 */
package ultima.fantasia.items;

import com.badlogic.gdx.graphics.Color;

import java.util.Collection;
import java.util.HashSet;

import ultima.fantasia.SpriteM;
import ultima.fantasia.equip.ItemDescriptionBoxed;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.SpriteNamed;

public class ItemFullDescription {
	public static int TYPE_TREASURE = 1;
	public static int TYPE_EQUIP = 2;
	public static Color shadowColor = C.rgb(0, 0, 0, 0.7f);

	public static Color equipColor = C.rgb(6, 84, 139);

	NumberSmall enchantLevel;
	SpriteNamed description;
	SpriteNamed sprite;

	/**
	 * Sets only the level number and the dialogue-sized name; sprite stays null, so this form is
	 * drawn with render(bg, alpha). Level 0 or below uses a fixed dark red.
	 */
	public ItemFullDescription(Item item) {

		Color enchColor = C.findColorByEnchantLevel(item.getEnchantLvl());
		enchColor = C.newC(item.getEnchantLvl() < 1 ? C.rgb(123, 23, 21) : enchColor, 1f);

		enchantLevel = new NumberSmall(item.getEnchantLvl(), 0.7f, enchColor, 1);
		{
			SpriteNamed itemDescription = SpriteM.createAt(
					item.getItemSprite().getName() + "Description");
			itemDescription.setColor(enchColor);

			findCorrectSizeDialogue(itemDescription);
			description = itemDescription;
		}

	}

	/**
	 * Leaves enchantLevel null, so renderShort is the matching draw. Potions shrink the background
	 * to three quarters height, raise it by 20, fit the name to 250 by 24, centre it 20 below the
	 * middle and set the sprite 5 above it. Other items put the sprite 10 below the top and the
	 * name 40 below the sprite's y.
	 */
	public ItemFullDescription(Item item, SpriteNamed bg) {

		Color enchColor = C.rgb(128, 0, 128);
		if (item.getType() == Cons.TYPE_POTION) {

			bg.setSize(bg.getOriginalWidth(), bg.getOriginalHeight() * 3f / 4f);
			bg.setY(ItemDescriptionBoxed.posY + 20);

			sprite = SpriteM.createAt(item.getItemSprite().getName());

			{
				SpriteNamed itemDescription = SpriteM.createAt(
						sprite.getName()
								+ "Description");
				itemDescription.setColor(enchColor);

				{
					sprite.scaleN(0.85f);

				}
				float SIZE_X = 250;
				float SIZE_Y = 24;
				SpriteNamed.findCorrectSizeDialogue(itemDescription, SIZE_X, SIZE_Y);
				description = itemDescription;

				Position.center(itemDescription, bg);
				itemDescription.translateY(-20f);
				Position.center(sprite, bg);
				sprite.setPositionY(itemDescription.getTopY() + 5);
			}

		} else {
			sprite = SpriteM.createAt(item.getItemSprite().getName());
			this.sprite.scaleN(0.7f);

			this.sprite.setPosition(
					bg.getX() + (bg.getWidth() - this.sprite.getWidth()) / 2,
					bg.getTopY() - 10 - this.sprite.getHeight());

			{
				SpriteNamed itemDescription = SpriteM.createAt(
						sprite.getName()
								+ "Description");
				itemDescription.setColor(enchColor);

				{
					this.findCorrectSize(itemDescription);

				}
				itemDescription.setPosition(
						bg.getX() + (bg.getWidth() - itemDescription.getWidth()) / 2,
						this.sprite.getY() - 40);

				description = itemDescription;
			}
		}

	}

	/**
	 * Treasure rows draw the level left of x only for nonzero levels, while equip rows always put
	 * the number at x and the sprite after it. The name follows the sprite's right edge, centred
	 * on it vertically. Any other descType leaves every field null.
	 */
	public ItemFullDescription(Item item, float x, float y, int descType, Color color) {

		if (descType == TYPE_TREASURE) {

			sprite = new SpriteNamed(item.getItemSprite());
			this.sprite.scaleN(0.7f);

			{
				SpriteNamed itemDescription = SpriteM.createAt(
						sprite.getName() + "Description");
				itemDescription.setColor(color);

				{
					this.findCorrectSize(itemDescription);

				}
				sprite.setPosition(x, y);
				itemDescription.setPosition(sprite.getRightX(), 0f);
				Position.centerY(itemDescription, sprite);
				description = itemDescription;

				if (item.getEnchantLvl() != 0) {
					enchantLevel = new NumberSmall(item.getEnchantLvl(), 0.8f, color,
							1);
					enchantLevel.setPosition(x - enchantLevel.getWidth(), 0f);
					Position.centerY(enchantLevel, sprite);
				}

			}
		} else if (descType == TYPE_EQUIP) {
			sprite = new SpriteNamed(item.getItemSprite());
			this.sprite.scaleN(0.7f);
			enchantLevel = new NumberSmall(item.getEnchantLvl(), 0.8f, color,
					1);
			enchantLevel.setPosition(x, 0f);
			SpriteNamed itemDescription = SpriteM.createAt(
					sprite.getName()
							+ "Description");
			itemDescription.setColor(color);
			findCorrectSize(itemDescription);
			sprite.setPosition(x + enchantLevel.getWidth(), y);

			Position.centerY(enchantLevel, sprite);
			itemDescription.setPosition(sprite.getRightX(), 0f);
			Position
					.centerY(itemDescription, sprite);
			description = itemDescription;
		}

	}

	/**
	 * Each row starts lower by the previous sprite's height; the set does not keep the order of
	 * items.
	 */
	public static HashSet<ItemFullDescription> getAllFull(Collection<Item> items, float x,
			float y, int descType, Color color) {
		HashSet<ItemFullDescription> descriptions = new HashSet<ItemFullDescription>();
		for (Item i : items) {
			ItemFullDescription newIt = new ItemFullDescription(i, x, y, descType, color);

			descriptions.add(newIt);
			y -= newIt.getSprite().getHeight();
		}

		return descriptions;
	}

	/**
	 * Names under 51 high get the factor 22/h, or 172/w if 22/h would make them wider than 172;
	 * taller ones get 0.5. Example: 20 by 100 gives factor 1.1 and width 110.
	 */
	public void findCorrectSize(SpriteNamed sprite) {
		float

				OGW = 172;
		float OGH = 22;

		{
			float h = sprite.getHeight();
			float w = sprite.getWidth();
			if (h < 51) {
				float pro = OGH / h;
				if (w * pro > OGW) {
					pro = OGW / w;
					sprite.scaleN(pro);
				} else
					sprite.scaleN(pro);

			} else
				sprite.scaleN(0.5f);
		}

	}

	/**
	 * Same rule with a 152 by 18 box. Example: 20 by 200 at 18/20 would be 180 wide, over 152, so
	 * the factor is 0.76.
	 */
	public void findCorrectSizeDialogue(SpriteNamed sprite) {

		float

				OGW = 152;
		float OGH = 18;

		{
			float h = sprite.getHeight();
			float w = sprite.getWidth();
			if (h < 51) {
				float pro = OGH / h;
				if (w * pro > OGW) {
					pro = OGW / w;
					sprite.scaleN(pro);
				} else
					sprite.scaleN(pro);

			} else
				sprite.scaleN(0.5f);
		}

	}

	public void render() {
		if (enchantLevel != null) {
			enchantLevel.render();
		}
		sprite.drawH();
		description.drawH();
	}

	public void renderShort() {
		sprite.drawH();
		description.drawH();
	}

	/**
	 * @return the sprite
	 */
	public SpriteNamed getSprite() {
		return sprite;
	}

	/**
	 * Needs enchantLevel set. The shift is half the width left over by the pair; the number then
	 * moves 3 left and 13 up. The name starts 6 past the number's right edge, centred on it
	 * vertically. Example: bg 200, number 20 and name 140 give a shift of 20.
	 */
	public void render(SpriteNamed bg, float alpha) {

		Position.center(enchantLevel, bg);
		Position.center(description, bg);
		float shift =
				(bg.getWidth() - enchantLevel.getWidth() - description.getWidth())
						/ 2;
		enchantLevel.setPosition(bg.getX() + shift, enchantLevel.getY());

		enchantLevel.setPosition(enchantLevel.getX() - 3, enchantLevel.getY() + 13);

		float shiftY = (enchantLevel.getHeight() - description.getHeight()) / 2;
		description.setPosition(
				bg.getX() + shift
						+ enchantLevel.getWidth() + 3,
				enchantLevel.getY() + shiftY);

		enchantLevel.setAlpha(alpha);
		description.setAlpha(alpha);

		enchantLevel.render();

		description.render();
	}
}
