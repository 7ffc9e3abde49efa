/*
 * Draws the shop screen: a background, a seller figure, buying and selling mode buttons, the item
 * grid held by ItemHolder, a price box, and the player's money and rubies. The constructor creates
 * the grid holder before InputProSell, because that processor reads the holder through the static
 * getter; the buttons and the holder are static so the processor can hit-test them. The mode flag
 * and the current item are shared with InputProSell, which changes them on taps while render reads
 * them each frame. Render also selects the first grid item whenever nothing is selected, so a
 * selection and a price normally show.
 */
package ultima.fantasia.seller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.Shop;
import ultima.fantasia.SpriteM;
import ultima.fantasia.equip.ItemHolder;
import ultima.fantasia.items.Item;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class SellingScreen extends AbstractGameScreen {
	
	private static ItemHolder itemHolder;
	
	/**
	 * Starts in buying mode, which matches the holder built from the shop list in the constructor.
	 */
	boolean buyingMode = true;
	
	/**
	 * Price box rectangle; drawMoneySellingBorder sets it each frame and createMoneyInfo reads it,
	 * so createMoneyInfo must run after it.
	 */
	float startX, startY, width, height;
	
	private NumberSmall moneyAmmount;
	private SpriteNamed moneySprite;
	
	protected static SpriteNamed closeButton;

	/**
	 * The item the buy and sell buttons and the price box act on; InputProSell sets it through
	 * setItem.
	 */
	Item item;
	
	private static InputProSell inputProSell;
	
	public static ItemHolder getItemHolder() {
		return itemHolder;
	}

	private static SpriteNamed background;
	private static SpriteNamed menuCharacter;
	
	private static ButtonS buyingButton;
	private static ButtonS sellingButton;
	private static ButtonS buyingButtonClicked;
	private static ButtonS sellingButtonClicked;
	
	private static ButtonS buyButton;
	private static ButtonS sellButton;
	//buyingMode - when buying then sell button is not shown

	public SellingScreen(AbstractGameScreen screen, int screenId) {
		super(screen, screenId);
		
		background = SpriteM.createAt("backgroundSell", 0, 0);
		background.setSize(Cons.SIZE_X, Cons.SIZE_Y);
		background.setAlpha(1.0f);
		// Every new SellingScreen reassigns these static fields, so the static getters return the
		// latest instance's holder and buttons.
		itemHolder = new ItemHolder(null, Shop.GET_SHOP());
		
		menuCharacter = SpriteM.createAt("sellingCha");
		// Places the figure left of the screen's middle, with its right edge 50 px short of it and
		// its top 50 px below the screen top.
		menuCharacter.setPosition(Cons.MIDDLE_X - menuCharacter.getWidth() - 50, Cons.SIZE_Y - menuCharacter.getHeight() - 50);
		
		inputProSell = new InputProSell(screen, this);
		
		closeButton = SpriteM.createExitButton("exitPurple", 0.9f);
		
		buyingButtonClicked = new ButtonS(ButtonS.TOWN2, "buying", 0.6f, 0.48f, 0.9f);
		sellingButtonClicked = new ButtonS(ButtonS.TOWN2, "selling", 0.6f, 0.48f, 0.9f);
		
		buyingButton = new ButtonS(ButtonS.TOWN1, "buying", 0.6f, 0.48f, 0.9f);
		sellingButton = new ButtonS(ButtonS.TOWN1, "selling", 0.6f, 0.48f, 0.9f);
		
		buyingButton.center(menuCharacter);
		sellingButton.center(menuCharacter);
		
		// The buying button sits 70 px below the figure's bottom edge and the selling button 85 px
		// below that; the clicked variants take the same spots, so a mode change swaps the look in
		// place.
		buyingButton.setPosition(buyingButton.getX(), menuCharacter.getY() - 70);
		sellingButton.setPosition(sellingButton.getX(),  buyingButton.getY() - 85);
		
		buyingButtonClicked.setPosition(buyingButton.getX(), menuCharacter.getY() - 70);
		sellingButtonClicked.setPosition(sellingButton.getX(),  buyingButton.getY() - 85);
		
		buyButton = new ButtonS(ButtonS.TOWN3, "buy", 0.6f, 0.55f, 0.9f);
		sellButton = new ButtonS(ButtonS.TOWN3, "sell", 0.6f, 0.55f, 0.9f);
		
		// Buy and sell share one spot 130 px above the grid's start; render shows at most one of
		// them, chosen by mode.
		buyButton.setPosition(itemHolder.getStartingX(), itemHolder.getStartingY() + 130);
		sellButton.setPosition(itemHolder.getStartingX(), itemHolder.getStartingY() + 130);
		
		moneySprite = SpriteM.createAt("money");
		moneySprite.scaleN(0.4f);
		
		SaveMaster.save();
		
		//sound
		SP.sellingTown();
		SP.shop();
	}
	
	public static SpriteNamed getCloseButton() {
		return closeButton;
	}
	
	public static SpriteNamed getBuyingButton() {
		return buyingButton.getSprite();
	}

	public static SpriteNamed getSellingButton() {
		return sellingButton.getSprite();
	}
	
	public static SpriteNamed getBuyButton() {
		return buyButton.getSprite();
	}

	public static SpriteNamed getSellButton() {
		return sellButton.getSprite();
	}

	@Override
	public void render(float delta) {
		// With nothing selected, the first grid item is fake-clicked; with an empty grid, item
		// becomes null and neither the price nor an action button is drawn.
		if(inputProSell.getClickedItem() == null){
			item = (itemHolder.getFirstItem());
			if(item != null)
				inputProSell.setFakeClick(item);
		}
		// now go renderer
		super.render();
		S.BEGIN_HUD();
		// Both action buttons are marked not rendered each frame, before at most one of them is
		// rendered below.
		sellButton.notRender();
		buyButton.notRender();
		background.drawH();
		menuCharacter.drawH();
		// Must come before the price text, because it sets the box coordinates that
		// createMoneyInfo centres on.
		drawMoneySellingBorder();
		itemHolder.renderGrid();
		SpriteNamed clicked = inputProSell.getClickedSprite();
		if(buyingMode){
			buyingButtonClicked.render();
			sellingButton.render();
			if(clicked != null){
				clicked.drawH();
				createMoneyInfo(true);
				buyButton.render();
			}
		} else {
			buyingButton.render();
			sellingButtonClicked.render();
			if(clicked != null){
				clicked.drawH();
				createMoneyInfo(false);
				sellButton.render();
			}
		}
		itemHolder.renderItems();
		// Stock counts appear only for shop items.
		if(isBuyingMode())
			itemHolder.renderItemsOccurences();
		closeButton.drawH();
		// The money and ruby shapes are drawn outside the HUD block, then their text is drawn
		// inside a new one.
		S.END_HUD();
		Inventory.GET_MONEY().renderShape();
		Inventory.GET_RUBY().renderShapeRuby(false);
		S.BEGIN_HUD();
		Inventory.GET_MONEY().render();
		Inventory.GET_RUBY().renderRubyTown(false);
		S.END_HUD();
	}

	private void createMoneyInfo(boolean buy){
		int price = 0;
		Color color = C.rgb(0, 0, 0, 0.8f);
		if(buy){
			// The price turns red when it exceeds the money held; with equal money it stays dark.
			if(item.getPrice() > Inventory.MONEY.getLongValue()){
				color = C.rgb(220, 30, 30, 0.8f);
			}
			price = item.getPrice();
		} else {
			price = item.getSalePrice();
		}
		// A negative price is shown as 0.
		if(price < 0)
			price = 0;
		moneyAmmount = new NumberSmall(price, 0.8f, color);
		ArrayImage arrayImage = new ArrayImage(6);
		arrayImage.add(moneyAmmount);
		arrayImage.add(moneySprite);
		// Centres the number and the coin in the box, then moves them 12 px left: a 150 px box
		// with 90 px of content gives x = 30 - 12 = 18, so they start at startX + 18.
		float x = (width - arrayImage.getWidth()) / 2.0f;
		float y = (height - arrayImage.getHeight()) / 2.0f;
		x -= 12;
		arrayImage.setPosition(startX + x, startY + y);
		arrayImage.render();
	}
	
	@Override
	public void dispose() {}

	@Override
	public void initView() {
		super.initView();
		// Routes touch and key input to this screen's InputProSell each time the view starts.
		Gdx.input.setInputProcessor(inputProSell);
	}

	public void drawMoneySellingBorder(){
		// Ends the HUD batch for the filled shape pass and then begins it again, so this must be
		// called inside a HUD block, as render does.
		S.END_HUD();
		S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Filled, Color.WHITE, 0.7f);
		// The box starts 20 px right of the buy button, matches its height and is 150 px wide; the
		// sell button shares that spot, so the box fits both modes.
		startX = buyButton.getX() + buyButton.getWidth() + 20;
		startY = buyButton.getY();
		width = 150;
		height = buyButton.getHeight();
		S.SHAPE_RENDER.rect(startX, startY, width, height);
		S.END_SHAPE_RENDER();
		S.BEGIN_HUD();
	}
	
	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public boolean isBuyingMode() {
		return buyingMode;
	}
	
	public void setBuyingMode(boolean buyingMode) {
		this.buyingMode = buyingMode;
	}
}
