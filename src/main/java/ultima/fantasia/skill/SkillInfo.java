/*
 * Plain value holder that pairs a skill id with a power value, plus a mana cost and skill level or
 * a chance to use, depending on which constructor is called. Fields that a constructor does not
 * set keep Java's default of 0.
 */
package ultima.fantasia.skill;

public class SkillInfo
{
    private int   id;
    private float skillPower;
    private int   chanceToUse;
    
    private int manaCost;
    
    private int skillLevel;

    public SkillInfo(int id, float skillPower)
    {
        this.id = id;
        this.skillPower = skillPower;
    }

    /**
     * Leaves chanceToUse at 0.
     */
    public SkillInfo(int id, float skillPower, int manaCost, int skillLevel)
    {
        this.id = id;
        this.skillPower = skillPower;
        this.manaCost = manaCost;
        this.skillLevel = skillLevel;
    }

    /**
     * The parameter order differs from the other constructors, with chanceToUse before skillPower;
     * this form is the only way to set chanceToUse, because it has no setter. manaCost and
     * skillLevel stay 0.
     */
    public SkillInfo(int id, int chanceToUse, float skillPower)
    {
        this.id = id;
        this.skillPower = skillPower;

        this.chanceToUse = chanceToUse;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getChanceToUse()
    {
        return chanceToUse;
    }

    public float getSkillPower()
    {
        return skillPower;
    }

    public void setSkillPower(float skillPower)
    {
        this.skillPower = skillPower;
    }

    public int getManaCost()
    {
        return manaCost;
    }

    public void setManaCost(int manaCost)
    {
        this.manaCost = manaCost;
    }

    public int getSkillLevel()
    {
        return skillLevel;
    }

    public void setSkillLevel(int skillLevel)
    {
        this.skillLevel = skillLevel;
    }

}
