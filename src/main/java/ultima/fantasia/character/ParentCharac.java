/*
 * Base for battle characters that adds mana, resistances, equipped skills and items, and the
 * on-screen name, health and mana bars to BaseCha. The constructor picks a type from the name and
 * a resistance profile from the id. Once realName and allSkills are set, setNameSprite and
 * setEquipSkillDefault must run before initPosition or movePosition, because both read
 * nameChaCurrent and the default skill's sprite. calculateModAtributes rebuilds the skill and item
 * bonuses. In a frame, drawShapeFilled sets startYBar, which drawHpAndMagic then reads. regenMana
 * and regenHp add small random amounts, with the fractional part turned into a chance of one more
 * point.
 */
package ultima.fantasia.character;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import ultima.fantasia.SpriteM;
import ultima.fantasia.items.Item;
import ultima.fantasia.skill.Skill;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.D;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.R;
import ultima.fantasia.util.SpriteNamed;
import ultima.fantasia.util.StatsModifier;

public abstract class ParentCharac extends BaseCha {
    /**
     * Vertical gap between the name sprite's y and the health bar's y.
     */
    float distanceFromName = 20;
    /**
     * Health bar y, written by drawShapeFilled and read by drawHpAndMagic in the same frame.
     */
    float startYBar = 0;
    SpriteNamed nameChaOrig = null;
    SpriteNamed nameChaCurrent = null;
    EquipedItems equipedItems = new EquipedItems(this);
    LevelManager levelManager;
    String realName;
    StatsModifier statsModifier;
    /**
     * Extra vertical offset for the name sprite, stored by initPosition and reused by
     * movePosition.
     */
    float moveName = 0;
    Charac leftCha = null;
    Charac rightCha = null;
    AllSkills allSkills;

    /**
     * Type code chosen from the name in the constructor; it stays at 0 if the name is unknown.
     */
    int typeCha;
    //--------------------------------------------------------------
    // Mana
    //--------------------------------------------------------------
    protected int mana = 0;
    protected int maxMana = 0;

