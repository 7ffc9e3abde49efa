/*
 * Builds and draws a character-creation screen that shows one creature class at a time, with its
 * picture, title, description, a generated name and an attribute panel. The constructor restores
 * HP and mana through Inventory, picks a random starting type, and then builds the widgets. The
 * creature sprites must come first, because the title and description positions are computed from
 * the slime sprite. An input processor built from the title sprites, the panel and the close
 * button is installed in initView. setType and changeColor rebuild the name and sprites, and
 * render draws only the widget set that matches the current type.
 */
package ultima.fantasia.make;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.menu.CreateTeamScreen;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Device;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.R;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class MakeCharacScreen extends AbstractGameScreen {

	/**
	 * Selects which of the seven widget sets render draws. It is public, but setType is the path
	 * that also updates the attribute panel, the name label and the sprites; a direct assignment
	 * skips all of that.
	 */
	public int type = Cons.SLIME_TYPE;
	/**
	 * Suffix appended to every creature asset name in createImageCha. changeColor cycles it from A
	 * to B to C, and setType resets it to A.
	 */
	String typeColor = Cons.COLOR_A;

	private SpriteNamed background = null;
	private SpriteNamed esper = null;
	private SpriteNamed samu = null;
	private SpriteNamed slime = null;
	private SpriteNamed golem = null;
	private SpriteNamed giant = null;
	private SpriteNamed ele = null;
	private SpriteNamed dark = null;

	private ButtonS esperName = null;
	private ButtonS samuName = null;
	private ButtonS slimeName = null;
	private ButtonS golemName = null;
	private ButtonS giantName = null;
	private ButtonS eleName = null;
	private ButtonS darkName = null;

	private ButtonS helpButton = null;

	private ButtonS esperDescription = null;
	private ButtonS samuDescription = null;
	private ButtonS slimeDescription = null;
	private ButtonS golemDescription = null;
	private ButtonS giantDescription = null;
	private ButtonS eleDescription = null;
	private ButtonS darkDescription = null;

	private AttributePanel attribute = null;
	/**
	 * Static, so it is shared by every instance, and each constructor replaces it.
	 */
	private static SpriteNamed closeButton = null;

	private SpriteNamed nameOfCharac = null;

	private static InputProMakeCha inputProMakeTeam = null;

	ButtonS colorButton;

	public MakeCharacScreen(AbstractGameScreen parentScreen, int id,
			CreateTeamScreen createTeamScreen, int slot) {
		super(parentScreen, id);

		Inventory.RESTORE_FULL_HP_MANA();

		// The type is chosen before createNameCharac and the AttributePanel constructor, because
		// both read it.
		findRandomType();

		background = SpriteM.createAt("backgroundM", 0f, 0f);
		background.setSize(Cons.SIZE_X, Cons.SIZE_Y);

		// This call must come before createClass and createClassDescription, which compute their
		// positions from the slime sprite and would otherwise dereference null.
		createImageCha(typeColor);
		createClass();
		createNameCharac();

		attribute = new AttributePanel(0.8f,
				C.purpleMakeTeam(0.9f), type,
				Cons.SCREEN_CREATE, null);

		closeButton = SpriteM.createExitButton("exitCreate");

		// The title sprites must exist here, so this comes after createClass. The help and colour
		// buttons are created later and are not passed in.
		inputProMakeTeam = new InputProMakeCha(parentScreen,
				createTeamScreen, slot, this, esperName.getSprite(),
				slimeName.getSprite(), samuName.getSprite(),
				golemName.getSprite(), giantName.getSprite(),
				eleName.getSprite(), darkName.getSprite(), attribute,
				closeButton);

		helpButton = new ButtonS(ButtonS.BUTTON4B, "helpMake", 0.7f, 0.5f,
				0.8f);

		// Centres the help button over the attribute area, with its bottom placed 20 units plus
		// its own height below the screen top. For example, with the area at x 500 and width 300
		// and a button width of 100, x = 500 + (300 - 100) / 2 = 600.
		helpButton.setPosition(
				attribute.getAttributes().getX()
						+ ((attribute.getAttributes().getWidth() - helpButton
								.getWidth()) / 2),
				Cons.SIZE_Y - helpButton.getHeight() - 20);

		createClassDescription();

		colorButton = new ButtonS(ButtonS.BUTTON4B, "changeColor", 0.7f,
				0.7f, 0.9f);
		Position.center(colorButton, attribute.getAttributes());

		// Final placement: 10 units right of the panel's left edge, with the button's top 17 units
		// below the panel's bottom.
		colorButton.setPosition(attribute.getAttributes().getX() + 10,
				attribute.getAttributes().getY() - colorButton.getHeight()
						- 17);

		
	}

	/**
	 * Uses an upper bound of 3 unless the giant class is unlocked or Device.isHtml() is true, in
	 * which case the bound is 4. How these bounds map to type constants depends on R and Cons.
	 */
	public void findRandomType() {

		if (!Inventory.getQuestionUser().isUnlockGiant() && !Device.isHtml()) {
			type = R.getRandomNumberBetween(0, 3);
		} else {
			type = R.getRandomNumberBetween(0, 4);
		}

	}

	/**
	 * Builds the name label from the type's name plus a random number, redrawing until no filled
	 * inventory slot has that real name. The loop ends only once an unused name is drawn. Four
	 * types draw with bounds 0 and 9, and the other three with bounds 0 and 4.
	 */
	public void createNameCharac() {
		String name = null;
		if (this.type == Cons.ESPER_TYPE || this.type == Cons.GOLEM_TYPE
				|| this.type == Cons.SLIME_TYPE || this.type == Cons.SAMU_TYPE) {
			// draw random names until one is not used by any team member
			while (name == null) {
				// For a prefix P and a draw of 3, the candidate is P3.
				name = Cons.valueOfCharType(this.type)
						+ R.getRandomNumberBetween(0, 9);
				// A null slot is skipped, so with an empty team the first draw is kept.
				if (Inventory.GET_CHA1() != null) {
					if (Inventory.GET_CHA1().getRealName().equals(name)) {
						name = null;
					}
				}
				if (Inventory.GET_CHA2() != null) {
					if (Inventory.GET_CHA2().getRealName().equals(name)) {
						name = null;
					}
				}
				if (Inventory.GET_CHA3() != null) {
					if (Inventory.GET_CHA3().getRealName().equals(name)) {
						name = null;
					}
				}

			}
		} else if (this.type == Cons.GIANT_TYPE || this.type == Cons.DARK_TYPE
				|| this.type == Cons.ELE_TYPE) {
			while (name == null) {
				name = Cons.valueOfCharType(this.type)
						+ R.getRandomNumberBetween(0, 4);
				if (Inventory.GET_CHA1() != null) {
					if (Inventory.GET_CHA1().getRealName().equals(name)) {
						name = null;
					}
				}
				if (Inventory.GET_CHA2() != null) {
					if (Inventory.GET_CHA2().getRealName().equals(name)) {
						name = null;
					}
				}
				if (Inventory.GET_CHA3() != null) {
					if (Inventory.GET_CHA3().getRealName().equals(name)) {
						name = null;
					}
				}

			}
			// This branch builds the label itself and returns, so the block after the if chain
			// serves only the first branch.
			nameOfCharac = SpriteM.createAt(name);
			nameOfCharac.scaleN(0.9f);
			// Centres the label in the left half minus 18. With MIDDLE_X 400 and a width of 100, x
			// = (400 - 18 - 100) / 2 = 141.
			nameOfCharac.setPosition((Cons.MIDDLE_X - 18 - nameOfCharac
					.getWidth()) / 2, 385);
			nameOfCharac.setColor(C.rgb(0, 0, 0, 0.7f));
			return;
		} else {
			// Reached for any type value outside the seven classes listed above.
			Log.exit("unknow type");
		}
		nameOfCharac = SpriteM.createAt(name);
		nameOfCharac.scaleN(0.9f);
		nameOfCharac.setPosition((Cons.MIDDLE_X - 18 - nameOfCharac.getWidth()) / 2,
				385);
		nameOfCharac.setColor(C.rgb(0, 0, 0, 0.7f));

	}


	/**
	 * Everything is drawn between BEGIN_HUD and END_HUD. Later draws cover earlier ones, so the
	 * background goes first and the close button last. For the giant, the sprite is drawn after
	 * its title and description, so it covers them wherever they overlap.
	 */
	@Override
	public void render(float delta) {
		super.render();
		S.BEGIN_HUD();

		background.drawH();

		if (type == Cons.SLIME_TYPE) {
			slime.drawH();
			slimeName.render();
			slimeDescription.render();
		} else if (type == Cons.ESPER_TYPE) {
			esper.drawH();
			esperName.render();
			esperDescription.render();
		} else if (type == Cons.SAMU_TYPE) {
			samu.drawH();
			samuName.render();
			samuDescription.render();
		} else if (type == Cons.GOLEM_TYPE) {
			golem.drawH();
			golemName.render();
			golemDescription.render();
		} else if (type == Cons.GIANT_TYPE) {
			giantName.render();
			giantDescription.render();
			giant.drawH();
		} else if (type == Cons.ELE_TYPE) {
			ele.drawH();
			eleName.render();
			eleDescription.render();
		} else if (type == Cons.DARK_TYPE) {
			dark.drawH();
			darkName.render();
			darkDescription.render();
		}

		attribute.render();
		// The attribute values shown follow the current type.
		attribute.renderAttributes(type);
		nameOfCharac.drawH();
		helpButton.render();

		colorButton.render();
		
		closeButton.drawH();

		S.END_HUD();

	}

	private void createClassDescription() {
		slimeDescription = new ButtonS(ButtonS.BUTTON3, Cons.SLIME + "MakeD", 0.80999994f,
				0.54f, 0.9f);
		esperDescription = new ButtonS(ButtonS.BUTTON3, Cons.ESPER + "MakeD", 0.80999994f,
				0.54f, 0.9f);
		samuDescription = new ButtonS(ButtonS.BUTTON3, Cons.SAMU + "MakeD", 0.80999994f,
				0.54f, 0.9f);
		golemDescription = new ButtonS(ButtonS.BUTTON3, Cons.GOLEM + "MakeD", 0.80999994f,
				0.54f, 0.9f);
		giantDescription = new ButtonS(ButtonS.BUTTON3, Cons.GIANT + "MakeD", 0.80999994f,
				0.54f, 0.9f);
		eleDescription = new ButtonS(ButtonS.BUTTON3, Cons.ELE + "MakeD", 0.80999994f,
				0.54f, 0.9f);
		darkDescription = new ButtonS(ButtonS.BUTTON3, Cons.DARK + "MakeD", 0.80999994f,
				0.54f, 0.9f);

		// All descriptions share one spot: centred under the slime sprite, with their top 5 units
		// below its bottom. Every creature sprite sits at the same place, so the slime works for
		// all of them. For example, slime x 100 and width 160 with a description width of 200 give
		// x = 100 - (200 - 160) / 2 = 80.
		float x = slime.getX() - (slimeDescription.getWidth() - slime.getWidth()) / 2;
		float y = slime.getY() - slimeDescription.getHeight() - 5;

		esperDescription.setPosition(x, y);
		samuDescription.setPosition(x, y);
		slimeDescription.setPosition(x, y);
		golemDescription.setPosition(x, y);
		giantDescription.setPosition(x, y);
		eleDescription.setPosition(x, y);
		darkDescription.setPosition(x, y);

	}

	private void createClass() {

		slimeName = new ButtonS(ButtonS.BUTTON4, Cons.SLIME + "Make", 0.85f, 0.5525f,
				1.0f);
		esperName = new ButtonS(ButtonS.BUTTON4, Cons.ESPER + "Make", 0.85f, 0.5525f,
				1.0f);
		samuName = new ButtonS(ButtonS.BUTTON4, Cons.SAMU + "Make", 0.85f, 0.5525f,
				1.0f);
		golemName = new ButtonS(ButtonS.BUTTON4, Cons.GOLEM + "Make", 0.85f, 0.5525f,
				1.0f);
		giantName = new ButtonS(ButtonS.BUTTON4, Cons.GIANT + "Make", 0.85f, 0.5525f,
				1.0f);
		eleName = new ButtonS(ButtonS.BUTTON4, Cons.ELE + "Make", 0.85f, 0.5525f, 1.0f);
		darkName = new ButtonS(ButtonS.BUTTON4, Cons.DARK + "Make", 0.85f, 0.5525f,
				1.0f);

		// All titles share one spot: centred in the left half and shifted 5 units left, 15 units
		// above the slime sprite's top.
		float x = ((Cons.MIDDLE_X - slimeName.getWidth()) / 2) - 5;
		float y = slime.getTopY() + 15;

		esperName.setPosition(x, y);
		samuName.setPosition(x, y);
		slimeName.setPosition(x, y);
		golemName.setPosition(x, y);
		giantName.setPosition(x, y);
		eleName.setPosition(x, y);
		darkName.setPosition(x, y);

	}

	/**
	 * Replaces all seven sprites with new ones for the given colour suffix, each scaled to 0.7 and
	 * placed at the same point. Because setType and changeColor call this, the getters return new
	 * objects after either call.
	 */
	private void createImageCha(String color) {

		slime = SpriteM.createAt(Cons.SLIME + color);
		samu = SpriteM.createAt(Cons.SAMU + color);
		esper = SpriteM.createAt(Cons.ESPER + color);
		golem = SpriteM.createAt(Cons.GOLEM + color);
		giant = SpriteM.createAt(Cons.GIANT + color);
		ele = SpriteM.createAt(Cons.ELE + color);
		dark = SpriteM.createAt(Cons.DARK + color);

		slime.scaleN(0.7f);
		samu.scaleN(0.7f);
		esper.scaleN(0.7f);
		golem.scaleN(0.7f);
		giant.scaleN(0.7f);
		ele.scaleN(0.7f);
		dark.scaleN(0.7f);

		// With MIDDLE_X 400 this gives x = (400 - 160) / 2 = 120.
		float x = (Cons.MIDDLE_X - 160) / 2;
		slime.setPosition(x, 110);
		samu.setPosition(x, 110);
		esper.setPosition(x, 110);
		golem.setPosition(x, 110);
		giant.setPosition(x, 110);
		ele.setPosition(x, 110);
		dark.setPosition(x, 110);
	}

	@Override
	public void dispose() {

	}

	public int getType() {
		return type;
	}

	/**
	 * Updates the panel, draws a fresh name, resets the colour to A and rebuilds the sprites.
	 * Titles and descriptions keep the positions set at construction.
	 */
	public void setType(int type) {
		this.type = type;
		attribute.initTypeUsedMakeScreen(type);
		createNameCharac();
		this.typeColor = Cons.COLOR_A;
		createImageCha(typeColor);

	}

	@Override
	public void initView() {
		super.initView();

		// The input processor is installed each time the view is initialised, so returning to this
		// screen restores its input handling.
		Gdx.input.setInputProcessor(inputProMakeTeam);

	}

	public SpriteNamed getNameOfCharac() {
		return nameOfCharac;
	}

	public ButtonS getHelpButton() {
		return helpButton;
	}

	public void setHelpButton(ButtonS helpButton) {
		this.helpButton = helpButton;
	}

	public SpriteNamed getEsper() {
		return esper;
	}

	public void setEsper(SpriteNamed esper) {
		this.esper = esper;
	}

	public SpriteNamed getSamu() {
		return samu;
	}

	public void setSamu(SpriteNamed samu) {
		this.samu = samu;
	}

	public SpriteNamed getSlime() {
		return slime;
	}

	public void setSlime(SpriteNamed slime) {
		this.slime = slime;
	}

	public SpriteNamed getGolem() {
		return golem;
	}

	public void setGolem(SpriteNamed golem) {
		this.golem = golem;
	}

	public SpriteNamed getGiant() {
		return giant;
	}

	public void setGiant(SpriteNamed giant) {
		this.giant = giant;
	}

	public SpriteNamed getEle() {
		return ele;
	}

	public void setEle(SpriteNamed ele) {
		this.ele = ele;
	}

	public SpriteNamed getDark() {
		return dark;
	}

	public void setDark(SpriteNamed dark) {
		this.dark = dark;
	}

	public ButtonS getColorButton() {
		return colorButton;
	}

	public void setColorButton(ButtonS colorButton) {
		this.colorButton = colorButton;
	}

	/**
	 * Comparison ignores case. A colour matching none of the three, for example one set through
	 * setTypeColor, is left unchanged, but the sprites are still rebuilt with it.
	 */
	public void changeColor(){
		if(typeColor.equalsIgnoreCase(Cons.COLOR_A)){
			typeColor = Cons.COLOR_B;
		}else if(typeColor.equalsIgnoreCase(Cons.COLOR_B)){
			typeColor = Cons.COLOR_C;
		}else if(typeColor.equalsIgnoreCase(Cons.COLOR_C)){
			typeColor = Cons.COLOR_A;
		}
		createImageCha(typeColor);
	}

	public String getTypeColor() {
		return typeColor;
	}

	/**
	 * Only stores the value, and the sprites are not rebuilt here. The next changeColor advances
	 * from this value before rebuilding, while setType overwrites it with A.
	 */
	public void setTypeColor(String typeColor) {
		this.typeColor = typeColor;
	}
	
	

}
