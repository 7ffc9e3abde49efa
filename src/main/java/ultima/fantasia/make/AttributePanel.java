/*
 * Builds and draws a character's attribute panel: a scaled background image with four
 * AttributeLine rows (force, speed, endur, mind). It is laid out either for the creation screen,
 * where the player spends a pool of points, or for the status screen, where a Charac's base and
 * current values are shown. In creation mode the pool starts at 6. addPoint and removePoint move
 * points between the pool and the rows, refresh the on-screen counter and call checkCreate, which
 * builds a live create button only when the pool reaches zero; otherwise the greyed button is
 * drawn. The giant type is drawn behind a lock image until the inventory's question user has it
 * unlocked.
 */
package ultima.fantasia.make;

import com.badlogic.gdx.graphics.Color;

import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Charac;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.NumberS;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.SpriteNamed;

public class AttributePanel
{
	/**
	 * Static, so every panel shares these two sprites, and each createMainImage call replaces them
	 * with new ones centered on that panel.
	 */
	private static SpriteNamed lockCha = null;
	private static SpriteNamed lockMessage = null;
	
	/**
	 * Points still to spend on the creation screen; initTypeUsedMakeScreen resets it to 6 and
	 * removePoint never takes it below zero.
	 */
	private int remainingPoints = 6;
	private int type = Cons.SLIME_TYPE; // cha type currently shown

	private SpriteNamed attributes = null; // the big panel
	private SpriteNamed stats = null;
	private SpriteNamed base = null;
	private SpriteNamed mod = null;
	private SpriteNamed leftPoints = null; // text 'points left'
	private SpriteNamed squareLeft = null;
	private NumberS squareLeftValue = null; // number of remaining points

	private AttributeLine force = null;
	private AttributeLine speed = null;
	private AttributeLine endur = null;
	private AttributeLine mind = null;

	private Color color = null;
	private ButtonS create = null; // create the cha
	private ButtonS createGrey = null; // greyed create button shown while points remain
	
	private float scale = 0f;
	private int screenType; // create or status
	private Charac charac;

	public AttributePanel(float scaleArg, Color colorArg, int typeArg,
			int screenTypeArg, Charac characArg)
	{
		this.type = typeArg;
		this.screenType = screenTypeArg;
		color = colorArg;
		scale = scaleArg;
		charac = characArg;

		// Runs first because every sprite placed below is positioned relative to attributes, and
		// createMainImage reads the color and screenType set just above.
		this.createMainImage();

		// stats
		stats = SpriteM.createAt("stats");
		squareLeft = SpriteM.createAt("square1M");
		leftPoints = SpriteM.createAt("leftPoints");

		squareLeft.scaleN(scale * 0.8f);
		leftPoints.scaleN(scale);
		stats.scaleN(scale);

		// Placed at 58% of the panel width and 15% of its height below the panel top; squareLeft
		// then goes to the left of it, raised by a fifth of its own height.
		leftPoints.setPosition(
				attributes.getX() + (attributes.getWidth() * 0.58f),
				attributes.getTopY() - (attributes.getHeight() * 0.15f));
		leftPoints.setAlpha(0.9f);
		leftPoints.setColor(colorArg);
		squareLeft.setPosition(attributes.getX()
				+ (attributes.getWidth() * 0.395f), leftPoints.getY()
				+ (squareLeft.getHeight() * 0.2f));
		squareLeft.setAlpha(0.85f);

		stats.setPosition(
				attributes.getX() + (attributes.getWidth() * 0.02f),
				attributes.getTopY() - (attributes.getHeight() * 0.13f));
		// Only the status screen gets the black 'mod' and 'base' labels, 27 below the stats title;
		// on the creation screen they stay null, which render checks for.
		if (screenTypeArg == Cons.SCREEN_STATUS)
		{
			stats.setColor(Color.BLACK);
			stats.setAlpha(0.75f);
			mod = SpriteM.createAt("mod", stats.getX() + 72f, stats.getY()
					- 27f);
			base = SpriteM.createAt("base", stats.getX() + 22f, stats.getY()
					- 27f);
			mod.scaleN(0.4f);
			base.scaleN(0.4f);
			mod.setColor(Color.BLACK);
			base.setColor(Color.BLACK);
			mod.setAlpha(0.7f);
			base.setAlpha(0.5f);
		}
		else
		{
			stats.setColor(colorArg);
		}
		// Last step, because in creation mode it calls initTypeUsedMakeScreen, which places the
		// counter inside squareLeft and centers the grey button on attributes, so both must
		// already exist.
		this.createLinesAttributes(colorArg);
	}

