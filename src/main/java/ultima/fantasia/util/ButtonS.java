/*
 * Builds a button from a background sprite and a text or icon sprite, both made by SpriteM, plus
 * an optional price number. The constructors choose the background, scale, alpha and text colour.
 * setPosition centres the text on the background and then shifts it according to buttonType, and
 * render draws the background, text and price in that order. Width, height and position are all
 * read from the background sprite.
 */
package ultima.fantasia.util;

import com.badlogic.gdx.graphics.Color;

import ultima.fantasia.SpriteM;

public class ButtonS {
	/**
	 * These integer codes are passed to the five-argument constructor to choose the background
	 * sprite and text colour.
	 */
	public static int BUTTON4B = 44;
	public static int BUT_C = 20;
	public static int BUTTON2A = 13;
	public static int BUTTON6 = 14;
	public static int BUTTON1 = 1;
	public static int BUTTON2 = 2;
	public static int BUTTON3 = 3;
	public static int BUTTON4 = 4;
	public static int BUTTON5 = 5;
	public static int TOWN1 = 6;
	public static int TOWN2 = 7;
	public static int TOWN3 = 8;
	public static int TOWN4 = 9;
	public static int TOWN5 = 10;
	public static int TOWN6 = 11;
	public static int TOWN7 = 12;
	public static int TOWN8 = 15;
	public static int TOWN_STORE = 99;
	public static int GOOGLE_PLAY = 18;

	/**
	 * Background sprite; the size and position getters all delegate to it.
	 */
	SpriteNamed button;
	SpriteNamed txt;
	/**
	 * Set only by the cost constructor and null otherwise; setPosition and render both check for
	 * null.
	 */
	private NumberSmall moneyCost;
	/**
	 * Stays 0 for the three short constructors, so setPosition applies no per-type text shift for
	 * them.
	 */
	int buttonType;

	public ButtonS(String s, Color color) {
		button = SpriteM.createAt("butBuy");
		button.scaleN(0.5f);
		button.setAlpha(0.95f);
		txt = SpriteM.createAt(s);
		txt.setColor(color);
		txt.scaleN(0.6f);
	}

	public ButtonS(String s) {
		button = SpriteM.createAt("butBuy");
		button.scaleN(0.5f);
		button.setAlpha(0.95f);

		txt = SpriteM.createAt(s);
		txt.scaleN(0.6f);
	}

	public ButtonS(int cost) {
		button = SpriteM.createAt("butBuy");
		button.scaleN(0.5f);
		button.setAlpha(0.95f);
		// The price button uses the "ruby" icon as its text sprite, followed by a black number
		// showing the cost.
		txt = SpriteM.createAt("ruby");
		txt.scaleN(0.3f);
		moneyCost = new NumberSmall(cost, 0.7f, C.rgb(0, 0, 0, 0.9f));
	}

