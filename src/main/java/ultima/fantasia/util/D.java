/*
 * Drawing helpers that issue rectangles through the ShapeRenderer held in S.SHAPE_RENDER: a plain
 * rectangle, a bar drawn over a background, and a border built from four strips. None of them
 * calls begin or end, so the caller must already have the renderer begun, and the colour set last
 * stays on the renderer afterwards.
 */
package ultima.fantasia.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class D {

    public static Color GREEN_HEALTH_BAR = C.rgb(61, 171, 79);
    public static Color ORANGE_HEALTH_BAR = C.rgb(235, 167, 24);
    public static Color RED_HEALTH_BAR = C.rgb(224, 75, 35);

    public static Color BLUE_MANA_BAR = C.rgb(79, 212, 226);

    /**
     * x2 and y2 are passed to ShapeRenderer.rect as width and height, not as a second corner.
     */
    public static void rect(Color color, float x, float y, float x2, float y2) {
        ShapeRenderer SHAPE_RENDER = S.SHAPE_RENDER;
        SHAPE_RENDER.setColor(color);
        SHAPE_RENDER.rect(x, y, x2,y2);
    }

    public static void drawRectangleHealth(Color color, float x, float y, float x2, float y2, float maxPlayerSize) {
        drawRectangleHealth(color,x,y,x2,y2,maxPlayerSize,0.3f);
    }

    /**
     * Draws three layers at one origin: a white box of full width maxPlayerSize, the same box in
     * the bar colour at the given alpha (0.3 by default), then the bar itself with width x2; all
     * three use height y2.
     */
    public static void drawRectangleHealth(Color color, float x, float y, float x2, float y2, float maxPlayerSize, float alpha) {
        ShapeRenderer SHAPE_RENDER = S.SHAPE_RENDER;

        SHAPE_RENDER.setColor(Color.WHITE);
        SHAPE_RENDER.rect(x, y, maxPlayerSize, y2); //health border


        Color colorA = C.newC(color, alpha);

        SHAPE_RENDER.setColor(colorA);
        SHAPE_RENDER.rect(x, y, maxPlayerSize, y2); //health border

        SHAPE_RENDER.setColor(color);
        SHAPE_RENDER.rect(x, y, x2, y2); //health bar
    }

    /**
     * border
     */
    public static void lineThick(float x, float y, float width, float height, int thickness) {
        ShapeRenderer SHAPE_RENDER = S.SHAPE_RENDER;


        // Uses whatever colour the renderer already has. The strips sit just outside the box: with
        // x 10, y 10, width 100, height 50 and thickness 2, the bottom is at (8,8) 104 by 2, the
        // top at (8,60), the left at (8,8) 2 by 54 and the right at (110,8).
        SHAPE_RENDER.rect(x - thickness, y - thickness, width + (thickness * 2), thickness);
        SHAPE_RENDER.rect(x - thickness, y + height, width + (thickness * 2), thickness);
        SHAPE_RENDER.rect(x - thickness, y - thickness, thickness, height + (thickness * 2)); //left
        SHAPE_RENDER.rect(x + width, y - thickness, thickness, height + (thickness * 2)); //right
    }

    public static void lineThick(Color color, float x, float y, float width, float height, int thickness) {
        ShapeRenderer SHAPE_RENDER = S.SHAPE_RENDER;
        SHAPE_RENDER.setColor(color);

        lineThick(x,y,width,height,thickness);
    }
}
