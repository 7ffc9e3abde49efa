/*
 * Builds and draws one character's stats panel: a background sprite, a level label with its
 * number, an experience bar with numbers, four attribute rows (force, speed, endur, mind), a
 * resistances panel and, in the one-argument form, up to six status-effect icons. The one-argument
 * constructor lays the panel out around a fixed screen spot for render, while the two-argument one
 * places it at a given x with class and name labels for renderChooseWarrior. Sprites are created
 * once in the constructors. Each render method recomputes the bar rectangle into startX, startY, w
 * and h, which drawExp then reads. Both render methods close the HUD batch for shape drawing and
 * reopen it afterwards.
 */
package ultima.fantasia.status;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;

import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Charac;
import ultima.fantasia.make.AttributeLine;
import ultima.fantasia.util.ArrayImage;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.D;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.NumberS;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class StatsPanel {
    /**
     * Experience bar rectangle, rewritten by each render method before drawExp uses it to center
     * the numbers.
     */
    float startX, startY, w, h;
    /**
     * base and mod are created only by the one-argument constructor, so render is meant for panels
     * built that way.
     */
    SpriteNamed base = null, mod = null, attributes;
    ArrayList<SpriteNamed> listFinal = null;
    private AttributeLine force = null, speed = null, endur = null, mind = null;
    /**
     * Set only by the two-argument constructor; they stay null otherwise.
     */
    private SpriteNamed classLabel = null, className = null;
    private SpriteNamed nameLabel = null, nameName = null;
    private SpriteNamed classDescription = null;
    Charac charac;
    /**
     * Read once at construction. The bar fill is expAccumulated / nextLvlExp in float arithmetic,
     * so a zero nextLvlExp gives Infinity or NaN, not an exception.
     */
    long nextLvlExp, expAccumulated;
    ArrayImage lev;
    ResistancesPanel r;

    public StatsPanel(Charac variables) {
        listFinal = new ArrayList<>();
        charac = variables;
        nextLvlExp = variables.getLevelManager().findExpRequire();
        // Stored one less than findExpAccumulated returns, and this value feeds both the bar fill
        // and the printed number.
        expAccumulated = variables.getLevelManager().findExpAccumulated() - 1;
        // Must run first: the level group, base/mod labels, attribute rows and icon slots are all
        // positioned from the attributes sprite.
        createMainImage();
        SpriteNamed level = SpriteM.createAt("level");
        level.scaleN(.75f);
        level.setColor(C.rgb(0, 0, 0, .7f));
        int levelLong = charac.getLevelManager().findLevel();
        Color colorLvl = C.rgb(0, 0, 0, .7f);
        NumberS levNumber = new NumberS(levelLong, .33f, colorLvl);
        lev = new ArrayImage(10);
        lev.add(level);
        lev.add(levNumber);
        // The level group's left edge is 15 right of the background's, and its top is 25 below the
        // background's top.
        lev.setPosition(attributes.getX() + 15,
                attributes.getY() + attributes.getHeight() - 25 - lev.getHeight());

        // Both labels sit 35 below the level sprite, with mod 51 to the right of base (69 - 18).
        base = SpriteM.createAt("base",lev.getX() + 18, level.getY() - 35);
        mod = SpriteM.createAt("mod",lev.getX() + 69, level.getY() - 35);
        mod.scaleN(.4f);
        base.scaleN(.4f);
        mod.setColor(Color.BLACK);
        base.setColor(Color.BLACK);
        mod.setAlpha(.7f);
        base.setAlpha(.5f);

        // Rows are placed at 24%, 36%, 48% and 60% of the background height. For example, a height
        // of 400 gives offsets 96, 144, 192 and 240.
        force = new AttributeLine(charac, attributes, .6f, (float) (attributes.getHeight() * 1 * 2.4 / 10), "force", C.rgb(0, 0, 0, .7f), Cons.SCREEN_STATUS);
        speed = new AttributeLine(charac, attributes, .6f, (float) (attributes.getHeight() * 1 * 3.6 / 10), "speed", C.rgb(0, 0, 0, .7f), Cons.SCREEN_STATUS);
        endur = new AttributeLine(charac, attributes, .6f, (float) (attributes.getHeight() * 1 * 4.8 / 10), "endur", C.rgb(0, 0, 0, .7f), Cons.SCREEN_STATUS);
        mind = new AttributeLine(charac, attributes, .6f, attributes.getHeight() * 1 * 6 / 10, "mind", C.rgb(0, 0, 0, .7f), Cons.SCREEN_STATUS);
        // createStatsNumber compares base force against this maximum, so a non-positive one is
        // passed to Log.exit before the numbers are built.
        if (charac.getMaxForce() <= 0) {
            Log.exit("this should not be 0" + charac.getMaxForce());
        }

        // Requires all four AttributeLine objects to exist, since it calls createNumbers on each.
        createStatsNumber();

        float rx = lev.getX() + 220;
        float ry = level.getY() - 10;
        r = new ResistancesPanel(charac, rx, ry);

        ArrayList<SpriteNamed> allStatus = new ArrayList<>();

        // Each active effect adds one icon, always in the order flying, haste, poison, attack up,
        // armor up, slow. At most six can match, one per check.
        SpriteNamed s1, s2, s3, s4, s5, s6;
        if (charac.isFlying()) {
            s1 = SpriteM.createAt("sta1");
            s1.scaleN(.9f);
            s1.setColor(C.rgb(128, 0, 128));
            s1.setAlpha(.9f);
            allStatus.add(s1);
        }
        if (charac.getHasted() != null) {
            s2 = SpriteM.createAt("sta2");
            s2.setColor(C.rgb(0, 128, 128));
            s2.scaleN(.9f);
            s2.setAlpha(.9f);
            allStatus.add(s2);
        }
        if (charac.isPoison()) {
            s3 = SpriteM.createAt("sta3");
            s3.scaleN(.9f);
            s3.setAlpha(.9f);
            s3.setColor(C.rgb(0, 128, 0));
            allStatus.add(s3);
        }
        if (charac.isAttackUp()) {
            s4 = SpriteM.createAt("sta4");
            s4.scaleN(.9f);
            s4.setAlpha(.8f);
            s4.setColor(C.rgb(220, 30, 70));
            allStatus.add(s4);
        }
        if (charac.isArmorUp()) {
            s5 = SpriteM.createAt("sta5");
            s5.scaleN(.9f);
            s5.setAlpha(.8f);
            s5.setColor(C.rgb(139, 69, 19));
            allStatus.add(s5);
        }
        if (charac.isSlow()) {
            s6 = SpriteM.createAt("sta6");
            s6.scaleN(.9f);
            s6.setAlpha(.8f);
            s6.setColor(C.rgb(0, 0, 128));
            allStatus.add(s6);
        }

        int i = 0;
        int sizeOfList = allStatus.size();
        // Clamped to six because there are exactly six layout slots below.
        if (sizeOfList > 6) {
            sizeOfList = 6;
        }
        // Slots form two columns at x+30 and x+130, with rows at y+80, y+50 and y+20, filled left
        // to right then downward. For example, with three effects the third (i=2) lands
        // left-middle. Only placed icons go into listFinal.
        while (i < sizeOfList) {
            SpriteNamed icon = allStatus.get(i);
            if (i == 0) {
                icon.setPosition(attributes.getX() + 30, attributes.getY() + 80);
            }
            if (i == 1) {
                icon.setPosition(attributes.getX() + 130, attributes.getY() + 80);
            }
            if (i == 2) {
                icon.setPosition(attributes.getX() + 30, attributes.getY() + 50);
            }
            if (i == 3) {
                icon.setPosition(attributes.getX() + 130, attributes.getY() + 50);
            }
            if (i == 4) {
                icon.setPosition(attributes.getX() + 30, attributes.getY() + 20);
            }
            if (i == 5) {
                icon.setPosition(attributes.getX() + 130, attributes.getY() + 20);
            }
            listFinal.add(icon);
            i++;
        }
    }

    /**
     * Adds no status icons, so listFinal stays empty. The background is placed at positionX with y
     * fixed at 30.
     */
    public StatsPanel(Charac variables, float positionX) {
        listFinal = new ArrayList<>();
        charac = variables;
        nextLvlExp = variables.getLevelManager().findExpRequire();
        expAccumulated = variables.getLevelManager().findExpAccumulated() - 1;
        attributes = SpriteM.createAt("attributeSt");
        attributes.setPosition(positionX, 30);

        SpriteNamed level = SpriteM.createAt("level");
        level.scaleN(.5f);
        level.setColor(C.rgb(0, 0, 0, .7f));
        int levelLong = variables.getLevelManager().findLevel();
        Color colorLvl = C.rgb(0, 0, 0, .7f);
        NumberS levNumber = new NumberS(levelLong, .2f, colorLvl);
        lev = new ArrayImage(10);
        lev.add(level);
        lev.add(levNumber);
        // The smaller scales (.5 and .2 instead of .75 and .33) keep the level group compact, with
        // its top 15 below the background's top.
        lev.setPosition(attributes.getX() + 15, attributes.getY() + attributes.getHeight() - 15 - lev.getHeight());

        classLabel = SpriteM.createAt("classLabel");
        classLabel.setColor(C.rgb(0, 0, 0, .8f));
        classLabel.scaleN(.9f);
        // Both labels align to the level sprite's x. The name label sits 35 below the level group
        // and the class label 60 below.
        classLabel.setPosition(level.getX(), lev.getY() - 60);
        nameLabel = SpriteM.createAt("nameLabel");
        nameLabel.setColor(C.rgb(0, 0, 0, .8f));
        nameLabel.scaleN(.9f);
        nameLabel.setPosition(level.getX(), lev.getY() - 35);

        // The sprite key is the character name plus "Make". The description below uses the name
        // plus "MakeD".
        className = SpriteM.createAt(variables.getName() + "Make");
        className.setColor(C.redBlood(1));
        // ESPER and DARK names are drawn at .82 scale and every other name at .95, compared
        // case-insensitively.
        if (variables.getName().equalsIgnoreCase(Cons.ESPER) || variables.getName().equalsIgnoreCase(Cons.DARK)) {
            className.scaleN(.82f);
        } else {
            className.scaleN(.95f);
        }
        // Centering on the label then overriding only x keeps whatever y center gives. The x
        // becomes 8 right of the label's right edge.
        Position.center(className, classLabel);
        className.setPositionX(classLabel.getRightX() + 8);

        classDescription = SpriteM.createAt(variables.getName() + "MakeD");
        classDescription.setColor(C.rgb(0, 0, 0, .7f));
        classDescription.scaleN(.45f);
        // The description's top is at absolute y 110, independent of positionX.
        classDescription.setPosition(level.getX(), 110 - classDescription.getHeight());

        nameName = SpriteM.createAt(variables.getRealName());
        nameName.setColor(C.redBlood(0.6f));
        nameName.scaleN(.6f);
        Position.center(nameName, nameLabel);
        nameName.setPositionX(nameLabel.getRightX() + 8);

        // Passed to each AttributeLine as its spacing argument. Rows use fixed offsets 110, 155,
        // 200 and 245, 45 apart.
        float intervals = positionX - 25;
        force = new AttributeLine(charac, attributes, .6f, 110, "force",
                C.rgb(0, 0, 0, .7f), Cons.SCREEN_STATUS, intervals);
        speed = new AttributeLine(charac, attributes, .6f, 155, "speed",
                C.rgb(0, 0, 0, .7f), Cons.SCREEN_STATUS, intervals);
        endur = new AttributeLine(charac, attributes, .6f, 200, "endur",
                C.rgb(0, 0, 0, .7f), Cons.SCREEN_STATUS, intervals);
        mind = new AttributeLine(charac, attributes, .6f, 245, "mind",
                C.rgb(0, 0, 0, .7f), Cons.SCREEN_STATUS, intervals);
        if (charac.getMaxForce() <= 0) {
            Log.exit("this should not be 0" + charac.getMaxForce());
        }

        createStatsNumber();

        float rx = lev.getX() + 220;
        float ry = level.getY() - 10;

        r = new ResistancesPanel(charac, rx, ry);
    }

    /**
     * Replaces attributes each call, placing it 135 left of Cons.MIDDLE_X at y 75.
     */
    public void createMainImage() {
        attributes = SpriteM.createAt("attributeSt");
        attributes.setPosition(Cons.MIDDLE_X - 135, 75);
    }

    public void renderBackground() {
        attributes.render();
    }

    public void render() {
        lev.render();
        S.END_HUD();
        // The bar starts 15 right of the level group, inset 5 from its bottom, with height
        // lev.getHeight() - 10.
        startX = lev.getX() + lev.getWidth() + 15;
        startY = lev.getY() + 5;
        w = 160;
        h = lev.getHeight() - 10;

        // Layers drawn in order: white base at 0.6, tan tint over the full width at 0.2, tan fill
        // at 0.7 for the earned share, then a 2-thick grey outline. For example, with 49 of 100
        // the fill is 160 * 0.49 = 78.4 wide.
        S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Filled, C.white(1), 0.6f);
        S.SHAPE_RENDER.rect(startX, startY, w, h);
        S.END_SHAPE_RENDER();

        S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Filled, C.rgb(169, 156, 139), 0.2f);
        S.SHAPE_RENDER.rect(startX, startY, w, h);
        S.END_SHAPE_RENDER();

        S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Filled, C.rgb(169, 156, 139), 0.7f);
        S.SHAPE_RENDER.rect(startX, startY, w * (expAccumulated * 1.0f / nextLvlExp), h);
        S.END_SHAPE_RENDER();

        S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Filled, C.rgb(100, 100, 100), 1f);
        D.lineThick(startX, startY, w, h, 2);
        S.END_SHAPE_RENDER();

        // Back in HUD mode, so the sprite-based parts below draw in the batch. drawExp must follow
        // the bar geometry set above.
        S.BEGIN_HUD();
        drawExp();
        base.drawH();
        mod.drawH();
        force.render(-1);
        speed.render(-1);
        endur.render(-1);
        mind.render(-1);
        r.render();

        // Icons are drawn last so they sit above the background rows.
        for (SpriteNamed effect : listFinal) {
            effect.render();
        }
    }

    /**
     * Unlike render, this also draws the background itself. The bar is a fixed 14 high, aligned
     * with the level group's bottom instead of inset.
     */
    public void renderChooseWarrior() {
        renderBackground();
        lev.render();

        classLabel.render();
        className.render();
        if (nameLabel != null) {
            nameLabel.render();
        }

        if (nameName != null) {
            nameName.render();
        }

        if (classDescription != null) {
            classDescription.render();
        }

        S.END_HUD();

        startX = lev.getX() + lev.getWidth() + 15;
        startY = lev.getY();
        w = 160;
        h = 14;

        S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Filled, C.white(1), 0.6f);
        S.SHAPE_RENDER.rect(startX, startY, w, h);
        S.END_SHAPE_RENDER();

        S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Filled, C.rgb(169, 156, 139), 0.2f);
        S.SHAPE_RENDER.rect(startX, startY, w, h);
        S.END_SHAPE_RENDER();

        S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Filled, C.rgb(169, 156, 139), 0.7f);
        S.SHAPE_RENDER.rect(startX, startY, w * (expAccumulated * 1.0f / nextLvlExp), h);
        S.END_SHAPE_RENDER();

        S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Filled, C.rgb(100, 100, 100), 1f);
        D.lineThick(startX, startY, w, h, 2);
        S.END_SHAPE_RENDER();

        S.BEGIN_HUD();

        drawExp();

        force.renderChooseWarrior();
        speed.renderChooseWarrior();
        endur.renderChooseWarrior();
        mind.renderChooseWarrior();
        r.render();
    }

    public AttributeLine getForce() {
        return force;
    }

    public AttributeLine getSpeed() {
        return speed;
    }

    public AttributeLine getEndur() {
        return endur;
    }

    public AttributeLine getMind() {
        return mind;
    }

    /**
     * A new NumberSmall is built on every call from the two exp values and centered in the bar.
     * For example, a bar 160 wide and numbers 60 wide start at startX + 50.
     */
    public void drawExp() {
        Color color = C.rgb(0, 0, 0, 0.6f);
        NumberSmall numbers = NumberSmall.createOn(expAccumulated, nextLvlExp,
                0.5f, color);
        numbers.setPosition(startX + (w - numbers.getWidth()) / 2, startY);
        numbers.render();
    }

    /**
     * The base value is drawn opaque black once it reaches its maximum, and 50% black otherwise.
     * The current value turns dark blue at 75% when it differs from base. For example, force base
     * 20, max 20, current 25 gives an opaque base and a blue current.
     */
    public void createStatsNumber() {
        Color colorDefaultF = C.rgb(0, 0, 0, .5f);
        Color colorDefaultS = C.rgb(0, 0, 0, .5f);
        Color colorDefaultE = C.rgb(0, 0, 0, .5f);
        Color colorDefaultM = C.rgb(0, 0, 0, .5f);

        Color colorDefaultDiffF = C.rgb(0, 0, 0, .5f);
        Color colorDefaultDiffS = C.rgb(0, 0, 0, .5f);
        Color colorDefaultDiffE = C.rgb(0, 0, 0, .5f);
        Color colorDefaultDiffM = C.rgb(0, 0, 0, .5f);

        Color colorF = colorDefaultF;
        Color colorS = colorDefaultS;
        Color colorE = colorDefaultE;
        Color colorM = colorDefaultM;

        Color colorFDiff = colorDefaultDiffF;
        Color colorSDiff = colorDefaultDiffS;
        Color colorEDiff = colorDefaultDiffE;
        Color colorMDiff = colorDefaultDiffM;

        if (charac.getForceBase() >= charac.getMaxForce()) {
            colorF = C.rgb(0, 0, 0, 1);
        }
        if (charac.getSpeedBase() >= charac.getMaxSpeed()) {
            colorS = C.rgb(0, 0, 0, 1);
        }
        if (charac.getEndurBase() >= charac.getMaxEnd()) {
            colorE = C.rgb(0, 0, 0, 1);
        }
        if (charac.getMindBase() >= charac.getMaxMind()) {
            colorM = C.rgb(0, 0, 0, 1);
        }

        if (charac.getForceBase() != charac.getForce()) {
            colorFDiff = C.rgb(16, 43, 97, .75f);
        }
        if (charac.getSpeedBase() != charac.getSpeed()) {
            colorSDiff = C.rgb(16, 43, 97, .75f);
        }
        if (charac.getEndurBase() != charac.getEndur()) {
            colorEDiff = C.rgb(16, 43, 97, .75f);
        }
        if (charac.getMindBase() != charac.getMind()) {
            colorMDiff = C.rgb(16, 43, 97, .75f);
        }

        force.createNumbers(charac.getForceBase(), charac.getForce(), colorF, colorFDiff);
        speed.createNumbers(charac.getSpeedBase(), charac.getSpeed(), colorS, colorSDiff);
        endur.createNumbers(charac.getEndurBase(), charac.getEndur(), colorE, colorEDiff);
        mind.createNumbers(charac.getMindBase(), charac.getMind(), colorM, colorMDiff);
    }

    public SpriteNamed getAttributes() {
        return attributes;
    }

    /**
     * Swaps only the reference; parts already positioned from the old sprite do not move.
     */
    public void setAttributes(SpriteNamed attributes) {
        this.attributes = attributes;
    }


}