	/**
	 * Resets the creation rows for a character type. Each row is set to that type's minimum, or to
	 * 1 when the type is none of the seven listed. The pool then returns to 6, the live create
	 * button is dropped and a fresh greyed one is built.
	 */
	public void initTypeUsedMakeScreen(int typeArg)
	{
		int forceMin, speedMin, endurMin, mindMin;
		this.type = typeArg;
		// type min
		if (typeArg == Cons.SLIME_TYPE)
		{
			forceMin = Cons.SLIME_FORCE_MIN;
			speedMin = Cons.SLIME_SPEED_MIN;
			endurMin = Cons.SLIME_END_MIN;
			mindMin = Cons.SLIME_MIND_MIN;
		}
		else if (typeArg == Cons.GOLEM_TYPE)
		{
			forceMin = Cons.GOLEM_FORCE_MIN;
			speedMin = Cons.GOLEM_SPEED_MIN;
			endurMin = Cons.GOLEM_END_MIN;
			mindMin = Cons.GOLEM_MIND_MIN;
		}
		else if (typeArg == Cons.ESPER_TYPE)
		{
			forceMin = Cons.ESPER_FORCE_MIN;
			speedMin = Cons.ESPER_SPEED_MIN;
			endurMin = Cons.ESPER_END_MIN;
			mindMin = Cons.ESPER_MIND_MIN;
		}
		else if (typeArg == Cons.SAMU_TYPE)
		{
			forceMin = Cons.SAMU_FORCE_MIN;
			speedMin = Cons.SAMU_SPEED_MIN;
			endurMin = Cons.SAMU_END_MIN;
			mindMin = Cons.SAMU_MIND_MIN;
		}
		else if (typeArg == Cons.GIANT_TYPE)
		{
			forceMin = Cons.GIANT_FORCE_MIN;
			speedMin = Cons.GIANT_SPEED_MIN;
			endurMin = Cons.GIANT_END_MIN;
			mindMin = Cons.GIANT_MIND_MIN;
		}
		else if (typeArg == Cons.ELE_TYPE)
		{
			forceMin = Cons.ELE_FORCE_MIN;
			speedMin = Cons.ELE_SPEED_MIN;
			endurMin = Cons.ELE_END_MIN;
			mindMin = Cons.ELE_MIND_MIN;
		}
		else if (typeArg == Cons.DARK_TYPE)
		{
			forceMin = Cons.DARK_FORCE_MIN;
			speedMin = Cons.DARK_SPEED_MIN;
			endurMin = Cons.DARK_END_MIN;
			mindMin = Cons.DARK_MIND_MIN;
		}
		else
		{
			forceMin = 1;
			speedMin = 1;
			endurMin = 1;
			mindMin = 1;
		}
		force.changeValue(forceMin, true);
		speed.changeValue(speedMin, true);
		endur.changeValue(endurMin, true);
		mind.changeValue(mindMin, true);
		this.remainingPoints = 6;
		this.setRemainSquare();
		create = null;
		createGrey = new ButtonS(ButtonS.BUTTON6, "create", 0.64000005f,
				0.48000002f, 0.3f);
		// Centered on the panel, then moved 65 to the right and down to y 0; checkCreate places
		// the live button the same way, so the two overlap.
		Position.center(createGrey, this.attributes);
		createGrey.setPosition(createGrey.getX() + 65f, 0f);
	}

