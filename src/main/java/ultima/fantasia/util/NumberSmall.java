/*
 * Builds a horizontal row of small glyph sprites for a non-negative whole number. Each decimal
 * digit becomes one sprite, named after the digit with a "small" suffix, and the row may also
 * carry a plus, minus, "on" or point glyph in front, or a percent glyph after. Width is summed as
 * sprites are added and height comes from the digits, so Position can centre the row before
 * setPosition lays the sprites out left to right. The static factories join two rows by appending
 * the second row's sprites to the first row's list and adding its width.
 */
package ultima.fantasia.util;

import com.badlogic.gdx.graphics.Color;

import java.math.BigDecimal;
import java.util.ArrayList;

import ultima.fantasia.SpriteM;

public class NumberSmall implements Size{

	/**
	 * Sprites in drawing order, left to right; setPosition, render and the factories all rely on
	 * this order.
	 */
	private ArrayList<SpriteNamed> list = new ArrayList<SpriteNamed>();

	private float width = 0;
	private float height = 0;

	private float posX = 0;
	private float posY = 0;
	
	public static final int NORMAL = 0;
	public static final int PLUS = 1;
	public static final int MINUS = 2;
	public static final int ON = 3;
	public static final int POURCENTAGE = 4;
	public static final int POINT = 5;
	
	private long numberValue = 0;
	  
	/**
	 * signe picks at most one extra glyph. PLUS, MINUS, ON and POINT put it before the digits,
	 * POURCENTAGE puts it after, and NORMAL or any other value adds none; every sprite gets the
	 * same scale and colour.
	 */
	public NumberSmall(long number,float scaleUsed,Color c,int signe) { 

		this.numberValue = number;
		
		
		// Negative values go to Log.exit; the digit loop below expects only the characters of a
		// non-negative number.
		if(number < 0)
			Log.exit("<0 cant do that Small");
		
		if(signe == PLUS) {
			SpriteNamed  sn = SpriteM.createAt("plussmall");
			sn.scaleN(scaleUsed);
			sn.setColor(c);
			width+=sn.getWidth();
			list.add(sn);
		}
		if(signe == MINUS) {
			SpriteNamed  sn = SpriteM.createAt("minussmall");
			sn.scaleN(scaleUsed);
			sn.setColor(c);
			width+=sn.getWidth();
			list.add(sn);
		}

		if(signe == ON) {
			SpriteNamed  sn = SpriteM.createAt("onsmall");
			sn.scaleN(scaleUsed);
			sn.setColor(c);
			width+=sn.getWidth();
			list.add(sn);
		}

		if(signe == POINT) {
			SpriteNamed  sn = SpriteM.createAt("pointsmall");
			sn.scaleN(scaleUsed);
			sn.setColor(c);
			width+=sn.getWidth();
			list.add(sn);
		}
		
		String s = new Long(number).toString();

		
		for (int i = 0; i < s.length(); i++) {

			int red  = i;
			int red2 = i+1;
			SpriteNamed sn = SpriteM.createAt(s.substring(red,red2)+"small");
			sn.scaleN(scaleUsed);
			sn.setColor(c);
			list.add(sn);
			// Overwritten by each digit, so height ends as the last digit's height; the sign
			// glyphs never set it.
			height = sn.getHeight();
			width+=sn.getWidth();
		}

		if(signe == POURCENTAGE) {
			SpriteNamed  sn = SpriteM.createAt("poursmall");
			sn.scaleN(scaleUsed);
			sn.setColor(c);
			width+=sn.getWidth();
			list.add(sn);
		}
	}


	public NumberSmall(long number,float scaleUsed,Color c) { 
		this(number,scaleUsed,c,NORMAL);
	}

	/**
	 * Renders n, then the "on" glyph, then n2: 3 and 10 give the sprites 3, on, 1, 0. Appending to
	 * the list does not touch width, hence the setWidth call; height stays that of the first row.
	 */
	public static NumberSmall createOn(long n , long n2,float scaleUsed,Color c) {
		NumberSmall ns = new NumberSmall(n,scaleUsed,c);
		NumberSmall ons = new NumberSmall(n2,scaleUsed,c,ON);
		for(SpriteNamed s:ons.getList()) {
			ns.getList().add(s);
		}
		ns.setWidth(ns.getWidth()+ons.getWidth());
		return ns;	
	}