	public ButtonS(int buttons, String txtS, float sizeB, float sizeTxt, float buttonalpha) {
		this.buttonType = buttons;
		// Codes not listed, including BUTTON1 and BUTTON3, fall back to "button1". BUTTON2A shares
		// "button2" with BUTTON2, and TOWN6 and TOWN8 share "butT6"; each pair gets different text
		// colours below.
		if (buttons == GOOGLE_PLAY)
			button = SpriteM.createAt("button1");
		else if (buttons == TOWN1)
			button = SpriteM.createAt("butT1");
		else if (buttons == TOWN2)
			button = SpriteM.createAt("butT2");
		else if (buttons == TOWN3)
			button = SpriteM.createAt("butT3");
		else if (buttons == TOWN4)
			button = SpriteM.createAt("butT4");
		else if (buttons == TOWN5)
			button = SpriteM.createAt("butT5");
		else if (buttons == TOWN6 || buttons == TOWN8)
			button = SpriteM.createAt("butT6");
		else if (buttons == TOWN7)
			button = SpriteM.createAt("butT7");
		else if (buttons == BUTTON5)
			button = SpriteM.createAt("button5");
		else if (buttons == BUTTON6)
			button = SpriteM.createAt("button6");
		else if (buttons == BUTTON4)
			button = SpriteM.createAt("button4");
		else if (buttons == BUTTON4B)
			button = SpriteM.createAt("button4b");
		else if (buttons == BUTTON2)
			button = SpriteM.createAt("button2");
		else if (buttons == BUTTON2A)
			button = SpriteM.createAt("button2");
		else if (buttons == TOWN_STORE)
			button = SpriteM.createAt("butB");
		else if (buttons == BUT_C)
			button = SpriteM.createAt("butC");
		else
			button = SpriteM.createAt("button1");
		button.scaleN(sizeB);
		button.setAlpha(buttonalpha);
		txt = SpriteM.createAt(txtS);
		txt.scaleN(sizeTxt);
		if (buttons == TOWN1 || buttons == TOWN2 || buttons == TOWN3) {
			txt.setColor(C.rgb(149, 97, 172));
		} else if (buttons == TOWN4 || buttons == TOWN5 || buttons == TOWN6) {
			txt.setColor(C.rgb(118, 7, 7));
		} else if (buttons == TOWN8) {
			txt.setColor(C.rgb(118, 70, 70));
		} else if (buttons == BUTTON3 || buttons == BUTTON4 || buttons == BUTTON5 || buttons == BUTTON4B) {
			txt.setColor(C.rgb(96, 82, 100));
		} else if (buttons == TOWN7) {
			txt.setColor(C.rgb(80, 80, 80, 0.9f));
		} else if (buttons == BUTTON1) {
			txt.setColor(C.rgb(100, 95, 110));
		} else if (buttons == BUTTON2A) {
			txt.setColor(C.rgb(95, 69, 0));
		} else {
			// TOWN_STORE with the text "priceHtml" (any case) and GOOGLE_PLAY keep the sprite's
			// own colour. Unmatched codes such as BUTTON2 get the brown default.
			if (buttons == TOWN_STORE && txtS.equalsIgnoreCase("priceHtml"))
				;
			else if (buttons == TOWN_STORE)
				txt.setColor(C.rgb(4.5f, 43.199997f, 64.799995f));
			else if (buttons == GOOGLE_PLAY)
				;
			else if (buttons == BUTTON6)
				txt.setColor(C.rgb(80, 80, 80, 0.4f));
			else if (buttons == BUT_C)
				txt.setColor(C.black(0.8f));
			else
				txt.setColor(C.rgb(140, 84, 70));
		}
	}

	public void setPosition(float x, float y) {
		button.setPosition(x, y);

		if (moneyCost != null) {
			// Half of the horizontal space left after the icon, the number and a 12-unit
			// allowance. Example: button 200, icon 30 and number 50 give (200-30-50-12)/2 = 54, so
			// the icon starts 54 in and the number starts 6 past the icon's right edge.
			float size = (button.getWidth() - txt.getWidth() - moneyCost.getWidth() - 12) / 2;
			// Centring sets the vertical positions first; the x values are then overridden.
			Position.center(txt, button);
			Position.center(moneyCost, button);
			txt.setPositionX(button.getX() + size);
			moneyCost.setPosition(txt.getRightX() + 6, moneyCost.getPosY());
			// Code 3 left-aligns the text 16 units in. Code 4 centres it within the width minus
			// 70; for example, width 200 and text 60 give an offset of 35.
			if (buttonType == 3)
				txt.setPosition(button.getX() + 16, txt.getY());
			else if (buttonType == 4)
				txt.setPosition(button.getX() + ((button.getWidth() - 70 - txt.getWidth()) / 2), txt.getY());
		} else {
			Position.center(txt, button);
			if (buttonType == 3)
				txt.setPosition(button.getX() + 16, txt.getY());
			else if (buttonType == 4)
				txt.setPosition(button.getX() + ((button.getWidth() - 70 - txt.getWidth()) / 2), txt.getY());
		}
	}

	public void setPositionMusic(float x, float y) {
		button.setPosition(x, y);
		Position.center(txt, button);
		// Centres the text and then lifts it 10 units. The price number is not moved here.
		txt.translateY(10);
	}

	public void render() {
		button.render();
		txt.render();
		if (moneyCost != null)
			moneyCost.render();
	}

	public SpriteNamed getSprite() {
		return button;
	}

	/**
	 * Replacing the background changes what the getters report but does not reposition the text.
	 */
	public void setButton1(SpriteNamed button1) {
		this.button = button1;
	}

	public float getWidth() {
		return button.getWidth();
	}

	public float getHeight() {
		return button.getHeight();
	}

	public void center(SpriteNamed center) {
		Position.center(button, center);
	}

	public float getX() {
		return button.getX();
	}

	public float getY() {
		return button.getY();
	}

	/**
	 * Hides only the background and text; the price number is left as is.
	 */
	public void notRender() {
		button.notRender();
		txt.notRender();
	}

	public SpriteNamed getTxt() {
		return txt;
	}

	public void setTxt(SpriteNamed txt) {
		this.txt = txt;
	}

}
