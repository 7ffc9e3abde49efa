/*
 * Turns keyboard and touch input on the cave screen into game actions: moving the player icon,
 * zooming the map, opening other screens, targeting monsters, opening treasure, using stairs and
 * portals, and sleeping. Touches go from touchDown through two coordinate conversions into
 * checkCollisions, which tests buttons and panels first, then map squares, then monsters and
 * treasure, and acts on the first hit. A tap on a map square runs a level-by-level search
 * (findPath with checkPathSquares) over per-square path data that initSquares resets before each
 * search. The first step found is stored in the shared static CaveScreen.squareMovingPath. Zoom
 * writes the shared static Cons.SQUARE_SIZE, and the stairs and portal actions change the shared
 * level number F.LEV.
 */
package ultima.fantasia.cave;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

import ultima.fantasia.DialogueBox;
import ultima.fantasia.F;
import ultima.fantasia.InputPro;
import ultima.fantasia.Inventory;
import ultima.fantasia.SaveMaster;
import ultima.fantasia.cave.battle.MonsterBorder;
import ultima.fantasia.cave.battle.PlayerBorder;
import ultima.fantasia.cave.level.CaveScreen;
import ultima.fantasia.cave.loot.Treasure;
import ultima.fantasia.character.Charac;
import ultima.fantasia.character.Monster;
import ultima.fantasia.equip.EquipScreen;
import ultima.fantasia.loading.LoadingScreenLevels;
import ultima.fantasia.menu.OptionsScreen;
import ultima.fantasia.music.SP;
import ultima.fantasia.newTown.NewTownScreen;
import ultima.fantasia.potion.PotionScreen;
import ultima.fantasia.skill.SkillScreen;
import ultima.fantasia.status.StatusScreen;
import ultima.fantasia.util.AnimatedSquare;
import ultima.fantasia.util.Cons;
import ultima.fantasia.util.Log;
import ultima.fantasia.util.S;
import ultima.fantasia.util.SpriteNamed;

public class InputProCave extends InputPro {

	/**
	 * Last touch point converted through the map camera S.CAM_MAP by screenToWorldCoorMap;
	 * collisionMap tests map tiles against these values, not against the coordinates
	 * screenToWorldCoor sets.
	 */
	private float xPosMap = 0;
	private float yPosMap = 0;
	private CaveScreen caveScreen;
	private PlayerBorder playerBorder;
	private MonsterBorder monsterBorder;
	private SpriteNamed equipButton;
	private SpriteNamed skillButton;

	private CaveMap caveMap;

	public InputProCave(final CaveScreen caveScreen, final CaveMap caveMap, final PlayerBorder playerBorder, final MonsterBorder monsterBorder, final SpriteNamed equipButton, final SpriteNamed skillButton) {
		
		super(caveScreen);
		this.caveScreen = caveScreen;
		this.playerBorder = playerBorder;
		this.monsterBorder = monsterBorder;
		this.equipButton = equipButton;
		this.skillButton = skillButton;
		this.caveMap = caveMap;
		
	}

	/**
	 * Moves Cons.SQUARE_SIZE one step along 40, 48, 56, 64, so 48 becomes 56. A value of 64 or any
	 * other value is left as it is, but zoomMap still runs. The else-if chain matters: with
	 * separate ifs, 40 would climb straight to 64.
	 */
	private void clickZoomPlus(){

		if ( Cons.SQUARE_SIZE == 40){
			Cons.SQUARE_SIZE = 48;
		} else if ( Cons.SQUARE_SIZE == 48){
			Cons.SQUARE_SIZE = 56;
		} else if ( Cons.SQUARE_SIZE == 56){
			Cons.SQUARE_SIZE = 64;
		}
		
		caveScreen.zoomMap();
		
	}

	/**
	 * Mirror of clickZoomPlus: steps 64, 56, 48 down one notch each, so 56 becomes 48. At 40 or
	 * any unlisted value the size is unchanged.
	 */
	private void clickZoomMinus(){

		if ( Cons.SQUARE_SIZE == 64){
			Cons.SQUARE_SIZE = 56;
		} else if ( Cons.SQUARE_SIZE == 56){
			Cons.SQUARE_SIZE = 48;
		} else if ( Cons.SQUARE_SIZE == 48){
			Cons.SQUARE_SIZE = 40;
		}
		
		caveScreen.zoomMap();
		
	}
	
