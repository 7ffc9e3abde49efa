/*
 * Keeps a process-wide cache of texture atlas regions indexed by region name and builds positioned
 * sprites from it for menus, titles and monster pictures. Sheets are loaded through loadSheet or
 * loadSheetMonster, which copy each region into the static name map; every createAt variant then
 * resolves a name through getSprite and getTexture, which end the program when the name is absent.
 * initLanguage swaps the two language-specific sheets, and textureAtlasUsed records the other
 * sheets that disposeTextures or disposeLanguage later free. All state is static, so the language
 * and monster sheets must be loaded before any sprite that uses their regions is created.
 */
package ultima.fantasia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.HashMap;

import ultima.fantasia.cave.Square;
import ultima.fantasia.cave.spriteMaker.MonsterCreator;
import ultima.fantasia.interfacesFile.DownloadMaster;
import ultima.fantasia.menu.OptionsScreen;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.NumberSmall;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.R;
import ultima.fantasia.util.SpriteNamed;

public abstract class SpriteM

{

    /**
     * Language codes stored in OptionsScreen.language; initLanguage, createTitle and createVersion
     * compare against them.
     */
    public static int ENGLISH = 1;
    public static int FRENCH = 2;
    public static int JAPANESE = 3;
    public static int KOREAN = 4;

    /**
     * The two language-dependent atlases; they are loaded with uses=false, so they are freed here
     * in initLanguage rather than through textureAtlasUsed.
     */
    static TextureAtlas language1 = null;
    static TextureAtlas language2 = null;


    /**
     * Atlases registered for bulk disposal by disposeTextures or disposeLanguage.
     */
    protected static ArrayList<TextureAtlas> textureAtlasUsed = new ArrayList();

    /**
     * Region name to region across every loaded sheet; a later sheet with the same name overwrites
     * the entry.
     */
    private static HashMap<String, TextureAtlas.AtlasRegion> map = new HashMap();

    /**
     * Numeric monster key to the full region names sharing that key, filled by loadSheetMonster
     * and read by getRandomMonsterImage.
     */
    protected static HashMap<Integer, ArrayList<String>> mapMonster = new HashMap();

    /**
     * Sets the language before loading, so the title and version helpers read the new value even
     * while the sheets are swapped.
     */
    public static void initLanguage(int language)
    {

        OptionsScreen.language = language;


        // The names of the old regions are set to null rather than removed, so a later getTexture
        // on them takes its null branch and exits.
        if (language1 != null) {
            for (TextureAtlas.AtlasRegion t : language1.getRegions()) {
                map.put(t.name, null);
                t.getTexture().dispose();
            }
            language1.dispose();
        }

        if (language2 != null) {
            for (TextureAtlas.AtlasRegion t : language2.getRegions()) {
                map.put(t.name, null);
                t.getTexture().dispose();
            }
            language2.dispose();
        }

        // Each language loads a pair of sheets whose names end in a language letter, e.g. FRENCH
        // loads "b01F" and "b03F".
        if (language == SpriteM.ENGLISH) {

            language1 = SpriteM.loadSheet("b01E", false);
            language2 = SpriteM.loadSheet("b03E", false);
        } else if (language == SpriteM.FRENCH) {
            language1 = SpriteM.loadSheet("b01F", false);
            language2 = SpriteM.loadSheet("b03F", false);
        } else if (language == SpriteM.JAPANESE) {

            language1 = SpriteM.loadSheet("b01J", false);
            language2 = SpriteM.loadSheet("b03J", false);
        } else if (language == SpriteM.KOREAN) {

            language1 = SpriteM.loadSheet("b01K", false);
            language2 = SpriteM.loadSheet("b03K", false);
        } else {
            Log.exit("UKNOWN LANGUAGE");
        }

    }

    public static void disposeLanguage()
    {
        for (TextureAtlas t : textureAtlasUsed) {

            t.dispose();
        }

        // A fresh list replaces the old one, so atlases already disposed are not disposed again on
        // the next call.
        textureAtlasUsed = new ArrayList();
    }

    public static void disposeTextures()
    {
        for (TextureAtlas t : textureAtlasUsed) {

            t.dispose();
        }
        textureAtlasUsed = new ArrayList();
    }

    /**
     * The uses flag decides whether the atlas joins textureAtlasUsed; the returned atlas lets
     * callers such as initLanguage keep their own handle.
     */
    protected static TextureAtlas loadSheet(String atlasFILE, boolean uses)
    {

        TextureAtlas textureAtlas = getTextureAtlas(atlasFILE);

        if (uses) {
            textureAtlasUsed.add(textureAtlas);
        }

        for (TextureAtlas.AtlasRegion reg : textureAtlas.getRegions()) {
            map.put(reg.name, reg);
            if (map.get(reg) == null) {
                map.put(reg.name, reg);
            } else {
                Log.exit("there 2 times :" + reg.name);
            }
        }

        return textureAtlas;
    }

