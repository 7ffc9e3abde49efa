/*
 * Draws a row of the three enchant scrolls, each shown as the player's count followed by its
 * sprite, placed just left of the money sprite. Each render call reads the counts from Inventory
 * and builds new NumberSmall labels and a new ArrayImage, so the row always matches the inventory
 * at draw time. Inventory.MONEY must exist, because its label sets the row's height on screen.
 */
package ultima.fantasia.cave.loot;

import com.badlogic.gdx.graphics.Color;

import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.C;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.SpriteNamed;

public class ScrollDisplay {
	private ArrayImage arrayImage;
	
	private NumberSmall numEnchantAmulet;
	private NumberSmall numEnchantArmor;
	private NumberSmall numEnchantWeapon;
	
	private SpriteNamed enchantArmor = SpriteM.createAt("scroll001");
	private SpriteNamed enchantWeapon;
	private SpriteNamed enchantAmulet;
	
	public ScrollDisplay(){
		enchantArmor.scaleN(0.25f);
		enchantWeapon = SpriteM.createAt("scroll002");
		enchantWeapon.scaleN(0.25f);
		enchantAmulet = SpriteM.createAt("scroll003");
		enchantAmulet.scaleN(0.25f);
		
	}
	public void render(SpriteNamed moneySprite){
		//numbers
		Color color = C.rgb(10, 10, 200);
		// Labels are rebuilt every frame so that changes to scroll counts show up right away.
		numEnchantArmor = new NumberSmall(Inventory.GET_NUM_SCROLL("scroll001"), 0.75f, color);
		numEnchantWeapon = new NumberSmall(Inventory.GET_NUM_SCROLL("scroll002"), 0.75f, color);
		numEnchantAmulet = new NumberSmall(Inventory.GET_NUM_SCROLL("scroll003"), 0.75f, color);
		arrayImage = new ArrayImage(5);
		arrayImage.add(numEnchantArmor);
		arrayImage.add(enchantArmor);
		arrayImage.add(numEnchantWeapon);
		arrayImage.add(enchantWeapon);
		arrayImage.add(numEnchantAmulet);
		arrayImage.add(enchantAmulet);
		
		// The row ends 40 pixels left of the money sprite, and its top sits 7 pixels below the
		// bottom of the money label.
		arrayImage.setPosition(
				moneySprite.getX() - arrayImage.getWidth() - 40
				, Inventory.MONEY.getMoneyAmmount().getY() - 7 - enchantArmor.getHeight());
		arrayImage.render();
	} 
	
}
