/*
 * Shows the help overlay for character creation: a full-size background, a message border centered
 * on it, a numbered question image centered in the border, and a close button, all drawn on the
 * HUD. Touches are handled by an InputProHelpCreate built with this screen and its parent, which
 * becomes the input processor when the view is initialised.
 */
package ultima.fantasia.make;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

/**
 * Help screen shown from the character creation screen.
 */
public class HelpCreateScreen extends AbstractGameScreen
{
	/**
	 * Static fields are shared by all instances and replaced by each new screen.
	 */
	private static SpriteNamed closeButton = null;
	private static InputProHelpCreate inputProHelpCreate = null;
	private SpriteNamed background = null;
	protected SpriteNamed question = null;
	static SpriteNamed playerBorderMessage = null;

	public HelpCreateScreen(AbstractGameScreen parent, int screenType)
	{
		super(parent, screenType);
		
		background = SpriteM.createAt("backgroundHelp", 0f, 0f);
		background.setSize(Cons.SIZE_X, Cons.SIZE_Y);

		SpriteMakerCave.loadTuto();
		
		// question
		playerBorderMessage = SpriteM.createAt("playerBorderMessage");
		playerBorderMessage.scaleN(1.44f);
		playerBorderMessage.setAlpha(0.75f);
		Position.center(playerBorderMessage, background);
		// Must follow the border setup, since createQuestion centers the question on
		// playerBorderMessage.
		this.createQuestion(1); 

		// exit button
		closeButton = SpriteM.createExitButton("exitCreate");
		
		inputProHelpCreate = new InputProHelpCreate(this, parent);
	}

	public static SpriteNamed getCloseButton()
	{
		return closeButton;
	}

	public static void setCloseButton(SpriteNamed closeButtonArg)
	{
		closeButton = closeButtonArg;
	}

	@Override
	public void render(float deltaTime)
	{
		super.render();
		S.BEGIN_HUD();
		
		background.drawH();
		playerBorderMessage.render();
		question.render();
		closeButton.drawH();

		S.END_HUD();
	}
	
	/**
	 * Shows the question sprite with the given number, centered in the message border
	 * @param number
	 */
	public void createQuestion(int number)
	{
	    // Replaces the current question; the sprite name is "question" plus the number, so 2 loads
	    // "question2".
	    question   = SpriteM.createAt("question" + number); 
	    question.scaleN(0.80640006f);
		Position.center(question, playerBorderMessage);
	}
	
	@Override
	public void dispose()
	{}

	@Override
	public void initView()
	{
		super.initView();
		Gdx.input.setInputProcessor(inputProHelpCreate);
	}
	
}
