/*
 * Builds and draws one row of an attribute display: a value box with a centred number, plus either
 * up/down arrows and a stat image (creation layout) or a modifier box, icon and level-up marker
 * (status layout). Every sprite is placed from the panel sprite passed in as spr and the y offset
 * below its top, and later sprites are positioned from earlier ones, so the construction order
 * matters. The value is kept in currentValue with startValue as its floor; addN and removeN step
 * it and rebuild the number sprite through changeValue. render draws the sprites that were built
 * and pulses a red tint over the arrows on a 1.8 second cycle.
 */
package ultima.fantasia.make;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.character.Charac;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.NumberS;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.SpriteNamed;

public class AttributeLine {

    private SpriteNamed iconeAttribute = null;
    /**
     * Panel sprite that anchors the whole row: its X and top Y are the origin for the boxes,
     * arrows and modifier box.
     */
    private SpriteNamed attributes = null;
    /**
     * Arrows exist only in the creation layout; the two tint copies are drawn over them in red at
     * half alpha during the second half of each cycle.
     */
    private SpriteNamed arrowUp = null;
    private SpriteNamed arrowDown = null;
    private SpriteNamed arrowUpTint = null;
    private SpriteNamed arrowDownTint = null;
    /**case vide */
    private SpriteNamed boxBaseLevelUp = null;
    private SpriteNamed boxBase = null;
    /**
     * Status layouts only; holds numberSMod, and its right edge is where the icon and the
     * attribute name start.
     */
    private SpriteNamed boxMod = null;
    /**caract name ex: Force */
    private SpriteNamed attribute = null;
    /**sprite de la caracter */
    private SpriteNamed attributeImage = null;

    /**
     * Null until changeValue or createNumbers runs, so render shows no number before one of them
     * is called.
     */
    private NumberS numberSBase = null;
    private NumberS numberSMod = null;
    private int currentValue;
    /**
     * Floor for removeN; addN has no matching ceiling.
     */
    private int startValue;
    /**
     * Seconds accumulated in render from frame deltas, wrapped back to 0 once past 1.8.
     */
    float time = 0;

    private float scale = 0;
    private Color color = null;

    private Charac charac = null;
    private int screenType;

    public AttributeLine(Charac character, SpriteNamed spr, float scale, float y, String idName, Color color, int screenType) {
        this.charac = character;
        this.color = color;
        this.scale = scale;
        this.attributes = spr;
        this.screenType = screenType;

        // boxBase must exist before the arrows, because createArrow reads its height, and
        // attributeImage before attribute, because the name's x comes from the image's right edge.
        if (screenType == Cons.SCREEN_CREATE) {
            boxBase = createBox(y);
            arrowUp = createArrow(y, true);
            arrowDown = createArrow(y, false);
            arrowUpTint = createArrow(y, true);
            arrowDownTint = createArrow(y, false);
            attributeImage = createStatsImage(boxBase, idName);
            attribute = createAttri(boxBase, attributeImage, idName);

        } else {
            boxBase = createBoxStatusScreen(y);

            //la case vide avec les point de level up
            boxBaseLevelUp = SpriteM.createAt("statusUp");
            boxBaseLevelUp.scaleN(0.4f);
            boxBaseLevelUp.setAlpha(0.9f);
            Position.center(boxBaseLevelUp, boxBase);
            boxBaseLevelUp.setPosition(boxBase.getX() - boxBaseLevelUp.getWidth() - 10, boxBaseLevelUp.getY());

            // Order is fixed: the icon is placed from boxMod, and the attribute name from the
            // icon.
            boxMod = createBoxStatusScreenMod(y);
            iconeAttribute = createIconeStatusScreen(idName);
            attribute = createAttriStatusScreen(idName);
            attribute.setAlpha(0.75f);
        }
    }

