/*
 * Draws the row of three skill slots: the basic "A0" skill, then equip slots A and B, each with a
 * background and a border. Slot skills are rebuilt from their id through Skill.createSkill, so
 * scaling and positioning the slot icon does not move the character's own skill sprites.
 */
package ultima.fantasia.skill;

import com.badlogic.gdx.graphics.g2d.Sprite;

import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Charac;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.SpriteNamed;

public class SlotSkills
{

    Skill       skillA;
    Skill       skillB;

    Charac      c;

    SpriteNamed basicBorder;
    SpriteNamed goldenBorderA;
    SpriteNamed goldenBorderB;

    SpriteNamed basicBackground;

    SpriteNamed skillA_background;
    SpriteNamed skillB_background;

    public SlotSkills(Sprite characEquipSprite, Charac charac)
    {

        this.c = charac;
        basicBorder = SpriteM.createAt("skillHolder");
        basicBorder.scaleN(0.9f);

        goldenBorderA = SpriteM.createAt("goldBorder");
        goldenBorderA.scaleN(0.9f);
        goldenBorderB = SpriteM.createAt("goldBorder");
        goldenBorderB.scaleN(0.9f);

        SpriteNamed a0 = charac.getAllSkills().getSkillA0().getSpriteNamed();
        basicBackground = SpriteNamed.makeCopy(a0);

        basicBackground.scaleN(0.9f);
        basicBackground.setAlpha(0.7f);

        skillA_background = SpriteM.createAt("skillD");
        skillA_background.scaleN(0.9f);
        skillA_background.setAlpha(0.5f);

        skillB_background = SpriteM.createAt("skillD");
        skillB_background.scaleN(0.9f);
        skillB_background.setAlpha(0.5f);

        // The three slots are spaced one border width plus 10 apart at y 190: basic at posX −
        // (width+10), A at posX, B at posX + (width+10).
        float posX = Cons.MIDDLE_X - 230;
        float width = goldenBorderA.getWidth();

        float yP = 190;

        basicBackground.setPosition(posX - (width + 10), yP);
        skillA_background.setPosition(posX, yP);
        skillB_background.setPosition(posX + (width + 10), yP);

        basicBorder.setPosition(posX - (width + 10), yP);
        goldenBorderA.setPosition(posX, yP);
        goldenBorderB.setPosition(posX + (width + 10), yP);

        // These calls come after the backgrounds are positioned, because setSkillA and setSkillB
        // place the icons on skillA_background and skillB_background.
        if (charac.getEquipSkillA() != null)
            setSkillA(charac.getEquipSkillA());
        if (charac.getEquipSkillB() != null)
            setSkillB(charac.getEquipSkillB());

    }

    /**
     * The golden borders are drawn after the skill icons so they frame them instead of being
     * covered. The basic slot border is drawn before any icon.
     */
    public void render()
    {
        basicBackground.render();
        skillA_background.render();
        skillB_background.render();

        basicBorder.render();

        if (skillA != null)
        {
            // The alpha is set again on every frame, so any other alpha set on this sprite does
            // not last past one render.
            skillA.getSpriteNamed().setAlpha(0.8f);
            skillA.getSpriteNamed().render();
        }

        if (skillB != null)
        {
            skillB.getSpriteNamed().setAlpha(0.8f);
            skillB.getSpriteNamed().render();
        }

        goldenBorderA.render();
        goldenBorderB.render();

    }

    public SpriteNamed getSkillA_background()
    {
        return skillA_background;
    }

    public void setSkillA_background(SpriteNamed skillA_background)
    {
        this.skillA_background = skillA_background;
    }

    public SpriteNamed getSkillB_background()
    {
        return skillB_background;
    }

    public void setSkillB_background(SpriteNamed skillB_background)
    {
        this.skillB_background = skillB_background;
    }

    public SpriteNamed getBasicBackground()
    {
        return basicBackground;
    }

    public void setBasicBackground(SpriteNamed basicBackground)
    {
        this.basicBackground = basicBackground;
    }

    public Skill getSkillA()
    {
        return skillA;
    }

    /**
     * Stores a new Skill built from the given skill's id, not the argument itself. Null clears the
     * slot, and render then skips it.
     */
    public void setSkillA(Skill skillA)
    {
        if (skillA != null)
        {
            this.skillA = Skill.createSkill(skillA.getId());
            this.skillA.getSpriteNamed().scaleN(0.9f);
            this.skillA.getSpriteNamed().setPosition(skillA_background);
        }
        else
            this.skillA = null;

    }

    public Skill getSkillB()
    {
        return skillB;
    }

    /**
     * Works the same way as setSkillA, but positions the icon on the B background.
     */
    public void setSkillB(Skill skillB)
    {
        if (skillB != null)
        {
            this.skillB = Skill.createSkill(skillB.getId());
            this.skillB.getSpriteNamed().scaleN(0.9f);
            this.skillB.getSpriteNamed().setPosition(skillB_background);
        }
        else
            this.skillB = null;

    }

}