    public ParentCharac(String name, String id, int hp, int speed, int attack, int protect) {
        super(name, id, hp, speed, attack, protect);

        // Each known name maps to one type constant. Any other name logs and calls Gdx.app.exit,
        // which ends the application instead of throwing.
        if (name.equals(Cons.SAMU)) {
            typeCha = Cons.SAMU_TYPE;
        } else if (name.equals(Cons.SLIME)) {
            typeCha = Cons.SLIME_TYPE;
        } else if (name.equals(Cons.GOLEM)) {
            typeCha = Cons.GOLEM_TYPE;
        } else if (name.equals(Cons.ESPER)) {
            typeCha = Cons.ESPER_TYPE;
        } else if (name.equals(Cons.GIANT)) {
            typeCha = Cons.GIANT_TYPE;
        } else if (name.equals(Cons.ELE)) {
            typeCha = Cons.ELE_TYPE;
        } else if (name.equals(Cons.DARK)) {
            typeCha = Cons.DARK_TYPE;
        } else if (name.equals(Cons.LIZ)) {
            typeCha = Cons.LIZ_TYPE;
        } else {
            Log.info("UNKNOW TYPE TO CREATE");
            Gdx.app.exit();
        }
        // SUBTYPES CHA
        // ------------------------------------
        if (getId().equalsIgnoreCase(Cons.GOLEM + "A")) {
            setResistanceBase(new ResistanceBase(10, 5, 10, 10, 90));

        } else if (getId().equalsIgnoreCase(Cons.GOLEM + "B")) {
            setResistanceBase(new ResistanceBase(10, 5, 20, 0, 80));

        } else if (getId().equalsIgnoreCase(Cons.GOLEM + "C")) {
            setResistanceBase(new ResistanceBase(20, 10, 10, 5, 90));

        } else if (getId().equalsIgnoreCase(Cons.SAMU + "A")) {
            setResistanceBase(new ResistanceBase(20, 0, 0, 0, 0));

        } else if (getId().equalsIgnoreCase(Cons.SAMU + "B")) {
            setResistanceBase(new ResistanceBase(10, 0, 0, 0, 0));

        } else if (getId().equalsIgnoreCase(Cons.SAMU + "C")) {
            setResistanceBase(new ResistanceBase(10, 0, 0, 0, 0));

        } else if (getId().equalsIgnoreCase(Cons.SLIME + "A")) {
            setResistanceBase(new ResistanceBase(10, 50, 30, 80, 30));

        } else if (getId().equalsIgnoreCase(Cons.SLIME + "B")) {
            setResistanceBase(new ResistanceBase(10, 60, 30, 80, 20));

        } else if (getId().equalsIgnoreCase(Cons.SLIME + "C")) {
            setResistanceBase(new ResistanceBase(5, 70, 30, 50, 30));

        } else if (getId().equalsIgnoreCase(Cons.ESPER + "A")) {
            setResistanceBase(new ResistanceBase(30, 10, 20, 10, 10));

        } else if (getId().equalsIgnoreCase(Cons.ESPER + "B")) {
            setResistanceBase(new ResistanceBase(25, 0, 20, 5, 10));

        } else if (getId().equalsIgnoreCase(Cons.ESPER + "C")) {
            setResistanceBase(new ResistanceBase(40, 10, 0, 10, 0));

        } else if (getId().equalsIgnoreCase(Cons.GIANT + "A")) {
            setResistanceBase(new ResistanceBase(10, 10, 5, 5, 10));

        } else if (getId().equalsIgnoreCase(Cons.GIANT + "B")) {
            setResistanceBase(new ResistanceBase(0, 10, 5, 10, 0));

        } else if (getId().equalsIgnoreCase(Cons.GIANT + "C")) {
            setResistanceBase(new ResistanceBase(0, 10, 5, 5, 10));

        } else if (getId().equalsIgnoreCase(Cons.DARK + "A")) {
            setResistanceBase(new ResistanceBase(40, 24, 20, 0, 0));

        } else if (getId().equalsIgnoreCase(Cons.DARK + "B")) {
            setResistanceBase(new ResistanceBase(40, 18, 10, 0, 0));

        } else if (getId().equalsIgnoreCase(Cons.DARK + "C")) {
            setResistanceBase(new ResistanceBase(20, 16, 40, 0, 20));

        } else if (getId().equalsIgnoreCase(Cons.ELE + "A")) {
            setResistanceBase(new ResistanceBase(0, 80, 95, 20, 95));

        } else if (getId().equalsIgnoreCase(Cons.ELE + "B")) {
            setResistanceBase(new ResistanceBase(0, 80, 95, 40, 95));

        } else if (getId().equalsIgnoreCase(Cons.ELE + "C")) {
            setResistanceBase(new ResistanceBase(0, 80, 95, 30, 95));

        } else if (getId().equalsIgnoreCase(Cons.LIZ + "A")) {
            setResistanceBase(new ResistanceBase(20, 10, 30, 10, 30));

        } else if (getId().equalsIgnoreCase(Cons.LIZ + "B")) {
            setResistanceBase(new ResistanceBase(10, 0, 0, 0, 20));

        } else if (getId().equalsIgnoreCase(Cons.LIZ + "C")) {
            setResistanceBase(new ResistanceBase(30, 10, 10, 10, 10));
        }
    }


    public LevelManager getLevelManager() {
        return levelManager;
    }

    /**
     * Places the sprite, then lays out the skill icons and records the original position. The name
     * is centred in a 100-wide box starting at center; a 60-wide name, for example, starts at
     * center + 20. It sits 15 below the sprite's original y, less its own height, plus moveName.
     * Needs nameChaCurrent and the default skill to exist first.
     */
    public void initPosition(float x, float y, float moveName, float center) {
        sprite.setFirstTime(true);
        sprite.setPosition(x, y);

        findSkillPositions(false);
        setOriginalPos();
        this.moveName = moveName;
        float m = center + ((100 - nameChaCurrent.getWidth()) / 2);
        nameChaCurrent.setPosition(m,
                (originalY - nameChaCurrent.getHeight() - 15 + moveName));
    }

    public SpriteNamed getNameChaCurrent() {
        return nameChaCurrent;
    }

