/*
 * Builds the screen shown after the party dies and applies the death penalties. The constructor
 * does the work: it works out the money and experience losses, removes the money from the
 * inventory, lays out every sprite, saves, starts the death music and only then resets the cave
 * level F.LEV to 0. The loss percentage and the level label both read F.LEV, so both must run
 * before that reset. Each frame, render draws the background, reaper, message and level label, and
 * shows the OK button and loss figures only after 4 seconds. initView installs InputProDeath,
 * which uses getOk and getDeathMusic to leave for the town screen.
 */
package ultima.fantasia.death;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.F;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.character.Charac;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.NumberS;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.R;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class DeathScreen extends AbstractGameScreen
{
	private SpriteNamed background = null;
	private SpriteNamed reaper = null;
	private SpriteNamed messageDeath = null;
	private SpriteNamed ok = null;
	/**
	 * Static, so it is shared by all instances and rebuilt by each constructor.
	 */
	static ArrayImage caveLevelInfo;
	InputProDeath inputProDeath;
	SpriteNamed moneyS;
	NumberS numMoney;
	SpriteNamed exp;
	NumberS expNum;
	Music deathMusic;
	/**
	 * Seconds accumulated across frames since the first render; it gates when the OK button and
	 * loss figures appear.
	 */
	float time = 0;

	public DeathScreen(AbstractGameScreen aGS, int screen)
	{
		super(aGS, screen);
		SpriteMakerCave.loadDeath();
		Color textColor = C.rgb(215, 59, 73, 1f);

		background = SpriteM.createAt("death4");
		background.setSizeBackgroundY();
		background.setAlpha(0.75f);
		reaper = SpriteM.createAt("reaper");
		Position.center(reaper, background);
		reaper.translateX(-95);
		reaper.translateY(40);

		messageDeath = SpriteM.createAt("death");
		messageDeath.scaleN(0.8f);
		messageDeath.setColor(textColor);
		Position.center(messageDeath, background);
		messageDeath.translateX(95);
		messageDeath.translateY(40);

		ok = SpriteM.createAt("okDeath");
		ok.scaleN(0.75f);
		ok.setAlpha(0.9f);
		// Created here but only installed as the input processor in initView.
		inputProDeath = new InputProDeath(null, this);

		// Both losses are computed from the current balance and level before any money is removed,
		// so the percentage applies to the full balance.
		int loseMoney = loseMoneyOnDeath();
		int loseExp = loseExp();
		Inventory.MONEY.remove(loseMoney);
		moneyS = SpriteM.createAt("money");
		moneyS.setScale(0.5f);
		numMoney = new NumberS(loseMoney, 0.4f, textColor, 2);
		exp = SpriteM.createAt("exp");
		exp.scaleN(0.9f);
		exp.setColor(C.rgb(141, 226, 43));
		expNum = new NumberS(loseExp, 0.4f, textColor, 2);

		// Layout chain: OK sits at the reaper's right edge at y 60. The money icon goes 245 left
		// of OK and 20 above it, with its number 5 to its right. The experience row sits one exp
		// height lower, with its label 12 left of its number.
		ok.setPosition(reaper.getRightX(), 60);
		moneyS.setPosition(ok.getX() - 245, ok.getY() + 20);
		Position.center(numMoney, moneyS);
		numMoney.setPosition(moneyS.getRightX() + 5, numMoney.getY());
		expNum.setPosition(numMoney.getX(), moneyS.getY() - exp.getHeight());
		exp.setPosition(expNum.getX() - exp.getWidth() - 12, moneyS.getY() - exp.getHeight());

		SpriteNamed levelMessage = SpriteM.createAt("level");
		levelMessage.scaleN(0.8f);
		levelMessage.setColor(textColor);

		// Reads F.LEV here, before it is reset to 0 further down.
		NumberS levelLocation = new NumberS(F.LEV, 0.35f, textColor);

		caveLevelInfo = new ArrayImage(8f);
		caveLevelInfo.add(levelMessage);
		caveLevelInfo.add(levelLocation);
		Position.center(caveLevelInfo, background);
		// The group is centred horizontally first, then pinned 25 below the top edge.
		caveLevelInfo.setPosition(caveLevelInfo.getX(), Cons.SIZE_Y - caveLevelInfo.getHeight() - 25);
		SaveMaster.save();
		deathMusic = SP.death();
		F.LEV=0;
		S.SET_CAVE_MAP_PORTAL_NULL();

	}

	/**
	 * Sums looseExpDeath for each of the three party slots that holds a character and skips empty
	 * (null) slots; the long total is narrowed to int.
	 */
	public int loseExp()
	{
		Charac cha1 = Inventory.GET_CHA1();
		long expLossLong = 0;
		if (cha1 != null)
		{
			expLossLong = expLossLong + cha1.looseExpDeath();
		}
		Charac cha2 = Inventory.GET_CHA2();
		if (cha2 != null)
		{
			expLossLong = expLossLong + cha2.looseExpDeath();
		}
		Charac cha3 = Inventory.GET_CHA3();
		if (cha3 != null)
		{
			expLossLong = expLossLong + cha3.looseExpDeath();
		}

		return (int) expLossLong;
	}

	/**
	 * Picks a random percentage range by cave level, deeper levels costing more. Example: balance
	 * 250 with percentage 15 gives 250*15/100f = 37.5, truncated to 37. Any positive balance loses
	 * at least 1: balance 5 at 10% gives 0.5, which truncates to 0 and is raised to 1.
	 */
	public int loseMoneyOnDeath()
	{
		long fullMoney = Inventory.GET_MONEY().getLongValue();
		int percentage;
		if (F.LEV == 1)
		{
			percentage = R.getRandomNumberBetween(0, 10);
		}
		else if (F.LEV == 2)
		{
			percentage = R.getRandomNumberBetween(10, 20);
		}
		else if (F.LEV == 3)
		{
			percentage = R.getRandomNumberBetween(20, 30);
		}
		else if (F.LEV == 4)
		{
			percentage = R.getRandomNumberBetween(30, 50);
		}
		else if (F.LEV == 5)
		{
			percentage = R.getRandomNumberBetween(40, 60);
		}
		else if (F.LEV == 6)
		{
			percentage = R.getRandomNumberBetween(70, 90);
		}
		else if (F.LEV == 7)
		{
			percentage = R.getRandomNumberBetween(80, 95);
		}
		else if (F.LEV == 8)
		{
			percentage = R.getRandomNumberBetween(90, 100);
		}
		else
		{
			// Any level outside 1 to 8, including 0, costs the whole balance; the same minimum of
			// 1 applies.
			float temp = (fullMoney * 1f);
			int money = (int) temp;
			if (money <= 0 && fullMoney > 0)
			{
				money = 1;
			}
			return money;
		}
		float temp = (fullMoney * percentage) / 100f;
		int money = (int) temp;
		if (money <= 0 && fullMoney > 0)
		{
			money = 1;
		}
		return money;
	}

	@Override
	public void render(float delta)
	{
		super.render();

		S.BEGIN_HUD();
		background.drawH();
		reaper.drawH();
		messageDeath.drawH();
		ok.notRender();
		// Uses Gdx's frame delta rather than the delta parameter; once the total passes 4 seconds,
		// the button and figures are drawn on every frame.
		time = time + Gdx.graphics.getDeltaTime();
		if (time > 4f)
		{
			ok.drawH();
			numMoney.render();
			exp.render();
			expNum.render();
			moneyS.render();
		}
		caveLevelInfo.render();
		S.END_HUD();
	}

	public SpriteNamed getOk()
	{
		return ok;
	}

	public void setOk(SpriteNamed ok)
	{
		this.ok = ok;
	}

	@Override
	public void initView()
	{
		super.initView();
		Gdx.input.setInputProcessor(inputProDeath);

	}

	@Override
	public void dispose()
	{

	}

	public Music getDeathMusic()
	{
		return deathMusic;
	}

	public void setDeathMusic(Music deathMusic)
	{
		this.deathMusic = deathMusic;
	}

}
