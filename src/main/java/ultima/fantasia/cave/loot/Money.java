/*
 * Holds a money amount and shows it as a sprite with a NumberSmall label beside it, in one of
 * three layouts: a coin in the top-right corner (type 0), a coin at the top-left with a second
 * "cave" copy (type 1), or a ruby. Every change goes through add, remove or set, which call
 * rebuildNumber to recreate the label(s) and refresh the int copy in money. The label's own number
 * value is what getLongValue and add read. The render methods draw label and sprite, and the
 * renderShape variants draw a translucent backing box and border sized from both.
 */
package ultima.fantasia.cave.loot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import ultima.fantasia.SpriteM;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.D;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class Money {
	/**
	 * Static colours are shared by every instance and are reassigned each time a coin or ruby
	 * Money is constructed.
	 */
	public static Color coinTextColor;
	public static Color coinBorderColor;//green
	public static Color rubyTextColor;
	public static Color rubyBorderColor;
	
	
	private NumberSmall moneyAmmount;
	private NumberSmall moneyAmmountCave;
	private SpriteNamed moneySprite;
	private SpriteNamed moneySpriteCave;
	int type;
	/**
	 * Int copy of the amount, clamped in rebuildNumber; only the ruby render methods read it, to
	 * decide whether to draw.
	 */
	int money;
	private boolean ruby;
	
	/**Coin*/
	public Money(int money){
		this(money, 0);
	}
	/**Coin MONEY = 0, Battle MONEY = 1*/
	public Money(int money, int type){
		coinTextColor = C.rgb(220, 255, 220 );
		coinBorderColor = C.rgb(84, 153, 1);
		this.type = type;
		this.money = money;
		if(moneySprite == null){
			createMoneyImage();
		}
		if(moneyAmmount == null){
			createMoneyNumber(money, 0.75f);
		}
	}
	/**Ruby shop Money*/
	public Money(int money, boolean ruby){
		// The boolean argument is not read; this constructor always builds the ruby layout.
		rubyBorderColor = C.redBlood(1);
		rubyTextColor = C.white(1);
		this.money = money;
		this.ruby = true;
		createMoneyImageRuby();
		createRubyNumber(money, 0.75f);
	}
	private void createMoneyImageRuby(){
		moneySprite = SpriteM.createAt("ruby");
		moneySprite.scaleN(0.26f);
		moneySprite.setPosition(143, Cons.SIZE_Y - moneySprite.getHeight() - 16);
	}
	private void createMoneyImage()
	{
		moneySprite = SpriteM.createAt("money");
		moneySpriteCave = SpriteM.createAt("money");
		if(type == 1){
			moneySprite.scaleN(0.2f);
			moneySprite.setPosition(18, Cons.SIZE_Y - moneySprite.getHeight() - 16);
			
			moneySpriteCave.scaleN(0.2f);
			// Uses moneySprite's height for the y offset, which equals the cave sprite's height
			// since both were scaled by 0.2.
			moneySpriteCave.setPosition(68, Cons.SIZE_Y - moneySprite.getHeight() - 16);
		}else{
			moneySprite.scaleN(0.4f);
			moneySprite.setPosition(Cons.SIZE_X - 315, Cons.SIZE_Y - 50);
		}
	}
	public void createRubyNumber(long amount, float scale) {
		moneyAmmount = new NumberSmall(amount, scale, rubyTextColor);
		// Places the label 10*scale pixels right of the sprite (7.5 at scale 0.75) and centres it
		// vertically: y = spriteY + (spriteHeight - labelHeight) / 2.
		moneyAmmount.setPosition(moneySprite.getX() + moneySprite.getWidth() + 10 * scale
				, moneySprite.getY() +(moneySprite.getHeight() - moneyAmmount.getHeight()) / 2);
	}
	public void createMoneyNumber(long amount, float scale) {
		if(type == 1){
			moneyAmmount = new NumberSmall(amount, scale, coinTextColor);
			moneyAmmount.setPosition(moneySprite.getX() + moneySprite.getWidth() + 10 * scale
					, moneySprite.getY() +(moneySprite.getHeight() - moneyAmmount.getHeight()) / 2);
			
			moneyAmmountCave = new NumberSmall(amount, scale, coinTextColor);
			moneyAmmountCave.setPosition(moneySpriteCave.getX() + moneySpriteCave.getWidth() + 10 * scale
					, moneySpriteCave.getY() +(moneySpriteCave.getHeight() - moneyAmmountCave.getHeight()) / 2);
		}else{
			// Type 0 ignores the scale argument and uses 0.5 in black, at a fixed x 45 pixels
			// right of the sprite's x (SIZE_X - 315).
			moneyAmmount = new NumberSmall(amount, 0.5f, C.rgb(0, 0, 0));
			moneyAmmount.setPosition(Cons.SIZE_X - 270
					, moneySprite.getY() +(moneySprite.getHeight() - moneyAmmount.getHeight()) / 2);
		}
	}
	
	public void render(){
		moneyAmmount.render();
		moneySprite.drawH();
	}
	
	public void renderRubyTown(boolean alwaysShow){
		// Draws when the amount is positive, or always when alwaysShow is set.
		if(money > 0 || alwaysShow){
			moneyAmmount.render();
			moneySprite.drawH();
		}
	}
	public void renderCave(){
		moneyAmmountCave.render();
		moneySpriteCave.drawH();
	}
	public void renderShape(){
		S.BEGIN_SHAPE_RENDER(
				ShapeRenderer.ShapeType.Filled, Color.BLACK, 0.16f);
		// The box starts 4 pixels left of and below the sprite; its width is sprite + label + 16
		// (the 10 pixel gap plus 6 padding) and its height is sprite + 8.
		S.SHAPE_RENDER.rect(moneySprite.getX() - 4, moneySprite.getY() - 4, 
				moneySprite.getWidth() + moneyAmmount.getWidth() + 10 + 6, moneySprite.getHeight()+ 8);
		S.END_SHAPE_RENDER(); 
		
		S.BEGIN_SHAPE_RENDER(
				ShapeRenderer.ShapeType.Filled, coinBorderColor, 0.9f);
		D.lineThick(moneySprite.getX() - 4, moneySprite.getY() - 4, 
				moneySprite.getWidth() + moneyAmmount.getWidth() + 10 + 6, moneySprite.getHeight()+ 8,2);
		S.END_SHAPE_RENDER();
	}
	public void renderShapeRuby(boolean alwaysShow){
		if(money > 0 || alwaysShow){
			S.BEGIN_SHAPE_RENDER(
					ShapeRenderer.ShapeType.Filled, C.redBlood(1), 0.1f);
			S.SHAPE_RENDER.rect(moneySprite.getX() - 4, moneySprite.getY() - 4, 
					moneySprite.getWidth() + moneyAmmount.getWidth() + 10 + 6, moneySprite.getHeight()+ 8);
			S.END_SHAPE_RENDER(); 
			
			S.BEGIN_SHAPE_RENDER(
					ShapeRenderer.ShapeType.Filled, rubyBorderColor, 1);
			D.lineThick(moneySprite.getX() - 4, moneySprite.getY() - 4, 
					moneySprite.getWidth() + moneyAmmount.getWidth() + 10 + 6, moneySprite.getHeight()+ 8,2);
			S.END_SHAPE_RENDER();
		}
	}
	public void remove(long i) {
		long dec = i;
		// If the result would go below zero, nothing is taken off: with 30 held, remove(50) sets
		// dec to 0 and the amount stays 30.
		if(moneyAmmount.getNumberValue() - i < 0){
			dec = 0;
		}
		rebuildNumber(moneyAmmount.getNumberValue() - dec);
	}
	public void add(Money money){
		// Adds the other Money's label value, so the argument itself is not changed.
		add(money.getMoneyAmmount().getNumberValue());
	}
	public void add(long i){
		rebuildNumber(moneyAmmount.getNumberValue() + i);
	}
	public void set(long i){
		rebuildNumber(i);
	}
	private void rebuildNumber(long amount){
		if(ruby){
			createRubyNumber(amount, 0.75f);
		}else{
			createMoneyNumber(amount, 0.75f);
		}
		// Clamps the int copy so that large amounts do not wrap: 3,000,000,000 becomes
		// 2,147,483,647, while the label keeps the full long.
		money = (int) Math.min(amount, Integer.MAX_VALUE);
	}
	public NumberSmall getMoneyAmmount() {
		return moneyAmmount;
	}
	public  SpriteNamed getMoneySprite() {
		return moneySprite;
	}
	public long getLongValue(){
		return moneyAmmount.getNumberValue();
	}
	public SpriteNamed getMoneySpriteCave() {
		return moneySpriteCave;
	}
	public void setMoneySpriteCave(SpriteNamed moneySpriteCave) {
		this.moneySpriteCave = moneySpriteCave;
	}
	public float getWidthMoneyCave() {
		// Needs a type 1 instance, since only that layout creates the cave sprite and label.
		return moneySpriteCave.getWidth() + moneyAmmountCave.getWidth();
	}
}
