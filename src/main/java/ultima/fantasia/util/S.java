/*
 * Holds the game's shared static state: the map, HUD and town cameras with their sprite batches, a
 * shape renderer, the current and portal cave maps, and the active screen objects. INIT must run
 * first, because it stores the Game used by SET_SCREEN and builds the cameras and batches that the
 * BEGIN/END pairs and drawing helpers rely on. SET_SCREEN routes screen changes, clearing input
 * and HUD animations before handing over. ON_MOVE applies the per-step cave effects for the square
 * the player has just entered.
 */
package ultima.fantasia.util;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.utils.viewport.Viewport;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.DialogueBox;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.Timer.AnimationTimeContainer;
import ultima.fantasia.cave.CaveMap;
import ultima.fantasia.cave.Square;
import ultima.fantasia.cave.battle.MonsterBorder;
import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.cave.sprite.PlayerIconSprite;
import ultima.fantasia.music.SP;

public class S {
	
	 //SPRITE BATCHES
	public static SpriteBatch BATCH_MAP, BATCH_HUD, BATCH_TOWN;
	
	 //CAM PROJECTIONS
	public static OrthographicCamera  CAM_MAP, CAM_HUD, CAM_TOWN;
	
	//SHAPE RENDERER
	public static ShapeRenderer SHAPE_RENDER;
	
	//HUD ANIMATE
	public static AnimationTimeContainer ANIMATE_HUD = new AnimationTimeContainer();
	public static AnimationTimeContainer ANIMATE_MAP = new AnimationTimeContainer();
	/**
	 * SET_SCREEN sets this to null before the new screen's initView runs, so a value from the
	 * previous screen never carries over.
	 */
	public static Viewport V;
	
	//BOSS COUNTER
	public static BoTiCounter BOSS_COUNTER;
	
	//INPUT PROCESSOR
	public static DialogueBox dialogueBox;
	
	//MONSTER INFO BOX
	public static MonsterBorder monsterBorder;
	public static PlayerIconSprite player;
	
	//CAVE SCREEN
	public static CaveScreen caveScreen;
	
	//CAVE MAPS
	//map = current
	private static CaveMap caveMap;
	//this is any cave you enter while in another cave
	private static CaveMap caveMapPortal;
	
	//SAME GDX.GAME CONNECTS EVERYTHING
	private static Game GAME;
	
	//SCREEN TYPE
	public static int SCREEN_TYPE;

	/**
	 * Runs the effects of one step onto newSquare, in a fixed order: it clears pending portal
	 * state, recharges shields, applies poison, then refills, heals and re-aggravates the monsters
	 * of the square's piece, switches music, and finally fires any square event. It works on the
	 * static caveMap rather than on caveScreen's map, so SET_CAVE_MAP must have been called first.
	 * newSquare.getPiece() must be non-null.
	 */
	public static void ON_MOVE(CaveScreen caveScreen, Square newSquare){
		//TELEPORT PORTAL
		CaveScreen.setUpTele(null);
		caveScreen.setPortal(null);
		caveScreen.setFreeMonsterAttack(false);
		
		//SHIELD CHARGES
		Inventory.RESET_CHA_SHIELDS();
		
		//POISON EFFECTS
		Inventory.DO_POISON_EFFECTS();
		
		//REPOPULATE MONSTERS
		caveMap.repopulateCave(0.5f, newSquare.getPiece());
		
		//HEAL MONSTERS
		caveMap.healMonsters(newSquare.getPiece());
		
		//CHANGE AGGRESION
		newSquare.getPiece().getMonsterGroup().changeAgression();
		
		//BOSS?
		if (newSquare.isBoss() && !monsterMusic && newSquare.isActive() && !newSquare.getPiece().getMonsterGroup().getMonsters().isEmpty()){
			//BOSS MUSIC
			monsterMusic = true;
			// monsterMusic was false before this call, so stepping between adjacent boss squares
			// does not restart the boss track. Boss music also needs an active square that still
			// has monsters.
			SP.monsterBoss();
		} else if (monsterMusic && !newSquare.isBoss()) {
			// Dungeon music is reloaded only when boss music was playing and the new square is not
			// a boss square.
			monsterMusic = false;
			SP.loadDungeonMusic();
		}
		//SQUARE EVENT
		if (newSquare.getSquareEvent() != null){
			newSquare.getSquareEvent().activate();
			// Events of these two types are removed after they fire, so they run once. All other
			// events stay on the square and fire again on every later visit.
			if (newSquare.getSquareEvent().getType() == 7 || newSquare.getSquareEvent().getType() == 1)
				newSquare.setSquareEvent(null);
		}
	}
	/**
	 * True while boss music is playing. Only ON_MOVE reads and sets it.
	 */
	public static boolean monsterMusic = false;
	
