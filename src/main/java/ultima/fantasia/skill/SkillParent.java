/*
 * Holds the state and behavior shared by skills: drawing an icon either faded with a lock or
 * plainly, depending on the character level, placing the overlays, and scaling power and mana cost
 * by the skill's own LevelManager level. Skill fills the package-private fields.
 */
package ultima.fantasia.skill;

import ultima.fantasia.character.LevelManager;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.SpriteNamed;

public class SkillParent
{

    int            id;
    SpriteNamed    spriteNamed;
    int            manaNeeded;
    int            lvlRequired;
    SpriteNamed    lock;
    SpriteNamed    level;
    NumberSmall    num;
    LevelManager   levelManager;
    float          powerLevel = 1.0f;

    /**
     * Changes the alpha on the shared icon sprite as a side effect, so a later call to render()
     * draws at whatever alpha was set last.
     */
    public void render(int levelP)
    {
        if (isAvailible(levelP))
        {
            spriteNamed.setAlpha(0.75f);
            spriteNamed.drawH();
        }
        else
        {
            spriteNamed.setAlpha(0.25f);
            spriteNamed.drawH();
            lock.drawH();
            level.render();
            num.render();
        }
    }

    public void render()
    {
        spriteNamed.drawH();

    }

    public void setPosition(float x, float y)
    {
        spriteNamed.setPosition(x, y);
        Position.center(lock, spriteNamed);
        Position.center(num, spriteNamed);
        Position.center(level, spriteNamed);
        level.translateY(9);
        num.setPosition(num.getX(), num.getY() - 3);

    }

    public SpriteNamed getSpriteNamed()
    {
        return spriteNamed;
    }

    public void setSpriteNamed(SpriteNamed spriteNamed)
    {
        this.spriteNamed = spriteNamed;
    }

    public void setAlpha(float alpha)
    {
        spriteNamed.setAlpha(alpha);
    }

    /**
     * Moves only the icon; the lock, level and number overlays stay where they were until
     * setPosition(float, float) or refresh runs.
     */
    public void setPosition(SpriteNamed base, float offsetX)
    {
        spriteNamed.setPosition(base.getX() + offsetX, base.getY());

    }

    /**
     * Adds 3% of the base power for each level above 1. For example, powerLevel 2.0 at level 4
     * loops 3 times: 2.0 + 3 × 0.06 = 2.18. At level 1 or below the loop does not run.
     */
    public float getPowerReal()
    {
        // An exact 1.0 never scales, whatever the level.
        if (powerLevel == 1.0f)
            return 1.0f;

        int lev = getLevelManager().findLevel() - 1;
        float power = powerLevel;

        for (int i = 0; i < lev; i++)
            power += (powerLevel * 0.03f);

        return power;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public LevelManager getLevelManager()
    {
        return levelManager;
    }

    /**
     * The cost shrinks by 5% per level above 1. It is then rounded with +0.4 and truncated, and
     * floored at 1. For example, base 20 at level 3 gives 20 × 0.95 × 0.95 = 18.05, then 18.45,
     * then 18.
     */
    public int getManaNeeded()
    {
        int index = spriteNamed.getName().indexOf("A0");

        // basic skills cost no mana
        if (index != -1)
            return 0;

        int level = levelManager.findLevel();

        int minustMana = 1;

        float mana = manaNeeded;

        level--;

        for (int i = 0; i < level; i++)
            mana *= 0.95f;

        int manaRet = (int) (mana + 0.4f);

        if (manaRet < 1)
            manaRet = minustMana;
        return manaRet;

    }

    public void setManaNeeded(int manaNeeded)
    {
        this.manaNeeded = manaNeeded;
    }

    /**
     * "A0" basic skills and "P" names return false.
     */
    public boolean isActiveSkill()
    {
        String name = getSpriteNamed().getName();

        return name.indexOf("A1") != -1 || name.indexOf("A2") != -1 || name.indexOf("A3") != -1 || name.indexOf("A4") != -1 || name.indexOf("A5") != -1 || name.indexOf("A6") != -1 ||

        name.indexOf("A7") != -1 || name.indexOf("A8") != -1;
    }

    /**
     * The comparison is inclusive, so a character exactly at lvlRequired can use the skill.
     */
    public boolean isAvailible(int levelP){
    	return levelP >= lvlRequired;
    }
    
    public float getPowerLevel()
    {
        return powerLevel;
    }

    public void setPowerLevel(float powerLevel)
    {
        this.powerLevel = powerLevel;
    }

}
