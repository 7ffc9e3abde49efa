/*
 * Draws the character's full skill set, locked or unlocked according to the character level read
 * once at construction.
 */
package ultima.fantasia.skill;

import ultima.fantasia.character.Charac;

public class SkillsHolder
{

    private Charac              charac;
    /**
     * Captured once, so a level change while the holder exists is not reflected in render.
     */
    int                         chaLevel;

    public SkillsHolder(Charac charac)
    {
        this.charac = charac;
        this.chaLevel = charac.getLevelManager().findLevel();
        charac.getAllSkills().setLabels();

    }

    public void render()
    {
        charac.getAllSkills().render(chaLevel);
    }

}
