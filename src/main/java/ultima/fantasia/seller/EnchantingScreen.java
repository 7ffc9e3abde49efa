/*
 * Runs a town shop screen with three modes (enchanting by default, buying or selling), chosen by
 * the static flags buyingMode and sellingMode, which InputProEnchant switches through the static
 * setters. The constructor builds the sprites and stacks the mode tabs under the shopkeeper
 * sprite. It then creates the InputProEnchant, which reads the static item holder, so the holder
 * must exist first. Each frame, render re-applies the selection, draws the price box with
 * drawMoneyBorder and fills it with the selected item's cost for the active mode. initView routes
 * libGDX input to the InputProEnchant.
 */
package ultima.fantasia.seller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.loot.ScrollDisplay;
import ultima.fantasia.equip.ItemHolder;
import ultima.fantasia.items.Item;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.ButtonS;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.D;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class EnchantingScreen extends AbstractGameScreen {

	/**
	 * The selected item, set through InputProEnchant.itemWasClick and read by the price box
	 * methods and the buy, sell and enchant handlers.
	 */
	Item item;
	/**
	 * Static so InputProEnchant can reach it through getItemHolder; every constructor reassigns
	 * this shared state.
	 */
	private static ItemHolder itemHolder;
	private static SpriteNamed menuCharacter;
	private static SpriteNamed background;
	/**
	 * When both flags are false the screen is in enchanting mode; the tab handlers in
	 * InputProEnchant set at most one of them.
	 */
	static boolean buyingMode;
	static boolean sellingMode;
	protected static SpriteNamed closeButton;
	private static ButtonS sellingButton;
	private static ButtonS enchantingButton;
	private static ButtonS buyingButton;
	private static ButtonS sellingButtonClicked;
	private static ButtonS enchantingButtonClicked;
	private static ButtonS buyingButtonClicked;
	/**
	 * Price box geometry, recomputed by drawMoneyBorder each frame and used by createCurrencyInfo
	 * and createMoneyInfo to place their contents.
	 */
	float startX;
	float startY;
	float width;
	float height;
	ScrollDisplay scrollDisplay;
	private static ButtonS buyButton;
	private static ButtonS sellButton;
	private static ButtonS enchantButton;
	private SpriteNamed moneySprite;
	private NumberSmall moneyAmmount;
	private static InputProEnchant inputProEnchant;
	private SpriteNamed currencySprite;

	public EnchantingScreen(AbstractGameScreen screen, int screenID) {
		super(screen, screenID);
		buyingMode = false;
		sellingMode = false;
		background = SpriteM.createAt("backgroundSell", 0f, 0f);
		background.setSize(Cons.SIZE_X, Cons.SIZE_Y);
		background.setAlpha(1f);

		itemHolder = new ItemHolder(null, Inventory.GET_INVENTORY_ENCHANTABLE_1());

		menuCharacter = SpriteM.createAt("enchantCha");
		// Puts the shopkeeper its own width plus 100 px left of the screen centre, with its top
		// edge 70 px below the screen top.
		menuCharacter.setPosition(Cons.MIDDLE_X - menuCharacter.getWidth() - 100, Cons.SIZE_Y - menuCharacter.getHeight() - 70);

		closeButton = SpriteM.createExitButton("exitRed", .9f);

		buyingButton = new ButtonS(ButtonS.TOWN4, "buying", .585f, 0.40499997f, .9f);
		buyingButtonClicked = new ButtonS(ButtonS.TOWN5, "buying", .585f, 0.40499997f, .9f);
		enchantingButton = new ButtonS(ButtonS.TOWN4, "enchanting", .585f, 0.35999998f, .9f);
		enchantingButtonClicked = new ButtonS(ButtonS.TOWN5, "enchanting", .585f, 0.35999998f, .9f);
		sellingButton = new ButtonS(ButtonS.TOWN4, "selling", .585f, 0.35999998f, .9f);
		sellingButtonClicked = new ButtonS(ButtonS.TOWN5, "selling", .585f, 0.35999998f, .9f);

		// Only the enchanting tab's centred x survives, minus 25 px. The tabs then go down 65 px
		// apart: a shopkeeper at y 500 puts enchanting at 435, buying at 370 and selling at 305.
		// Each clicked variant sits exactly on its tab so render can swap them.
		enchantingButton.center(menuCharacter);
		buyingButton.center(menuCharacter);
		enchantingButton.setPosition(enchantingButton.getX() - 25, menuCharacter.getY() - 65);
		enchantingButtonClicked.setPosition(enchantingButton.getX(), enchantingButton.getY());
		buyingButton.setPosition(enchantingButton.getX(), enchantingButton.getY() - 65);
		buyingButtonClicked.setPosition(buyingButton.getX(), buyingButton.getY());
		sellingButton.setPosition(buyingButton.getX(), buyingButton.getY() - 65);
		sellingButtonClicked.setPosition(sellingButton.getX(), sellingButton.getY());

		enchantButton = new ButtonS(ButtonS.TOWN6, "enchant", .5f, .4f, .9f);
		enchantButton.setPosition(itemHolder.getStartingX(), itemHolder.getStartingY() + 130);

		buyButton = new ButtonS(ButtonS.TOWN6, "buy", .5f, .6f, .9f);
		buyButton.setPosition(itemHolder.getStartingX(), itemHolder.getStartingY() + 130);

		sellButton = new ButtonS(ButtonS.TOWN6, "sell", .5f, .6f, .9f);
		sellButton.setPosition(itemHolder.getStartingX(), itemHolder.getStartingY() + 130);
		// Must follow the itemHolder and mode assignments, because the InputProEnchant constructor
		// reads both through the static getters.
		inputProEnchant = new InputProEnchant(screen, this);

		scrollDisplay = new ScrollDisplay();
		buyingMode = false;
		SaveMaster.save();
		SP.witchTown();
		SP.shop();
		this.moneySprite = SpriteM.createAt("money");
		moneySprite.scaleN(.4f);

	}

	/**
	 * These getters let InputProEnchant hit-test the shared buttons; the enchanting, buying,
	 * enchant and buy ones return the sprite, the selling and sell ones the ButtonS.
	 */
	public static SpriteNamed getEnchantingButton() {
		return enchantingButton.getSprite();
	}

	public static SpriteNamed getBuyingButton() {
		return buyingButton.getSprite();
	}
	
	public static SpriteNamed getEnchantButton() {
		return enchantButton.getSprite();
	}

	public static SpriteNamed getBuyButton()
	{
		return buyButton.getSprite();
	}
	
	public static SpriteNamed getCloseButton() {
		return closeButton;
	}

	public static void setCloseButton(SpriteNamed closeButton) {
		EnchantingScreen.closeButton = closeButton;
	}

	public static ItemHolder getItemHolder() {
		return itemHolder;
	}

	public static SpriteNamed getMenuCharacter() {
		return menuCharacter;
	}

	public static ButtonS getSellingButton() {
		return sellingButton;
	}

	public static void setSellingButton(ButtonS sellingButton) {
		EnchantingScreen.sellingButton = sellingButton;
	}

	public static ButtonS getSellingButtonClicked() {
		return sellingButtonClicked;
	}

	public static void setSellingButtonClicked(ButtonS sellingButtonClicked) {
		EnchantingScreen.sellingButtonClicked = sellingButtonClicked;
	}

	public static boolean isBuyingMode() {
		return buyingMode;
	}

	public static void setBuyingMode(boolean buyingMode) {
		EnchantingScreen.buyingMode = buyingMode;
	}

	public static boolean isSellingMode() {
		return sellingMode;
	}

	public static void setSellingMode(boolean sellingMode) {
		EnchantingScreen.sellingMode = sellingMode;
	}

	public static ButtonS getSellButton() {
		return sellButton;
	}

	public static void setSellButton(ButtonS sellButton) {
		EnchantingScreen.sellButton = sellButton;
	}

	/**
	 * With no clicked item it falls back to the holder's first item. It clears the highlight when
	 * the chosen item is null or its count is below 1, for example after the last copy was sold.
	 */
	public void setFakeClick() {
		if (inputProEnchant.getClickedItem() == null) {
			item = itemHolder.getFirstItem();
			if (item == null || item.getOccurence() < 1) {
				inputProEnchant.setFakeClick(null);
			} else {
				inputProEnchant.setFakeClick(item);
			}
		} else {
			if (inputProEnchant.getClickedItem().getOccurence() < 1) {
				inputProEnchant.setFakeClick(null);
			} else {
				inputProEnchant.setFakeClick(inputProEnchant.getClickedItem());
			}
		}
	}

	/**
	 * Called when this screen should render itself.
	 */
	@Override
	public void render(float delta) {
		// Re-applied every frame so the highlight is recreated at the item's current grid position
		// and the screen's item stays in step; unlike setFakeClick, this does not check counts.
		if (inputProEnchant.getClickedItem() == null) {
			item = itemHolder.getFirstItem();
			if (item != null) {
				inputProEnchant.setFakeClick(item);
			}
		} else {
			inputProEnchant.setFakeClick(inputProEnchant.getClickedItem());
		}

		super.render();

		S.BEGIN_HUD();
		// The three action buttons share one spot, so each goes through notRender and only the
		// active mode's button is rendered below.
		buyButton.notRender();
		enchantButton.notRender();
		sellButton.notRender();
		background.drawH();
		menuCharacter.drawH();
		// Must run before the info methods, which lay out inside the box it measures; it ends and
		// reopens the HUD batch, so it needs an open one.
		drawMoneyBorder();
		itemHolder.renderGrid();
		SpriteNamed sprite = inputProEnchant.getClickedSprite();
		if (buyingMode) {
			sellingButton.render();
			enchantingButton.render();
			buyingButtonClicked.render();
			if (sprite != null) {
				sprite.drawH();
				createCurrencyInfo(false);
				buyButton.render();
			}
		} else if (sellingMode) {
			enchantingButton.render();
			buyingButton.render();
			sellingButtonClicked.render();
			if (sprite != null) {
				sprite.drawH();
				createMoneyInfo(false);
				sellButton.render();
			}
		} else {
			sellingButton.render();
			buyingButton.render();
			enchantingButtonClicked.render();
			if (sprite != null) {
				sprite.drawH();
				createCurrencyInfo(true);
				enchantButton.render();
			}

		}
		itemHolder.renderItemsWithEquip();
		if (isBuyingMode()) {
			itemHolder.renderItemsOccurences();
		} else if (isSellingMode())
			itemHolder.renderItemsOccurences();

		closeButton.drawH();

		scrollDisplay.render(itemHolder.getItemDescription().getItemDescription());

		S.ANIMATE_HUD.render();
		S.END_HUD();
		// The money and ruby shapes use the shape renderer, so the HUD batch is closed first and
		// reopened for their text and the dialogue box.
		Inventory.GET_MONEY().renderShape();
		Inventory.GET_RUBY().renderShapeRuby(false);

		S.BEGIN_HUD();
		Inventory.GET_MONEY().render();
		Inventory.GET_RUBY().renderRubyTown(false);
		// The box of a failed enchant stays over the screen.
		if (S.dialogueBox != null) {
			S.dialogueBox.render();
		}

		S.END_HUD();
	}

	/**
	 * With enchant set, the cost is one scroll chosen by item type (scroll002 for weapons,
	 * scroll003 for amulets, scroll001 otherwise, the same one InputProEnchant spends) plus the
	 * success chance. Otherwise the cost is the item's price in money. The amount turns red when
	 * the scroll is lacking or the price exceeds the player's money.
	 */
	private void createCurrencyInfo(boolean enchant) {
		Color fontColor = C.rgb(0, 0, 0, 0.8f);
		Color redColor = C.rgb(220, 30, 30, 0.8f);
		int newCurrency = (int) (item.getPrice() * 1.0f);
		if (enchant) {
			if (item.getType() == Cons.TYPE_WEAPON) {
				if (Inventory.GET_NUM_SCROLL("scroll002") < 1) {
					fontColor = redColor;
				}
				currencySprite = SpriteM.createAt("scroll002");
				currencySprite.scaleN(.5f);
				moneyAmmount = new NumberSmall(1L, .8f, fontColor);
			} else if (item.getType() == Cons.TYPE_AMULET) {
				currencySprite = SpriteM.createAt("scroll003");
				currencySprite.scaleN(.5f);
				if (Inventory.GET_NUM_SCROLL("scroll003") < 1) {
					fontColor = redColor;
				}
				moneyAmmount = new NumberSmall(1L, .8f, fontColor);
			} else {
				currencySprite = SpriteM.createAt("scroll001");
				currencySprite.scaleN(.5f);
				if (Inventory.GET_NUM_SCROLL("scroll001") < 1) {
					fontColor = redColor;
				}
				moneyAmmount = new NumberSmall(1L, .8f, fontColor);
			}
		} else {
			if (item.getPrice() > Inventory.MONEY.getLongValue()) {
				fontColor = redColor;
			}
			currencySprite = SpriteM.createAt("money");
			currencySprite.scaleN(.4f);
			moneyAmmount = new NumberSmall(newCurrency, .8f, fontColor);
		}
		ArrayImage array2 = new ArrayImage(6f);
		ArrayImage numbers;
		// Packs amount, scroll icon and percentage with no gap, 2.2 px into the box. The purple
		// success label is centred over the percentage: a 60 px label over a 30 px percentage
		// gives extra 15.
		if (enchant) {
			numbers = new ArrayImage(0f);
			numbers.add(moneyAmmount);
			numbers.add(currencySprite);
			NumberSmall percent = new NumberSmall(item.getChanceSuccessEnchanted(), .6f, fontColor, 4);
			percent.setColor(C.rgb(128, 0, 128));
			numbers.add(percent);
			SpriteNamed successSprite = SpriteM.createAt("success");
			numbers.setPosition(startX + 7.2f - 5, startY + (height - numbers.getHeight()) / 2);
			successSprite.scaleN(.65f);
			successSprite.setColor(C.rgb(128, 0, 128));
			float extra = ((successSprite.getWidth() - percent.getWidth()) / 2);
			percent.translateY(-7);
			percent.translateX(12);
			successSprite.setPosition(percent.getX() - extra + 12, percent.getY() + percent.getHeight() - 2);
			moneyAmmount.translateX(6);
			numbers.render();
			successSprite.render();
		} else {
			numbers = new ArrayImage(6f);
			numbers.add(moneyAmmount);
			numbers.add(currencySprite);
			// Centres the row shifted 12 px left: width 150 and a row 80 px wide give extra 35 -
			// 12 = 23.
			float extra = (width - numbers.getWidth()) / 2 - 12f;
			numbers.setPosition(startX + extra, startY + (height - numbers.getHeight()) / 2);
			numbers.render();
		}
	}

	@Override
	public void initView() {
		super.initView();
		Gdx.input.setInputProcessor(inputProEnchant);
	}

	@Override
	public void dispose() {
	}

	/**
	 * Measures the box from the enchant button: 20 px past its right edge, 150 px wide, 10 px
	 * beyond it above and below. A 100 by 40 button at (300, 200) gives a 150 by 60 box at (420,
	 * 190), filled translucent white and then outlined 3 px in purple.
	 */
	public void drawMoneyBorder() {
		S.END_HUD();
		S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Filled, Color.WHITE, .7f);
		startX = enchantButton.getX() + enchantButton.getWidth() + 20;
		startY = enchantButton.getY() - 10;
		width = 150;
		height = enchantButton.getHeight() + 20;
		S.SHAPE_RENDER.rect(startX, startY, width, height);
		S.END_SHAPE_RENDER();
		S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Filled, C.rgb(128, 0, 128), .92f);
		D.lineThick(startX, startY, width, height, 3);
		S.END_SHAPE_RENDER();
		S.BEGIN_HUD();
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	/**
	 * Shows money plus coin: the sale price when buying is false, as render passes, else the
	 * purchase price, red when unaffordable.
	 */
	private void createMoneyInfo(boolean buying) {
		Color fontColor = C.rgb(0, 0, 0, 0.8f);
		int newCurrency;
		if (buying) {
			if (item.getPrice() > Inventory.MONEY.getLongValue()) {
				fontColor = C.rgb(220, 30, 30, 0.8f);
			}
			newCurrency = item.getPrice();
		} else {
			newCurrency = item.getSalePrice();
		}
		moneyAmmount = new NumberSmall(newCurrency, .8f, fontColor);
		ArrayImage array2 = new ArrayImage(6f);
		array2.add(moneyAmmount);
		array2.add(moneySprite);
		float extra = (width - array2.getWidth()) / 2 - 12f;
		array2.setPosition(startX + extra, startY + (height - array2.getHeight()) / 2);
		array2.render();
	}
}