	/**
	 * Builds the four rows stacked by panel-height offsets. On the creation screen these are 1.4,
	 * 3.4, 5.4 and 7.4 tenths, so a 500-high panel gives offsets of 70, 170, 270 and 370. On the
	 * status screen the rows use 60% scale and 2.1 to 5.7 tenths, 0.12 of the height apart. The
	 * color parameter hides the field of the same name.
	 */
	public void createLinesAttributes(Color color)
	{
		int screenType;

		if (this.screenType == Cons.SCREEN_CREATE)
		{
			screenType = this.screenType;
			this.force = new AttributeLine(attributes, scale,
					(float) (attributes.getHeight() * 1.4 / 10), "force",
					color, screenType);
			this.speed = new AttributeLine(attributes, scale,
					(float) (attributes.getHeight() * 3.4 / 10), "speed",
					color, screenType);
			this.endur = new AttributeLine(attributes, scale,
					(float) (attributes.getHeight() * 5.4 / 10), "endur",
					color, screenType);
			this.mind = new AttributeLine(attributes, scale,
					(float) (attributes.getHeight() * 7.4 / 10), "mind",
					color, screenType);

			initTypeUsedMakeScreen(this.type);
		}
		else
		{
			screenType = this.screenType;
			this.force = new AttributeLine(attributes, scale * 0.6f,
					(float) (attributes.getHeight() * 2.1 / 10), "force",
					color, screenType);
			this.speed = new AttributeLine(attributes, scale * 0.6f,
					(float) (attributes.getHeight() * 3.3 / 10), "speed",
					color, screenType);
			this.endur = new AttributeLine(attributes, scale * 0.6f,
					(float) (attributes.getHeight() * 4.5 / 10), "endur",
					color, screenType);
			this.mind = new AttributeLine(attributes, scale * 0.6f,
					(float) (attributes.getHeight() * 5.7 / 10), "mind",
					color, screenType);

			// base and current values of the character
			this.force.createNumbers(this.charac.getForceBase(),
					this.charac.getForce(),
					C.rgb(0, 0, 0, 0.5f),
					C.rgb(0, 0, 0, 0.5f));

			this.speed.createNumbers(this.charac.getSpeedBase(),
					this.charac.getSpeed(),
					C.rgb(0, 0, 0, 0.5f),
					C.rgb(0, 0, 0, 0.5f));
			this.endur.createNumbers(this.charac.getEndurBase(),
					this.charac.getEndur(),
					C.rgb(0, 0, 0, 0.5f),
					C.rgb(0, 0, 0, 0.5f));
			this.mind.createNumbers(this.charac.getMindBase(), this.charac.getMind(),
					C.rgb(0, 0, 0, 0.5f),
					C.rgb(0, 0, 0, 0.5f));

		}
	}

	/**
	 * Loads and scales the panel background, then places it. diff is the middle x minus the scaled
	 * panel width: over 60 it loses 40, and under 20 it becomes -6. On the creation screen the
	 * panel starts at the middle plus half of diff, so a diff of 100 becomes 60 and shifts it 30
	 * right, at y 90. On the status screen it starts 155 left of the middle, at y 75.
	 */
	public void createMainImage()
	{
		float middlePointX = Cons.MIDDLE_X;
		attributes = SpriteM.createAt("attributeSt");
		attributes.scaleN(scale);
		float diff = middlePointX - attributes.getWidth();
		if (diff > 60f)
		{
			diff -= 40f;
		}
		else if (diff < 20f)
		{
			diff = -6f;
		}
		if (screenType == Cons.SCREEN_CREATE)
		{
			middlePointX += diff / 2f;
			attributes.setPosition(middlePointX, 90f);
		}
		else
		{
			middlePointX -= 155f;
			attributes.setPosition(middlePointX, 75f);
		}
		lockCha   = SpriteM.createAt("lockCha");
		lockCha.scaleN(0.80f);
		lockCha.setAlpha(0.7f);
		Position.center(lockCha, attributes);
		lockCha.translateY(-20);
		
		lockMessage = SpriteM.createAt("unlockTxt");
		lockMessage.scaleN(0.8f);
		lockMessage.setColor(this.color);
		Position.center(lockMessage, attributes);
		// The message sits 40 above the top of the lock image, which is itself 20 below the panel
		// center.
		lockMessage.setY(lockCha.getTopY() + 40f);
	}

	public SpriteNamed getAttributes()
	{
		return attributes;
	}

	public void setAttributes(SpriteNamed attributesArg)
	{
		this.attributes = attributesArg;
	}