    public static TextureAtlas getTextureAtlas(String atlasFILE)
    {
        // Reads from the internal assets, e.g. "b01E" becomes "Built/b01E.i".
        return new TextureAtlas(Gdx.files.internal("Built/" + atlasFILE + ".i"));
    }

    /**
     * Registers only the regions whose names contain a comma; the text before the first comma is
     * parsed as the integer key, so "3,x" goes into the list under key 3. Names without a comma
     * are neither stored in map nor listed.
     */
    protected static void loadSheetMonster(String atlasFILE)
    {

        TextureAtlas textureAtlas = getTextureAtlas(atlasFILE);

        textureAtlasUsed.add(textureAtlas);

        for (TextureAtlas.AtlasRegion reg : textureAtlas.getRegions()) {

            String name = reg.name;

            if (name.indexOf(",") != -1) {
                String[] arr = name.split(",");
                Integer key = new Integer(arr[0]);

                ArrayList<String> list = mapMonster.get(key);
                list.add(name);
                mapMonster.put(key, list);
                map.put(name, reg);
            }
        }
    }

    /**
     * Both a name that was never loaded and one cleared by initLanguage give null here and end the
     * program through Log.exit.
     */
    protected static TextureAtlas.AtlasRegion getTexture(String name)
    {

        TextureAtlas.AtlasRegion texture = map.get(name);

        if (texture == null) {

            Log.exit("Texture was nulllll: " + name);

        }

        return texture;
    }

    protected static SpriteNamed getSprite(String name)

    {

        // Each call wraps the region in a new SpriteNamed, so callers can position and scale it
        // independently.
        return new SpriteNamed(getTexture(name));

    }

    /**
     * Builds a new sprite from the same region name as the given one instead of reusing that
     * sprite.
     */
    public static SpriteNamed createAt(SpriteNamed name, float x, float y)
    {

        SpriteNamed sprite = getSprite(name.getName());
        sprite.setPosition(x, y);

        return sprite;
    }

    public static SpriteNamed createAt(String name, float x, float y)
    {

        SpriteNamed sprite = getSprite(name);
        sprite.setPosition(x, y);

        return sprite;
    }

    public static SpriteNamed createAt(String name)
    {
        return getSprite(name);
    }

    public static SpriteNamed createTitle(SpriteNamed o)
    {

        // Korean gives "firstTitleKorea", Japanese gives "firstTitleJapan" and every other
        // language "firstTitle", because the Japanese test is concatenated onto an empty string.
        String name = "firstTitle" + (OptionsScreen.language == KOREAN ? "Korea" : "" + (OptionsScreen.language == JAPANESE ? "Japan" : ""));

        SpriteNamed firstTitle = SpriteM.createAt(name);
        
                firstTitle.scaleN(0.7f);
        
        // Aligned with the reference sprite o first, then moved so its top edge sits 20 units
        // below the top of the screen.
        Position.center(firstTitle, o);

        firstTitle.setY(Cons.SIZE_Y - firstTitle.getHeight() - 20);
        
        firstTitle.setAlpha(0.9f);

        return firstTitle;
    }

    public static NumberSmall createVersion()
    {

        // The version number uses Cons.versionApp at half scale; its position depends on the
        // language, since each language uses a different title image.
        NumberSmall version = NumberSmall.createPointTwo(Cons.versionApp, 0.5f, C.rgb(58, 88, 132, 1));

        if (OptionsScreen.language == KOREAN) {

            version.setPosition(Cons.MIDDLE_X + 145, Cons.SIZE_Y - 160);

        } else if (OptionsScreen.language == JAPANESE) {
            version.setPosition(Cons.MIDDLE_X + 120, Cons.SIZE_Y - 164);
        } else {
            version.setPosition(Cons.MIDDLE_X + 170, Cons.SIZE_Y - 125);
        }

        return version;
    }

    public static SpriteNamed createAt(String name, Square squareOnMapM)
    {

        SpriteNamed sprite = SpriteM.createAt(name, squareOnMapM.getPositionX(), squareOnMapM.getPositionY());
        sprite.setPosition(squareOnMapM.getPositionX(), squareOnMapM.getPositionY());

        return sprite;
    }

    /**
     * Sets the position so that the sprite's right and top edges end at x and y, e.g. a 40 by 20
     * sprite given (100, 100) is placed at (60, 80).
     */
    public static SpriteNamed createAtMiddleSelf(String name, float x, float y)
    {

        SpriteNamed sprite = SpriteM.getSprite(name);

        float newX = x - sprite.getWidth();
        float newY = y - sprite.getHeight();

        sprite.setPosition(newX, newY);

        return sprite;
    }

    public static SpriteNamed createAtMiddleY(String name, float x)
    {

        SpriteNamed sprite = SpriteM.getSprite(name);

        // Vertically centred: with a sprite 100 high the bottom edge lands at SIZE_Y / 2 - 50.
        float newY = Cons.SIZE_Y / 2f - sprite.getHeight() / 2;

        sprite.setPosition(x, newY);

        return sprite;
    }

