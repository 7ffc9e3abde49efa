/*
 * Works out a character's level from a single running experience total. Each level costs
 * expNeededLvl1 times expNextLevelFactor raised to the levels already passed. Level, cost of the
 * current level and progress into it are all found by the same recursive subtraction. addExp
 * compares the level before and after a gain and runs the level-up effects once for each level
 * gained.
 */
package ultima.fantasia.character;

import ultima.fantasia.music.SP;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.S;

public class LevelManager
{
	/**
	 * Starts at 1, so a new character is level 1 with 1 point of progress.
	 */
	long expTot = 1;
	int expNeededLvl1;
	Charac character;
	
	float expNextLevelFactor;
	
	public LevelManager(int expNeededLvl1, Charac character, float expNextLevelFactor)
	{
		this.character = character;
		this.expNeededLvl1 = expNeededLvl1;
		this.expNextLevelFactor = expNextLevelFactor;
	}

	public void addLevelUp()
	{
		addLevelUp(findLevel());
	}

	/**
	 * Every third level (3, 6, 9 …) also grants stats to distribute; every level-up refills HP.
	 */
	private void addLevelUp(int level)
	{
		SP.levelUp();
		
		if(level % 3 == 0)
			character.giveStatsToDistribute();
		
		if(S.caveScreen != null)
			S.caveScreen.verifyStatusButtonLevel();


		character.putFullHp();
	}

	public int findLevel()
	{
		// Debug mode always reports level 100, whatever the experience.
		if(Cons.debug)
			return 100;
		return expPerlvl(expNeededLvl1, expTot, 1);
	}
	
	public long findExpRequire()
	{
		return findExpRequire(expNeededLvl1, expTot);
	}
	public long findExpAccumulated()
	{
		return findExpAccumulated(expNeededLvl1, expTot);
	}
	
	/**
	 * With a level-1 cost of 100, a factor of 1.5 and a total of 260: 260−100=160 reaches level 2,
	 * and 160−150=10 reaches level 3. Then 10−225 is not positive, so the level is 3. A remainder
	 * of exactly 0 does not advance.
	 */
	private int expPerlvl(long expNeeded, long expTotal, int level)
	{
		long expLeft = expTotal - expNeeded;

		if(expLeft > 0)
			return expPerlvl((long) (expNeeded * expNextLevelFactor), expLeft, level + 1);
		else
			return level;
	}

	/**
	 * Same walk; returns the current level's cost (225 in the example above).
	 */
	private long findExpRequire(long expNeeded, long expTotal)
	{
		long expLeft = expTotal - expNeeded;

		if(expLeft > 0)
			return findExpRequire((long) (expNeeded * expNextLevelFactor), expLeft);
		else
			return expNeeded;
	}

	/**
	 * Same walk; returns the progress into the current level (10 in the example above).
	 */
	private long findExpAccumulated(long expNeeded, long expTotal)
	{
		long expLeft = expTotal - expNeeded;

		if(expLeft > 0)
			return findExpAccumulated((long) (expNeeded * expNextLevelFactor), expLeft);
		else
			return expTotal;
	}
	
	public boolean addExp(long expGain)
	{
		int lvlBefore = findLevel();
		this.expTot += expGain;
		int lvlAfter = findLevel();
		
		// in case the exp gained is worth more than just 1 level
		if(lvlBefore != lvlAfter)
		{
			// Runs level-up for each level from lvlBefore+1 up to lvlAfter, so multi-level gains
			// still trigger each every-third-level grant.
			for(int leveitem = 0; leveitem < lvlAfter - lvlBefore; leveitem++)
			{
				if(character != null)
					addLevelUp(lvlBefore + leveitem + 1);
			}
			return true;
		}
		else
			return false;
	}

	/**
	 * Adds experience without checking for a level change or running level-up effects.
	 */
	public void addExpSkill(long expGain)
	{
		this.expTot += expGain;
	}

	public long getExpTot()
	{
		return expTot;
	}
	public void setExpTot(long expTot)
	{
		this.expTot = expTot;
	}
	public void removeExp(long expToRemove)
	{
		this.expTot -= expToRemove;
	}
}
