/*
 * Holds one group of monsters met in a cave piece, with the rewards they give and whether they
 * attack. The constructor sums every monster's money and experience, keeps up to four loot items,
 * and rolls aggression once from the dungeon level F.LEV. changeAgression may later turn the group
 * hostile. render runs each frame: it drops dead monsters and draws the living ones with a skull
 * or peace icon. Once the set is empty, it pays experience after a short delay and then shows the
 * unopened chest.
 */
package ultima.fantasia.monsters;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.TreeSet;

import ultima.fantasia.F;
import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.Timer.AnimationTime;
import ultima.fantasia.cave.Piece;
import ultima.fantasia.cave.loot.Money;
import ultima.fantasia.cave.loot.Treasure;
import ultima.fantasia.character.Monster;
import ultima.fantasia.items.Item;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Coll;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.R;
import ultima.fantasia.util.SpriteNamed;
import ultima.fantasia.util.TimeCounter;

public class MonsterGroup
{
	/**
	 * Shared by every group; each constructor pre-increments it, so the first group gets id 1 and
	 * ids stay distinct unless setId overwrites one.
	 */
	public static int incremator = 0;
	private static SpriteNamed peace, skull;
	AnimationTime moneyAnimation;
	private TimeCounter timeCounter;
	int id = 0;
	/**
	 * One-way reward flags: gaveExp turns true once experience is paid, and giveMoneyNoChest marks
	 * a group without loot items whose money is shown by addMoneyAnimation instead of a chest.
	 * chestShowing is recomputed by render every frame.
	 */
	boolean gaveMoney = false,
			gaveExp = false,
			giveMoneyNoChest = false,
			chestShowing = false;
	private Treasure treasure = null;
	private boolean aggressive = false;
	private ArrayList<Item> itemsTreasure = new ArrayList<Item>();
	Piece p;
	private TreeSet<Monster> monsters;
	Money money;
	private long totalExp;

	public MonsterGroup(TreeSet<Monster> monsters, Piece p, int agression, boolean fl, boolean hard, int level)
	{
		this.p = p;
		id = ++incremator;
		this.monsters = monsters;
		// Aggression is rolled before loot is summed, and this call also rebuilds the skull and
		// peace icons, which are static and shared by all groups.
		setAgression(agression);
		money = new Money(0);
		for (Monster monster : monsters)
		{
			money.add(monster.getMoney());
			totalExp += monster.getPossibleLoot().getExp();
			Item item = monster.getPossibleLoot().getMonsterItem();
			if (item != null)
			{
				// Items after the fourth only get in by replacing a cheaper one, so the chest ends
				// up with the up to four most expensive monster items.
				if (itemsTreasure.size() < 4)
				{
					itemsTreasure.add(item);
				}
				else
				{
					replaceLowessCostItem(item);
				}
			}
		}
		// With no item no Treasure is built, and the money is paid by the animation started in
		// render instead.
		if (!itemsTreasure.isEmpty())
		{
			treasure = new Treasure(money, itemsTreasure, fl, hard, level);
		}
		else
		{
			giveMoneyNoChest = true;
		}
	}

	/**
	 * Finds the cheapest stored item, keeping the first one on equal prices, and swaps it for
	 * newItem only when newItem costs strictly more. The list must hold at least one item.
	 * Example: prices 10, 5, 8, 5 and a new item at 7 replace index 1, giving 10, 7, 8, 5; a new
	 * item at 5 changes nothing.
	 */
	public void replaceLowessCostItem(Item newItem)
	{
		Item lower = null;
		int index = 0;
		for (int t = 0; t < itemsTreasure.size(); t++)
		{
			if (lower == null)
			{
				lower = itemsTreasure.get(t);
				index = t;
			}
			else
			{
				if (lower.getPrice() > itemsTreasure.get(t).getPrice())
				{
					lower = itemsTreasure.get(t);
					index = t;
				}
			}
		}
		if (lower.getPrice() < newItem.getPrice())
		{
			itemsTreasure.set(index, newItem);
		}
	}