	/**
	 * Keys I, S, A, F1, the stairs keys and zoom work even during combat. The remaining keys are
	 * checked only when no attack round and no free monster attack is pending. The first matching
	 * branch wins.
	 */
	@Override
	public boolean keyDown(final int keycode) {

		final Square playerIconCurrentSquare = CaveScreen.getPlayerIconCurrentSquare();
		
		Treasure treasure = null;

		// Treasure stays null when there is no monster border or no monster group. The SPACE
		// branches below rely on this value.
		if ( this.monsterBorder != null && this.monsterBorder.getMonsterGroup() != null ){
			treasure = this.monsterBorder.getMonsterGroup().getTreasure();
		}
		
		// Stairs keys only act on the player's current square: period needs stairs of type 2
		// (down) and comma needs type 1 (up). Any other case falls through to the later branches.
		if (keycode == Keys.I) {
			// I
			S.SET_SCREEN(new EquipScreen(previousScreen, Cons.SCREEN_EQUIP, playerBorder.getFirstChaNotNull()), true);

		} else if (keycode == Keys.S) {
			// S
			statusClick();

		} else if ( keycode == Keys.A ) {
			// A
			S.SET_SCREEN(new SkillScreen(previousScreen, Cons.SCREEN_SKILL, playerBorder.getFirstChaNotNull()), true);

		} else if ( keycode == Keys.F1 ){
			// F1
			caveScreen.setDialogueBox(null);
			// Clears any dialogue box before opening options, the same steps as the options button
			// in checkCollisions.
			S.SET_SCREEN(caveScreen, new OptionsScreen( caveScreen, Cons.SCREEN_CAVE, false, false, true ), false);

		} else if ( keycode == Keys.PERIOD && playerIconCurrentSquare != null && playerIconCurrentSquare.getStairs() != null && playerIconCurrentSquare.getStairs().getType() == 2 ) {
			// Period
			goDownStairs();

		} else if ( keycode == Keys.COMMA && playerIconCurrentSquare != null && playerIconCurrentSquare.getStairs() != null && playerIconCurrentSquare.getStairs().getType() == 1 ) {
			// Comma
			goUpStairs();

		} else if ( keycode == Keys.PLUS || keycode == Keys.EQUALS ){
			// Plus
			clickZoomPlus();

		} else if ( keycode == Keys.MINUS ){
			// Minus
			clickZoomMinus();

		} else {

			// Movement and every later key are ignored while an attack round or a free monster
			// attack is pending.
			if ( !caveScreen.isAttackFor1Round() && !caveScreen.isFreeMonsterAttack() ){

				if (keycode == Keys.UP) {
					// Up
					CaveScreen.getPlayerIconSprite().moveUp();
					// The camera is re-centred on the icon after each step so it follows the move.
					CaveScreen.setCameraPosition(CaveScreen.getPlayerIconSprite());

				} else if (keycode == Keys.DOWN) {
					// Down
					CaveScreen.getPlayerIconSprite().moveDown();
					CaveScreen.setCameraPosition(CaveScreen.getPlayerIconSprite());

				} else if (keycode == Keys.RIGHT) {
					// Right
					CaveScreen.getPlayerIconSprite().moveRight();
					CaveScreen.setCameraPosition(CaveScreen.getPlayerIconSprite());

				} else if (keycode == Keys.LEFT) {
					// Left
					CaveScreen.getPlayerIconSprite().moveLeft();
					CaveScreen.setCameraPosition(CaveScreen.getPlayerIconSprite());

				} else if ( keycode == Keys.SPACE && monsterBorder.isThereAMonster() ) {
					// SPACE
					// Attack the Monster 1 time.
					caveScreen.setAttackFor1Round(true);

				} else if ( monsterBorder.getMonsterGroup().isInTheChestRightNow() ) {
					// While the chest is open only SPACE acts. Because this branch is taken, any
					// other key does nothing here.
					if ( keycode == Keys.SPACE ) {
						SP.click1();
						// Uses the treasure read at the top of keyDown. Setting the group's
						// treasure to null afterwards stops it being offered again.
						treasure.givePlayerItems();
						this.monsterBorder.getMonsterGroup().setTreasure(null);
					}

				} else if ( treasure != null && keycode == Keys.SPACE && !treasure.isOpen() ) {
					// SPACE on a closed chest marks it clicked. It is reached only when no monster
					// is present and the chest is not already showing.
					SP.treasureFound();
					treasure.setChestClicked();

				} else if ( keycode == Keys.P && caveScreen.getPotionButton() != null && !monsterBorder.isThereAMonster() ){
					S.SET_SCREEN(new PotionScreen(previousScreen, Cons.SCREEN_POTION), true);

				} else if ( (CaveScreen.getUpTele() != null) && (keycode == Keys.SPACE) ) {
					// Opening a portal needs the up-teleport sprite and is reached only when no
					// earlier SPACE branch matched.
					createPortal();

				} else if ( (caveScreen.getPortal() != null) && (keycode == Keys.COMMA || keycode == Keys.PERIOD) && playerIconCurrentSquare != null && playerIconCurrentSquare.getStairs() != null && playerIconCurrentSquare.getStairs().getType() == 3 ) {
					// Comma or period reach this point only on stairs of type 3, because types 1
					// and 2 were taken by the earlier stairs branches.
					goUpPortal();

				} else if ( caveScreen.getSleepButton() != null && caveScreen.getSleepButton().canRender() && (keycode == Keys.SPACE) ) {
					SP.sleep();
					caveScreen.sleep();

				} else if ( playerBorder.getCha1() != null && (keycode == Keys.NUM_1 || keycode == Keys.NUM_2 || keycode == Keys.NUM_3) ) {
					// Any of 1, 2 or 3 cycles character 1's cave skill the same way; the digit
					// itself is not used. Keys 4 to 6 and 7 to 9 do the same for characters 2 and
					// 3.
					playerBorder.getCha1().changeSkillInCave();
					playerBorder.getCha1().findSkillPositions(true);

				} else if ( playerBorder.getCha2() != null && (keycode == Keys.NUM_4 || keycode == Keys.NUM_5 || keycode == Keys.NUM_6) ) {
					playerBorder.getCha2().changeSkillInCave();
					playerBorder.getCha2().findSkillPositions(true);

				} else if ( playerBorder.getCha3() != null && (keycode == Keys.NUM_7 || keycode == Keys.NUM_8 || keycode == Keys.NUM_9) ) {
					playerBorder.getCha3().changeSkillInCave();
					playerBorder.getCha3().findSkillPositions(true);

				}

			}

		}

		// Every key is reported as handled, whether or not a branch matched.
		return true;

	}

