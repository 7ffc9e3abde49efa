/*
 * Builds the concrete skill entries shown on the skill screen and kept by characters. createSkill
 * maps an integer id to a Skill whose sprite name is a class prefix from Cons plus a suffix such
 * as "A0"–"A6" or "P1"–"P3", together with its power level, required level, base mana cost and
 * color. The constructor loads the icon sprite, a LevelManager and a number showing the required
 * level, then refresh builds the lock and "level" overlays and centers them on the icon. The logic
 * inherited from SkillParent later reads the sprite name suffix and powerLevel to decide mana
 * cost, scaling and whether a skill counts as active.
 */
package ultima.fantasia.skill;

import com.badlogic.gdx.graphics.Color;

import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.attacks.AttackCreator;
import ultima.fantasia.character.LevelManager;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.Position;

public class Skill extends SkillParent
{

    /**
     * Only stored and handed out through getColor/setColor; nothing else in this class reads it.
     */
    Color    color;
    /**
     * These Color objects are static and shared by every Skill built with them, so changing the
     * object returned by getColor on one skill changes it for all skills of that color.
     */
    static Color BLUE  = C.rgb(0, 114, 188);
    static Color GREEN = C.rgb(0, 89, 83);
    static Color YELLOW = C.rgb(210, 105, 30);

    /**
     * The field assignments must come before refresh, because refresh centers the overlays on
     * spriteNamed and num, and both have to exist by then.
     */
    private Skill(float powerLevel, String skillName, int id, int lvlRequired, int manaNeeded, Color color)
    {

        // The name given here matters beyond drawing: getManaNeeded returns 0 when it contains
        // "A0", and isActiveSkill checks it for "A1" to "A8".
        spriteNamed = SpriteM.createAt(skillName);
        spriteNamed.scaleN(0.9f);
        levelManager = new LevelManager(70, null, 1.6f);

        this.id = id;
        this.manaNeeded = manaNeeded;
        this.lvlRequired = lvlRequired;
        // num shows the required level, and render(int) draws it only while the skill is still
        // locked.
        num = new NumberSmall(lvlRequired, 0.5f, C.rgb(0, 0, 0));

        this.powerLevel = powerLevel;
        this.color = color;
        refresh();
    }

    /**
     * Used for the "A0" basic and "P" passive entries; it fixes powerLevel at 1.0, so getPowerReal
     * always returns 1.0 for them, and it sets the base mana cost to 0.
     */
    private Skill(String skillName, int id, int lvlRequired, Color color)
    {
        this(1.0f, skillName, id, lvlRequired, 0, color);
    }

