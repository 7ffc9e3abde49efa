/*
 * Handles input on the death screen. A touch on the screen's OK sprite plays a click, stops the
 * death music and switches to a new town screen. Drag and release events are ignored and return
 * false.
 */
package ultima.fantasia.death;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.InputPro;
import ultima.fantasia.music.SP;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;

public class InputProDeath extends InputPro
{
	DeathScreen deathScreen;

	public InputProDeath(AbstractGameScreen screen, DeathScreen dS)
	{
		super(screen);
		deathScreen = dS;
	}

	@Override
	public void checkCollisions()
	{
		if (collision(deathScreen.getOk()))
		{
			SP.click1();
			// The music was set from SP.death() in DeathScreen's constructor.
			deathScreen.getDeathMusic().stop();
			S.SET_SCREEN(deathScreen, new NewTownScreen(null, Cons.SCREEN_TOWN,false), false);
		}

	}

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