    public static SpriteNamed createAtMiddleLeft(String name)
    {

        SpriteNamed sprite = SpriteM.getSprite(name);

        float newY = Cons.SIZE_Y / 2f - sprite.getHeight() / 2;

        sprite.setPosition(0, newY);

        return sprite;
    }

    public static SpriteNamed createAtMiddleRight(String name)
    {

        SpriteNamed sprite = SpriteM.getSprite(name);

        float newY = Cons.SIZE_Y / 2f - sprite.getHeight() / 2;
        float newX = Cons.SIZE_X - sprite.getWidth();

        sprite.setPosition(newX, newY);

        return sprite;
    }

    public static SpriteNamed createAtMiddleTop(String name)
    {

        SpriteNamed sprite = SpriteM.getSprite(name);

        float newX = Cons.SIZE_X / 2f - sprite.getWidth() / 2;
        float newY = Cons.SIZE_Y - sprite.getHeight();

        sprite.setPosition(newX, newY);

        return sprite;
    }

    public static SpriteNamed createAtMiddleBot(String name)
    {

        SpriteNamed sprite = SpriteM.getSprite(name);

        float newX = Cons.SIZE_X / 2f - sprite.getWidth() / 2;

        sprite.setPosition(newX, 0);

        return sprite;
    }

    public static SpriteNamed createAtTopRight(String name)
    {

        SpriteNamed sprite = SpriteM.getSprite(name);

        float newX = Cons.SIZE_X - sprite.getWidth();
        float newY = Cons.SIZE_Y - sprite.getHeight();

        sprite.setPosition(newX, newY);

        return sprite;
    }

    public static SpriteNamed createAtRight(String name, float y)
    {
        SpriteNamed sprite = SpriteM.getSprite(name);

        float newX = Cons.SIZE_X - sprite.getWidth();

        sprite.setPosition(newX, y);

        return sprite;
    }

    /**
     * Each F.LEV value from 1 to 8 selects its own span of mapMonster keys, e.g. 2 uses keys 5 to
     * 7; at 8, R.chance100(75) chooses between 23 to 25 and 26 to 27.
     */
    public static SpriteNamed getRandomMonsterImage()
    {

        ArrayList<String> s;

        if (F.LEV == 1) {
            s = mapMonster.get(R.getRandomNumberBetween(1, 4));
        } else if (F.LEV == 2) {
            s = mapMonster.get(R.getRandomNumberBetween(5, 7));
        } else if (F.LEV == 3) {
            s = mapMonster.get(R.getRandomNumberBetween(8, 10));
        } else if (F.LEV == 4) {
            s = mapMonster.get(R.getRandomNumberBetween(11, 13));
        } else if (F.LEV == 5) {
            s = mapMonster.get(R.getRandomNumberBetween(14, 16));
        } else if (F.LEV == 6) {
            s = mapMonster.get(R.getRandomNumberBetween(17, 19));
        } else if (F.LEV == 7) {
            s = mapMonster.get(R.getRandomNumberBetween(20, 22));
        } else if (F.LEV == 8) {

            if (R.chance100(75)) {
                s = mapMonster.get(R.getRandomNumberBetween(23, 25));
            } else {
                s = mapMonster.get(R.getRandomNumberBetween(26, 27));
            }
        } else {
            s = null;
        }

        // A name is picked from that key's list, and MonsterCreator builds the monster whose
        // sprite is scaled to 0.8 and returned.
        String name = R.getRandomObject(s);

        SpriteNamed sprite = MonsterCreator.createOneMonster(name, false, false, 1).getSprite();
        sprite.scaleN(0.8f);

        return sprite;

    }

    /**
     * Scaled and made slightly transparent, then placed with an 18-unit margin from the top-right
     * corner.
     */
    public static SpriteNamed createExitButton(String name, float scale)
    {
        SpriteNamed exit = SpriteM.createAt(name);
        exit.scaleN(scale);
        exit.setAlpha(0.9f);

        float newX = Cons.SIZE_X - exit.getWidth() - 18;
        float newY = Cons.SIZE_Y - exit.getHeight() - 18;

        exit.setPosition(newX, newY);

        return exit;
    }

    public static SpriteNamed createExitButton(String name)
    {

        return createExitButton(name, 0.8f);
    }

    /**
     * Centred against the first sprite, then pinned 10 units below the top edge and moved 20 units
     * right.
     */
    public static SpriteNamed createURL(SpriteNamed first)
    {
        SpriteNamed urlCorner = SpriteM.createAt("url");
        urlCorner.scaleN(0.8f);

        Position.center(urlCorner, first);

        urlCorner.setY(Cons.SIZE_Y - urlCorner.getHeight() - 10);
        urlCorner.translateX(20);

        return urlCorner;
    }

    public static HashMap<Integer, ArrayList<String>> getMapMonster()
    {

        return mapMonster;
    }

    public static void setMapMonster(HashMap<Integer, ArrayList<String>> mapMonster)
    {
        SpriteM.mapMonster = mapMonster;
    }

    /**
     * Set by the UltimaMain constructor only when a non-null DownloadMaster is given.
     */
    public static DownloadMaster DOWNLOAD_MASTER;

}