    /**
     * Each call builds a new Skill with its own sprites. Callers such as SlotSkills rely on this
     * to get an icon copy they can move and scale on its own. The checks run in order and the
     * first match wins, so an AttackCreator constant equal to a literal id tested earlier would
     * never reach its own branch.
     */
    public static Skill createSkill(int id)
    {
        // Literal ids are tested directly; the AttackCreator constants are tested without knowing
        // their numeric values here.
        if (id == 102)
            return new Skill(Cons.SAMU + "A0", id, 0, BLUE);
        if (id == AttackCreator.STEAL)
            return new Skill(1.0f, Cons.SAMU + "A1", id, 1, 12, BLUE);
        if (id == AttackCreator.SORA_BLADE)
            return new Skill(1.3f, Cons.SAMU + "A2", id, 3, 16, BLUE);
        if (id == AttackCreator.SHADOW_STRIKE)
            return new Skill(2.6f, Cons.SAMU + "A3", id, 9, 20, GREEN);
        if (id == AttackCreator.DOUBLE_HIT)
            return new Skill(1.8f, Cons.SAMU + "A4", id, 16, 33, GREEN);
        if (id == AttackCreator.MUG)
            return new Skill(1.2f, Cons.SAMU + "A5", id, 23, 38, YELLOW);
        if (id == AttackCreator.TRIPPLE_HIT)
            return new Skill(2.2f, Cons.SAMU + "A6", id, 30, 50, YELLOW);
        if (id == 100)
            return new Skill(Cons.SAMU + "P1", id, 5, BLUE);
        if (id == 101)
            return new Skill(Cons.SAMU + "P2", id, 16, GREEN);

        if (id == 103)
            return new Skill(Cons.ESPER + "A0", id, 0, BLUE);
        if (id == AttackCreator.STAR_LIGHT)
            return new Skill(0.5f, Cons.ESPER + "A1", id, 1, 20, BLUE);
        if (id == AttackCreator.HEAL)
            return new Skill(1.4f, Cons.ESPER + "A2", id, 5, 20, BLUE);
        if (id == AttackCreator.FIRE_BALL_ALL)
            return new Skill(1.2f, Cons.ESPER + "A3", id, 13, 40, GREEN);
        if (id == AttackCreator.DISPEL_UNDEAD)
            return new Skill(2.8f, Cons.ESPER + "A4", id, 18, 30, GREEN);
        if (id == AttackCreator.HEAL_ALL)
            return new Skill(1.1f, Cons.ESPER + "A5", id, 24, 45, GREEN);
        if (id == AttackCreator.COMETE)
            return new Skill(3.5f, Cons.ESPER + "A6", id, 30, 50, YELLOW);
        if (id == 107)
            return new Skill(Cons.ESPER + "P1", id, 1, BLUE);
        if (id == 106)
            return new Skill(Cons.ESPER + "P2", id, 25, YELLOW);

        if (id == 105)
            return new Skill(Cons.SLIME + "A0", id, 0, BLUE);
        if (id == AttackCreator.EAT)
            return new Skill(1.2f, Cons.SLIME + "A1", id, 1, 12, BLUE);
        if (id == AttackCreator.POISON)
            return new Skill(0.8f, Cons.SLIME + "A2", id, 4, 15, BLUE);
        if (id == AttackCreator.ATTACK_UP)
            return new Skill(1.0f, Cons.SLIME + "A3", id, 9, 20, GREEN);
        if (id == AttackCreator.SLOW)
            return new Skill(1.0f, Cons.SLIME + "A4", id, 16, 30, GREEN);
        if (id == AttackCreator.ANGRY)
            return new Skill(3.0f, Cons.SLIME + "A5", id, 22, 40, YELLOW);
        if (id == AttackCreator.SLOW_ALL)
            return new Skill(2.0f, Cons.SLIME + "A6", id, 33, 60, YELLOW);
        if (id == 108)
            return new Skill(Cons.SLIME + "P1", id, 1, BLUE);
        if (id == 109)
            return new Skill(Cons.SLIME + "P2", id, 12, GREEN);

        if (id == 104)
            return new Skill(Cons.GOLEM + "A0", id, 0, BLUE);
        if (id == AttackCreator.SHIELD)
            return new Skill(1.0f, Cons.GOLEM + "A1", id, 1, 10, BLUE);
        if (id == AttackCreator.ARMOR_UP)
            return new Skill(1.0f, Cons.GOLEM + "A2", id, 7, 15, BLUE);
        if (id == AttackCreator.LASER)
            return new Skill(2.0f, Cons.GOLEM + "A3", id, 11, 30, GREEN);
        if (id == AttackCreator.SMASH)
            return new Skill(1.6f, Cons.GOLEM + "A4", id, 18, 40, GREEN);
        if (id == AttackCreator.GOLEM_HIT)
            return new Skill(4.5f, Cons.GOLEM + "A5", id, 32, 60, YELLOW);
        if (id == 110)
            return new Skill(Cons.GOLEM + "P1", id, 1, BLUE);
        if (id == 111)
            return new Skill(Cons.GOLEM + "P2", id, 15, GREEN);
        if (id == 112)
            return new Skill(Cons.GOLEM + "P3", id, 35, GREEN);

        if (id == 99)
            return new Skill(Cons.GIANT + "A0", id, 0, BLUE);
        if (id == AttackCreator.BEHEAD_1)
            return new Skill(1.0f, Cons.GIANT + "A1", id, 8, 10, BLUE);
        if (id == AttackCreator.TARGET_2)
            return new Skill(1.5f, Cons.GIANT + "A2", id, 15, 30, BLUE);
        if (id == AttackCreator.BASH_GIANT)
            return new Skill(2.0f, Cons.GIANT + "A3", id, 22, 30, GREEN);
        if (id == AttackCreator.TARGET_3)
            return new Skill(1.7f, Cons.GIANT + "A4", id, 29, 45, GREEN);
        if (id == AttackCreator.BEHEAD_2)
            return new Skill(1.0f, Cons.GIANT + "A5", id, 36, 30, YELLOW);
        if (id == 115)
            return new Skill(Cons.GIANT + "P1", id, 4, BLUE);
        if (id == 113)
            return new Skill(Cons.GIANT + "P2", id, 18, GREEN);
        if (id == 114)
            return new Skill(Cons.GIANT + "P3", id, 33, YELLOW);

        if (id == 200)
            return new Skill(Cons.ELE + "A0", id, 0, BLUE);
        if (id == AttackCreator.ELE_CHARM)
            return new Skill(0.8f, Cons.ELE + "A1", id, 1, 16, BLUE);
        if (id == AttackCreator.ELE_STONE)
            return new Skill(1.4f, Cons.ELE + "A3", id, 13, 25, YELLOW);
        if (id == AttackCreator.ELE_UNKNOW)
            return new Skill(2.8f, Cons.ELE + "A4", id, 18, 16, YELLOW);
        if (id == AttackCreator.ELE_PHOENIX)
            return new Skill(1.1f, Cons.ELE + "A5", id, 24, 30, GREEN);
        if (id == AttackCreator.ELE_MASS_CONFUSE)
            return new Skill(3.8f, Cons.ELE + "A6", id, 30, 40, GREEN);
        if (id == 202)
            return new Skill(Cons.ELE + "P1", id, 1, BLUE);
        if (id == 203)
            return new Skill(Cons.ELE + "P2", id, 25, YELLOW);
        if (id == 204)
            return new Skill(Cons.ELE + "P3", id, 25, GREEN);

        if (id == 201)
            return new Skill(Cons.DARK + "A0", id, 0, BLUE);
        // Mana costs in this group are computed from a base value times 0.8 and then truncated.
        // For example, (int)(120 * 0.8f) gives 96 and (int)(350 * 0.8f) gives 280.
        if (id == AttackCreator.DARK_SUMMON1)
            return new Skill(1.7249999f, Cons.DARK + "A1", id, 1, (int) (120 * 0.8f), BLUE);
        if (id == AttackCreator.DARK_SUMMON2)
            return new Skill(3.4499998f, Cons.DARK + "A2", id, 6, (int) (150 * 0.8f), BLUE);
        if (id == AttackCreator.DARK_SUMMON3)
            return new Skill(5.1749997f, Cons.DARK + "A3", id, 15, (int) (200 * 0.8f), GREEN);
        if (id == AttackCreator.DARK_SUMMON4)
            return new Skill(5.75f, Cons.DARK + "A4", id, 20, (int) (250 * 0.8f), GREEN);
        if (id == AttackCreator.DARK_SUMMON5)
            return new Skill(9.2f, Cons.DARK + "A5", id, 26, (int) (300 * 0.8f), YELLOW);
        if (id == AttackCreator.DARK_SUMMON6)
            return new Skill(6.8999996f, Cons.DARK + "A6", id, 33, (int) (350 * 0.8f), YELLOW);
        if (id == 205)
            return new Skill(Cons.DARK + "P1", id, 10, BLUE);
        if (id == 206)
            return new Skill(Cons.DARK + "P2", id, 25, GREEN);

        if (id == 44)
            return new Skill(Cons.LIZ + "A0", id, 0, BLUE);
        // With a powerLevel of 0, getPowerReal skips its early return and adds 0 * 0.03 at each
        // level, so the result stays 0 at every level.
        if (id == AttackCreator.LIZ_CONFUSE)
            return new Skill(0.0f, Cons.LIZ + "A1", id, 1, 15, BLUE);
        if (id == AttackCreator.LIZ_BLOODY)
            return new Skill(1.6f, Cons.LIZ + "A2", id, 10, 30, BLUE);
        if (id == AttackCreator.LIZ_STONE)
            return new Skill(0.0f, Cons.LIZ + "A3", id, 18, 40, GREEN);
        if (id == AttackCreator.LIZ_MASS_CONFUSE)
            return new Skill(0.0f, Cons.LIZ + "A4", id, 26, 60, YELLOW);
        if (id == AttackCreator.LIZ_FRENZY_ATTACK)
            return new Skill(8.0f, Cons.LIZ + "A5", id, 34, 80, YELLOW);
        if (id == 207)
            return new Skill(Cons.LIZ + "P1", id, 1, BLUE);
        if (id == 208)
            return new Skill(Cons.LIZ + "P2", id, 10, GREEN);
        if (id == 209)
            return new Skill(Cons.LIZ + "P3", id, 20, YELLOW);

        // The ELE "A2" entry is tested after every other group, so it is reached only when no
        // earlier id matched.
        if (id == AttackCreator.ELE_REGEN)
            return new Skill(1.2f, Cons.ELE + "A2", id, 5, 20, BLUE);

        // For an id with no branch, the id is passed to Log.exit. If that call returns, the method
        // yields null, so a caller has to be ready to receive null.
        Log.exit("SKILL CREATOR PROBLEM ID: " + id);

        return null;
    }

    /**
     * Creates new lock and level sprites on every call and drops the old ones; num is reused. The
     * +9 and −3 offsets duplicate the ones in SkillParent.setPosition(float, float), so the two
     * places must change together or the overlays will shift depending on which one ran last.
     */
    public void refresh()
    {

        lock = SpriteM.createAt("lock");
        lock.scaleN(0.65f);
        lock.setAlpha(0.8f);
        level = SpriteM.createAt("level");
        level.scaleN(0.3f);
        level.setColor(C.rgb(0, 0, 0));
        Position.center(lock, spriteNamed);
        Position.center(num, spriteNamed);
        Position.center(level, spriteNamed);
        level.translateY(9);
        num.setPosition(num.getX(), num.getY() - 3);
    }

    public Color getColor()
    {
        return color;
    }

    public void setColor(Color color)
    {
        this.color = color;
    }

}