	/**
	 * Shows the character waiting on a level-up if there is one, and otherwise the one from
	 * Inventory.GET_F().
	 */
	private void statusClick(){

		Charac cha = caveScreen.getLevelUpCha();

		if ( cha == null ) {
			cha = Inventory.GET_F();
		}

		S.SET_SCREEN(new StatusScreen(previousScreen, Cons.SCREEN_STATUS, cha), true);

	}

	/**
	 * Branches are tested in priority order and only the first hit acts. Zoom, auto-attack, speed,
	 * the character portraits and the menu buttons come before any map or monster handling.
	 */
	@Override
	public void checkCollisions() {

		if ( collision(caveScreen.getZoom()) ){

			SP.click1();

			// A hit reported by collisionBot on the zoom sprite zooms out; any other spot on it
			// zooms in.
			if ( collisionBot( caveScreen.getZoom() ) ){
				clickZoomMinus();
			} else {
				clickZoomPlus();
			}

		} else if ( collision(caveScreen.getAutoAttackButton()) ){

			SP.click1();

			if ( CaveScreen.isAutoAttackEnabled() ){
				caveScreen.autoAttackOff();
			} else {
				caveScreen.autoAttackOn();
			}

		} else if ( collision(caveScreen.getSpeedX()) ){

			SP.click1();
			caveScreen.changeTime();

		} else if ( playerBorder.getCha1() != null && collision(playerBorder.getCha1().getSprite()) ) {
			SP.click1();
			playerBorder.getCha1().changeSkillInCave();
			playerBorder.getCha1().findSkillPositions(true);

		} else if ( playerBorder.getCha2() != null && collision(playerBorder.getCha2().getSprite()) ) {
			SP.click1();
			playerBorder.getCha2().changeSkillInCave();
			playerBorder.getCha2().findSkillPositions(true);

		} else if ( playerBorder.getCha3() != null && collision(playerBorder.getCha3().getSprite()) ) {
			SP.click1();
			playerBorder.getCha3().changeSkillInCave();
			playerBorder.getCha3().findSkillPositions(true);

		} else if ( collision(equipButton) ){
			SP.click1();
			S.SET_SCREEN(new EquipScreen(previousScreen, Cons.SCREEN_EQUIP, playerBorder.getFirstChaNotNull()), true);

		} else if ( collision(skillButton) ){
			SP.click1();
			S.SET_SCREEN(new SkillScreen(previousScreen, Cons.SCREEN_SKILL, playerBorder.getFirstChaNotNull()), true);

		} else if ( collision(caveScreen.getStatusButton()) ){
			SP.click1();
			statusClick();
			
		} else if ( collision(caveScreen.getOptionsGen()) ) {
			SP.click1();
			caveScreen.setDialogueBox(null);
			S.SET_SCREEN(caveScreen, new OptionsScreen( caveScreen, Cons.SCREEN_CAVE, false, false, true ), false);
			
		} else if ( !collision(playerBorder.getPlayerBorderSprite()) && !collision(monsterBorder.getBorder()) &&
					!collision(equipButton) && !collision(skillButton) && !collision(caveScreen.getPotionButton()) && !collision(caveScreen.getStatusButton()) &&
					!collision(caveScreen.getOptionsGen())) {

			// Reached only when the touch misses both border panels and every listed button, so it
			// is treated as a tap on the map.
			final Square square = findCollisionWithSquare();

			if ( square != null ){

				// Plays a short animation on the tapped square as feedback.
				new AnimatedSquare(square, "moveSquare", 1, 5, 14, 1.2f, 1.2f, true);

				// First searches with goingIntoOtherSquares true, which checkPathSquares limits to
				// 7 steps. If that fails it searches again without the flag and without a step
				// limit. sq stays null when neither search reaches the target.
				Square sq = findPath(CaveScreen.getPlayerIconSprite().getOccupiedSquare(), square, true);

				if ( sq == null ){
					sq = findPath(CaveScreen.getPlayerIconSprite().getOccupiedSquare(), square, false);
				}
				
				// Stored in a static field on CaveScreen, which replaces any earlier path.
				CaveScreen.squareMovingPath = new SquareMovingPath(sq);

			}

		} else {

			if ( monsterBorder.isThereAMonster() || caveScreen.isFreeMonsterAttack() ) {

				for ( final Monster m : S.monsterBorder.getMonsterGroup().getMonsters() ) {

					if ( collision(m.getSprite()) && m.getLine() == 1 ){

						// Clears every target flag first so exactly one monster stays targeted.
						for ( final Monster mnst : S.monsterBorder.getMonsterGroup().getMonsters() ) {
							mnst.setTarget(false);
						}

						m.setTarget(true);
						caveScreen.setAttackFor1Round(true);
						break;

					}

				}

			} else {

				// Out of combat, the chest's OK button takes priority while the chest is showing,
				// then monster targeting, then the remaining buttons.
				Treasure treasure = monsterBorder.getMonsterGroup().getTreasure();

				if ( monsterBorder.getMonsterGroup().isInTheChestRightNow() ) {

					if ( collision(Treasure.getOkButton()) ) {

						SP.click1();
						treasure.givePlayerItems();
						monsterBorder.getMonsterGroup().setTreasure(null);

					}

				} else if ( monsterBorder.isThereAMonster() && !S.monsterBorder.getMonsterGroup().getMonsters().isEmpty() ) {

					for ( final Monster m : S.monsterBorder.getMonsterGroup().getMonsters() ) {

						if ( collision(m.getSprite()) && m.getLine() == 1 ){

							for ( final Monster mnst : S.monsterBorder.getMonsterGroup().getMonsters() ) {
								mnst.setTarget(false);
							}
		
							m.setTarget(true);
							caveScreen.setAttackFor1Round(true);
							// return skips the treasure, stairs and other button checks after a
							// target is chosen.
							return;

						}

					}

				}

				// Only the first matching item acts. The potion button is ignored while a monster
				// is present.
				if ( treasure != null && collision(treasure.getChest()) && !treasure.isOpen() ) {
					SP.treasureFound();
					treasure.setChestClicked();

				} else if ( collision(caveScreen.getStairsDownB()) ) {
					goDownStairs();

				} else if ( collision(caveScreen.getStairsUpB()) ) {
					SP.click1();
					goUpStairs();

				} else if ( (CaveScreen.getUpTele() != null && collision(CaveScreen.getUpTele())) ) {
					createPortal();

				} else if ( (caveScreen.getPortal() != null && collision(caveScreen.getPortal())) ) {
					goUpPortal();

				} else if ( caveScreen.getPotionButton() != null && collision(caveScreen.getPotionButton()) && !monsterBorder.isThereAMonster() ) {
					SP.click1();
					S.SET_SCREEN(new PotionScreen(previousScreen, Cons.SCREEN_POTION), true);

				} else if ( caveScreen.getSleepButton() != null && collision(caveScreen.getSleepButton()) ) {
					SP.sleep();
					caveScreen.sleep();

				}

			}

		}
		
	}