	public void render()
	{
		// The chest and its OK button are hidden first, so they only appear in a frame where the
		// last branch below renders them again.
		if (getTreasure() != null)
		{
			getTreasure().getChest().notRender();
			Treasure.getOkButton().notRender();
		}
		chestShowing = false;
		// An inactive piece draws nothing and also pauses the reward countdown.
		if (!p.isActive())
		{
			return;
		}
		if (!getMonsters().isEmpty())
		{
			if (aggressive)
			{
				skull.drawH();
			}
			else
			{
				peace.drawH();
			}
		}
		// Dead monsters are dropped from the group here, so getMonsters turns empty once all are
		// killed.
		TreeSet<Monster> monTotal = new TreeSet<Monster>();
		for (Monster monster : monsters)
		{
			if (!monster.isDead())
			{
				monTotal.add(monster);
			}
		}
		monsters = monTotal;
		for (Monster monster : Coll.reverse(monTotal))
		{
			if (!monster.isDead() && p.isActive())
			{
				monTotal.add(monster);
				monster.render(true);
				monster.drawShapesHpBarMonster();
			}
		}
		if (!monsters.isEmpty())
		{
			return;
		}
		if (!gaveExp)
		{
			// Frame deltas accumulate, so experience arrives about 0.3 seconds after the last
			// kill, and only once because gaveExp then stays true.
			if (timeCounter == null)
			{
				timeCounter = new TimeCounter(0.3f);
			}
			timeCounter.addTime(Gdx.graphics.getDeltaTime());
			if (timeCounter.timeOver())
			{
				// Only a group without a chest shows its money here; otherwise the same Money
				// object went to the Treasure.
				if (giveMoneyNoChest)
				{
					giveMoneyNoChest = false;
					addMoneyAnimation();
				}
				timeCounter = null;
				Inventory.ADD_EXP(totalExp);
				Inventory.RETURN_POS();
				gaveExp = true;
			}
		}
		else
		{
			// After experience is paid, an unopened chest is drawn every frame until it is opened.
			if (getTreasure() != null)
			{
				chestShowing = false;
				if (!getTreasure().isOpen())
				{
					getTreasure().render();
					chestShowing = true;
				}
			}
		}
	}

	/**
	 * Turns the group level into a percent chance of starting aggressive. Each dungeon level has a
	 * floor: 50 for levels 7 and 8, 35 to 45 for lower ones, 10 for any other value. Above a
	 * threshold there is also a value that falls as the group level rises, and the larger of the
	 * two is used. Example: at F.LEV 3 with group level 20, 75 - (20 - 15) * 4 = 55 percent; at
	 * group level 30 it would be 15, so the floor 35 applies.
	 */
	public void setAgression(int gruopLevel)
	{
		int minAggression = 50;
		int maxAggression = 0;
		int level = F.LEV;
		switch (level)
		{
			case 8:
				if (gruopLevel > 30)
				{
					maxAggression = 85 - (gruopLevel - 30) * 2;
				}
                break;
			case 7:
				if (gruopLevel > 30)
				{
					maxAggression = 85 - (gruopLevel - 28) * 2;
				}
				break;
			case 6:
				minAggression = 45;
				if (gruopLevel > 25)
				{
					maxAggression = 80 - (gruopLevel - 25) * 3;
				}
				break;
			case 5:
				minAggression = 40;
				if (gruopLevel > 20)
				{
					maxAggression = 75 - (gruopLevel - 20) * 3;
				}
				break;
			case 4:
				minAggression = 40;
				if (gruopLevel > 20)
				{
					maxAggression = 75 - (gruopLevel - 17) * 3;
				}
				break;
			case 3:
				minAggression = 35;
				if (gruopLevel > 15)
				{
					maxAggression = 75 - (gruopLevel - 15) * 4;
				}
				break;
			case 2:
				minAggression = 35;
				if (gruopLevel > 15)
				{
					maxAggression = 75 - (gruopLevel - 12) * 4;
				}
				break;
			case 1:
				minAggression = 35;
				if (gruopLevel > 10)
				{
					maxAggression = 70 - (gruopLevel - 10) * 5;
				}
				break;
			default:
				minAggression = 10;
				break;
		}
        if (maxAggression < minAggression)
		{
			maxAggression = minAggression;
		}
		// Both icons are placed at the same top right spot, computed from the skull's size.
		skull = SpriteM.createAt("skull");
		peace = SpriteM.createAt("peace");
		skull.setAlpha(0.9f);
		skull.scaleN(0.6f);
		peace.setAlpha(0.9f);
		peace.scaleN(0.6f);
		skull.setPosition(Cons.SIZE_X - 13 - skull.getWidth(), Cons.SIZE_Y - 10 - skull.getHeight());
		peace.setPosition(Cons.SIZE_X - 13 - skull.getWidth(), Cons.SIZE_Y - 10 - skull.getHeight());

		// Only ever sets aggressive; a failed roll leaves the flag as it was.
		if (R.chance100(maxAggression))
		{
			setAggressive(true);
		}
	}