	/**
	 * Must be called once before any drawing or SET_SCREEN, because GAME is only assigned here.
	 */
	public static void INIT(Game game){
		GAME = game;
		INIT_CAM();
	}
	
	public static void INIT_CAM(){
		SHAPE_RENDER = new ShapeRenderer();
		// Runs before the cameras are built, because their viewports read Cons.SIZE_X and
		// Cons.SIZE_Y.
		setSizeOfScreen();
		CAM_MAP = new OrthographicCamera(Cons.SIZE_X, Cons.SIZE_Y);
		CAM_MAP.update();
		CAM_HUD = new OrthographicCamera(Cons.SIZE_X, Cons.SIZE_Y);
		CAM_HUD.update();
		// The town viewport is 1.4 times smaller. With a height of 480 it spans about 342.9 units,
		// so town sprites appear 1.4 times larger.
		CAM_TOWN = new OrthographicCamera(Cons.SIZE_X / 1.4f,  Cons.SIZE_Y /  1.4f);
		BATCH_MAP = new SpriteBatch();
		BATCH_HUD = new SpriteBatch();
		BATCH_TOWN = new SpriteBatch();
	}
	
	/**
	 * Fixes the world height at 480 units and derives the world width from the window's aspect
	 * ratio, so everything scales with window height. The middle values are half of each size and
	 * are used by MAP_2_HUD_X and MAP_2_HUD_Y.
	 */
	public static void setSizeOfScreen(){
		Cons.SIZE_X_TOWN = Gdx.graphics.getWidth();
		Cons.SIZE_Y_TOWN = Gdx.graphics.getHeight();
		Cons.RATIO = Cons.SIZE_X_TOWN / Cons.SIZE_Y_TOWN;
		Cons.SIZE_Y = 480f;
		Cons.SIZE_X = Cons.SIZE_Y * Cons.RATIO;
		Cons.MIDDLE_Y = Cons.SIZE_Y / 2;
		Cons.MIDDLE_X = Cons.SIZE_X / 2;
	}
	
	//SPRITE BATCH MAP
	public static void BEGIN(){
		// The projection has to be set before begin, so that camera moves since the last frame
		// take effect. Each BEGIN must be closed by END before the same batch begins again.
		BATCH_MAP.setProjectionMatrix(CAM_MAP.combined);
		BATCH_MAP.begin(); 
	}
	public static void END(){
		BATCH_MAP.end();
	}
	
	//SPRITE BATCH HUD
	public static void BEGIN_HUD(){
		BATCH_HUD.setProjectionMatrix(CAM_HUD.combined);
		BATCH_HUD.begin(); 
	}
	public static void END_HUD(){
		BATCH_HUD.end();
	}
	
	//SPRITE BATCH TOWN
	public static void BEGIN_TOWN(){
		BATCH_TOWN.setProjectionMatrix(CAM_TOWN.combined);
		BATCH_TOWN.begin(); 
	}
	public static void END_TOWN(){
		BATCH_TOWN.end();
	}
	
	//SET THE CURRENT SCREEN AND KILL OLD TO FREE MEMORY
	public static void SET_SCREEN(AbstractGameScreen newScreen){
		SET_SCREEN(null, newScreen, false);
	}
	//SET THE CURRENT SCREEN AND KILL OLD TO FREE MEMORY
	public static void SET_SCREEN(AbstractGameScreen newScreen, boolean title){
		SET_SCREEN(null, newScreen, title);
	}
	//SET THE CURRENT SCREEN AND KILL OLD TO FREE MEMORY
	public static void SET_SCREEN(AbstractGameScreen oldScreen, AbstractGameScreen newScreen){
		SET_SCREEN(oldScreen, newScreen, false);
	}
	//SET THE CURRENT SCREEN AND KILL OLD TO FREE MEMORY
	public static void SET_SCREEN(AbstractGameScreen oldScreen, AbstractGameScreen newScreen, boolean title){
		// The type is stored first, because the town check reads it and so may code run later by
		// initView. Entering a town screen triggers a save.
		SCREEN_TYPE = newScreen.getScreenType();
		if (SCREEN_TYPE == Cons.SCREEN_TOWN){
			SaveMaster.save();
		}
		// The dialogue box, input processor and V are cleared before initView, so the new screen
		// starts with no input handler unless it installs its own.
		dialogueBox = null;
		Gdx.input.setInputProcessor(null);
		V = null;
		//INIT THE VIEW
		newScreen.initView();
		// The old screen is disposed only after the new one has built its view. The overloads
		// without oldScreen pass null, so nothing is disposed.
		ANIMATE_HUD.forceRemoveAll();
		if (oldScreen != null){
			oldScreen.dispose();
		}
		if (newScreen instanceof CaveScreen){
			((CaveScreen)newScreen).redoLoading();
		}
		GAME.setScreen(newScreen);
	}
	