	/**
	 * Removes the stairs from the current square and sets that square as the cave map's start
	 * square. It stores the level in F.LEV_PORTAL and then switches to the town screen.
	 */
	private void goUpPortal() {

		SP.portalUse();
		
		final Square s = CaveScreen.getPlayerIconSprite().getOccupiedSquare();
		s.setStairs(null);
		S.GET_CAVE_MAP().setStartSquare(s);

		S.SET_CAVE_MAP_PORTAL();
		F.LEV_PORTAL = F.LEV;
		S.SET_SCREEN(new NewTownScreen(caveScreen, Cons.SCREEN_TOWN, true), false);
		
	}

	private void createPortal() {
		
		SP.portalOpen();
		caveScreen.showPortal();
		
	}

	/**
	 * Items are saved before anything else. On level 8 dialogue 4 is shown instead of descending;
	 * otherwise the level goes up by one, so 3 becomes 4, and the loading screen opens.
	 */
	private void goDownStairs() {
		
		SaveMaster.saveOnlyItems();

		if ( F.LEV == 8 ) {

			final DialogueBox box = new DialogueBox(4, null);
			caveScreen.setDialogueBox(box);

		} else {

			SP.stairs();
			F.LEV += 1;
			S.SET_SCREEN(new LoadingScreenLevels(previousScreen, Cons.SCREEN_LOADING, Cons.SCREEN_CAVE), false);

		}

	}