	public static NumberSmall createPoint(float n ,float scaleUsed,Color c) {
		int n1 = (int) n;
		NumberSmall ns = new NumberSmall(n1,scaleUsed,c);
		
		// The tenths digit is taken from the float's decimal string rather than from float
		// arithmetic: 2.75f gives "2.75", which moves to 27.5, then int 27, then 27 % 10 = 7, so
		// the row reads 2 . 7.
		int n2 = new BigDecimal(Float.toString(n)).movePointRight(1).intValue() % 10;
		
		NumberSmall pointns = new NumberSmall(n2,scaleUsed,c,POINT);
		for(SpriteNamed s:pointns.getList()) {
			ns.getList().add(s);
		}
		ns.setWidth(ns.getWidth()+pointns.getWidth());
		return ns;	
	}
	
	/**
	 * Splits n into an integer part, a tenths digit and a truncated hundredths value, rendered as
	 * n1, then point and n2, then n3 with no glyph. For 3.5: n1 is 3, remainder 0.5, n2 is 5,
	 * remainder 0, n3 is 0, so the row shows 3.50.
	 */
	public static NumberSmall createPointTwo(float n ,float scaleUsed,Color c) {
		int n1 = (int) n;
		
		float minusone1 = n-n1;
		
		int n2 = (int) (minusone1*10);
		
		float minusone2 = minusone1 - (n2/10.0f);
		
		int n3 = (int) (minusone2*100);
		
		NumberSmall ns = new NumberSmall(n1,scaleUsed,c);
		
		NumberSmall pointns1 = new NumberSmall(n2,scaleUsed,c,POINT);
		
		NumberSmall pointns2 = new NumberSmall(n3,scaleUsed,c);

		
		for(SpriteNamed s:pointns1.getList()) {
			ns.getList().add(s);
		}
		
		
		for(SpriteNamed s:pointns2.getList()) {
			ns.getList().add(s);
		}
		
		ns.setWidth(ns.getWidth()+pointns1.getWidth()+pointns2.getWidth());
		return ns;	
	}

	@Override
	public void setPosition(float posX, float posY) { 
		this.posX = posX;
		this.posY = posY;
		float sommeX = 0;
		for (SpriteNamed spriteNamed : list) {
			spriteNamed.setPosition(posX+sommeX,posY);
			sommeX+=spriteNamed.getWidth();
		}
	}

	public void translateY(float w) {
		for (SpriteNamed spriteNamed : list) {
			spriteNamed.translateY(w);
		}
	}

	public void translateX(float w) {
		for (SpriteNamed spriteNamed : list) {
			spriteNamed.translateX(w);
		}
	}

	@Override
	public float getWidth() {
		return width;
	}


	public void setWidth(float width) {
		this.width = width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}


	@Override
	public void render() {
		for (SpriteNamed spriteNamed : list) {
			spriteNamed.drawH();
		}
	}

	/**
	 * Scales each sprite to its getScaleUsed() value times the factor. Width is rebuilt as the sum
	 * over the whole list, so it covers sprites appended by the factories; height ends as the last
	 * sprite's height.
	 */
	public void resizeScaleN(float scaleUsed) {
		 height = 0;
		 width = 0;
		for (SpriteNamed fnt : list) {
			fnt.scaleN(fnt.getScaleUsed()*scaleUsed);
			height = fnt.getHeight();
			width+=fnt.getWidth();
		}
	}

	public ArrayList<SpriteNamed> getList() {
		return list;
	}

	public void setList(ArrayList<SpriteNamed> list) {
		this.list = list;
	}

	public float getPosX() {
		return posX;
	}

	public float getPosY() {
		return posY;
	}

	public long getNumberValue() {
		return numberValue;
	}

	@Override
	public float getX() {
		return getPosX();
	}

	@Override
	public float getY() {
		return getPosY();
	}

	@Override
	public void setAlpha(float f) {
		for (SpriteNamed spriteNamed : list) {
			spriteNamed.setColor(C.changeAlpha(spriteNamed.getColor(), f));
		}
	}

	/**
	 * Draws exactly as render does, each sprite with drawH in list order.
	 */
	@Override
	public void drawM() {
		for (SpriteNamed spriteNamed : list) {
			spriteNamed.drawH();
		}
	}


	/**
	 * Tints every sprite, digits and glyphs alike, replacing the colour given at construction.
	 */
	public void setColor(Color c) {
		for (SpriteNamed spriteNamed : list) {
			spriteNamed.setColor(c);
		}
	}
}
