/*
 * Draws one row of stat requirements: a caller-supplied label, then force, speed, endurance and
 * mind, each as an icon followed by its number, packed into a single ArrayImage. The constructor
 * does all the work. It builds the numbers from the StatsModifier, colouring any stat the
 * character falls short of in red, then centres the finished row horizontally on the given name
 * sprite. The render, width and position methods only pass through to that ArrayImage.
 */
package ultima.fantasia.items;

import com.badlogic.gdx.graphics.Color;

import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Charac;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.C;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.SpriteNamed;
import ultima.fantasia.util.StatsModifier;

public class StatsLine {
	
	ArrayImage lineImage = new ArrayImage(1f);
	float posX = 0;
	float startY;
	
	Color red;
	NumberSmall forceNumber, speedNumber, endurNumber, mindNumber;
	SpriteNamed forceSprite, speedSprite, endurSprite, mindSprite;
	
	public StatsLine(StatsModifier stats, float startY, Color color, SpriteNamed statsLabel, boolean showRed, Charac charac, SpriteNamed name) {
		this.startY = startY;
		// One red shade serves both the highlighted numbers and the label. The label turns red as
		// soon as any one of the four stats is short.
		red = C.rgb(180, 50, 71);
		
		statsLabel.scaleN(0.6f);
		statsLabel.setColor(color);
		
		Color contrastColor = C.newC(C.rgb(0, 0, 0), 0.7f);
		
		// Without stats, all four numbers show 0 in the muted contrast colour and no shortfall
		// check is made.
		if (stats == null){
			forceNumber = new NumberSmall(0L, 0.5f, contrastColor);
			speedNumber = new NumberSmall(0L, 0.5f, contrastColor);
			endurNumber = new NumberSmall(0L, 0.5f, contrastColor);
			mindNumber = new NumberSmall(0L, 0.5f, contrastColor);
		}
		else{
			// Red is used only when a character is given, showRed is set and the character's value
			// is strictly below the required one. For example, force 8 against a requirement of 10
			// gives a red number at 0.55 scale, while 10 against 10 stays muted at 0.5. The same
			// test repeats for the other three stats.
			if (charac != null && showRed && charac.getForce() < stats.getForce()) {
				forceNumber = new NumberSmall(stats.getForce(), 0.55f, red);
				statsLabel.setColor(red);
			}
			else
				forceNumber = new NumberSmall(stats.getForce(), 0.5f, contrastColor);
			
			if (charac != null && showRed && charac.getSpeed() < stats.getSpeed()) {
				speedNumber = new NumberSmall(stats.getSpeed(), 0.55f, red);
				statsLabel.setColor(red);
			}
			else
				speedNumber = new NumberSmall(stats.getSpeed(), 0.5f, contrastColor);
			
			if (charac != null && showRed && charac.getEndur() < stats.getEndur()) {
				endurNumber = new NumberSmall(stats.getEndur(), 0.55f, red);
				statsLabel.setColor(red);
			}
			else
				endurNumber = new NumberSmall(stats.getEndur(), 0.5f, contrastColor);
			
			if (charac != null && showRed && charac.getMind() < stats.getMind()) {
				mindNumber = new NumberSmall(stats.getMind(), 0.55f, red);
				statsLabel.setColor(red);
			}
			else
				mindNumber = new NumberSmall(stats.getMind(), 0.5f, contrastColor);
		}
	
		forceSprite = SpriteM.createAt("force1");
		forceSprite.scaleN(0.18f);
		speedSprite = SpriteM.createAt("speed1");
		speedSprite.scaleN(0.18f);
		endurSprite = SpriteM.createAt("endur1");
		endurSprite.scaleN(0.18f);
		mindSprite = SpriteM.createAt("mind1");
		mindSprite.scaleN(0.18f);
		
		forceSprite.setAlpha(0.6f);
		speedSprite.setAlpha(0.6f);
		endurSprite.setAlpha(0.5f);
		mindSprite.setAlpha(0.6f);
		
		lineImage.add(statsLabel);
		lineImage.add(forceSprite);
		lineImage.add(forceNumber);
		
		lineImage.add(speedSprite);
		lineImage.add(speedNumber);
		
		lineImage.add(endurSprite);
		lineImage.add(endurNumber);
		
		lineImage.add(mindSprite);
		lineImage.add(mindNumber);
		
		// This runs after all nine parts are added, so the width covers the whole row. With a name
		// at x 100 and width 300 and a row 200 wide, posX is 100 + (300 - 200) / 2 = 150.
		posX = name.getX() + ((name.getWidth() - lineImage.getWidth()) / 2);
		
		lineImage.setPosition(posX, startY);
	}
	
	public void render() {
		lineImage.render();
	}
	
	public float getWidth() {
		return lineImage.getWidth();
	}
	
	/**
	 * Returns the centred x worked out in the constructor.
	 */
	public float getPosX() {
		return posX;
	}
	
	/**
	 * Only x changes; the row keeps the startY it was given at construction.
	 */
	public void setPosX(float value) {
		lineImage.setPosition(value, startY);
	}
}
