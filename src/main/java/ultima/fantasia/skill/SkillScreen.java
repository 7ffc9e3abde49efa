/*
 * Screen for viewing and arranging one character's skills. The constructor builds the equip slots,
 * the full skill list, a description panel, and an InputProSkill that receives references to all
 * of them plus the inherited arrow and close buttons, so input changes what these objects draw.
 * render draws the inherited base, then slots, the skill list and the description, and the dragged
 * sprite last. initView hands input to the processor.
 */
package ultima.fantasia.skill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.Inventory;
import ultima.fantasia.cave.battle.PlayerBorder;
import ultima.fantasia.character.Charac;
import ultima.fantasia.equip.BaseEquipSkillScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;

public class SkillScreen extends BaseEquipSkillScreen
{

	/**
	 * Static, so each new SkillScreen replaces it, and initView installs whichever processor was
	 * created last.
	 */
	private static InputProSkill inputProS;
	private SlotSkills slotSkills = null;
	private SkillsHolder skillsHolder = null;

	boolean showArrows;
	DescriptionSkill descriptionSkill;

	public SkillScreen(AbstractGameScreen screen, int index, Charac charac)
	{
		this(screen, index, charac, true);
	}

	public SkillScreen(AbstractGameScreen screen, int index, Charac charac, boolean showArrows)
	{
		super(screen, index, charac);

		this.showArrows = showArrows;
		slotSkills = new SlotSkills(characEquipSprite, charac);
		skillsHolder = new SkillsHolder(charac);

		descriptionSkill = new DescriptionSkill(Cons.SIZE_X / 2.0f - 70, 255);

		inputProS = new InputProSkill(screen, charac, leftArrow, rightArrow,
				botArrow, topArrow, closeButton, skillsHolder, slotSkills, descriptionSkill);

		PlayerBorder.setChaRightLeft(Inventory.GET_CHA1(),
				Inventory.GET_CHA2(), Inventory.GET_CHA3());
	}

	@Override
	public void render(float delta)
	{
		super.render(delta);
		// -------------------------------------------------------------

		slotSkills.render();
		skillsHolder.render();
		descriptionSkill.render();

		// Drawn after everything else so the icon being dragged appears above the slots and the
		// list.
		Sprite dragSpr = inputProS.getDragSprite();
		if (dragSpr != null)
		{
			dragSpr.draw(S.BATCH_HUD);
		}

		// -------------------------------------------------------------
		endRender(true, true, showArrows);

	}

	@Override
	public void initView()
	{
		super.initView();
		// Until this runs, input goes to whatever processor was installed before.
		Gdx.input.setInputProcessor(inputProS);

	}

	@Override
	public void dispose()
	{

	}

	public SlotSkills getSlotSkills()
	{
		return slotSkills;
	}

	public void setSlotSkills(SlotSkills slotSkills)
	{
		this.slotSkills = slotSkills;
	}

}