    /**
     * Always builds the status layout whatever screenType is passed, though screenType still picks
     * the name's scale in createAttriStatusScreen.
     */
    public AttributeLine(Charac character, SpriteNamed spr, float scale, float y, String idName, Color color, int screenType, float x) {
        this.charac = character;
        this.color = color;
        this.scale = scale;
        this.attributes = spr;
        this.screenType = screenType;

        SpriteNamed box = SpriteM.createAt("square1M");
        box.scaleN(scale);
        // Uses the given x instead of one derived from spr; the vertical placement still comes
        // from spr's top minus y.
        box.setPosition(x, spr.getTopY() - y - box.getHeight());
        box.setAlpha(0.85f);

        boxBase = box;

        //la case vide avec les point de level up
        boxBaseLevelUp = SpriteM.createAt("statusUp");
        boxBaseLevelUp.scaleN(0.4f);
        boxBaseLevelUp.setAlpha(0.9f);
        Position.center(boxBaseLevelUp, boxBase);
        boxBaseLevelUp.setPosition(boxBase.getX() - boxBaseLevelUp.getWidth() - 10, boxBaseLevelUp.getY());

        boxMod = createBoxStatusScreenMod(y);
        iconeAttribute = createIconeStatusScreen(idName);
        attribute = createAttriStatusScreen(idName);
        attribute.setAlpha(0.75f);
    }


    /**
     * @param screenType <br> screen where it's draw the status ou createscreen
     */
    public AttributeLine(SpriteNamed spr, float scale, float y, String idName, Color color, int screenType) {
        // Passes a null character, so render never draws the level-up marker for this row.
        this(null,spr,scale,y,idName,color,screenType);
    }

    /**
     * angment de la value
     */
    public void addN() {
        currentValue++;
        changeValue(currentValue, false);
    }

    /**
     * enleve une value
     */
    public boolean removeN() {
        boolean result = false;
        // Steps down only while above the floor and returns false at it; with startValue 5 and
        // currentValue 6 the first call gives 5 and true, the next gives false.
        if (startValue < currentValue) {
            currentValue--;
            result = true;
            changeValue(currentValue, false);
        }
        return result;
    }

    /**
     * change la value ce deplace a la meme position du <br>
     * {@link AttributeLine#boxBase} <br>
     * <p>
     * @param value
     * @param updateStartValue
     */
    public void changeValue(int value, boolean updateStartValue) {
        // Passing true makes the new value the floor, so removeN cannot go below it afterwards.
        if (updateStartValue) {
            startValue = value;
        }
        currentValue = value;
        // Builds a new NumberS each time, replacing the previous one.
        numberSBase = createNumber(value);

    }

    private NumberS createNumber(int value) {
        NumberS numbersBase = new NumberS(value, 0.4f, color, 0);

        numbersBase.resizeScaleN(scale);
        // Centres the number in boxBase; a box 60 wide with a number 20 wide gives x = 20.
        float x = (boxBase.getWidth() - numbersBase.getWidth()) / 2;
        float y = (boxBase.getHeight() - numbersBase.getHeight()) / 2;

        // If the number is larger than the box on either axis, both offsets drop to 0 and the
        // number sits at the box's bottom-left corner.
        if (x < 0 || y < 0) {
            x = 0;
            y = 0;
        }

        numbersBase.setPosition(boxBase.getX() + x, boxBase.getY() + y);

        return numbersBase;
    }

    /**
     * cree les numbers et les place dans {@link AttributeLine#boxMod} et
     * {@link AttributeLine#boxBase}
     * @param base
     * @param mod
     * @param colorBase
     * @param colorMod
     */
    public void createNumbers(int base, int mod, Color colorBase, Color colorMod) {
        numberSBase = new NumberS(base, 0.4f, colorBase, 0);
        numberSBase.resizeScaleN(scale);
        float x = (boxBase.getWidth() - numberSBase.getWidth()) / 2;
        float y = (boxBase.getHeight() - numberSBase.getHeight()) / 2;

        if (x < 0 || y < 0) {
            x = 0;
            y = 0;
        }

        numberSBase.setPosition(boxBase.getX() + x, boxBase.getY() + y);

        numberSMod = new NumberS(mod, 0.4f, colorMod, 0);
        numberSMod.resizeScaleN(scale);

        // Unlike the base number, negative offsets are kept here, so a number wider than boxMod
        // overhangs it evenly on both sides; boxMod must already exist, which holds only in the
        // status layouts.
        float xMod = (boxMod.getWidth() - numberSMod.getWidth()) / 2;
        float yMod = (boxMod.getHeight() - numberSMod.getHeight()) / 2;

        numberSMod.setPosition(boxMod.getX() + xMod, boxMod.getY() + yMod);

    }

