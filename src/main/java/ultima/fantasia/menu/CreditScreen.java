/*
 * Credits page: draws the background, title, a credits image in the chosen language, a back button
 * and the version number, with InputProCredit handling input on the back button.
 */
package ultima.fantasia.menu;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.SpriteM;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class CreditScreen extends AbstractGameScreen {

	private SpriteNamed background = null;
	private SpriteNamed create4Menu = null;
	private InputProCredit inputProCredit = null;
	private SpriteNamed title = null;
	private SpriteNamed credit = null;
	NumberSmall versionNumberSmall;

	public CreditScreen(AbstractGameScreen creditScreen, int id) {
		super(creditScreen, id);

		background = SpriteM.createAt("first");
		background.setSizeBackgroundY();
		// The back button sits at the bottom-left corner, 20 px from each edge, at 0.7 scale.
		create4Menu = SpriteM.createAt("backB");
		create4Menu.scaleN(0.7f);
		create4Menu.setAlpha(0.9f);
		create4Menu.setPosition(20, 20);
		title = SpriteM.createTitle(background);
		
		// The French image is used only when OptionsScreen.language equals SpriteM.FRENCH; every
		// other language gets the English one.
		credit = SpriteM.createAt(OptionsScreen.language==SpriteM.FRENCH?  "nameCreditsF": "nameCreditsE");
		credit.scaleN(0.8f);
		Position.center(credit, background);
		// Centred horizontally, then placed so its top is 170 px below the top of the screen.
		credit.setY(Cons.SIZE_Y -170 - credit.getHeight());

		inputProCredit = new InputProCredit(creditScreen, this, create4Menu);
		versionNumberSmall = SpriteM.createVersion();

	}

	@Override
	public void render(float arg0) {
		super.render();
		S.BEGIN_HUD();
		
		background.drawH();
		create4Menu.drawH();
		
		title.drawH();
		credit.drawH();
		
		// The version number is drawn only when createVersion returned one.
		if (versionNumberSmall != null) {
			versionNumberSmall.render();
		}
		S.END_HUD();
	}

	@Override
	public void initView() {
		super.initView();
		Gdx.input.setInputProcessor(inputProCredit);
	}

	@Override
	public void dispose() {
	}

}