    /**
     * Lays the skill icons out in a row centred on the sprite: the default skill on the left, A in
     * the middle and B on the right. Each step is the default icon's width plus 4, so all icons
     * are assumed to be that width. When inTopScreen is true, the row is pinned at y = 80 instead
     * of the sprite's y.
     */
    public void findSkillPositions(boolean inTopScreen) {
        float y = sprite.getY();
        if (inTopScreen) {
            y = 80;
        }
        float realX = sprite.getX() + (sprite.getWidth() / 2) - (getDefaultSkill().getSpriteNamed().getWidth() / 2);
        float w = getDefaultSkill().getSpriteNamed().getWidth();

        getDefaultSkill().getSpriteNamed().setPosition(realX - w - 4, y + 4);
        if (getEquipSkillA() != null) {
            getEquipSkillA().setPosition(realX, y + 4);
        }
        if (getEquipSkillB() != null) {
            getEquipSkillB().setPosition(realX + w + 4, y + 4);
        }
    }

    public void setSkillChosenUsed(Skill skill) {
        // The icon is built with Skill.createSkill from the id rather than stored as passed, and
        // its sprite is scaled and faded for the chosen-skill display.
        skillChosenUsed = Skill.createSkill(skill.getId());
        skillChosenUsed.getSpriteNamed().scaleN(0.55f);
        skillChosenUsed.getSpriteNamed().setAlpha(0.65f);
    }

    public void setEquipSkillDefault() {
        // The default skill is always built from allSkills' A0 skill, so allSkills must be set
        // before this is called.
        defaultSkill = Skill.createSkill(allSkills.getSkillA0().getId());
        defaultSkill.getSpriteNamed().scaleN(0.4f);
        defaultSkill.getSpriteNamed().setAlpha(0.55f);
    }

    @Override
    public Skill getEquipSkillB() {
        return equipSkillB;
    }

    @Override
    public void setEquipSkillB(Skill skill) {
        // Null clears the slot. Otherwise a skill is built from the id and its sprite shrunk to
        // 0.4 at alpha 0.55, the same as slot A.
        if (skill == null) {
            equipSkillB = null;
        } else {
            equipSkillB = Skill.createSkill(skill.getId());
            equipSkillB.getSpriteNamed().scaleN(0.4f);
            equipSkillB.getSpriteNamed().setAlpha(0.55f);
        }
    }

    @Override
    public Skill getEquipSkillA() {
        return equipSkillA;
    }

    @Override
    public void activateChosenSkill() {
    }

    /**
     * Bar lengths are percentages of maxHpMod on a 100-unit-wide bar. For example, hp 30 of 120
     * gives 25. The colour follows state: 1 is green, 2 is orange, and anything else is red.
     * Shield is drawn over the same row when it is positive. The mana bar sits 15 lower and is
     * scaled by maxMana.
     */
    public void drawShapeFilled(float center) {
        float greenNow = (hp * 100.00f) / maxHpMod;
        float blueNow = (shield * 100.00f) / maxHpMod;
        this.startYBar = nameChaCurrent.getY() - distanceFromName;
        if (state == 1) {
            D.drawRectangleHealth(D.GREEN_HEALTH_BAR, center, startYBar,
                    greenNow, 13, 100);
        } else if (state == 2) {
            D.drawRectangleHealth(D.ORANGE_HEALTH_BAR, center, startYBar,
                    greenNow, 13, 100);
        } else {
            D.drawRectangleHealth(D.RED_HEALTH_BAR, center, startYBar,
                    greenNow, 13, 100);
        }

        if (blueNow > 0) {
            D.rect(C.rgb(255, 255, 235), center, nameChaCurrent.getY() - distanceFromName,
                    blueNow, 13);
        }

        float blueMana = (100 * mana) / (float) maxMana;
        D.drawRectangleHealth(D.BLUE_MANA_BAR, center, startYBar - 15,
                blueMana, 13, 100, 0.25f);
    }

    /**
     * Draws the dark outline rows behind the health bar and the mana bar, at the same y values
     * drawShapeFilled uses.
     */
    public void drawShapeLine(ShapeRenderer shape, float center) {
        D.rect(C.rgb(0, 60, 60), center, nameChaCurrent.getY() - distanceFromName,
                100, 13);
        D.rect(C.rgb(0, 60, 60), center, nameChaCurrent.getY() - distanceFromName - 15,
                100, 13);
    }

