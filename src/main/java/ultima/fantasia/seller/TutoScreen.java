/*
 * Shows a help screen with eight topic buttons in two rows of four, a tutorial title, and a
 * message border beside a figure, in which the chosen topic's question sprite is drawn. The
 * buttons are static so InputProTuto can hit-test them and call createQuestion with a topic
 * number, which replaces the sprite that render draws. The constructor selects topic 0 at its end,
 * so a question shows from the first frame.
 */
package ultima.fantasia.seller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class TutoScreen extends AbstractGameScreen {

	private static SpriteNamed background;
	protected static SpriteNamed closeButton;

	private static InputProTuto inputProTuto;

	private static SpriteNamed menuCharacter;
	static SpriteNamed playerBorderMessage;
	static SpriteNamed tutorial;

	private static ButtonS question0;
	private static ButtonS question1;
	private static ButtonS question2;
	private static ButtonS question3;
	private static ButtonS question3a;
	private static ButtonS question4;
	private static ButtonS question5;
	private static ButtonS question6;

	/**
	 * The chosen topic's sprite; createQuestion builds it, and render draws it only when it is not
	 * null.
	 */
	protected SpriteNamed question = null;

	public TutoScreen(AbstractGameScreen screen, int screenId) {
		super(screen, screenId);

		Color gray = C.rgb(70, 70, 70, 0.9f);

		SpriteMakerCave.loadTuto();
		playerBorderMessage = SpriteM.createAt("playerBorderMessage");
		playerBorderMessage.scaleN(1.2f);
		playerBorderMessage.setAlpha(0.8f);

		inputProTuto = new InputProTuto(screen, this);

		background = SpriteM.createAt("backgroundSell", 0, 0);
		background.setSize(Cons.SIZE_X, Cons.SIZE_Y);
		background.setAlpha(1.0f);

		menuCharacter = SpriteM.createAt("tutoCha");

		closeButton = SpriteM.createExitButton("exitTuto", 0.9f);

		// The title is scaled to 0.7 and centred on the background, then placed with its top 10 px
		// below the screen top and tinted gray.
		tutorial = SpriteM.createAt("tutorial");
		tutorial.scaleN(0.7f);
		Position.center(tutorial, background);
		tutorial.setPositionY(Cons.SIZE_Y - 10.0f - tutorial.getHeight());
		tutorial.setColor(gray);

		question0 = new ButtonS(ButtonS.TOWN7, "potionsS", 0.45000002f, 0.5625f, 0.9f);
		question1 = new ButtonS(ButtonS.TOWN7, "attributes", 0.45000002f, 0.48749998f, 0.9f);
		question2 = new ButtonS(ButtonS.TOWN7, "monsters", 0.45000002f, 0.48749998f, 0.9f);
		question3 = new ButtonS(ButtonS.TOWN7, "items", 0.45000002f, 0.5625f, 0.9f);
		question3a = new ButtonS(ButtonS.TOWN7, "itemsS", 0.45000002f, 0.525f, 0.9f);
		question4 = new ButtonS(ButtonS.TOWN7, "cave", 0.45000002f, 0.5625f, 0.9f);
		question5 = new ButtonS(ButtonS.TOWN7, "enchantQ", 0.45000002f, 0.465f, 0.9f);
		question6 = new ButtonS(ButtonS.TOWN7, "statusQ", 0.45000002f, 0.5625f, 0.9f);

		// Splits the leftover width into five equal gaps around four buttons, using question1's
		// width for every column: a 1280 px screen with 200 px buttons gives (1280 - 800) / 5 =
		// 96, so the columns start at 96, 392, 688 and 984.
		float deltaX = (Cons.SIZE_X - question1.getWidth() * 4) / 5.0f;

		// The border is centred on the screen and then raised 35 px, and the figure is positioned
		// against the border after that.
		Position.center(playerBorderMessage, background);
		playerBorderMessage.translateY(35.0f);

		// The figure keeps the height it gets from centring and is moved left until its right edge
		// overlaps the border by 20 px.
		Position.center(menuCharacter, playerBorderMessage);
		menuCharacter.setX(playerBorderMessage.getX() - menuCharacter.getWidth() + 20);

		// The top row sits at y 70.
		question0.setPosition((question1.getWidth() + deltaX) * 0 + deltaX, 70);
		question1.setPosition((question1.getWidth() + deltaX) * 1 + deltaX, 70);
		question2.setPosition((question1.getWidth() + deltaX) * 2 + deltaX, 70);
		question3.setPosition((question1.getWidth() + deltaX) * 3 + deltaX, 70);

		// The second row sits one button height plus 10 px below the first, using question1's
		// height.
		question3a.setPosition((question1.getWidth() + deltaX) * 0 + deltaX, 70 - question1.getHeight() - 10.0f);
		question4.setPosition((question1.getWidth() + deltaX) * 1 + deltaX, 70 - question1.getHeight() - 10.0f);
		question5.setPosition((question1.getWidth() + deltaX) * 2 + deltaX, 70 - question1.getHeight() - 10.0f);
		question6.setPosition((question1.getWidth() + deltaX) * 3 + deltaX, 70 - question1.getHeight() - 10.0f);

		// Shows topic 0 before the first frame.
		createQuestion(0);
		SaveMaster.save();
		
		SP.shop();
	}

	public static SpriteNamed getCloseButton() {
		return closeButton;
	}

	public static ButtonS getQuestion1() {
		return question1;
	}

	/**
	 * Replacing a button changes what both render and InputProTuto use, but the new button keeps
	 * whatever position it already has.
	 */
	public static void setQuestion1(ButtonS question1) {
		TutoScreen.question1 = question1;
	}

	public static ButtonS getQuestion2() {
		return question2;
	}

	public static void setQuestion2(ButtonS question2) {
		TutoScreen.question2 = question2;
	}

	public static ButtonS getQuestion3() {
		return question3;
	}

	public static void setQuestion3(ButtonS question3) {
		TutoScreen.question3 = question3;
	}

	public static ButtonS getQuestion4() {
		return question4;
	}

	public static void setQuestion4(ButtonS question4) {
		TutoScreen.question4 = question4;
	}

	public static ButtonS getQuestion5() {
		return question5;
	}

	public static void setQuestion5(ButtonS question5) {
		TutoScreen.question5 = question5;
	}

	public static ButtonS getQuestion6() {
		return question6;
	}

	public static void setQuestion6(ButtonS question6) {
		TutoScreen.question6 = question6;
	}
	
	public static ButtonS getQuestion3a() {
		return question3a;
	}

	public static void setQuestion3a(ButtonS question3a) {
		TutoScreen.question3a = question3a;
	}
	
	public static ButtonS getQuestion0() {
		return question0;
	}

	public static void setQuestion0(ButtonS question0) {
		TutoScreen.question0 = question0;
	}

	@Override
	public void render(float delta) {
		// The draw order sets the layering: buttons over the background, then the message border
		// and question over them, and last the title, the close button and the figure.
		super.render();
		S.BEGIN_HUD();
		background.drawH();
		question0.render();
		question1.render();
		question2.render();
		question3.render();
		question3a.render();
		question4.render();
		question5.render();
		question6.render();
		if(question != null){
			playerBorderMessage.render();
			question.render();
		}
		tutorial.render();
		closeButton.drawH();
		menuCharacter.drawH();
		S.END_HUD();
	}

	public void createQuestion(int i){
		// Builds a new sprite named from the number on each call (7 gives question7), then scales
		// it and centres it in the message border.
		question = SpriteM.createAt("question" + i);
		question.scaleN(0.6912001f);
		Position.center(question, playerBorderMessage);
	}
	
	@Override
	public void dispose() {}

	@Override
	public void initView() {
		super.initView();
		// Routes input to this screen's InputProTuto each time the view starts.
		Gdx.input.setInputProcessor(inputProTuto);
	}
}