	/**
	 * Draws the panel, then either the lock or the stats and creation widgets, plus the greyed
	 * create button whenever no live button exists, even for a locked giant.
	 */
	public void render()
	{
		attributes.render();
		if (create != null)
		{
			create.notRender();
		}
		// giant stays locked until unlocked by the user
		if (this.type == Cons.GIANT_TYPE && (! Inventory.getQuestionUser().isUnlockGiant()))
		{
			lockCha.render();
			lockMessage.render();
		}
		else
		{	
			stats.drawH();
			// Only the creation screen has a points counter; squareLeftValue is built by
			// setRemainSquare.
			if (screenType == Cons.SCREEN_CREATE)
			{
				squareLeft.drawH();
				leftPoints.drawH();
				squareLeftValue.render();
			}
			if (create != null)
			{
				create.render();
			}
			if (mod != null)
			{
				mod.drawH();
			}
			if (base != null)
			{
				base.drawH();
			}
		}
		if (create == null)
		{
			createGrey.render();
		}
	}

	/**
	 * Draws the four rows, passing statsIndex to each unchanged.
	 */
	public void renderAttributes(int statsIndex)
	{
		force.render(statsIndex);
		speed.render(statsIndex);
		endur.render(statsIndex);
		mind.render(statsIndex);
	}

	/**
	 * Rebuilds the counter number on each call, in the panel color when the pool is empty and in a
	 * fixed color otherwise, then centers it in squareLeft. For example, a 40-wide square and a
	 * 20-wide number give varX 10. If the number is wider or taller than the square, both offsets
	 * drop to 0 and the number is aligned with the square's corner.
	 */
	public void setRemainSquare()
	{
		if (remainingPoints == 0)
		{
			squareLeftValue = new NumberS(remainingPoints, 0.35f, color,
					0);
			squareLeftValue.resizeScaleN(scale);
		}
		else
		{
			squareLeftValue = new NumberS(remainingPoints, 0.35f,
					C.rgb(126, 50, 71), 0);
			squareLeftValue.resizeScaleN(scale);
		}
		float varX = (this.squareLeft.getWidth() - this.squareLeftValue.getWidth())
				/ 2f;
		float varY = (this.squareLeft.getHeight() - this.squareLeftValue.getHeight())
				/ 2f;
		if (varX < 0f || varY < 0f)
		{
			varX = 0f;
			varY = 0f;
		}
		this.squareLeftValue.setPosition(this.squareLeft.getX() + varX,
				squareLeft.getY() + varY);
	}

	public AttributeLine getForce()
	{
		return force;
	}

	public AttributeLine getSpeed()
	{
		return speed;
	}

	public AttributeLine getEndur()
	{
		return endur;
	}

	public AttributeLine getMind()
	{
		return mind;
	}

	/**
	 * Returns a point to the pool after a row has given one up; the caller must already have
	 * checked that the row could lose it.
	 */
	public void addPoint()
	{
		remainingPoints++;
		this.setRemainSquare();
		this.checkCreate();
	}

	// returns false when no point is left to spend
	public boolean removePoint()
	{
		// On success the counter and create button are refreshed. Callers raise a row only after
		// this returns true, so the rows never take more than the pool holds.
		if (remainingPoints <= 0)
		{
			return false;
		}
		remainingPoints--;
		this.setRemainSquare();
		this.checkCreate();
		return true;
	}

	/**
	 * Builds a new live create button, laid over the greyed one, each time the pool is at zero,
	 * and clears it otherwise; getCreate and render test it for null.
	 */
	public void checkCreate()
	{
		if (remainingPoints == 0)
		{
			this.create = new ButtonS(ButtonS.BUTTON5, "create", 0.64000005f,
					0.48000002f, 0.9f);
			Position.center(create, this.attributes);
			create.setPosition(create.getX() + 65f, 0f);
		}
		else
		{
			this.create = null;
		}
	}

	/**
	 * Returns null while points remain, so callers must check it before testing a touch against
	 * it.
	 */
	public SpriteNamed getCreate()
	{
		if (this.create == null)
		{
			return null;
		}
		return this.create.getSprite();
	}

	public int getType()
	{
		return this.type;
	}

}
