/*
 * Equipment screen for one character. It builds an ItemHolder from the equipment inventory, or
 * reuses a given one, then creates the slot boxes around the character sprite and an input
 * processor wired to the arrows, close button, holder and slots. render layers, in order: grid,
 * clicked highlight, slots, items, dragged item, armor box. It closes with endRender showing the
 * top arrow only.
 */
package ultima.fantasia.equip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.Inventory;
import ultima.fantasia.character.Charac;
import ultima.fantasia.util.NumberS;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;

public class EquipScreen extends BaseEquipSkillScreen
{
	private static EquipSlots equipSlots;
	private static ItemHolder itemHolder;
	private static InputProEquip inputProE;
	private static NumberS boxArmorInfo;

	public EquipScreen(AbstractGameScreen parentGame, int screen, Charac c)
	{
		this(parentGame, screen, c, null);

	}

	public EquipScreen(AbstractGameScreen parentGame, int screen, Charac c, ItemHolder itemHolder0)
	{
		super(parentGame, screen, c);
		if (itemHolder0 == null)
		{
			itemHolder = new ItemHolder(c, Inventory.GET_INVENTORY_EQUIP());
		}
		else
		{
			// A reused holder is first called with the new character, then kept.
			itemHolder0.getDescriptionSet(c);
			itemHolder = itemHolder0;
		}

		findArmor();

		equipSlots = new EquipSlots(characEquipSprite, c.getEquipedItems(), c);
		inputProE = new InputProEquip(parentGame, c, leftArrow, rightArrow, topArrow, closeButton, itemHolder, equipSlots);

	}

	public static void findArmor()
	{
		boxArmorInfo = new NumberS((int) c.calculateArmor(), 0.3333f, Color.WHITE, 2);
		Position.center(boxArmorInfo, armorInfo1);
	}

	@Override
	public void render(float delta)
	{
		super.render(delta);
		// Recomputed every frame so the armor value follows equip changes immediately.
		findArmor();
		itemHolder.renderGrid();
		Sprite clickedBox = inputProE.getClickedSprite();
		if (clickedBox != null)
		{
			clickedBox.draw(S.BATCH_HUD);
		}
		equipSlots.render();
		itemHolder.renderItems();
		// Drawn after the items so the dragged sprite stays on top.
		Sprite dragged = inputProE.getDragSprite();
		if (dragged != null)
		{
			dragged.draw(S.BATCH_HUD);
		}

		armorInfo1.drawH();
		boxArmorInfo.render();

		BaseEquipSkillScreen.endRender(true, false);

	}

	@Override
	public void initView()
	{
		super.initView();
		Gdx.input.setInputProcessor(inputProE);
	}

	@Override
	public void dispose()
	{

	}

	public static ItemHolder getItemHolder()
	{
		return itemHolder;
	}

	public static EquipSlots getEquipSlots()
	{
		return equipSlots;
	}

}
