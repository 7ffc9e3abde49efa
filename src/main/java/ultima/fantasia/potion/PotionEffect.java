/*
 * Applies consumable items to characters and tracks the timed ones. c picks a branch by the item's
 * name. Instant items change HP, mana or stats at once. Timed items switch a flag on the target
 * and create a PotionEffect, whose constructor registers it with the cave screen's
 * PotionContainer. The container calls isFinish with the frame delta each render; Regen effects
 * also heal in up to seven ticks there. Once time exceeds timeMax, the container calls end, which
 * switches the flag back off. c and drinkTimeMax return true only when the item took effect.
 */
package ultima.fantasia.potion;

import ultima.fantasia.Inventory;
import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.character.BaseCha;
import ultima.fantasia.character.Charac;
import ultima.fantasia.items.Item;
import ultima.fantasia.items.ItemCreator;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.AnimatedSprite;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.R;

public class PotionEffect
{
	/**
	 * Default duration, in the same units as the frame delta that isFinish adds, used by c(item,
	 * target) and by the name-only cAllWarriors.
	 */
	public static float TIMEMAX_POTION = 180;
	
    private Item item;
    private BaseCha target;
    private float regenAmount;
    private float timeMax;
    private float time = 0;
    
    /**
     * One flag for each regen tick, due at 1/8 through 7/8 of timeMax; true means the tick has not
     * yet fired.
     */
    private boolean regenTriggered1 = true;
    private boolean regenTriggered2 = true;
    private boolean regenTriggered3 = true;
    private boolean regenTriggered4 = true;
    private boolean regenTriggered5 = true;
    private boolean regenTriggered6 = true;
    private boolean regenTriggered7 = true;
    
    private PotionEffect (Item item, BaseCha target, float timeMax)
    {
        super();
        this.item = item;
        this.target = target;
        this.timeMax = timeMax;
        // Creating an effect is enough to schedule it, so each name built here needs a matching
        // branch in end(), which otherwise calls Log.exit.
        CaveScreen.getPotionContainer().add(this);
    }

    public static boolean drinkTimeMax( Item item, BaseCha target, float timeMax)
    {
    	 // Passes regenAmount 0; only the four-argument c can set a heal amount for Regen.
    	 return c(item, target, 0, timeMax);
    }//end of method
    
    public static boolean c( Item item, BaseCha target)
    {
    	 return c(item, target, 0, TIMEMAX_POTION);
    }//end of method
    
    public static void cAllWarriors(Item item, float timeMax)
    {
    	// The result of each c call is ignored, so a member that cannot take the item is skipped.
    	for(Charac cha: Inventory.GET_TEAM_NOT_DEAD() )
    	{
        	c(item, cha, 0, timeMax);    		
    	}//end for
    }//end of method
    
    
    public static void cAllWarriors(String potionName)
    {
    	// Creates an item just for the effect; nothing in this method removes an occurrence.
    	Item item = ItemCreator.createItem(potionName);
    	cAllWarriors( item, TIMEMAX_POTION );
    }//end of method
    
    
    public static void cAllWarriors(String potionName, float timeMax)
    {
    	Item item = ItemCreator.createItem(potionName);
    	cAllWarriors( item, timeMax );
    }//end of method
    
