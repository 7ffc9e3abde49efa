/*
 * Loads texture sheets by key through SpriteM.loadSheet and builds sprites for cave squares,
 * stairs and the cave's interface, placing them against Cons.SIZE_X and Cons.SIZE_Y. Its only
 * state is mustLoadTown, written by the two town loaders.
 */
package ultima.fantasia.cave.spriteMaker;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;

import ultima.fantasia.SpriteM;
import ultima.fantasia.cave.Piece;
import ultima.fantasia.cave.Square;
import ultima.fantasia.cave.battle.MonsterBorder;
import ultima.fantasia.cave.battle.PlayerBorder;
import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.cave.sprite.PlayerIconSprite;
import ultima.fantasia.cave.sprite.SquareSprite;
import ultima.fantasia.cave.sprite.StairSprite;
import ultima.fantasia.menu.OptionsScreen;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.R;
import ultima.fantasia.util.SpriteNamed;

public class SpriteMakerCave extends SpriteM {

	/**
	 * Starts true; loadTown clears it and loadTownInIntro sets it again, so it reflects whichever
	 * of the two ran last.
	 */
	public static boolean mustLoadTown = true;
	
	public static void alwaysNeeded() {
		loadSheet("b001a", false);
		loadSheet("b001b", false);
	}
	
	public static void skills() {
		loadSheet("b002", false);
	}

	public static void items() {
		loadSheet("b003", false);
	}

	public static void loadNumbers() {
		loadSheet("b006", false);
	}

	public static TextureAtlas loadFirst() {
		return loadSheet("b000", true);
	}

	/**
	 * Selects the tutorial sheet by OptionsScreen.language; any other language loads nothing.
	 */
	public static void loadTuto() {
		if (OptionsScreen.language == ENGLISH) {
			loadSheet("b02E", true);
		} else if (OptionsScreen.language == FRENCH) {
			loadSheet("b02F", true);
		} else if (OptionsScreen.language == JAPANESE) {
			loadSheet("b02J", true);
		} else if (OptionsScreen.language == KOREAN) {
			loadSheet("b02K", true);
		}
	}

	public static void loadIntro() {
		loadSheet("b020", false);
	}

	public static void loadCaveOnly() {
		loadSheet("b004", true);
	}

	public static void loadTown() {
		loadSheet("b007", true);
		mustLoadTown = false;
	}
	
	public static void loadTownInIntro() {
		loadSheet("b007", true);
		mustLoadTown = true;
	}

	public static void loadDeath() {
		loadSheet("b008", true);
	}
	
	/**
	 * Each square gets a level-specific floor, a shadow and, on a 0.8% roll, an extra image picked
	 * from ske1 to ske17. setSizeAllImages runs last so it sees every image set.
	 */
	public static void createFloors(Piece piece, int level) {
		for (Square square : piece.getSquares()) {
			SpriteNamed b = createAt("floor" + level, square);
			square.setBackground(b);
			SpriteNamed sh = createAt("shadow", square);
			square.setShadowImage(sh);
			if (R.chance100(0.8f)) {
				square.setBackgroundExtra(createAt("ske" + R.getRandomNumberBetween(1, 17)));
			}
			square.setSizeAllImages();
		}
	}

	public static void createFogOfWar(Square square) {
		square.setFogSprite(new SquareSprite(square, getTexture("fog")), true);
	}

	public static void createPossible(Square square) {
		square.setFogSprite(new SquareSprite(square, getTexture("possible")), false);
	}

	public static SquareSprite createS(String imageName, Square square) {
		return new SquareSprite(square, getTexture(imageName));
	}

	/**
	 * The three stair builders differ only in texture and in the code passed to StairSprite: 2 for
	 * down, 1 for up and 3 for the up variant.
	 */
	public static void createStairDown(Square square) {
		square.setStairs(new StairSprite(square, getTexture("stairDown"), 2));
	}
	public static void createStairUp(Square square) {
		square.setStairs(new StairSprite(square, getTexture("stairUp"), 1));
	}
	
