/*
 * Builds a small stat panel for an item, where each row is an icon tinted with the given colour
 * next to a number. The constructor first finds whether magic damage is present, then counts rows
 * through calculateNumberAttributes, which also shrinks both scales. It then builds the rows and
 * stacks them in v, pairing them side by side when there are more than two. setPosition must run
 * before render so that v is placed; it lowers y by an amount set by the row count.
 */
package ultima.fantasia.items;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;

import ultima.fantasia.SpriteM;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.ArrayImageV;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.SpriteNamed;

public class ItemInfoView {

	/**
	 * Owned by this instance: built by the constructor, and setPosition and render act on it.
	 */
	ArrayImageV v;
	float x,y;
	float SCALE_NUMBER = 0.70f;
	float SCALE_IMAGE = 0.50f;
	int numberOfAttribute = 0;
	boolean magicDamFound = false;

	public ItemInfoView(Item item, Color c) {

		magicDamFound = false;

		ArrayImage img = new ArrayImage(6f);
		ArrayList<ArrayImage> attriToShow = new ArrayList<ArrayImage>();

		// This scan must finish before calculateNumberAttributes runs, because the count drops by
		// one when magic damage is present.
		for(ItemAttribute att : item.getItemAtts()) {
			if(att.getType() == ItemAttribute.MAGIC_DAMAGE) {
				magicDamFound = true;
			}
		}
		calculateNumberAttributes(item);
		
		// Only these four types get a base row showing getArmorOrAttack under a damage or armor
		// icon; amulets start with none.
		if(item.getType() == Cons.TYPE_FOOT || item.getType() == Cons.TYPE_HEAD || item.getType() == Cons.TYPE_CLOAK || item.getType() == Cons.TYPE_WEAPON) {

			SpriteNamed unitImage = null;
			if(item.getType() == Cons.TYPE_WEAPON) {
				unitImage = SpriteM.createAt("damageT");
			} else if(item.getType() == Cons.TYPE_FOOT || item.getType() == Cons.TYPE_HEAD || item.getType() == Cons.TYPE_CLOAK) {
				unitImage = SpriteM.createAt("armorT");
			}
			unitImage.scaleN(SCALE_IMAGE);
			NumberSmall number = NumberSmall.createPoint(item.getArmorOrAttack(), SCALE_NUMBER, c);

			unitImage.setColor(c);
			img.add(unitImage);
			img.add(number);
			attriToShow.add(img);
		}

		for(ItemAttribute att : item.getItemAtts()) {
			if( att.getType() == ItemAttribute.MAGIC_RESISTANCE) {
				SpriteNamed unitImage = SpriteM.createAt("magicResistT");
				unitImage.scaleN(SCALE_IMAGE);
				unitImage.setColor(c);
				NumberSmall number = new NumberSmall((int)att.getValue(), SCALE_NUMBER, c, 4);
				img = new ArrayImage(8f);
				img.add(unitImage);
				img.add(number);
				attriToShow.add(img);
			} else if( att.getType() == ItemAttribute.POISON_RESISTANCE) {
				SpriteNamed unitImage = SpriteM.createAt("poisonResistT");
				unitImage.scaleN(SCALE_IMAGE);
				unitImage.setColor(c);
				NumberSmall number = new NumberSmall((int)att.getValue(), SCALE_NUMBER, c, 4);
				img = new ArrayImage(8f);
				img.add(unitImage);
				img.add(number);
				attriToShow.add(img);
			} else if( att.getType() == ItemAttribute.MAGIC_DAMAGE) {
				SpriteNamed unitImage = SpriteM.createAt("magicDamage");
				unitImage.scaleN(SCALE_IMAGE);
				unitImage.setColor(c);
				NumberSmall number = NumberSmall.createPoint(item.getArmorOrAttack(), SCALE_NUMBER, c);
				img = new ArrayImage(8f);
				img.add(unitImage);
				img.add(number);
				// The magic damage row takes the place of the base row at index 0, showing the
				// same getArmorOrAttack value with another icon, so it still counts as one row.
				attriToShow.remove(0);
				attriToShow.add(0,img);

			} else  if( att.getType() == ItemAttribute.ACID_RESISTANCE) {
				SpriteNamed unitImage = SpriteM.createAt("acidResistT");
				unitImage.scaleN(SCALE_IMAGE);
				unitImage.setColor(c);
				NumberSmall number = new NumberSmall((int)att.getValue(), SCALE_NUMBER, c, 4);
				img = new ArrayImage(8f);
				img.add(unitImage);
				img.add(number);
				attriToShow.add(img);
			} else {
				// Any other attribute type stops the program through Log.exit.
				Log.exit("unknown type: "+att.getType());
			}

		}

		// The computed count, not the list size, picks the row spacing.
		if(numberOfAttribute <= 2) {
			v = new ArrayImageV(8f);
		} else {
			v = new ArrayImageV(10f);
		}

		if(numberOfAttribute <= 2) {
			for(ArrayImage att : attriToShow) {
				v.add(att);
			}
		} else {

			// more than two attributes: put them two per row
			ArrayImage tempImg = null;
			// When atTwo is true the next row opens a pair. For example, rows A, B and C give A
			// with B appended, then C alone, which is added after the loop.
			boolean atTwo = true;
			for(ArrayImage att : attriToShow) {
				if(!atTwo) {
					tempImg.add(att);
					v.add(tempImg);
					tempImg = null;
				} else {
					tempImg = att;
				}
				atTwo = !atTwo;
			}

			if(tempImg != null) {
				v.add(tempImg);
			}

		}
	}

	public void setPosition(float centerX, float y) {
		this.x = centerX;
		// Only counts 1 to 3 are placed, and any other count exits; with three rows the panel also
		// moves 10 left.
		if(numberOfAttribute == 1) {
			this.y = y - 32f;  
		} else if(numberOfAttribute == 2) {
			this.y = y - 22f;
		} else if(numberOfAttribute == 3) {
			this.y = y - 18f;
			this.x = centerX - 10f;
		} else {
			Log.exit("numberOfAttribute: "+numberOfAttribute);
		}

		v.setPosition(this.x, this.y);
	}

	public void render() {
		v.render();
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void calculateNumberAttributes(Item item) {

		// For example, a weapon with magic damage and poison resistance counts 1 + 2 - 1 = 2 rows.
		if(item.getType() == Cons.TYPE_AMULET) {
			numberOfAttribute = 0;
		} else {
			numberOfAttribute = 1;
		}
		numberOfAttribute += item.getItemAtts().size();

		if(magicDamFound) {
			numberOfAttribute = numberOfAttribute - 1;
		}

		// With three rows the scales become 0.70 × 0.75 = 0.525 and 0.50 × 0.75 = 0.375; calling
		// this again would shrink them further.
		if(numberOfAttribute == 2) {
			SCALE_NUMBER = SCALE_NUMBER * 0.8f;
			SCALE_IMAGE = SCALE_IMAGE * 0.8f;
		} else if( numberOfAttribute > 2) {
			SCALE_NUMBER = SCALE_NUMBER * 0.75f;
			SCALE_IMAGE = SCALE_IMAGE * 0.75f;
		}

		if(numberOfAttribute <= 0) {
			Log.exit("no attributes on item ???");
		}
	}

}
