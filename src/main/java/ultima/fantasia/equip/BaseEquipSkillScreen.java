/*
 * Shared base for the character equipment and skill screens. The constructor places the
 * character's sprite with a per-character x offset, the name label under it, four arrows and a
 * close button. render begins the HUD batch and draws the background, the optional stats panel and
 * the character. Subclasses then draw their own content and must finish with endRender, which
 * draws the arrows and close button and ends the batch. Most sprites and the character are static,
 * so the static endRender always uses whatever the most recently constructed screen set up.
 */
package ultima.fantasia.equip;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.battle.PlayerBorder;
import ultima.fantasia.character.Charac;
import ultima.fantasia.status.StatsPanel;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public abstract class BaseEquipSkillScreen extends AbstractGameScreen
{
	private static SpriteNamed background = null;
	protected static SpriteNamed characEquipSprite = null;
	protected static Charac c;
	protected static SpriteNamed nameSprite = null;
	protected static SpriteNamed armorInfo1 = null;
	protected static SpriteNamed leftArrow;
	protected static SpriteNamed topArrow;
	protected static SpriteNamed botArrow;
	protected static SpriteNamed closeButton;
	protected static SpriteNamed rightArrow;
	protected StatsPanel statsPanel;
	/**
	 * Pixel distance above or below originalY at which a flying sprite turns around.
	 */
	private final float oscillation = 8f;

	float timeAccumulated = 0;
	boolean goingUp = true;
	float transV = 0.1f;
	float originalY = 0;
	/**
	 * Static and not reset by the constructor, so a new screen starts bobbing from the previous
	 * offset.
	 */
	static float movingValue;

	public BaseEquipSkillScreen(AbstractGameScreen parentGame, int screen, Charac c)
	{
		super(parentGame, screen);
		PlayerBorder.setChaRightLeft(Inventory.GET_CHA1(), Inventory.GET_CHA2(), Inventory.GET_CHA3());
		BaseEquipSkillScreen.c = c;
		armorInfo1 = SpriteM.createAt("armorInfo1E");
		armorInfo1.setAlpha(0.8f);
		armorInfo1.setPosition(Cons.SIZE_X / 2f - 165, 2f);
		background = SpriteM.createAt("backgroundE", 0f, 0f);
		background.setSize(Cons.SIZE_X, Cons.SIZE_Y);
		characEquipSprite = SpriteM.createAt(c.getId());
		// Base x is MIDDLE_X - 213; the sprite is centred on it, and some character ids get an
		// extra nudge, for example +40 for LIZ "A" and -30 for ELE "A".
		float index = Cons.MIDDLE_X - 245 + 32;
		if (c.getId().equalsIgnoreCase(Cons.LIZ + "A"))
		{
			characEquipSprite.setPosition(index - characEquipSprite.getWidthHalf() + 40, 100f);
		}
		else if (c.getId().equalsIgnoreCase(Cons.LIZ + "B"))
		{
			characEquipSprite.setPosition(index - characEquipSprite.getWidthHalf() + 20, 100f);
		}
		else if (c.getId().equalsIgnoreCase(Cons.LIZ + "C"))
		{
			characEquipSprite.setPosition(index - characEquipSprite.getWidthHalf() + 10, 100f);
		}
		else if (c.getId().equalsIgnoreCase(Cons.SLIME + "B"))
		{
			characEquipSprite.setPosition(index - characEquipSprite.getWidthHalf() + 10, 100f);
		}
		else if (c.getId().equalsIgnoreCase(Cons.ELE + "A"))
		{
			characEquipSprite.setPosition(index - characEquipSprite.getWidthHalf() - 30, 100f);
		}
		else
		{
			characEquipSprite.setPosition(index - characEquipSprite.getWidthHalf(), 100f);
		}
		// Captured after positioning; it is the centre line for flying oscillation.
		originalY = characEquipSprite.getFirstY();
		nameSprite = c.createNameSprite(0.8f, 0.6f, C.rgb(30, 30, 60));
		Position.center(nameSprite, characEquipSprite);
		// The name is centred under the sprite, 10 below its bottom edge.
		nameSprite.setPosition(nameSprite.getX(), characEquipSprite.getY() - nameSprite.getHeight() - 10);
		leftArrow = SpriteM.createAtMiddleLeft("leftArrowE");
		leftArrow.scaleN(0.8f);
		leftArrow.setAlpha(0.6f);
		rightArrow = SpriteM.createAtMiddleRight("rightArrowE");
		rightArrow.scaleN(0.8f);
		rightArrow.setAlpha(0.6f);
		topArrow = SpriteM.createAtMiddleTop("topArrowE");
		topArrow.scaleN(0.8f);
		topArrow.setAlpha(0.6f);
		botArrow = SpriteM.createAtMiddleBot("botArrowE");
		botArrow.scaleN(0.8f);
		botArrow.setAlpha(0.6f);
		closeButton = SpriteM.createExitButton("exitBlue", 0.9f);
	}

	/**
	 * Shows the side arrows by default.
	 */
	public static void endRender(boolean first, boolean second)
	{
		endRender(first, second, true);
	}

	/**
	 * Must follow render, since it ends the HUD batch render began. first and second choose the
	 * top and bottom arrows; with showSides false only the close button is drawn.
	 */
	public static void endRender(boolean first, boolean second, boolean showSides)
	{
		leftArrow.notRender();
		rightArrow.notRender();
		botArrow.notRender();
		topArrow.notRender();
		if (showSides)
		{
			leftArrow.drawH();
			rightArrow.drawH();
			if (first)
			{
				topArrow.drawH();
			}
			if (second)
			{
				botArrow.drawH();
			}
		}
		closeButton.drawH();
		S.END_HUD();
	}

	@Override
	public void render(float delta)
	{
		super.render();
		S.BEGIN_HUD();
		background.draw(S.BATCH_HUD);
		if (statsPanel != null)
		{
			statsPanel.renderBackground();
		}
		if (c.isFlying())
		{
			doFlyingPos();
		}
		else
		{
			characEquipSprite.drawH();
		}
		nameSprite.drawH();
	}

	/**
	 * Once more than 0.019 s has accumulated, the offset moves 0.1 in the current direction.
	 * Leftover time is discarded, so there is at most one step per frame. Going up from 0, the
	 * offset passes 8 after about 81 steps and the direction flips; the same happens below -8.
	 */
	private void doFlyingPos()
	{
		timeAccumulated = timeAccumulated + Gdx.graphics.getDeltaTime();
		if (timeAccumulated > 0.019f)
		{
			if (goingUp)
			{
				movingValue = movingValue + transV;
			}
			else
			{
				movingValue = movingValue - transV;
			}

			// Keeps x at its first position and moves only y.
			characEquipSprite.setPosition(characEquipSprite.getFirstX(), originalY + movingValue);
			timeAccumulated = 0;
		}

		if (originalY + oscillation < characEquipSprite.getY())
		{
			goingUp = false;
		}
		else if (originalY - oscillation > characEquipSprite.getY())
		{
			goingUp = true;
		}
		characEquipSprite.drawH();

	}

	public StatsPanel getStatsPanel()
	{
		return statsPanel;
	}
}