	/**
	 * Going up the stairs always resets the level to 0 and returns to town.
	 */
	private void goUpStairs() {
		
		F.LEV = 0;
		S.SET_SCREEN(caveScreen, new NewTownScreen(caveScreen, Cons.SCREEN_TOWN, false, 1), false);
		
	}

	/**
	 * libGDX unproject turns screen coordinates, whose y grows downward, into the map camera's
	 * world coordinates in place. The vector's x and y are then copied out.
	 */
	protected void screenToWorldCoorMap(final int x, final int y){

		final Vector3 v = new Vector3(x, y, 0);
		S.CAM_MAP.unproject(v);

		xPosMap = v.x;
		yPosMap = v.y;

	}

	/**
	 * A drag updates both coordinate sets but never runs collision checks.
	 */
	@Override
	public boolean touchDragged(final int x, final int y, final int pointer) {
		screenToWorldCoor(x, y);
		screenToWorldCoorMap(x, y);
		return true;
	}

	/**
	 * Touch release is reported as handled and does nothing.
	 */
	@Override
	public boolean touchUp(final int x, final int y, final int pointer, final int button) {
		return true;
	}

	@Override
	public boolean touchDown(final int x, final int y, final int pointer, final int button) {
		
		screenToWorldCoor(x, y);
		screenToWorldCoorMap(x, y);
		checkCollisions();
		return true;
		
	}

	/**
	 * Bounds are inclusive. For a sprite at x 100 with width 40, xPosMap 140 hits and 140.5
	 * misses. Sprites that cannot render never register a hit, and a null sprite calls Log.exit.
	 */
	protected boolean collisionMap(final SpriteNamed sprite){

		if ( sprite != null ){

			if ( !sprite.canRender() ){
				return false;
			}

			final float xMin = sprite.getX();
			final float yMin = sprite.getY();
			final float xMax = sprite.getX() + sprite.getWidth();
			final float yMax = sprite.getY() + sprite.getHeight();

			if ( !(xPosMap < xMin) && !(xPosMap > xMax) && !(yPosMap < yMin) && !(yPosMap > yMax) ){
				return true;
			}

		} else {
			Log.exit("null click");
		}

		return false;

	}

	
	
	
	
	
	/** Search for the first square with the particular SpriteNamed that collides with the mouse click. Only search for Sprites that can be seen or non-null. */
	private Square findCollisionWithSquare(){

		// Returns the first match in the map's iteration order. Only squares with a background
		// that are discovered, or have fog that is not active, are tested.
		for ( final Square s : caveMap.getCaveMap().values() ){

			if ( s.getBackground() != null && ( s.isDiscovered() || (s.getFogSprite() != null && !s.isFogOfWar()) ) ){

				if ( collisionMap(s.getBackground()) ){
					return s;
				}

			}

		}

		return null;

	}