    /**
     * Needs boxBase already set, since both arrows are placed at boxBase's height below the panel
     * top.
     */
    public SpriteNamed createArrow(float y, boolean up) {
        SpriteNamed arrow = SpriteM.createAt("yellowArrowM");
        arrow.scaleN(scale);
        if (up) {
            arrow.setPosition(attributes.getX() + arrow.getWidth()/8, attributes.getTopY() - y - boxBase.getHeight());
        } else {
            arrow.flip(false, true);
            // The down arrow is flipped vertically and sits one arrow width plus 5% to the right;
            // with width 40 the up arrow starts at x + 5 and the down arrow at x + 42.
            arrow.setPosition((float) (attributes.getX() + arrow.getWidth() + (arrow.getWidth() * 0.05)), attributes.getTopY() - y - boxBase.getHeight());
        }
        return arrow;
    }

    public SpriteNamed createIconeStatusScreen(String id) {
        // The int 1 is appended to the id as a string, so an id "abc" loads the sprite "abc1".
        SpriteNamed icon = SpriteM.createAt(id + 1);
        icon.scaleN(0.3f);
        icon.setPosition(boxMod.getX() + boxMod.getWidth() + 5, boxMod.getY() + (boxMod.getHeight() - icon.getHeight()) / 2);
        icon.setAlpha(0.7f);
        return icon;
    }

    public SpriteNamed createAttriStatusScreen(String id) {
        SpriteNamed attri = SpriteM.createAt(id);
        attri.scaleN(0.5f);
        // On the status screen scaleN is called a second time, with 0.4.
        if (screenType == Cons.SCREEN_STATUS) {
            attri.scaleN(0.4f);
        }

        // Needs iconeAttribute and boxMod already set; the name starts 6 units right of the icon
        // and is centred on boxMod vertically.
        attri.setPosition(iconeAttribute.getX() + iconeAttribute.getWidth() + 6, boxMod.getY() + (boxMod.getHeight() - attri.getHeight()) / 2);
        attri.setColor(color);
        return attri;
    }

    public SpriteNamed createBoxStatusScreen(float y) {
        float x = 0;
        // The status screen shifts the box 10 units right and draws it at 0.65 alpha instead of
        // 0.85.
        if (screenType == Cons.SCREEN_STATUS) {
            x = 10;
        }
        SpriteNamed box = SpriteM.createAt("square1M");
        box.scaleN(scale);
        // Offset is 12/20 of a box width, so a box 40 wide starts at the panel x plus 24 (plus 10
        // on the status screen).
        box.setPosition(attributes.getX() + (box.getWidth() * 12 / 20) + x, attributes.getTopY() - y - box.getHeight());
        box.setAlpha(0.85f);

        if (screenType == Cons.SCREEN_STATUS) {
            box.setAlpha(0.65f);
        }
        return box;
    }

    public SpriteNamed createBoxStatusScreenMod(float y) {
        SpriteNamed box = SpriteM.createAt("square1M");
        box.scaleN(scale);
        box.setPosition(boxBase.getX() + boxBase.getWidth() + 10, attributes.getTopY() - y - box.getHeight());
        box.setAlpha(0.85f);
        return box;
    }

    public SpriteNamed createBox(float y) {
        SpriteNamed box = SpriteM.createAt("square1M");
        box.scaleN(scale);
        // Offset is 2.25 box widths; with width 40 the box starts at x + 90, right of the arrows,
        // which end at x + 82.
        box.setPosition(attributes.getX() + (box.getWidth() * 5 / 20) + box.getWidth() + box.getWidth(), attributes.getTopY() - y - box.getHeight());
        box.setAlpha(0.85f);
        return box;
    }

    public SpriteNamed createStatsImage(SpriteNamed box, String idName) {
        SpriteNamed attr = SpriteM.createAt(idName + 1);
        // Scaled to 0.45 of the row scale, centred vertically on the box, then moved 7 units past
        // its right edge.
        attr.scaleN(scale * 0.45f);
        Position.center(attr, box);
        attr.setX(box.getRightX() + 7);
        return attr;
    }

