/*
 * Shows a number as a row of sprites, one per decimal digit, optionally led by a plus, minus, "on"
 * or point sprite. The constructor sums the sprite widths into width and takes height from the
 * last sprite added; setPosition then places each sprite at the running width of those before it.
 * createOn and createPoint build two NumberS objects, append the second one's sprites to the first
 * one's list and add its width. resizeScaleN rescales every sprite and rebuilds width and height
 * from the list.
 */
package ultima.fantasia.util;

import com.badlogic.gdx.graphics.Color;

import java.math.BigDecimal;
import java.util.ArrayList;

import ultima.fantasia.SpriteM;

public class NumberS implements Size {

    /**
     * Sprites in left-to-right layout order; the order in which they are added decides their
     * placement.
     */
    private ArrayList<SpriteNamed> list = new ArrayList<SpriteNamed>();
    private float width = 0f;
    private float height = 0f;
    private float posX = 0f;
    private float posY = 0f;
    private int numberValue = 0;

    public static final int NORMAL = 0;
    public static final int PLUS = 1;
    public static final int MINUS = 2;
    public static final int ON = 3;
    public static final int POINT = 4;

    public NumberS(int number, float scale, Color color) {
        this(number, scale, color, NORMAL);
    }

    /**
     * Negative numbers are rejected through Log.exit, which throws, so a sign can only be shown by
     * the PLUS or MINUS prefix. Any type other than PLUS, MINUS, ON or POINT adds no prefix, the
     * same as NORMAL.
     */
    public NumberS(int number, float scale, Color color, int type) {
        this.numberValue = number;

        if (number < 0) {
            Log.exit("<0 cant do that");
        }

        if (type == PLUS) {
            SpriteNamed plus = SpriteM.createAt("plus");
            plus.scaleN(scale);
            plus.setColor(color);
            width += plus.getWidth();
            list.add(plus);
        }

        if (type == MINUS) {
            SpriteNamed minus = SpriteM.createAt("minus");
            minus.scaleN(scale);
            minus.setColor(color);
            width += minus.getWidth();
            list.add(minus);
        }

        if (type == ON) {
            SpriteNamed minus = SpriteM.createAt("on");
            minus.scaleN(scale);
            minus.setColor(color);
            width += minus.getWidth();
            list.add(minus);
        }

        if (type == POINT) {
            SpriteNamed point = SpriteM.createAt("point");
            point.scaleN(scale);
            point.setColor(color);
            width += point.getWidth();
            list.add(point);
        }

        // Each decimal character becomes one sprite looked up by that single character, e.g. 205
        // gives "2", "0" and "5"; height ends up as the last digit's height.
        String number2 = new Integer(number).toString();

        for (int i = 0; i < number2.length(); i++) {
            SpriteNamed t = SpriteM.createAt(number2.substring(i, i + 1));
            t.scaleN(scale);
            t.setColor(color);
            list.add(t);
            height = t.getHeight();
            width += t.getWidth();
        }
    }

    /**
     * Lays out val1, then the "on" sprite, then val3, e.g. (3, 10) gives 3, on, 1, 0; the result
     * keeps val1 as its numberValue and val1's height.
     */
    public static NumberS createOn(int val1, int val3, float scaleNumber, Color white) {
        NumberS mana = new NumberS(val1, scaleNumber, white);
        NumberS mana3 = new NumberS(val3, scaleNumber, white, ON);

        for (SpriteNamed spr : mana3.getList()) {
            mana.getList().add(spr);
        }
        mana.setWidth(mana.getWidth() + mana3.getWidth());

        return mana;
    }

    public static NumberS createPoint(float val1, float scaleNumber, Color white) {
        NumberS mana = new NumberS((int) val1, scaleNumber, white);
        // Keeps only the first decimal digit, truncated rather than rounded: 2.75f gives "2.75",
        // movePointRight(1) gives 27.5, intValue gives 27 and modulo 10 gives 7, so the row reads
        // 2, point, 7. Working from Float.toString uses the float's shortest decimal text, such as
        // "2.3" for 2.3f, rather than its binary value.
        NumberS mana2 = new NumberS(new BigDecimal(Float.toString(val1)).movePointRight(1).intValue() % 10, scaleNumber, white, POINT);

        for (SpriteNamed spr : mana2.getList()) {
            mana.getList().add(spr);
        }
        mana.setWidth(mana.getWidth() + mana2.getWidth());

        return mana;
    }

    @Override
    public void setPosition(float x, float y) {
        this.posX = x;
        this.posY = y;
        float saveX = 0f;
        // resizeScaleN does not call this method, so it does not recompute positions that were set
        // before a resize.
        for (SpriteNamed t : list) {
            t.setPosition(x + saveX, y);
            saveX += t.getWidth();
        }
    }

    @Override
    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public void render() {
        for (SpriteNamed t : list) {
            t.drawH();
        }
    }

    public void resizeScaleN(float scale) {
        // Multiplies each sprite's current scale instead of setting it, so two calls with 2 make
        // the sprites four times their size; because width and height are rebuilt from the list,
        // sprites appended by createOn or createPoint are counted too.
        width = 0f;
        height = 0f;
        for (SpriteNamed t : list) {
            t.scaleN(t.getScaleUsed() * scale);
            height = t.getHeight();
            width += t.getWidth();
        }
    }

    public ArrayList<SpriteNamed> getList() {
        return list;
    }

    public void setList(ArrayList<SpriteNamed> list) {
        this.list = list;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public int getNumberValue() {
        return numberValue;
    }

    @Override
    public float getX() {
        return getPosX();
    }

    @Override
    public float getY() {
        return getPosY();
    }

    @Override
    public void setAlpha(float alpha) {
        for (SpriteNamed item : list) {
            item.setColor(C.changeAlpha(item.getColor(), alpha));
        }
    }

    @Override
    public void drawM() {

        for (SpriteNamed t : list) {
            t.drawM();
        }
    }
}