    /**
     * Resets maxHpMod to maxHp on every call, then prints hp/max and mana/max centred in the
     * 100-wide bars. Uses the startYBar left by the last drawShapeFilled call.
     */
    public void drawHpAndMagic(float center) {
        setMaxHpMod(maxHp + 0); //bonus if needed
        Color localColor = C.rgb(0, 0, 0, 0.6f);

        NumberSmall ns = NumberSmall.createOn(hp, getMaxHpMod(), 0.45f, localColor);
        ns.setPosition((100 - ns.getWidth()) / 2 + center, startYBar + 1);
        ns.render();

        NumberSmall nes = NumberSmall.createOn(getMana(), getMaxMana(), 0.45f, localColor);
        nes.setPosition(center + (100 - nes.getWidth()) / 2, startYBar - 15 + 1);
        nes.render();
    }

    @Override
    public void positionAttack() {
        // Moves the sprite 16 above its original y while attacking; returnToPosition puts it back
        // at offset 0.
        isAttacking = true;
        resetSpritePosition(16);
    }

    @Override
    public void returnToPosition() {
        isAttacking = false;
        // On return, the equipped skill icons are set to alpha 0.5.
        if (equipSkillA != null) {
            equipSkillA.setAlpha(0.5f);
        }
        if (equipSkillB != null) {
            equipSkillB.setAlpha(0.5f);
        }
        resetSpritePosition(0);
    }

    private void resetSpritePosition(float add) {
        movePosition(add);
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String title) {
        this.realName = title;
    }

    public Charac getLeftCha() {
        return leftCha;
    }

    public void setLeftCha(Charac leftCha) {
        this.leftCha = leftCha;
    }

    public Charac getRightCha() {
        return rightCha;
    }

    public void setRightCha(Charac rightCha) {
        this.rightCha = rightCha;
    }

    /**
     * Sets y relative to originalY rather than the current y, so repeated calls do not build up. x
     * stays as it is. The name is re-centred on the sprite's own width, not the 100-wide box
     * initPosition uses.
     */
    public void movePosition(float add) {
        sprite.setPosition(sprite.getX(), originalY + add);
        findSkillPositions(false);
        nameChaCurrent.setPosition(sprite.getX() + (sprite.getWidth() - nameChaCurrent.getWidth()) / 2,
                (sprite.getY() - nameChaCurrent.getHeight() - 15 + moveName));
    }

    public EquipedItems getEquipedItems() {
        return equipedItems;
    }

    public void setEquipedItems(EquipedItems equipedItems) {
        this.equipedItems = equipedItems;
    }

    public void setNameSprite() {
        nameChaCurrent = createNameSprite(0.45f, 0.6f, Color.BLACK);
    }

    @Override
    public void setEquipSkillA(Skill skill) {
        if (skill == null) {
            equipSkillA = null;
        } else {
            equipSkillA = Skill.createSkill(skill.getId());
            equipSkillA.getSpriteNamed().scaleN(0.4f);
            equipSkillA.getSpriteNamed().setAlpha(0.55f);
        }
    }

    /**
     * Builds the name sprite from realName, so realName must be set before setNameSprite.
     */
    public SpriteNamed createNameSprite(float scale, float alpha, Color color) {
        String characterName = realName;
        SpriteNamed nameSprite = SpriteM.createAt(characterName);
        nameSprite.scaleN(scale);
        nameSprite.setColor(color);
        nameSprite.setAlpha(alpha);
        return nameSprite;
    }

    /**
     * Rebuilds all bonuses from scratch, so calling it again does not stack them. Skill stats come
     * from the current level. The item part of each resistance is cleared and then re-added from
     * the five equipment slots. Finally maxHpMod is set to maxHp and hp is clamped to it.
     */
    public void calculateModAtributes() {
        statsModifier = allSkills.calculatedAddedStats(levelManager.findLevel());
        resistanceBase.reset();
        addItemModifier(equipedItems.getWeapon());
        addItemModifier(equipedItems.getHead());
        addItemModifier(equipedItems.getCloak());
        addItemModifier(equipedItems.getFoot());
        addItemModifier(equipedItems.getAmulet());

        maxHpMod = maxHp;
        if (hp > maxHpMod) {
            hp = maxHpMod;
        }
    }