    public static boolean c( Item drug, BaseCha cha, float regenAmount, float timeMax)
    {
    	Charac guy = null;
    	// guy stays null for targets that are not Charac, so the stat items below fall through to
    	// return false for them.
    	if( cha instanceof Charac) guy =  (Charac)cha;
    	
		String item = drug.getName();
		// Items are matched by exact name. The first nine branches only restore HP and/or mana,
		// return whatever the helper reports, and call SP only on success.
		if( item.equals("potion016") ) 
		{
			boolean result = addPotionMana(cha, R.getRandomNumberBetween(30, 50) );
            if(result) SP.normalPotion();
			return result;
		}
		else if(item.equals("potion017"))
        {
			boolean result = addPotionMana(cha, R.getRandomNumberBetween(50, 90) );
            if(result) SP.normalPotion();
			return result;
        }
		else if(item.equals("potion018"))
        {
			boolean result = addPotionMana(cha,  R.getRandomNumberBetween(110, 160) );
            if( result) SP.normalPotion();
			return result;
        }
		else if( item.equals("potion001") )
		{
			boolean result = addPotionHp(cha, R.getRandomNumberBetween(25, 50) );
            if(result) SP.normalPotion();
			return result;
		}
		else if( item.equals("potion012") )
		{
			boolean result = addPotionHp(cha, R.getRandomNumberBetween(50, 100) );
            if(result) SP.normalPotion();
			return result;
		}
		else if( item.equals("potion014") )
		{
			boolean result = addPotionHp(cha, R.getRandomNumberBetween(100, 150) );
            if(result) SP.largePotion();
			return result;
		}
		else if( item.equals("potion002") )
		{
			boolean result = addPotionElixir(cha,R.getRandomNumberBetween(35, 60) );
            if(result) SP.normalPotion();
			return result;
		}
		else if(item.equals("potion013"))
        {
			boolean result = addPotionElixir(cha,R.getRandomNumberBetween(60, 120) );
            if(result) SP.normalPotion();
			return result;
        }
		else if( item.equals("potion015"))
        {
			boolean result = addPotionElixir(cha,R.getRandomNumberBetween(120, 200) );
            if(result) SP.largePotion();
			return result;
        }
		else if(item.equals("potion003") && !cha.isDead())
        {
			if( guy != null )
			{
	            SP.statsPotion();
	            guy.setForce1();
	            new AnimatedSprite("heal", 1, 5, 6, cha, 0.8f);
	            return true;
			}
			
        }
        else if( item.equals("potion004") && !cha.isDead())
        {
        	if( guy != null )
			{
	            SP.statsPotion();
	            guy.setSpeed1();
	            new AnimatedSprite("heal", 1, 5, 6, cha, 0.8f);
	            return true;
        	}//end if
        }//end if
        else if( item.equals("potion005") && !cha.isDead())
        {
        	if( guy != null )
			{
	            SP.statsPotion();
	            guy.setEndur1();
	            new AnimatedSprite("heal", 1, 5, 6, cha, 0.8f);
	            return true;
        	}//end if
        }//end if
        else if( item.equals("potion006") && !cha.isDead())
        {
        	if( guy != null )
			{
	            SP.statsPotion();
	            guy.setMind1();
	            new AnimatedSprite("heal", 1, 5, 6, cha, 0.8f);
	            return true;
        	}//end if
        }//end if
        else if(item.equals("potion007") && !cha.isDead() && !cha.isFlying())
        {
            SP.flyPotion();
            cha.setFlying(true);
            
            // Flying, haste and the magic shield last for timeMax and are switched off by end().
            new PotionEffect(drug, cha, timeMax);
            new AnimatedSprite("heal", 1, 5, 6, cha, 0.8f);
            return true;
        }//end if
        else if(item.equals("potion008") && !cha.isDead() && cha.getHasted() == null )
        {
            SP.hastePotion();
            cha.setHasted();
            
            new PotionEffect(drug, cha, timeMax);
            new AnimatedSprite("heal", 1, 5, 6, cha, 0.8f);
            return true;
        }//end if
        else if(item.equals("potion009") && !cha.isDead() && cha.isPoison() )
        {
            SP.poisonPotion();
            cha.setPoison(false); 
            new AnimatedSprite("heal", 1, 5, 6, cha, 0.8f);
            return true;
        }//end if
        else if( item.equals("potion010") && !cha.isDead() && !cha.isMagicShield() )
        {
            SP.magicPotion();
            cha.setMagicShield( true);
            new PotionEffect(drug, cha, timeMax);
            new AnimatedSprite("heal", 1, 5, 6, cha, 0.8f);
            return true;
        }//end if
        else if( (item.equals("potion011") && cha.isDead() ))
        {
            SP.revivalPotion();
            cha.revive();
            new AnimatedSprite("heal", 1, 5, 6, cha, 0.8f);
            return true;
        }//end if
        else if( item.equals("AttackUp") )
        {
            cha.setAttackUp(true);
         
            // The timeMax passed in is replaced right after construction by a value from
            // R.getRandomNumberBetween(28, 38).
            new PotionEffect(drug, cha, timeMax).setTimeMax( R.getRandomNumberBetween(28, 38) );
            return true;
        }//end if
        if( item.equals("ArmorUp") )
        {
            cha.setArmorUp(true);
            // ArmorUp, Slow and Regen use fixed lengths of 26, 30 and 80 and ignore the timeMax
            // argument.
            new PotionEffect(drug, cha, 26);
            return true;
        }//end if
        if( item.equals("Slow") )
        {
            cha.setSlow(true);
            
            // A second Slow refreshes the existing effect's clock instead of stacking another
            // effect, so end() clears the flag only once.
            if( cha.getPotionEffectSlow() == null )
            {
            	cha.setPotionEffectSlow( new PotionEffect(drug, cha, 30) ); 
            }
            else
            {
            	cha.getPotionEffectSlow().setTime(0);
            }//end if
            return true;
        }//end if
        if( item.equals("Regen") )
        {
            cha.setRegen(true);
            
            if( cha.getPotionEffectRegen() == null )
            {
            	PotionEffect effect = new PotionEffect(drug, cha, 80);
            	effect.setRegenAmount(regenAmount);
            	cha.setPotionEffectRegen(effect);
            }
            else
            {
            	PotionEffect effect = cha.getPotionEffectRegen();
            	effect.setTime(0);
            	// Refreshing Regen restarts the clock and re-arms all seven ticks, but keeps the
            	// heal amount set when the effect was first made.
            	effect.regenTriggered1 = effect.regenTriggered2 = effect.regenTriggered3 = effect.regenTriggered4 = true;
            	effect.regenTriggered5 = effect.regenTriggered6 = effect.regenTriggered7 = true;
            }//end if
            return true;
        }//end if
        
        return false;
       
    }//end of method

