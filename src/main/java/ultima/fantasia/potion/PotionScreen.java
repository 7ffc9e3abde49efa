/*
 * Shows the potion screen: a background, the three party characters from the inventory with their
 * borders and HP bars, an item holder with up and down arrows, a close button and any sprite being
 * dragged. The constructor builds every sprite and helper once and places the arrows from the item
 * holder's start point. InputProPotion receives this screen and handles its input once initView
 * installs it. render draws in fixed layers each frame, and later draws land on top. The
 * background and close button are static, so each new instance replaces the sprites the static
 * getters return.
 */
package ultima.fantasia.potion;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.battle.PlayerBorder;
import ultima.fantasia.character.Charac;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class PotionScreen extends AbstractGameScreen
{
	//Background and close button
	private static SpriteNamed background;
	protected static SpriteNamed closeButton;
	
	//Character
	int numCLikedDown = 0;
	private Charac cha1 = null;
	private Charac cha2 = null;
	private Charac cha3 = null;

	//Input
	InputProPotion inputProPotion;
	private PlayerBorder playerBorder;
	ItemHolderPotion itemHolderPotion;
	SpriteNamed downArrow;
	SpriteNamed upArrow;

	//Constructor
	public PotionScreen(AbstractGameScreen currentScreen, int echelleRatio) {
		super(currentScreen, echelleRatio);

		//inputPro
		inputProPotion = new InputProPotion(currentScreen, this);
		
		//get charac from inventory
		cha1 = Inventory.GET_CHA1();
		cha2 = Inventory.GET_CHA2();
		cha3 = Inventory.GET_CHA3();

		//background and border
		background = SpriteM.createAt("backgroundE", 0f, 0f);
		background.setSize(Cons.SIZE_X, Cons.SIZE_Y);
		playerBorder = new PlayerBorder(cha1, cha2, cha3, 0.9f, 0f, Cons.SCREEN_POTION);
		closeButton = SpriteM.createExitButton("exitBlue", 0.9f);

		//item holders
		itemHolderPotion = new ItemHolderPotion(playerBorder);
		// The arrows sit 140 units left of the holder's start: the up arrow is level with it and
		// the down arrow 40 lower. A start at (500, 300) puts up at (360, 300) and down at (360,
		// 260).
		this.downArrow = SpriteM.createAt("downArrowE", itemHolderPotion.getStartingX()-140f, itemHolderPotion.getStartingY()-40f);
		this.upArrow = SpriteM.createAt("upArrowE", itemHolderPotion.getStartingX()-140f, itemHolderPotion.getStartingY());
    }
	
	//GETTERS
	public static SpriteNamed getBackground() {
		return background;
	}


	public static SpriteNamed getCloseButton() {
		return closeButton;
	}

	//-|-|-|-|-|-|-|-|-|-|-|-|-|-|-|
	//GDX AND RENDERS
	//-|-|-|-|-|-|-|-|-|-|-|-|-|-|-|

	@Override
	public void render (float delta) {
		super.render();

		//HUD
		S.BEGIN_HUD();
		background.drawH();

		//player border and lives
		playerBorder.renderBorder();
		playerBorder.renderCharacters();
		itemHolderPotion.render();
		// The HUD batch is ended before the HP bars are drawn with the shape renderer and
		// restarted afterwards. The bars therefore cover the border and characters yet stay under
		// the HP values, close button and dragged sprite drawn next.
		S.END_HUD();

		//hpbar
		drawHpBar();
		S.BEGIN_HUD();
		playerBorder.drawHp();
		closeButton.drawH();
		// The dragged sprite is drawn only while a drag is in progress, after the close button so
		// it shows above it.
		if (inputProPotion.getDragSprite() != null) {
			inputProPotion.getDragSprite().drawH();
		}
		downArrow.render();
		upArrow.render();
		S.ANIMATE_HUD.render();
		S.END_HUD();
		
	}

	private void drawHpBar() {
		// Blending is enabled so the filled bars can be translucent, and the HUD camera projection
		// puts the shapes in the same screen coordinates as the HUD sprites.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		S.SHAPE_RENDER.setProjectionMatrix(S.CAM_HUD.combined);
		playerBorder.drawShapeFilled();
		playerBorder.drawShapeLine();
	}


	@Override
	public void initView() {
		super.initView();
		// Routes input events to this screen's InputProPotion; until initView runs, input keeps
		// going to whatever processor was set before.
		Gdx.input.setInputProcessor(inputProPotion);
	}
	
	@Override
	public void dispose() {
		
	}

	public ItemHolderPotion getItemHolderPotion() {
		return itemHolderPotion;
	}

	public PlayerBorder getPlayerBorder() {
		return playerBorder;
	}

	public SpriteNamed getDownArrow() {
		return downArrow;
	}

	public void setDownArrow(SpriteNamed downArrow) {
		this.downArrow = downArrow;
	}

	public SpriteNamed getUpArrow() {
		return upArrow;
	}

	public void setUpArrow(SpriteNamed upArrow) {
		this.upArrow = upArrow;
	}

	public int getNumCLikedDown() {
		return numCLikedDown;
	}

	public void setNumCLikedDown(int numCLikedDown) {
		this.numCLikedDown = numCLikedDown;
	}

}
