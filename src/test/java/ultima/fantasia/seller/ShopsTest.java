/*
 * Drives the seller, enchanter and tutorial screens from town with the harness helpers: toTown,
 * click, screen and frames. Each test opens a shop, switches its mode and clicks a button. It then
 * checks the change against money, inventory or stock values saved just before the click. Job 10
 * also sets the global enchant chances to zero for a few clicks and restores them afterwards. It
 * uses a shop scroll and a potion held in inventory.
 */
package ultima.fantasia.seller;

import static org.junit.Assert.*;
import static ultima.fantasia.GameHarness.*;

import org.junit.Test;

import ultima.fantasia.Inventory;
import ultima.fantasia.items.Item;
import ultima.fantasia.items.ItemCreator;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;

/** Jobs 9 to 11: the seller, the enchanter and the tutorial, opened from town. */
public class ShopsTest {

	@Test
	public void job09_sellerBuysAndSellsEquipment() {
		NewTownScreen town = toTown();
		click(town.getSeller());
		// The cast depends on the click having opened the seller; if another screen opened, it
		// throws and the test fails.
		SellingScreen seller = (SellingScreen) screen();
		click(SellingScreen.getBuyingButton());
		assertTrue(seller.isBuyingMode());
		Item offered = seller.getItem();
		// Money, inventory size and shop stock are saved before the purchase so the three asserts
		// below check exact changes.
		long money = Inventory.GET_MONEY().getLongValue();
		int size = Inventory.INVENTORY_SIZE();
		int stock = offered.getOccurence();
		assertTrue(offered.getPrice() <= money);
		click(SellingScreen.getBuyButton());
		assertEquals(money - offered.getPrice(), Inventory.GET_MONEY().getLongValue());
		assertEquals(size + 1, Inventory.INVENTORY_SIZE());
		// offered is the same object the seller shows, so this checks that buying lowered the
		// shop's own stock count.
		assertEquals(stock - 1, offered.getOccurence());

		click(SellingScreen.getSellingButton());
		assertFalse(seller.isBuyingMode());
		Item sold = seller.getItem();
		money = Inventory.GET_MONEY().getLongValue();
		click(SellingScreen.getSellButton());
		// The seller pays 40% of the price plus 20% per enchant level.
		assertEquals(money + (int) (sold.getPrice() * 0.4f + sold.getEnchantLvl() * sold.getPrice() * 0.2f), Inventory.GET_MONEY().getLongValue());
		// Size is back to its starting value because one item was bought and one was sold.
		assertEquals(size, Inventory.INVENTORY_SIZE());
		click(SellingScreen.getCloseButton());
		assertSame(town, screen());
	}

	@Test
	public void job10_enchanterSellsScrollsAndAFailedEnchantDestroysTheItem() {
		NewTownScreen town = toTown();
		// Setting the money ensures the three scroll purchases below can be paid, whatever the
		// starting save holds.
		Inventory.SET_MONEY(100000);
		click(town.getEnchanter());
		EnchantingScreen enchanter = (EnchantingScreen) screen();
		click(EnchantingScreen.getBuyingButton());
		assertTrue(EnchantingScreen.isBuyingMode());
		// Buy two weapon scrolls from the shop's grid.
		Item scroll = EnchantingScreen.getItemHolder().getItemsInGrid().stream().filter(i -> i.getName().equals("scroll002")).findFirst().get();
		// Clicking the scroll's sprite makes it the enchanter's current item, which the buy button
		// then uses.
		click(scroll.getItemSprite());
		assertSame(scroll, enchanter.getItem());
		int scrolls = Inventory.GET_NUM_SCROLL("scroll002");
		for (int i = 0; i < 3; i++) {
			click(EnchantingScreen.getBuyButton());
		}
		assertEquals(scrolls + 3, Inventory.GET_NUM_SCROLL("scroll002"));

		Inventory.INVENTORY_ADD(ItemCreator.createItem("weapon002"));
		click(EnchantingScreen.getEnchantingButton());
		Item weapon = enchanter.getItem();
		assertEquals(Cons.TYPE_WEAPON, weapon.getType());
		// With no chance but the 1% that is always added, the enchant fails within three tries.
		int[] chances = { Cons.ENCHANT_CHANCE1, Cons.ENCHANT_CHANCE2, Cons.ENCHANT_CHANCE3 };
		// The old values were saved just above and are put back right after the loop, so later
		// code sees the game's real chances.
		Cons.ENCHANT_CHANCE1 = Cons.ENCHANT_CHANCE2 = Cons.ENCHANT_CHANCE3 = 0;
		int tries = 0;
		// Each click uses one scroll, and the cap of three stops the loop if the weapon survives.
		// With a failure on the first try, 82 expects scrolls + 2.
		while (Inventory.GET_INVENTORY_ENCHANTABLE_1().contains(weapon) && tries < 3) {
			click(EnchantingScreen.getEnchantButton());
			tries++;
		}
		Cons.ENCHANT_CHANCE1 = chances[0];
		Cons.ENCHANT_CHANCE2 = chances[1];
		Cons.ENCHANT_CHANCE3 = chances[2];
		assertFalse(Inventory.GET_INVENTORY_ENCHANTABLE_1().contains(weapon));
		assertEquals(scrolls + 3 - tries, Inventory.GET_NUM_SCROLL("scroll002"));
		assertNotNull(S.dialogueBox);
		assertSame(enchanter, screen());

		// While the box is new, enchanting waits; after a second it goes on.
		Item next = enchanter.getItem();
		assertEquals(0, next.getEnchantLvl());
		// The dialogue box from the failure is still new, so this click uses no scroll.
		click(EnchantingScreen.getEnchantButton());
		assertEquals(scrolls + 3 - tries, Inventory.GET_NUM_SCROLL("scroll002"));
		frames(25);
		click(EnchantingScreen.getEnchantButton());
		assertEquals(scrolls + 2 - tries, Inventory.GET_NUM_SCROLL("scroll002"));
		assertEquals(1, next.getEnchantLvl());

		click(EnchantingScreen.getSellingButton().getSprite());
		assertTrue(EnchantingScreen.isSellingMode());
		Item potion = enchanter.getItem();
		int count = Inventory.INVENTORY_POTION.get(potion.getName()).getOccurence();
		long money = Inventory.GET_MONEY().getLongValue();
		click(EnchantingScreen.getSellButton().getSprite());
		assertEquals(count - 1, Inventory.INVENTORY_POTION.get(potion.getName()).getOccurence());
		// The enchanter pays the potion's full sale price, unlike the seller's percentage above.
		assertEquals(money + potion.getSalePrice(), Inventory.GET_MONEY().getLongValue());
		click(EnchantingScreen.getCloseButton());
		assertSame(town, screen());
	}

	@Test
	public void job11_tutorialShowsTheAskedQuestion() {
		NewTownScreen town = toTown();
		click(town.getTutoCha());
		TutoScreen tuto = (TutoScreen) screen();
		// The tutorial opens on question0, and the question3a button leads to question7.
		assertEquals("question0", tuto.question.getName());
		click(TutoScreen.getQuestion2().getSprite());
		assertEquals("question2", tuto.question.getName());
		click(TutoScreen.getQuestion3a().getSprite());
		assertEquals("question7", tuto.question.getName());
		click(TutoScreen.getCloseButton());
		assertSame(town, screen());
	}
}