	// ---------------------------------- CODE THAT GIVES EFFECTS ---------------------------------
    // ---------------------------------- CODE THAT GIVES EFFECTS ---------------------------------
    public static boolean addPotionElixir(BaseCha target, int amount)
    {
    	// Restores HP and mana each only if some is missing. Returns true only when something
    	// was restored.
    	if( ! (target instanceof Charac) ) return false;
    	Charac c = (Charac)target;
    	boolean applied = false;
		// HP and mana are checked separately, and both use the same amount. A target missing only
		// mana still counts as applied; at full HP with mana lost, only addMana runs.
		if( target.getLostHp() > 0 && !target.isDead() ) 
        {
    		applied = true;
    		target.receiveDamage(amount, true);
            new AnimatedSprite( "heal", 1, 5, 6 , target, 0.8f);
        }//end if
        
        if( c.getLostMana() > 0 && !c.isDead() )
        {
        	applied = true;
        	c.addMana(amount);
            new AnimatedSprite( "heal", 1, 5, 6 , target, 0.8f);
        }//end if
        
        return applied;
    }//end of method
    
    public static boolean addPotionHp(BaseCha target, int amount)
    {
        // A dead target, or one at full HP, gets nothing, and the caller keeps its item.
        if( target.getLostHp() > 0 && !target.isDead() ) 
        {
            target.receiveDamage(amount, true);
            new AnimatedSprite( "heal", 1, 5, 6 , target, 0.8f);
            return true;
        }//end if
        return false;
    }//end of method
    
    public static boolean addPotionHpRegen(BaseCha target, int amount)
    {
        // Unlike addPotionHp, this heals even at full HP and needs only a living target.
        if( !target.isDead() ) 
        {
            target.receiveDamage(amount, true);
            new AnimatedSprite( "heal", 1, 5, 6 , target, 0.8f);
            return true;
        }//end if
        return false;
    }//end of method

    public static boolean addPotionMana(BaseCha cha, int amount)
    {
    	if( ! (cha instanceof Charac) ) return false;
    	
    	Charac target = (Charac)cha;
        if( target.getLostMana() > 0 && !target.isDead() )
        {
            target.addMana(amount);
            new AnimatedSprite( "heal", 1, 5, 6, cha, 0.8f);
            return true;
        }//end if
        return false;
    }//end of method
    
