/*
 * Handles touches on the character creation screen. checkCollisions tests targets in a fixed order
 * and acts on the first hit only: the close button, the name or image of the type shown, the
 * create button, each row's up and down arrows, then the help and color buttons. Create builds a
 * Charac from the panel's type, the screen color and the four row values. It stores the Charac in
 * team slot 1, 2 or 3, saves, and returns to the team menu.
 */
package ultima.fantasia.make;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.character.Charac;
import ultima.fantasia.menu.CreateTeamScreen;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class InputProMakeCha extends InputPro
{
	// cha
	private SpriteNamed esperName = null;
	private SpriteNamed samuName = null;
	private SpriteNamed slimeName = null;
	private SpriteNamed golemName = null;
	private SpriteNamed giantName = null;
	private SpriteNamed eleName = null;
	private SpriteNamed darkName = null;
	
	private MakeCharacScreen makeTeamScreen = null;
	private AttributePanel attribute = null;
	private SpriteNamed closeButton = null;
	/**
	 * Team slot to fill, 1, 2 or 3; any other value ends the program through Log.exit when create
	 * is pressed.
	 */
	private int indexPosition = -1;
	// backup
	private CreateTeamScreen menuScreen;

	public InputProMakeCha(AbstractGameScreen backup, CreateTeamScreen menuScreenArg,
			int indexPositionArg, MakeCharacScreen makeTeamScreenArg, SpriteNamed esperNameArg,
			SpriteNamed slimeNameArg, SpriteNamed samuNameArg, SpriteNamed golemNameArg,
			SpriteNamed giantNameArg, SpriteNamed eleNameArg, SpriteNamed darkNameArg, 
			AttributePanel attributeArg,
			SpriteNamed closeButtonArg)
	{
		super(backup);
		this.esperName = esperNameArg;
		this.samuName = samuNameArg;
		this.slimeName = slimeNameArg;
		this.golemName = golemNameArg;
		this.giantName = giantNameArg;
		this.eleName = eleNameArg;
		this.darkName = darkNameArg;
		this.makeTeamScreen = makeTeamScreenArg;
		this.attribute = attributeArg;

		this.menuScreen = menuScreenArg;
		this.indexPosition = indexPositionArg;
		this.closeButton = closeButtonArg;
	}

	@Override
	public void checkCollisions()
	{
		int type = this.makeTeamScreen.getType();

		// inter screen
		if (this.collision(closeButton))
		{
			SP.click1();
			S.SET_SCREEN(menuScreen, true);
		}
		// choose type
		else if ((this.collision(slimeName) && type == Cons.SLIME_TYPE)
				|| (this.collision(makeTeamScreen.getSlime()) && type == Cons.SLIME_TYPE))
		{
			// Tapping the shown type's name or image steps to the next type in the cycle slime,
			// golem, samu, esper, giant, then back to slime; each branch fires only when its type
			// is the one shown.
			SP.click1();
			makeTeamScreen.setType(Cons.GOLEM_TYPE);
		}
		else if ((this.collision(golemName) && type == Cons.GOLEM_TYPE)
				|| (this.collision(makeTeamScreen.getGolem()) && type == Cons.GOLEM_TYPE))
		{
			SP.click1();
			makeTeamScreen.setType(Cons.SAMU_TYPE);
		}
		else if ((this.collision(samuName) && type == Cons.SAMU_TYPE)
				|| (this.collision(makeTeamScreen.getSamu()) && type == Cons.SAMU_TYPE))
		{
			SP.click1();
			makeTeamScreen.setType(Cons.ESPER_TYPE);
		}
		else if ((this.collision(esperName) && type == Cons.ESPER_TYPE)
				|| (this.collision(makeTeamScreen.getEsper()) && type == Cons.ESPER_TYPE))
		{
			SP.click1();
			makeTeamScreen.setType(Cons.GIANT_TYPE);
		}
		else if ((this.collision(giantName) && type == Cons.GIANT_TYPE)
				|| (this.collision(makeTeamScreen.getGiant()) && type == Cons.GIANT_TYPE))
		{
			SP.click1();
			makeTeamScreen.setType(Cons.SLIME_TYPE);
		}
		// create
		else if (attribute.getCreate() != null
				&& this.collision(attribute.getCreate()))
		{
			// Only reached with an empty pool, because getCreate returns null until then.
			SP.createCha();

			Charac charac = new Charac(
					Cons.valueOfCharType(attribute.getType()),
					makeTeamScreen.getTypeColor(), attribute.getForce()
							.getCurrentValue(), attribute.getSpeed()
							.getCurrentValue(), attribute.getEndur()
							.getCurrentValue(), attribute.getMind()
							.getCurrentValue());

			// The character is stored in its slot and saved before the screen switches back to the
			// menu.
			if (indexPosition == 1)
			{
				Inventory.SET_CHA1_BACKUP(charac);
				SaveMaster.save(); // save character slot 1
			}
			else if (indexPosition == 2)
			{
				Inventory.SET_CHA2_BACKUP(charac);
				SaveMaster.save();
			}
			else if (indexPosition == 3)
			{
				Inventory.SET_CHA3_BACKUP(charac);
				SaveMaster.save();
			}
			else
			{
				Log.exit("code cannot go there");
			}

			S.SET_SCREEN(menuScreen, false);
		}
		// attribute
		else if (this.collision(attribute.getForce().getArrowDown()))
		{
			// Lowering a row: the row refuses at its floor, and only on success is the point
			// returned to the pool, so the rows plus the pool keep the same total.
			if (attribute.getForce().removeN())
			{
				SP.statsArrow();
				attribute.addPoint();
			}
		}
		else if (this.collision(attribute.getForce().getArrowUp()))
		{
			// Raising a row takes a point from the pool first; with an empty pool removePoint
			// returns false and the row is left unchanged.
			if (attribute.removePoint())
			{
				SP.statsArrow();
				attribute.getForce().addN();
			}
		}
		else if (this.collision(attribute.getSpeed().getArrowDown()))
		{
			if (attribute.getSpeed().removeN())
			{
				SP.statsArrow();
				attribute.addPoint();
			}
		}
		else if (this.collision(attribute.getSpeed().getArrowUp()))
		{
			if (attribute.removePoint())
			{
				SP.statsArrow();
				attribute.getSpeed().addN();
			}
		}
		else if (this.collision(attribute.getMind().getArrowDown()))
		{
			if (attribute.getMind().removeN())
			{
				SP.statsArrow();
				attribute.addPoint();
			}
		}
		else if (this.collision(attribute.getMind().getArrowUp()))
		{
			if (attribute.removePoint())
			{
				SP.statsArrow();
				attribute.getMind().addN();
			}
		}
		else if (this.collision(attribute.getEndur().getArrowDown()))
		{
			if (attribute.getEndur().removeN())
			{
				SP.statsArrow();
				attribute.addPoint();
			}
		}
		else if (this.collision(attribute.getEndur().getArrowUp()))
		{
			if (attribute.removePoint())
			{
				SP.statsArrow();
				attribute.getEndur().addN();
			}
		} else if (this.collision(this.makeTeamScreen.getHelpButton().getSprite()))
		{
			SP.click1();
			// A new help screen is built on each tap, with this creation screen as its parent.
			S.SET_SCREEN(new HelpCreateScreen(this.makeTeamScreen, Cons.SCREEN_CREATE));
		}
		else if (this.collision(this.makeTeamScreen.getColorButton().getSprite()))
		{
			SP.click1();
			this.makeTeamScreen.changeColor();
		}
	}

	/**
	 * Drag and release events are reported as not handled.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		return false;
	}

}