    public SpriteNamed createAttri(SpriteNamed box, SpriteNamed stats, String idName) {

        SpriteNamed attri = SpriteM.createAt(idName);
        attri.scaleN(scale * 0.8f);
        Position.center(attri, box);
        attri.setX(stats.getRightX() + 7);
        attri.setColor(color);
        return attri;
    }

    public void render(int type) {
        // A giant-type row is skipped until the user has unlocked giants; while skipped, time does
        // not advance.
        if(type != Cons.GIANT_TYPE || Inventory.getQuestionUser().isUnlockGiant()){
            time += Gdx.graphics.getDeltaTime();
            // Wraps the pulse at 1.8 seconds; the tint shows while time is above 0.9, the second
            // half of the cycle.
            if (time > 1.8f) {
                time = 0;
            }

            if (arrowUp != null && arrowDown != null) {
                arrowUp.drawH();
                arrowDown.drawH();
                if (time > 0.9f) {
                    arrowUpTint.setColor(C.rgb(255, 0, 0));
                    arrowDownTint.setColor(C.rgb(255, 0, 0));
                    arrowUpTint.setAlpha(0.5f);
                    arrowDownTint.setAlpha(0.5f);
                    arrowUpTint.drawH();
                    arrowDownTint.drawH();
                }
            }
            
            if(boxBase != null){
                boxBase.drawH();
            }
            if(charac!=null){
                // The level-up marker appears only while the character has points left to
                // distribute.
                if(charac.getStatsToDistribute() > 0){
                    boxBaseLevelUp.drawH();
                }   
            }

            if (boxMod != null) {
                boxMod.drawH();
            }
            if (attribute != null) {
                attribute.drawH();
            }
            if (attributeImage != null) {
                attributeImage.drawH();
            }
            if (numberSBase != null) {
                numberSBase.render();
            }

            if (numberSMod != null) {
                numberSMod.render();
            }
            if (iconeAttribute != null) {
                iconeAttribute.render();
            }    
        }   
        
    }

    /**
     * Draws only the modifier side and the stat image; boxBase and the base number are not drawn,
     * and the image is drawn only when the attribute name also exists.
     */
    public void renderChooseWarrior() {
        if (boxMod != null) {
            boxMod.drawH();
        }
        if (attribute != null) {
            if (attributeImage != null) {
                attributeImage.drawH();
            }
        }
        if (numberSMod != null) {
            numberSMod.render();
        }
        if (iconeAttribute != null) {
            iconeAttribute.render();
        }
    }

    /**
     * la start value est le minimum auquel {@link AttributeLine#removeN()}
     * peut redescendre la value
     * 
     * @param startValue
     */
    public void setStartValue(int startValue) {
        // Changes only the floor; currentValue and the shown number stay as they are.
        this.startValue = startValue;
    }

    public SpriteNamed getArrowUp() {
        return arrowUp;
    }

    public SpriteNamed getArrowDown() {
        return arrowDown;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public SpriteNamed getBoxBase() {
        return boxBase;
    }

    public SpriteNamed getBoxBaseLevelUp() {
        return boxBaseLevelUp;
    }

    public Charac getCharac() {
        return charac;
    }

    public SpriteNamed getBoxMod() {
        return boxMod;
    }

    public void setBoxMod(SpriteNamed boxMod) {
        // Replacing a sprite does not reposition the icon or name that were laid out from the old
        // one.
        this.boxMod = boxMod;
    }

    public SpriteNamed getIconeAttribute() {
        return iconeAttribute;
    }

    public void setIconeAttribute(SpriteNamed iconeAttribute) {
        this.iconeAttribute = iconeAttribute;
    }

    public SpriteNamed getAttribute() {
        return attribute;
    }

    public void setAttribute(SpriteNamed attribute) {
        this.attribute = attribute;
    }

    public SpriteNamed getAttributeImage() {
        return attributeImage;
    }

    public void setAttributeImage(SpriteNamed attributeImage) {
        this.attributeImage = attributeImage;
    }
}