	/**
	 * Blending is enabled so that the alpha passed in takes effect. The colour is copied with that
	 * alpha, so the caller's Color is not modified. Draws in HUD coordinates and must be closed
	 * with END_SHAPE_RENDER.
	 */
	public static void BEGIN_SHAPE_RENDER(ShapeType shapeType, Color color, float alpha){
        Gdx.gl.glEnable(GL20.GL_BLEND);
		SHAPE_RENDER.setProjectionMatrix(CAM_HUD.combined);
        SHAPE_RENDER.begin(shapeType);
        SHAPE_RENDER.setColor(new Color(color.r,color.g, color.b, alpha));
	}
	
	/**
	 * Works like the HUD variant but uses map coordinates and the colour exactly as given,
	 * including its own alpha.
	 */
	public static void BEGIN_SHAPE_RENDER_MAP(ShapeType shapeType, Color color){
        Gdx.gl.glEnable(GL20.GL_BLEND);
		SHAPE_RENDER.setProjectionMatrix(CAM_MAP.combined);
        SHAPE_RENDER.begin(shapeType);
        SHAPE_RENDER.setColor(color);
	}
	
	public static void END_SHAPE_RENDER(){
		SHAPE_RENDER.end();
	}
	
	/**
	 * Recomputes modified attributes for each of the three party slots, skipping empty (null)
	 * slots.
	 */
	public static void CALCULATE_ATTRIBUTES(){
		if (Inventory.GET_CHA1() != null) {
		    Inventory.GET_CHA1().calculateModAtributes();
		}
	    if (Inventory.GET_CHA2() != null)  {
	        Inventory.GET_CHA2().calculateModAtributes();
	    }
	    if (Inventory.GET_CHA3() != null) {
	        Inventory.GET_CHA3().calculateModAtributes();
	    }
	}
	public static MonsterBorder GET_MONSTER_BORDER() {
		return monsterBorder;
	}
	public static void SET_MONSTER_BORDER(MonsterBorder monsterBoard) {
		S.monsterBorder = monsterBoard;
	}
	public static void SET_CAVE_SCREEN(CaveScreen caveScreen) {
		S.caveScreen = caveScreen;
	}
	public static CaveScreen GET_CAVE_SCREEN() {
		return caveScreen;
	}
	public static void SET_CAVE_MAP(CaveMap caveMap) {
		S.caveMap = caveMap;
	}
	public static CaveMap GET_CAVE_MAP(){
		return caveMap;
	}
	/**
	 * Takes no argument: it copies the current caveMap into the portal slot. Call it before
	 * SET_CAVE_MAP replaces the current map, so the outer cave is kept.
	 */
	public static void SET_CAVE_MAP_PORTAL() {
		S.caveMapPortal = caveMap;
	}
	public static void SET_CAVE_MAP_PORTAL_NULL(){
		S.caveMapPortal = null;
	}
	public static CaveMap GET_CAVE_MAP_PORTAL() {
		return caveMapPortal;
	}
	public static void SET_PLAYER(PlayerIconSprite player) {
		S.player = player;
	}
	public static PlayerIconSprite GET_PLAYER() {
		return player;
	}

	/**
	 * Subtracts the map camera's left edge from the coordinate. For example, with the camera at x
	 * = 1000 and MIDDLE_X = 400, map x 1000 becomes 400 and map x 600 becomes 0.
	 */
	public static float MAP_2_HUD_X(float xMapCoord) {
		return xMapCoord - (CAM_MAP.position.x - Cons.MIDDLE_X);
	}
	
	public static float MAP_2_HUD_Y(float yMapCoord) {
		return yMapCoord - (CAM_MAP.position.y - Cons.MIDDLE_Y);
	}
	public static int GET_SCREEN_TYPE() {
		return SCREEN_TYPE;
	}
	public static int count;
	
}