	public void setPositions(SpriteNamed battlePos)
	{
		Position.center(monsters, battlePos);
		for (Monster monster : monsters)
		{
			if (!monster.isFlying())
			{
				monster.setCurrentlyInAttackMode(false);
			}
			if (!monster.isDead() && p.isActive())
			{
				monster.render(false);
			}
		}
	}

	public TreeSet<Monster> getMonsters()
	{
		return monsters;
	}

	public void setMonsters(TreeSet<Monster> monsters)
	{
		this.monsters = monsters;
	}

	/**
	 * Returns a new set and leaves the group untouched, unlike removeDeads.
	 */
	public TreeSet<Monster> getMonsters_NotDead()
	{
		TreeSet<Monster> monTotal = new TreeSet<Monster>();
		for (Monster monster : monsters)
		{
			if (!monster.isDead())
			{
				monTotal.add(monster);
			}
		}
		return monTotal;
	}

	public void removeDeads()
	{
		TreeSet<Monster> monTotal = new TreeSet<Monster>();
		for (Monster monster : monsters)
		{
			if (!monster.isDead())
			{
				monTotal.add(monster);
			}
		}
		this.monsters = monTotal;
	}

	public Treasure getTreasure()
	{
		return treasure;
	}

	public void setTreasure(Treasure treasure)
	{
		this.treasure = treasure;
	}

	/**
	 * True while the chest was clicked but is neither open nor being rendered.
	 */
	public boolean isInTheChestRightNow()
	{
		if (treasure != null)
		{
			if (treasure.isChestWasClicked())
			{
				if (!treasure.isOpen())
				{
					if (!treasure.isChestIsBeingRender())
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Groups match by id only. This overloads rather than overrides equals(Object), so collections
	 * do not call it.
	 */
	public boolean equals(MonsterGroup mg)
	{
		return mg.getId() == this.id;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public boolean isAggressive()
	{
		return aggressive;
	}

	/**
	 * In debug mode the group can never become aggressive.
	 */
	public void setAggressive(boolean aggresive)
	{
		if (Cons.debug)
		{
			this.aggressive = false;
			return;
		}
		this.aggressive = aggresive;
	}

	public Piece getP()
	{
		return p;
	}

	/**
	 * Gives an active group a 4 percent chance per call to turn aggressive; nothing here turns it
	 * peaceful again.
	 */
	public void changeAgression()
	{
		if (!p.isActive())
		{
			return;
		}
		if (R.chance100(4f))
		{
			setAggressive(true);
		}
	}

	/**
	 * Does nothing for a zero amount. Otherwise plays the gem sound and moves the money icon with
	 * its amount from a fixed screen point to the cave money counter, handing the amount to the
	 * animation.
	 */
	public void addMoneyAnimation()
	{
		if (money.getLongValue() > 0)
		{
			SP.collectGem();
			SpriteNamed money_ = SpriteM.createAt("money");
			money_.scaleN(0.4f);
			NumberSmall ns = new NumberSmall(money.getLongValue(), 0.7f, C.rgb(220, 255, 220));
			ns.setPosition(Cons.SIZE_X - 270, money_.getY() + ((money_.getHeight() - ns.getHeight()) / 2));
			ArrayImage ai = new ArrayImage(10f);
			ai.add(money_);
			ai.add(ns);
			moneyAnimation = new AnimationTime(ai, Cons.SIZE_X - 200 - (ai.getWidth() / 2), 360 - (ai.getHeight() / 2), Inventory.GET_MONEY().getMoneySpriteCave().getX(), Inventory.GET_MONEY().getMoneySpriteCave().getY() - 6, 0.6f, 0.4f, 0f, false, true);
			moneyAnimation.setMoney(money.getMoneyAmmount().getNumberValue());
		}
	}

	public boolean isChestShowing()
	{
		return chestShowing;
	}

	public Money getMoney()
	{
		return money;
	}
}
