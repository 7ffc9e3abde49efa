/*
 * Shows a review prompt: a dialogue box with "no thanks" and "yes" buttons below its message area,
 * over the title background. The constructor also adds two of each of two scroll items to the
 * inventory every time it runs. Input goes to InputProReview, installed in initView, which gets
 * the previous screen and both button sprites.
 */
package ultima.fantasia.menu;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.DialogueBox;
import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.items.ItemCreator;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class ReviewScreen extends AbstractGameScreen {

	private SpriteNamed background=null;
	private SpriteNamed createTeam=null;
	private ButtonS create1Menu=null;

	private InputProReview inputProReview=null;
	private DialogueBox reviewDialogue=null;
	private ButtonS create2Menu=null;
	private SpriteNamed title=null;


	public ReviewScreen(AbstractGameScreen previous, int id) {
		super(previous,id);

		SpriteMakerCave.loadFirst();	//Loading first sprites for the screen.
		background=SpriteM.createAt("first");
		background.setSizeBackgroundY();
		// Both buttons hang 10 units below the dialogue's message box. No-thanks sits at its left
		// edge; yes is right-aligned to its right edge using no-thanks' width, which matches
		// because both share the same scale.
		reviewDialogue=new DialogueBox(5, null);
		create1Menu=new ButtonS(ButtonS.BUTTON2A,"noThx",.75f,.45f,.9f);
		create1Menu.center(background);
		create1Menu.setPosition(DialogueBox.getMessageInfo().getX(), DialogueBox.getMessageInfo().getY()-create1Menu.getHeight()+-10);
		create2Menu=new ButtonS(ButtonS.BUTTON2A,"yesSure",.75f,.45f,.9f);
		create2Menu.setPosition(DialogueBox.getMessageInfo().getX()+DialogueBox.getMessageInfo().getWidth()-create1Menu.getWidth(), DialogueBox.getMessageInfo().getY()-create1Menu.getHeight()+-10);
		inputProReview=new InputProReview(previous,create1Menu.getSprite(),create2Menu.getSprite());
		title=SpriteM.createTitle(background);

		Inventory.INVENTORY_ADD(ItemCreator.createItem("scroll001"));
		Inventory.INVENTORY_ADD(ItemCreator.createItem("scroll001"));

		Inventory.INVENTORY_ADD(ItemCreator.createItem("scroll002"));
		Inventory.INVENTORY_ADD(ItemCreator.createItem("scroll002"));
	}

	@Override
	public void render (float delta){
		super.render();

		S.BEGIN_HUD();		//Overall HUD that will remain rendered, regardless of camera movements.
		background.drawH();
		// No-thanks is hidden first and then drawn only when all three character slots are filled;
		// the yes button is always drawn.
		if(create1Menu!=null)
			create1Menu.notRender();
		if(Inventory.GET_CHA1()!=null && Inventory.GET_CHA2()!=null && Inventory.GET_CHA3()!=null)
			create1Menu.render();

		title.drawH();

		create2Menu.render();

		if(createTeam!=null)
			createTeam.drawH();


		reviewDialogue.render();

		S.END_HUD();

	}

	@Override
	public void initView () {
		super.initView();
		Gdx.input.setInputProcessor(inputProReview);
	}

	@Override
	public void dispose () {
	}

}