    // amount healed by one regen tick
    public int findRegenValue()
    {
		// Splits the total over seven ticks and multiplies by R.getRandomNumberBetween(50,
		// 200)/100. For regenAmount 35 the base is 5; a factor of 1.5 gives 7.5, which becomes 7,
		// or 8 when the chance100(20) step adds one.
		float divisor = 7;
		float addRandom = R.getRandomNumberBetween(50, 200)/100.0f;
		float result = (regenAmount/ divisor )*addRandom;
		
		// A floor of 1, so small totals still heal on every tick.
		if( result < 1 ) result = 1;
		
		if( R.chance100(20) )result++;
		
    	return (int)result;
    }//end of method
    
    // DEALS WITH code REGEN
    // returns whether potion is finish or not
    public boolean isFinish(float dt) 
    {
    	// Ticks run only for effects that have a heal amount and whose target still has the regen
    	// flag on; all other effects just build up time.
    	if( regenAmount > 0.1f && target.isRegen() ) 
    	{
    		// The else-if chain fires at most one tick per call, so a frame that jumps past
    		// several thresholds pays the rest on the following frames. With timeMax 80, the ticks
    		// fall due after 10, 20 and so on up to 70.
    		if( time > ((timeMax*1)/8) && regenTriggered1 ) 
    		{
    			regenTriggered1 = false;
    			addPotionHpRegen(target, findRegenValue() );
    		}
    		else if( time > ((timeMax*2)/8) && regenTriggered2 ) 
    		{
    			regenTriggered2 = false;
    			addPotionHpRegen(target, findRegenValue() );
    		}
    		else if( time > ((timeMax*3)/8) && regenTriggered3 ) {
    			regenTriggered3 = false;
    			addPotionHpRegen(target, findRegenValue() );
    		}
    		else if( time > ((timeMax*4)/8) && regenTriggered4 ) {
    			regenTriggered4 = false;
    			addPotionHpRegen(target, findRegenValue() );
    		}
    		else if( time > ((timeMax*5)/8) && regenTriggered5 ) {
    			regenTriggered5 = false;
    			addPotionHpRegen(target, findRegenValue() );
    		}
    		else if( time > ((timeMax*6)/8) && regenTriggered6 ) {
    			regenTriggered6 = false;
    			addPotionHpRegen(target, findRegenValue() );
    		}
    		else if( time > ((timeMax*7)/8) && regenTriggered7 ) {
    			regenTriggered7 = false;
    			addPotionHpRegen(target, findRegenValue() );
    		}
    		
    		time += dt;
    		// The effect is finished only once time strictly exceeds timeMax; the container then
    		// calls end().
    		if( time > timeMax) return true;
    		return false;
    	}
    	
    	time       += dt;
    	if( time > timeMax) return true;
        
        return false;
    }//end of method
    
    
    public void end() 
    {
    	// Branches on the same names that create timed effects in c. Slow and Regen also clear the
    	// target's reference, so the next application creates a fresh effect.
    	if(item.getName().equals("potion007") ) {
            target.setFlying(false);
        }
        else if(item.getName().equals("potion008") ) {
            target.stopHasted();
        }
        else if(item.getName().equals("potion010") ){
            target.setMagicShield(false);
        }
        else if(item.getName().equals("AttackUp") ) {
           target.setAttackUp(false);
        }
        else if(item.getName().equals("ArmorUp") ) {
            target.setArmorUp(false);
        }
        else if(item.getName().equals("Slow") ) {
        	target.setSlow(false);
        	target.setPotionEffectSlow(null);
        }
        else if(item.getName().equals("Regen") ) {
        	target.setRegen(false);
        	target.setPotionEffectRegen(null);
        }
        else 
        {
        	Log.exit("end unknow effect of potion");
        }
    }//end of method

	/**
	 * Used by the AttackUp branch after construction; a value below the time already elapsed ends
	 * the effect on the next isFinish call.
	 */
	public void setTimeMax(float timeMax)
	{
		this.timeMax = timeMax;
	}//end of method
	
	/**
	 * Setting 0 restarts the full duration; this is used when Slow or Regen is applied again.
	 */
	public void setTime(float time)
	{
		this.time = time;
	}

	public float getRegenAmount()
	{
		return regenAmount;
	}

	public void setRegenAmount(float regenAmount)
	{
		this.regenAmount = regenAmount;
	}

    
    
}//end of PotionEffect class