    /**
     * Empty slots, and items without stats or attributes, are skipped. statsModifier must already
     * be built, as calculateModAtributes does first.
     */
    public void addItemModifier(Item item) {
        if (item != null) {
            if (item.getStatsModifier() != null) {
                statsModifier.add(item.getStatsModifier());
            }
            if (item.getItemAtts() != null) {
                resistanceBase.add(item);
            }
        }
    }

    //--------------------------------------------------------------
    // MAGIC POINTS
    //--------------------------------------------------------------

    public int getMana() {
        return mana;
    }

    public void setMana(int mana) {
        this.mana = mana;
    }

    public void reduceMana(int mana) {
        // No lower bound here, so callers must check there is enough mana.
        this.mana -= mana;
    }

    public int getMaxMana() {
        return maxMana;
    }

    public void addMana(int magic) {
        // Capped at maxMana.
        mana += magic;
        if (mana > maxMana) {
            mana = maxMana;
        }
    }

    /**
     * Regenerates mana based on max mana, with a random factor of 80% to 120%;
     * the fractional part is added as a chance of one more point.
     *
     * @param add multiplier applied to the regenerated amount
     */
    public void regenMana(float add) {
        // The loop sums a geometric series: each step multiplies the term by 0.992 before adding
        // it. The sum grows with maxMana but levels off below 248. For example, maxMana 100 gives
        // about 136.9, and times 0.013 that is about 1.78. With maxMana 0 the base is 0.
        float sumOfPercentMagic = 0;
        float percMagicToAdd = 0.012999999f;
        float percent = 2f;
        for (int i = 0; i < maxMana; i++) {
            percent *= 0.992f;
            sumOfPercentMagic += percent;
        }
        float numberForLivePoints = sumOfPercentMagic * percMagicToAdd;
        float sorteOuAzar = R.getRandomNumberBetween(8, 12) / 10f;
        float magicWithLucky = numberForLivePoints * sorteOuAzar * add;
        int whole = (int) magicWithLucky;
        // The first two decimals act as a percent chance of one more point. For example, 1.78
        // gives 1 point, plus 1 more when the roll of 1 to 100 is below 78.
        int dec2 = (int) ((magicWithLucky - whole) * 100);
        if (dec2 > R.getRandomNumberBetween(1, 100)) {
            magicWithLucky++;
        }
        //PASSIVE
        int magicToAdd = (int) magicWithLucky;
        // Dark passive: when skill P2 is available at the current level, the gain is multiplied by
        // 1.3 and truncated, so 2 stays 2 and 4 becomes 5.
        if (name.equals(Cons.DARK) && allSkills.getSkillP2() != null &&
                allSkills.getSkillP2().isAvailible(levelManager.findLevel())) {
            magicToAdd = (int) (magicToAdd * 1.3f);
        }
        addMana(magicToAdd);
    }

    public void regenHp() {
        // The base is 0.25% of maxHp, so maxHp 400 gives 1.0. It is then scaled by a roll of 8 to
        // 12 over 10.
        float ava = maxHp * 0.0025f;
        float sorteOuAzar = R.getRandomNumberBetween(8, 12) / 10f;
        float magicWithLucky = ava * sorteOuAzar;
        //PASSIVE
        if (name.equals(Cons.GIANT) && allSkills.getSkillP1() != null &&
                allSkills.getSkillP1().isAvailible(levelManager.findLevel())) {
            magicWithLucky += 0.055f;
        }
        int whole = (int) magicWithLucky;
        // The fractional part, in hundredths, is the percent chance of one more hp.
        int dec2 = (int) ((magicWithLucky - whole) * 100);
        if (dec2 > R.getRandomNumberBetween(1, 100)) {
            whole++;
        }
        addHp(whole);
    }

    public int getLostMana() {
        return getMaxMana() - getMana();
    }

    public AllSkills getAllSkills() {
        return allSkills;
    }

    public void setAllSkills(AllSkills allSkills) {
        this.allSkills = allSkills;
    }

}
