/*
 * Draws the intro, a sequence of six pages that the player moves through with a next button
 * handled by InputProIntro. Page 1 loads the intro, tutorial and town sprite sets and builds the
 * background and next button. It also marks the intro as shown and starts shop music. Because
 * background and next are static and built only on page 1, every later page depends on page 1
 * having been made first. Pages 1 to 5 show a story text sprite, while page 6 lays out four rows
 * of a picture with a caption.
 */
package ultima.fantasia.intro;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.Inventory;
import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.spriteMaker.SpriteMakerCave;
import ultima.fantasia.music.SP;
import ultima.fantasia.util.C;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Position;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class IntroScreen extends AbstractGameScreen {

    /**
     * Static so that pages 2 to 6 can reuse the sprites that page 1 created.
     */
    private static SpriteNamed background, next;

    private static SpriteNamed tutoImg;
    private static SpriteNamed tutoTxt;
    private static SpriteNamed enchantImg;
    private static SpriteNamed enchantTxt;
    private static SpriteNamed caveImg;
    private static SpriteNamed caveTxt;
    private static SpriteNamed storeImg;
    private static SpriteNamed storeTxt;

    private SpriteNamed storyTxt= null;
    private InputProIntro inputProIntro=null;


    /**
     * Seconds since this page began rendering; it starts at zero for each new page and controls
     * when the next button appears.
     */
    float time;
    int page;

    public IntroScreen(AbstractGameScreen parent, int screenType, int page) {
        super(parent, screenType);
        this.page = page;

        if (page == 1) {

            SpriteMakerCave.loadIntro();
            SpriteMakerCave.loadTuto();
            SpriteMakerCave.loadTownInIntro();

            background = SpriteM.createAt("intro");
            background.setSize(Cons.SIZE_X, Cons.SIZE_Y);
            next = SpriteM.createAt("nextI");
            next.setPosition(Cons.SIZE_X - next.getWidth(), 0);
            next.scaleN(0.8f);
            next.setAlpha(0.7f);
            Inventory.getQuestionUser().setShowIntro(true);
            SP.shop();

        }


         // Built on every page: it is scaled to 0.7, centred across the background and pinned to
         // the top edge. Page 6 replaces it with a fresh sprite for its own layout.
         caveImg = SpriteM.createAt("caveBig");
        caveImg.scaleN(0.7f);
        Position.center(caveImg, background);
        caveImg.setPositionY(Cons.SIZE_Y - caveImg.getHeight());
        if (page == 6) {
            caveImg = SpriteM.createAt("caveBig");
            caveTxt = SpriteM.createAt("caveBigTxt");
            SpriteNamed.findCorrectSizeDialogue(caveImg, 435, 80);
            SpriteNamed.findCorrectSizeDialogue(caveTxt, 435, 34);

            // Centres the image and caption pair across the screen; for example, a screen 800 wide
            // with a 300 wide image and a 200 wide caption puts the image at x = 150.
            float allSize = (Cons.SIZE_X - caveImg.getWidth() - caveTxt.getWidth()) / 2;
            caveImg.setPosition(allSize, 90);
            Position.center(caveTxt, caveImg);
            caveTxt.setX(caveImg.getRightX() + 24);

            tutoImg = SpriteM.createAt("tutoCha");
            tutoTxt = SpriteM.createAt("tutoChaTxt");
            SpriteNamed.findCorrectSizeDialogue(tutoImg, 435, 80);
            SpriteNamed.findCorrectSizeDialogue(tutoTxt, 435, 34);
            // The tutorial, seller and enchanter rows are centred on the cave image's horizontal
            // position at fixed heights of 330, 250 and 170. Each caption is centred on its
            // picture and then moved to the picture's right edge plus a gap.
            Position.center(tutoImg, caveImg);
            tutoImg.setY(330);
            Position.center(tutoTxt, tutoImg);
            tutoTxt.setX(tutoImg.getRightX() + 24);
            tutoTxt.translateY(-10);


            storeImg = SpriteM.createAt("sellingCha");
            storeTxt = SpriteM.createAt("sellingChaTxt");
            SpriteNamed.findCorrectSizeDialogue(storeImg, 435, 80);
            SpriteNamed.findCorrectSizeDialogue(storeTxt, 435, 34);
            Position.center(storeImg, caveImg);
            storeImg.setY(250);
            Position.center(storeTxt, storeImg);
            storeTxt.setX(storeImg.getRightX() + 24);


            enchantImg = SpriteM.createAt("enchantCha");
            enchantTxt = SpriteM.createAt("enchantChaTxt");
            SpriteNamed.findCorrectSizeDialogue(enchantImg, 435, 80);
            SpriteNamed.findCorrectSizeDialogue(enchantTxt, 435, 34);
            Position.center(enchantImg, caveImg);
            enchantImg.setY(170);
            Position.center(enchantTxt, enchantImg);
            enchantTxt.setX(enchantImg.getRightX() + 10 + 24);

            caveTxt.setColor(C.black(1));
            caveTxt.setAlpha(0.7f);
            tutoTxt.setColor(C.black(1));
            tutoTxt.setAlpha(0.7f);
            storeTxt.setColor(C.black(1));
            storeTxt.setAlpha(0.7f);
            enchantTxt.setColor(C.black(1));
            enchantTxt.setAlpha(0.7f);
        } else {
            // The sprite name is built from the page number, for example page 3 loads "intro3", so
            // each page from 1 to 5 needs a matching sprite.
            storyTxt = SpriteM.createAt("intro" + page);
            storyTxt.setColor(C.black(1));
            storyTxt.setAlpha(0.7f);

            SpriteNamed.findCorrectSizeDialogue(storyTxt, 520, 250);
            Position.center(storyTxt, background);

        }
        // The input handler is given the parent screen, while it still reads the page and the next
        // button from this screen.
        inputProIntro = new InputProIntro(parent,this);

    }

    @Override
    public void render(float delta) {
        super.render();
        next.notRender();
        time += Gdx.graphics.getDeltaTime();
        S.BEGIN_HUD();
        background.drawH();
        caveImg.render();
        if (storyTxt!=null)
        storyTxt.render();
        // The next button appears after 1 second on story pages and after 3 seconds on page 6,
        // which has more to read.
        if (time > 1 && page != 6) {
            next.render();
        } else if (time > 3 && page == 6) {
            next.render();
        }

        // Page 6 draws its four picture and caption rows on top of the background.
        if (page == 6) {

            tutoImg.render();
            tutoTxt.render();
            storeImg.render();
            storeTxt.render();
            enchantImg.render();
            enchantTxt.render();
            caveImg.render();
            caveTxt.render();

        }
        S.END_HUD();
    }

    @Override
    public void initView() {
        super.initView();
        // Sends input to this page's handler so that taps on next reach InputProIntro.
        Gdx.input.setInputProcessor(inputProIntro);
    }

    @Override
    public void dispose() {

    }

    public SpriteNamed getNext() {
        return next;
    }

    /**
     * Writes the static field, so the new button is used by every IntroScreen instance, not just
     * this one.
     */
    public void setNext(SpriteNamed next) {
        IntroScreen.next = next;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
