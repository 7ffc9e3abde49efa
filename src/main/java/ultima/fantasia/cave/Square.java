/*
 * A single tile of a cave grid in which squares are stored in a HashMap under "x-y" keys and
 * linked to up to four neighbours, with y+1 counting as top. Each square keeps a state per side
 * (door, wall or empty), discovery flags, fog and shadow sprites, an optional event and path data.
 * Map building calls setNeigbors to link squares both ways, then uses removeSelf, numberConnected
 * and restoreSelf to change and measure the graph, and addDoor to add door pairs. During play,
 * discovery flags decide what renderBackground, renderFog, renderShadows and renderWalls draw, and
 * lostState and findState save and bring back those flags. The static counters are shared by every
 * square.
 */
package ultima.fantasia.cave;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.sprite.SquareSprite;
import ultima.fantasia.cave.sprite.StairSprite;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.R;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class Square {
    /**
     * Side codes stored in sTop, sDown, sRight and sLeft. Every side starts as EMPTY until a wall
     * or door setter or addDoor changes it.
     */
    public static int DOOR = 1;
    public static int WALL = 2;
    public static int EMPTY = 3;
    /**
     * Goes up by one for each door pair that addDoor adds, across all squares, and is never reset
     * in this class.
     */
    public static int countExtraDoor = 0;
    /**
     * Scratch counter filled by connect. numberConnected sets it back to 0 after reading it, so
     * the next count starts from zero.
     */
    public static int numConnected = 0;

    SpriteNamed shadowImage;
    /**
     * Visited mark for the flood fills in connect and connectInsidePiece.
     */
    boolean connected = false;
    /**
     * Snapshot written by lostState and used up by findState, which replaces it with a fresh
     * instance.
     */
    SquareLostInfo squareLostInfo = new SquareLostInfo();
    boolean fogOfWar = true;
    boolean shadow = true;
    boolean isBoss = false;
    /**
     * Holds the step count and parent link that showPossiblesPath reads and writes.
     */
    SquarePath squarePath = new SquarePath();
    private int tileX = 0;
    private int tileY = 0;

    /**
     * A passage between two squares counts as a door only when both facing sides are DOOR, as
     * addDoor sets them. showPossiblesPath looks only at the neighbour's facing side.
     */
    private int sTop = EMPTY;
    private int sDown = EMPTY;
    private int sRight = EMPTY;
    private int sLeft = EMPTY;

    private boolean block = false;

    private Square toTheLeft = null;
    private Square toTheRight = null;
    private Square toTheBot = null;
    private Square toTheTop = null;

    private SpriteNamed outOfDeep = null;
    private SpriteNamed background = null;
    private SpriteNamed backgroundExtra = null;
    private SquareSprite fogSprite = null;
    private StairSprite stairs = null;

    private SquareEvent squareEvent = null;

    /**
     * The four side flags let renderWalls draw one side of a square that is not fully discovered.
     */
    private boolean discovered = false;
    private boolean discoveredL = false;
    private boolean discoveredR = false;
    private boolean discoveredU = false;
    private boolean discoveredD = false;
    private boolean active = false;
    private Piece piece = null;

    /**
     * Only the coordinates are set here. All four neighbour links stay null until setNeigbors or
     * the setters fill them.
     */
    public Square(int tileX, int tileY) {
        this.tileX = tileX;
        this.tileY = tileY;
    }

    public int getTileX() {
        return tileX;
    }

    public void setTileX(int tileX) {
        this.tileX = tileX;
    }

    public int getTileY() {
        return tileY;
    }

    public void setTileY(int tileY) {
        this.tileY = tileY;
    }

    /**
     * Builds the map key, for example (3, -2) gives "3--2". setNeigbors builds the same format,
     * and removeSelf and restoreSelf use this key, so the formats must stay identical.
     */
    public String changeToKeyValue() {
        return this.getTileX() + "-" + this.getTileY();
    }

    /**
     * Counts non-null links, from 0 to 4. Walls and doors play no part in the count.
     */
    public int getNumCurrentNeighbors() {
        int num = 0;
        if (toTheLeft != null) {
            num++;
        }
        if (toTheRight != null) {
            num++;
        }
        if (toTheBot != null) {
            num++;
        }
        if (toTheTop != null) {
            num++;
        }
        return num;
    }

    public String getValueForhash() {
        return (tileX + "-" + tileY);
    }

    public Square getToTheLeft() {
        return toTheLeft;
    }

    public void setToTheLeft(Square toTheLeft) {
        this.toTheLeft = toTheLeft;
    }

    public Square getToTheRight() {
        return toTheRight;
    }

    public void setToTheRight(Square toTheRight) {
        this.toTheRight = toTheRight;
    }

    public Square getToTheBot() {
        return toTheBot;
    }

    public void setToTheBot(Square toTheBot) {
        this.toTheBot = toTheBot;
    }

    public Square getToTheTop() {
        return toTheTop;
    }

    public void setToTheTop(Square toTheTop) {
        this.toTheTop = toTheTop;
    }

    /**
     * Makes new, unlinked squares at the coordinates of each missing neighbour. For (2,5) with no
     * left or top link, the candidates are (1,5) and (2,6). The equals overload isn't used by
     * HashSet, so the set keeps each new object.
     */
    public Square getRandomNullNeighbor() {
        HashSet<Square> hash = new HashSet<Square>();
        if (toTheLeft == null) {
            hash.add(new Square(this.tileX - 1, this.tileY));
        }
        if (toTheRight == null) {
            hash.add(new Square(this.tileX + 1, this.tileY));
        }
        if (toTheBot == null) {
            hash.add(new Square(this.tileX, this.tileY - 1));
        }
        if (toTheTop == null) {
            hash.add(new Square(this.tileX, this.tileY + 1));
        }
        return R.getRandomObject(hash);
    }

    /**
     * For (2,5) it looks up "1-5", "3-5", "2-6" and "2-4" and links each found square both ways.
     * Keys that are missing leave the existing links untouched rather than clearing them.
     */
    public void setNeigbors(HashMap<String, Square> cave) {
        Square sLeft = cave.get((this.getTileX() - 1) + "-" + this.getTileY());
        Square sRight = cave.get((this.getTileX() + 1) + "-" + this.getTileY());
        Square sTop = cave.get(this.getTileX() + "-" + (this.getTileY() + 1));
        Square sBot = cave.get(this.getTileX() + "-" + (this.getTileY() - 1));
        if (sLeft != null) {
            this.setToTheLeft(sLeft);
            sLeft.setToTheRight(this);
        }
        if (sRight != null) {
            this.setToTheRight(sRight);
            sRight.setToTheLeft(this);
        }
        if (sTop != null) {
            this.setToTheTop(sTop);
            sTop.setToTheBot(this);
        }
        if (sBot != null) {
            this.setToTheBot(sBot);
            sBot.setToTheTop(this);
        }
    }

    /**
     * Counts the squares reachable from this one through neighbour links, ignoring walls, doors
     * and blocks. It then clears the marks so the next count begins with every flag false. A
     * square already marked before the call would be neither counted nor crossed.
     */
    public int numberConnected() {
        this.connect();
        int count = Square.numConnected;
        resetConnection();
        Square.numConnected = 0;
        return count;
    }

    /**
     * The square is marked before the recursion, so cycles in the grid end when they reach a
     * marked square instead of looping.
     */
    private void connect() {
        this.connected = true;
        Square.numConnected++;

        if (this.toTheBot != null && !this.toTheBot.isConnected()) {
            this.toTheBot.connect();
        }
        if (this.toTheTop != null && !this.toTheTop.isConnected()) {
            this.toTheTop.connect();
        }
        if (this.toTheRight != null && !this.toTheRight.isConnected()) {
            this.toTheRight.connect();
        }
        if (this.toTheLeft != null && !this.toTheLeft.isConnected()) {
            this.toTheLeft.connect();
        }
    }

    /**
     * Clears this flag first, so neighbours don't recurse back here. It follows only marked
     * neighbours, which are exactly the squares connect reached.
     */
    private void resetConnection() {
        this.connected = false;
        if (this.toTheBot != null && this.toTheBot.isConnected()) {
            this.toTheBot.resetConnection();
        }
        if (this.toTheTop != null && this.toTheTop.isConnected()) {
            this.toTheTop.resetConnection();
        }
        if (this.toTheRight != null && this.toTheRight.isConnected()) {
            this.toTheRight.resetConnection();
        }

        if (this.toTheLeft != null && this.toTheLeft.isConnected()) {
            this.toTheLeft.resetConnection();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Neighbours drop their links to this square, but this square keeps its own links. That lets
     * restoreSelf reattach it to the same neighbours later.
     */
    public void removeSelf(HashMap<String, Square> cave) {
        removeConnections();
        cave.remove(this.changeToKeyValue());
    }

    /**
     * Each neighbour's link back to this square is set to null. This square's own four links are
     * left as they are.
     */
    public void removeConnections() {
        if (toTheBot != null) {
            toTheBot.setToTheTop(null);
        }
        if (toTheLeft != null) {
            toTheLeft.setToTheRight(null);
        }
        if (toTheRight != null) {
            toTheRight.setToTheLeft(null);
        }
        if (toTheTop != null) {
            toTheTop.setToTheBot(null);
        }
    }

    /**
     * Points each neighbour this square still links to back at it, undoing removeConnections.
     */
    public void restoreConnections() {
        if (toTheBot != null) {
            toTheBot.setToTheTop(this);
        }
        if (toTheLeft != null) {
            toTheLeft.setToTheRight(this);
        }
        if (toTheRight != null) {
            toTheRight.setToTheLeft(this);
        }
        if (toTheTop != null) {
            toTheTop.setToTheBot(this);
        }
    }

    /**
     * Puts the square back under the same "x-y" key that removeSelf took it from.
     */
    public void restoreSelf(HashMap<String, Square> cave) {
        this.restoreConnections();
        cave.put(this.changeToKeyValue(), this);
    }

    /**
     * Only the right and top sides are tried, each with its own R.chance100 call. A pair with the
     * left or lower neighbour is tried only when addDoor runs on that neighbour. A door is added
     * only when both facing sides are WALL and neither square is blocked, and both sides are then
     * set together.
     */
    public void addDoor(int probability) {
        if (!block) {
            if (R.chance100((float) probability) && (sRight == WALL)) {
                if (toTheRight != null && !toTheRight.isBlock()) {
                    if (toTheRight.getsLeft() == WALL) {
                        sRight = DOOR;
                        toTheRight.setLeftDoor();
                        countExtraDoor++;
                    }
                }
            }
            if (R.chance100((float) probability) && sTop == WALL) {
                if (toTheTop != null && !toTheTop.isBlock()) {
                    if (toTheTop.getsDown() == WALL) {
                        sTop = DOOR;
                        toTheTop.setDownDoor();
                        countExtraDoor++;
                    }
                }
            }
        }
    }

    public boolean isBlock() {
        return block;
    }

    /**
     * Pixel position is the tile index times Cons.SQUARE_SIZE. With a size of 64, tileX 3 gives
     * 192.
     */
    public float getPositionX() {
        return ((float) this.tileX) * Cons.SQUARE_SIZE;
    }

    public float getPositionY() {
        return ((float) this.tileY) * Cons.SQUARE_SIZE;
    }

    public float size() {
        return Cons.SQUARE_SIZE;
    }

    public boolean isDiscovered() {
        return discovered;
    }

    /**
     * The first branch runs while discovered is false. A blocked square never becomes discovered,
     * so for it repopulateCave and removeTimeCounter run on every call. When this square's saved
     * snapshot was discovered and R.chance100(5) returns true, findState runs on every square in
     * the cave map.
     */
    public void setDiscovered() {
        if (!discovered) {
            S.GET_CAVE_MAP().repopulateCave(this.getPiece());
            S.BOSS_COUNTER.removeTimeCounter();

            if (squareLostInfo.isDiscovered()) {
                if (R.chance100(5)) {
                    // find all squares
                    for (Square square : S.GET_CAVE_MAP().getCaveMap().values()) {
                        square.findState();
                    }
                }
            }
        }
        if (!isBlock())
            this.discovered = true;
    }

    public SquareSprite getFogSprite() {
        return fogSprite;
    }

    /**
     * The fog flag is stored with the sprite. lostState saves its negation as the snapshot's last
     * value, which findState later reads back through isPossible.
     */
    public void setFogSprite(SquareSprite fogSprite, boolean fog) {
        this.fogSprite = fogSprite;
        this.fogOfWar = fog;
    }

    /**
     * shadowImage must be set whenever the square is discovered and shadow is true, because it is
     * drawn without a null check.
     */
    public void renderShadows() {
        if (isDiscovered() && shadow) {
            shadowImage.drawM();

        }
    }

    /**
     * background must be set for any discovered square. The out-of-deep marker is hidden on boss
     * squares. The event renders whether or not the square is discovered.
     */
    public void renderBackground() {
        if (discovered) {
            background.drawM();

            if (backgroundExtra != null) {
                backgroundExtra.drawM();
            }
            if (outOfDeep != null) {
                if (!isBoss) {
                    outOfDeep.drawM();
                }
            }

            if (stairs != null) {
                stairs.drawM();
            }
        }
        if (squareEvent != null) {
            squareEvent.render();
        }
    }

    /**
     * fogSprite is drawn without a null check, so every undiscovered square needs one.
     */
    public void renderFog(SpriteBatch batch) {
        if (!discovered) {
            fogSprite.draw(batch);
        }
    }

    public Piece getPiece() {
        return piece;
    }

    public void setPiece(Piece piece) {
        this.piece = piece;
    }

    public StairSprite getStairs() {
        return stairs;
    }

    public void setStairs(StairSprite stairs) {
        this.stairs = stairs;
    }

    public int getsTop() {
        return sTop;
    }

    public void setTopWall() {
        sTop = WALL;
    }

    public void setTopDoor() {
        sTop = DOOR;
    }

    public int getsDown() {
        return sDown;
    }

    public void setDownWall() {
        sDown = WALL;
    }

    public void setDownDoor() {
        sDown = DOOR;
    }

    public int getsRight() {
        return sRight;
    }

    public void setRightWall() {
        sRight = WALL;
    }

    public void setRightDoor() {
        sRight = DOOR;
    }

    public int getsLeft() {
        return sLeft;
    }

    public void setLeftWall() {
        sLeft = WALL;
    }

    public void setLeftDoor() {
        sLeft = DOOR;
    }

    public void setBlock() {
        this.block = true;
    }


    public SpriteNamed getBackground() {
        return background;
    }

    public void setBackground(SpriteNamed background) {
        this.background = background;
    }

    /**
     * Opens and closes its own ShapeRenderer batch, so it must not be called inside another
     * begin/end. With SQUARE_SIZE 60 and WALL_SIZE 6, WALL_DRAW is 66, DOOR_DRAW is 22 (66/3 in
     * integer maths) and OFFSET_3D is 6. A wall is one 66-long bar.
     */
    public void renderWalls() {
        int WALL_DRAW = (int) (Cons.SQUARE_SIZE + Cons.WALL_SIZE);
        int DOOR_DRAW = (int) (Cons.SQUARE_SIZE + Cons.WALL_SIZE) / 3;
        float OFFSET_3D = Cons.SQUARE_SIZE / 10;

        S.SHAPE_RENDER.setProjectionMatrix(S.CAM_MAP.combined);
        S.SHAPE_RENDER.begin(ShapeRenderer.ShapeType.Filled);

        S.SHAPE_RENDER.setColor(Color.WHITE);

        // A door side is two 22-long bars, at 0 and at 44, leaving a 22 gap. Four 7.2-long posts
        // (WALL_SIZE × 1.2), OFFSET_3D thick, mark the gap edges at DOOR_DRAW−1 and 2×DOOR_DRAW−1,
        // one on each face of the wall line.
        if (discovered || discoveredR) {
            if (sRight == WALL) {
                S.SHAPE_RENDER.rect(getPositionX() + Cons.SQUARE_SIZE - Cons.WALL_SIZE / 2, getPositionY() - Cons.WALL_SIZE / 2, Cons.WALL_SIZE, WALL_DRAW);
            } else if (sRight == DOOR) {
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + Cons.SQUARE_SIZE, getPositionY() - Cons.WALL_SIZE / 2, Cons.WALL_SIZE, DOOR_DRAW);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + Cons.SQUARE_SIZE, getPositionY() - Cons.WALL_SIZE / 2 + DOOR_DRAW * 2, Cons.WALL_SIZE, DOOR_DRAW);
                //PUERTAS
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + Cons.SQUARE_SIZE, getPositionY() - Cons.WALL_SIZE / 2 + DOOR_DRAW - 1, OFFSET_3D, Cons.WALL_SIZE * 1.2f);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + Cons.SQUARE_SIZE - OFFSET_3D, getPositionY() - Cons.WALL_SIZE / 2 + DOOR_DRAW - 1, OFFSET_3D, Cons.WALL_SIZE * 1.2f);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + Cons.SQUARE_SIZE, getPositionY() - Cons.WALL_SIZE / 2 + DOOR_DRAW * 2 - 1, OFFSET_3D, Cons.WALL_SIZE * 1.2f);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + Cons.SQUARE_SIZE - OFFSET_3D, getPositionY() - Cons.WALL_SIZE / 2 + DOOR_DRAW * 2 - 1, OFFSET_3D, Cons.WALL_SIZE * 1.2f);
            }
        }

        // The left edge is the same line as the left neighbour's right edge, so a shared side is
        // drawn at the same place by either square.
        if (discovered || discoveredL) {
            if (sLeft == WALL) {
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2, getPositionY() - Cons.WALL_SIZE / 2, Cons.WALL_SIZE, WALL_DRAW);
            } else if (sLeft == DOOR) {
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2, getPositionY() - Cons.WALL_SIZE / 2, Cons.WALL_SIZE, DOOR_DRAW);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2, getPositionY() - Cons.WALL_SIZE / 2 + DOOR_DRAW * 2, Cons.WALL_SIZE, DOOR_DRAW);
                //PUERTA
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2, getPositionY() - Cons.WALL_SIZE / 2 + DOOR_DRAW - 1, OFFSET_3D, Cons.WALL_SIZE * 1.2f);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 - OFFSET_3D, getPositionY() - Cons.WALL_SIZE / 2 + DOOR_DRAW - 1, OFFSET_3D, Cons.WALL_SIZE * 1.2f);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2, getPositionY() - Cons.WALL_SIZE / 2 + DOOR_DRAW * 2 - 1, OFFSET_3D, Cons.WALL_SIZE * 1.2f);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 - OFFSET_3D, getPositionY() - Cons.WALL_SIZE / 2 + DOOR_DRAW * 2 - 1, OFFSET_3D, Cons.WALL_SIZE * 1.2f);
            }
        }
        // Same layout as the vertical sides with width and height swapped, on the line at y +
        // SQUARE_SIZE.
        if (discovered || discoveredU) {
            if (sTop == WALL) {
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2, getPositionY() + Cons.SQUARE_SIZE - Cons.WALL_SIZE / 2, WALL_DRAW, Cons.WALL_SIZE);
            } else if (sTop == DOOR) {
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2, getPositionY() + Cons.SQUARE_SIZE - Cons.WALL_SIZE / 2, DOOR_DRAW, Cons.WALL_SIZE);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + DOOR_DRAW * 2, getPositionY() + Cons.SQUARE_SIZE - Cons.WALL_SIZE / 2, DOOR_DRAW, Cons.WALL_SIZE);
                //PUERTA
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + DOOR_DRAW - 1, getPositionY() + Cons.SQUARE_SIZE - Cons.WALL_SIZE / 2, Cons.WALL_SIZE * 1.2f, OFFSET_3D);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + DOOR_DRAW - 1, getPositionY() + Cons.SQUARE_SIZE - Cons.WALL_SIZE / 2 - OFFSET_3D, Cons.WALL_SIZE * 1.2f, OFFSET_3D);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + DOOR_DRAW * 2 - 1, getPositionY() + Cons.SQUARE_SIZE - Cons.WALL_SIZE / 2, Cons.WALL_SIZE * 1.2f, OFFSET_3D);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + DOOR_DRAW * 2 - 1, getPositionY() + Cons.SQUARE_SIZE - Cons.WALL_SIZE / 2 - OFFSET_3D, Cons.WALL_SIZE * 1.2f, OFFSET_3D);
            }

        }

        // Lies on the same line as the lower neighbour's top side.
        if (discovered || discoveredD) {
            if (sDown == WALL) {
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2, getPositionY() - Cons.WALL_SIZE / 2, WALL_DRAW, Cons.WALL_SIZE);
            } else if (sDown == DOOR) {
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2, getPositionY() - Cons.WALL_SIZE / 2, DOOR_DRAW, Cons.WALL_SIZE);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + DOOR_DRAW * 2, getPositionY() - Cons.WALL_SIZE / 2, DOOR_DRAW, Cons.WALL_SIZE);
                //PUERTA
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + DOOR_DRAW - 1, getPositionY() - Cons.WALL_SIZE / 2, Cons.WALL_SIZE * 1.2f, OFFSET_3D);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + DOOR_DRAW - 1, getPositionY() - Cons.WALL_SIZE / 2 - OFFSET_3D, Cons.WALL_SIZE * 1.2f, OFFSET_3D);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + DOOR_DRAW * 2 - 1, getPositionY() - Cons.WALL_SIZE / 2, Cons.WALL_SIZE * 1.2f, OFFSET_3D);
                S.SHAPE_RENDER.rect(getPositionX() - Cons.WALL_SIZE / 2 + DOOR_DRAW * 2 - 1, getPositionY() - Cons.WALL_SIZE / 2 - OFFSET_3D, Cons.WALL_SIZE * 1.2f, OFFSET_3D);
            }

        }
        S.SHAPE_RENDER.end();
    }

    public SpriteNamed getShadowImage() {
        return shadowImage;
    }

    public void setShadowImage(SpriteNamed shadowImage) {
        this.shadowImage = shadowImage;
    }

    public SpriteNamed getBackgroundExtra() {
        return backgroundExtra;
    }

    public void setBackgroundExtra(SpriteNamed backgroundExtra) {
        // Centres the extra sprite on background before storing it, so background has to be set
        // first.
        Position.center(backgroundExtra, background);
        this.backgroundExtra = backgroundExtra;
    }

    public void setDiscoveredL() {
        this.discoveredL = true;
    }

    public void setDiscoveredR() {
        this.discoveredR = true;
    }

    public void setDiscoveredU() {
        this.discoveredU = true;
    }

    public void setDiscoveredD() {
        this.discoveredD = true;
    }

    public boolean hasADoor() {
        return (sTop == DOOR || sDown == DOOR || sRight == DOOR || sLeft == DOOR);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public SquareEvent getSquareEvent() {
        return squareEvent;
    }

    public void setSquareEvent(SquareEvent squareEvent) {
        this.squareEvent = squareEvent;
    }

    /**
     * This overloads rather than overrides equals(Object), so hash sets and maps still compare by
     * identity. It matches only when both coordinates are equal.
     */
    public boolean equals(Square square) {
        return (square.getTileX() == this.tileX && square.getTileY() == this.tileY);
    }

    /**
     * Flood fill limited to neighbours that are not blocked, are unmarked, and whose piece
     * compares equal to the given one. Every neighbour it checks must have a non-null piece. The
     * marks stay set afterwards, since nothing in this method clears them.
     */
    public void connectInsidePiece(Piece piece) {
        this.connected = true;
        if (this.toTheBot != null && !this.toTheBot.isBlock() && !this.toTheBot.isConnected()) {
            if (this.toTheBot.getPiece().compareTo(piece) == 0) {
                this.toTheBot.connectInsidePiece(piece);
            }
        }
        if (this.toTheTop != null && !this.toTheTop.isBlock() && !this.toTheTop.isConnected()) {
            if (this.toTheTop.getPiece().compareTo(piece) == 0) {
                this.toTheTop.connectInsidePiece(piece);
            }
        }
        if (this.toTheRight != null && !this.toTheRight.isBlock() && !this.toTheRight.isConnected()) {
            if (this.toTheRight.getPiece().compareTo(piece) == 0) {
                this.toTheRight.connectInsidePiece(piece);
            }
        }
        if (this.toTheLeft != null && !this.toTheLeft.isBlock() && !this.toTheLeft.isConnected()) {
            if (this.toTheLeft.getPiece().compareTo(piece) == 0) {
                this.toTheLeft.connectInsidePiece(piece);
            }
        }
    }

    /**
     * Saves the five discovery flags and the inverted fog flag, clears the flags so the square
     * renders as unknown, and rebuilds its fog sprite.
     */
    public void lostState() {
        // Store the current discovery state before resetting it
        squareLostInfo.setInfo(discovered, discoveredL, discoveredR, discoveredU, discoveredD, !fogOfWar);

        // Update all relevant properties to their default states
        this.discovered = false;

        this.discoveredL = false;
        this.discoveredR = false;
        this.discoveredU = false;
        this.discoveredD = false;

        SpriteMakerCave.createFogOfWar(this);
    }

    /**
     * Merges rather than overwrites: flags that are already true stay true, and false ones take
     * the saved value. A newly rediscovered square with an event of type 4 gets its teleport
     * drawing turned on. The snapshot is then replaced, so a second call restores nothing more
     * until lostState runs again.
     */
    public void findState() {
        if (discovered == false) {
            this.discovered = squareLostInfo.isDiscovered();
            if (this.discovered && this.squareEvent != null) {
                if (this.squareEvent.getType() == 4) {
                    this.squareEvent.setDrawTeleport(true);
                }
            }
        }
        if (discoveredL == false) {
            this.discoveredL = squareLostInfo.isDiscoveredL();
        }
        if (discoveredR == false) {
            this.discoveredR = squareLostInfo.isDiscoveredR();
        }
        if (discoveredU == false) {
            this.discoveredU = squareLostInfo.isDiscoveredU();
        }
        if (discoveredD == false) {
            this.discoveredD = squareLostInfo.isDiscoveredD();
        }
        // The saved value is the inverse of fogOfWar at the time lostState ran.
        if (squareLostInfo.isPossible()) {
            SpriteMakerCave.createPossible(this);
        }
        this.squareLostInfo = new SquareLostInfo();
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    /**
     * Replaces any earlier marker sprite. setSizeAllImages scales it and pins it to the top-right
     * corner.
     */
    public void outOfDeep() {
        outOfDeep = SpriteM.createAt("outDeep");
    }

    public void outOfDeepDouble() {
        outOfDeep = SpriteM.createAt("outDeep2");
    }

    public boolean isBoss() {
        return isBoss;
    }

    public void setBoss(boolean boss) {
        isBoss = boss;
    }

    public SquareLostInfo getSquareLostInfo() {
        return squareLostInfo;
    }

    public void setSquareLostInfo(SquareLostInfo squareLostInfo) {
        this.squareLostInfo = squareLostInfo;
    }

    public boolean isFogOfWar() {
        return fogOfWar;
    }

    public void setFogOfWar(boolean fogOfWar) {
        this.fogOfWar = fogOfWar;
    }

    /**
     * One expansion step of a path search. A neighbour qualifies if it exists, is not blocked, its
     * facing side is not WALL, and numberSteps is below its stepsNeeded. Trap squares are also
     * skipped when avoidTrap is set. With numberSteps 3, a neighbour needing 5 is added and gets
     * this square as parent, while one needing 3 is skipped. stepsNeeded itself is not changed
     * here.
     */
    public ArrayList<Square> showPossiblesPath(int numberSteps, boolean avoidTrap) {
        ArrayList<Square> possiblesSquares = new ArrayList<>();

        if (this.getToTheTop() != null && !this.getToTheTop().isBlock() && this.getToTheTop().getsDown() != WALL) {
            if (numberSteps < this.getToTheTop().getSquarePath().getStepsNeeded()) {
                if (avoidTrap && this.getToTheTop().isSquareTrap()) {
                } else {
                    possiblesSquares.add(this.getToTheTop());
                    this.getToTheTop().getSquarePath().setParent(this);
                }

            }
        }
        if (this.getToTheBot() != null && !this.getToTheBot().isBlock() && this.getToTheBot().getsTop() != WALL) {
            if (numberSteps < this.getToTheBot().getSquarePath().getStepsNeeded()) {
                if (avoidTrap && this.getToTheBot().isSquareTrap()) {
                } else {
                    possiblesSquares.add(this.getToTheBot());
                    this.getToTheBot().getSquarePath().setParent(this);
                }
            }
        }
        if (this.getToTheRight() != null && !this.getToTheRight().isBlock() && this.getToTheRight().getsLeft() != WALL) {
            if (numberSteps < this.getToTheRight().getSquarePath().getStepsNeeded()) {
                if (avoidTrap && this.getToTheRight().isSquareTrap()) {
                } else {
                    possiblesSquares.add(this.getToTheRight());
                    this.getToTheRight().getSquarePath().setParent(this);
                }
            }
        }
        if (this.getToTheLeft() != null && !this.getToTheLeft().isBlock() && this.getToTheLeft().getsRight() != WALL) {
            if (numberSteps < this.getToTheLeft().getSquarePath().getStepsNeeded()) {
                if (avoidTrap && this.getToTheLeft().isSquareTrap()) {
                } else {
                    possiblesSquares.add(this.getToTheLeft());
                    this.getToTheLeft().getSquarePath().setParent(this);
                }
            }
        }
        return possiblesSquares;
    }

    /**
     * Counts as a trap only when an event exists and its drawTrap flag is set.
     */
    public boolean isSquareTrap() {
        SquareEvent squareEvent = this.getSquareEvent();
        return squareEvent != null && squareEvent.drawTrap;
    }

    public SquarePath getSquarePath() {
        return squarePath;
    }

    public void setSquarePath(SquarePath squarePath) {
        this.squarePath = squarePath;
    }

    /**
     * Lays out every sprite again from the current Cons.SQUARE_SIZE. Scaled sprites use
     * SQUARE_SIZE / SQUARE_SIZE_ORIGINAL, so 96 over 64 gives 1.5, and backgroundExtra gets 0.9 of
     * that, 1.35. background is resized before stairs are centred on it, so the centring uses the
     * new size.
     */
    public void setSizeAllImages() {
        if (fogSprite != null) {
            fogSprite.setSize(Cons.SQUARE_SIZE, Cons.SQUARE_SIZE);
            fogSprite.setPosition(getPositionX(), getPositionY());
        }
        if (outOfDeep != null) {
            outOfDeep.scaleN((Cons.SQUARE_SIZE / Cons.SQUARE_SIZE_ORIGINAL));
            outOfDeep.setAlpha(0.8f);
            // Anchors the marker so its top-right corner meets the square's top-right corner.
            outOfDeep.setPosition(getPositionX() + Cons.SQUARE_SIZE - outOfDeep.getWidth(), getPositionY() + Cons.SQUARE_SIZE - outOfDeep.getHeight());
        }
        if (background != null) {
            background.setSize(Cons.SQUARE_SIZE, Cons.SQUARE_SIZE);
            background.setPosition(getPositionX(), getPositionY());
        }
        if (shadowImage != null) {
            shadowImage.setSize(Cons.SQUARE_SIZE, Cons.SQUARE_SIZE);
            shadowImage.setPosition(getPositionX(), getPositionY());
        }
        if (backgroundExtra != null) {
            backgroundExtra.scaleN((Cons.SQUARE_SIZE / Cons.SQUARE_SIZE_ORIGINAL) * 0.9f);
            backgroundExtra.setPosition(getPositionX(), getPositionY());
        }
        if (stairs != null) {
            // Stairs take 7/8 of the square, so 64 gives 56, and are then centred on the
            // background.
            stairs.setSize(Cons.SQUARE_SIZE * 7 / 8, Cons.SQUARE_SIZE * 7 / 8);
            stairs.setPosition(getPositionX(), getPositionY());
            Position.center(stairs, this.getBackground());
        }
        if (squareEvent != null) {
            if (squareEvent.getImage() != null) {
                squareEvent.resetAllPos();
            }
        }
    }

    /**
     * Follows squarePath child links recursively to the end of the chain. At each step the body
     * does nothing beyond the next call.
     */
    public void logInfo() {
        if (squarePath != null) {
            if (squarePath.getChild() != null) {
                squarePath.getChild().logInfo();
            }
        }
    }
}