	/**
	 * The texture is picked at random from up1 to up3.
	 */
	public static void createStairUpTele(Square square) {
		int nu = R.getRandomNumberBetween(1, 3);
		StairSprite stairUp = new StairSprite(square, getTexture("up"+nu), 3);
		square.setStairs(stairUp);
	}
	
	public static PlayerIconSprite createPlayerIconSprite(Square square,
			MonsterBorder monsterBorder, CaveScreen caveScreen) {
		return new PlayerIconSprite(square, getTexture("playerIcon"), monsterBorder, caveScreen);
	}


	
	/**
	 * Tiles the golden sprite, scaled to height 52, along the top edge from x = 0 and stops once x
	 * reaches SIZE_X, so the last tile can extend past the right edge.
	 */
	public static ArrayList<SpriteNamed> createGoldenBorder() {
		ArrayList<SpriteNamed> list = new ArrayList<SpriteNamed>();
		for (float x=0; x<Cons.SIZE_X; ){
			SpriteNamed s = SpriteM.createAt("golden");
			s.scaleHeight(52);
			s.setPosition(x, Cons.SIZE_Y-s.getHeight());
			x += s.getWidth();
			list.add(s);
		}
		return list;
	}
	
	/**
	 * Places the stairs 390 px in from the right edge (SIZE_X - 400 + 10) and 8 px below the top,
	 * at 0.8 scale and alpha; the overload below takes the scale as a parameter.
	 */
	public static void setStairsPos(SpriteNamed stairs) {
		stairs.scaleN(0.8f);
		stairs.setPosition(Cons.SIZE_X-400f+10, Cons.SIZE_Y-stairs.getHeight()-8);
		stairs.setAlpha(0.8f);
	}
	public static void setStairsPos(SpriteNamed stairs, float scale) {
		stairs.scaleN(scale);
		stairs.setPosition(Cons.SIZE_X-400f+10, Cons.SIZE_Y-stairs.getHeight()-8);
		stairs.setAlpha(0.8f);
	}

	/**
	 * The space left after the player border, a 60 px margin and four button widths is split into
	 * six gaps. Button n sits n * (width + gap) left of the border's x. Example: a 1000 px width,
	 * a 300 px border and 40 px buttons give free = 480 and a gap of 80, so button 2 sits 240 px
	 * left of it.
	 */
	public static SpriteNamed createButtonInterface(PlayerBorder playerBorder, String string, int number) {
		SpriteNamed s = createAt(string);
		s.setAlpha(0.9f);
		s.scaleN(0.43f);
		float free = Cons.SIZE_X - playerBorder.getPlayerBorderSprite().getWidth() - 60 - s.getWidth() * 4;
		float spacing = free / 6f;
		s.setPosition(playerBorder.getPlayerBorderSprite().getX()-((s.getWidth()+spacing)*number), Cons.SIZE_Y-s.getHeight()-2);
		return s;
	}

	public static SpriteNamed createSleepButton() {
		SpriteNamed s = createAt("sleep");
		s.scaleN(0.8f);
		// Placed 140 px in from the right edge and 10 px below the vertical middle.
		s.setPosition(Cons.SIZE_X - 140 , Cons.SIZE_Y / 2f - 10);
		s.setAlpha(0.8f);
		return s;
	}

	/**
	 * Both monster borders are anchored at half the screen height, while the player border at 605
	 * uses 0.
	 */
	public static SpriteNamed createMonsterBorder() {
		return createAtRight("monsterBorder", Cons.SIZE_Y/2f);
	}
	
	public static SpriteNamed createMonsterBorderWater() {
		return createAtRight("monsterWater", Cons.SIZE_Y/2f);
	}
	public static SpriteNamed createPlayerBorder() {
		return createAtRight("playerBorder", 0);
	}

}