	/** Returns the next Square to step on towards the destination, the start Square if it is the destination, or null if no path is found. */
	private Square findPath(final Square curSquare, final Square destinationSquare, final boolean goingIntoOtherSquares ){
		
		/** Reset the path data of every square, set the stepsNeeded to a super large number */
		initSquares();

		Square result = null;

		// Squares are matched by comparing their key strings without regard to case.
		final String destinationSqKey = destinationSquare.changeToKeyValue();

		// The start gets 0 steps, so it can never pass the step test in checkPathSquares, which
		// starts at 1.
		curSquare.getSquarePath().setStepsNeeded(0);

		final ArrayList<Square> goToX = new ArrayList<Square>();

		/** We are 0 steps away from it. */
		goToX.addAll( curSquare.showPossiblesPath(0, goingIntoOtherSquares) );

		/** Checking to see if the Square we started on is the Square we are searching for */
		final String curSqKey = curSquare.changeToKeyValue();

		if ( curSqKey.equalsIgnoreCase(destinationSqKey) ){

			result = curSquare;

		} else {

			// Searches outward one layer at a time, starting 1 step away with the start square's
			// neighbours.
			final Square s = checkPathSquares(goToX, 1, destinationSqKey, goingIntoOtherSquares);

			if ( s != null ){

				result = s;
				Square curStart = curSquare;
				// With the start's parent cleared, the backward walk below stops exactly at the
				// start.
				curStart.getSquarePath().setParent(null);
				result.getSquarePath().setChild(null);

				/** Walk back through the parents and set each one's child */
				while ( result.getSquarePath().getParent() != null ){
					// Each parent gets a child link toward the destination. For a path A to B to
					// C: B's child becomes C, A's child becomes B, the walk stops at A, and A's
					// child B is returned.
					result.getSquarePath().getParent().getSquarePath().setChild(result);
					result = result.getSquarePath().getParent();
				}

				/** Walk from the start Square along its children */
				while ( curStart.getSquarePath().getChild() != null ){
					curStart = curStart.getSquarePath().getChild();
				}

				/** Return the first Square after the one we are on */
				result = result.getSquarePath().getChild();

			}

		}

		return result;

	}


	private Square checkPathSquares(final ArrayList<Square> squares, final int stepsAway, final String destinationSqKey, final boolean goingIntoOtherSquares ){

		// With goingIntoOtherSquares true the search gives up after 7 steps, so a layer at 8 steps
		// returns null. Without the flag it runs until a layer comes back empty.
		if ( stepsAway > 7 && goingIntoOtherSquares ){
			return null;
		} else if ( squares.isEmpty() ){
			Log.info("RETURNING NULL ON MOVEMENT ???");
			return null;
		}

		final ArrayList<Square> newSquares = new ArrayList<Square>();

		for ( final Square s : squares ){

			// A square is taken only when this layer reaches it in fewer steps than before.
			// Starting from 999, each square passes once, and duplicates in a layer are skipped.
			if ( stepsAway < s.getSquarePath().getStepsNeeded() ){

				s.getSquarePath().setStepsNeeded(stepsAway);

				/** Use this to check if we found the Square on this round. */
				final String curSqKey = s.changeToKeyValue();

				// The destination is checked when a square is first reached, so the first layer
				// that contains it gives the shortest step count.
				if ( curSqKey.equalsIgnoreCase(destinationSqKey) ){
					return s;
				}

				/** Not found yet */
				newSquares.add(s);

			}

		}

		final ArrayList<Square> newSquares2 = new ArrayList<Square>();

		for ( final Square s : newSquares ){
			// The next layer is built from the neighbours of squares newly reached this round.
			// Repeats are allowed here and are filtered by the step test in the next call.
			newSquares2.addAll( s.showPossiblesPath(stepsAway, goingIntoOtherSquares) );
		}

		// Each call handles one step layer, so recursion depth equals the number of steps
		// searched.
		return checkPathSquares(newSquares2, stepsAway+1, destinationSqKey, goingIntoOtherSquares);

	}


	/**
	 * Gives every square fresh path data with 999 steps, meaning not yet reached. It must run
	 * before each search, because step counts left from an earlier search would block squares from
	 * being reached again.
	 */
	private void initSquares(){

		for ( final Square s : caveMap.getCaveMap().values() ){

			s.setSquarePath(new SquarePath());
			s.getSquarePath().setStepsNeeded(999);

		}

	}

}
