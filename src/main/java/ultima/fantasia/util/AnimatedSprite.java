/*
 * Builds timed visual effects (single hit sprites, sprite-sheet animations, a drawn laser and
 * summon scenes) and draws them one step per render() call until isFinish() reports that
 * timeCounter has passed animationTotalTime. The first constructor adds the instance to
 * S.ANIMATE_HUD only when addToHud is true; every other path adds it unconditionally. render()
 * picks one of three modes. One mode plays frames once at a random spot near the monster border;
 * another draws the laser; the third loops frames placed on the target or moved from attacker to
 * target. A summon shares one texture among many background instances, and they count it down in
 * isFinish().
 */
package ultima.fantasia.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;
import java.util.Collection;

import ultima.fantasia.SpriteM;
import ultima.fantasia.Timer.AnimationParent;
import ultima.fantasia.character.BaseCha;
import ultima.fantasia.character.Monster;

public class AnimatedSprite implements AnimationParent {
	/**
	 * Placement modes used by render() when no start position is set. Any other value leaves the
	 * sprite where it is.
	 */
	public static int CENTER = 2;
	/**
	 * Centred horizontally on the target, with its bottom edge moved to the target's bottom edge.
	 */
	public static int CENTER_DOWN = 1;//center, but down
	/**
	 * Centred horizontally, with its bottom edge on the target's top edge.
	 */
	public static int CENTER_TOP_OF_HEAD = 3;

	/**
	 * Seconds since the current frame was shown. It is reset to 0 on each frame change instead of
	 * keeping the overshoot, so a frame can last slightly longer than animationFrameTime.
	 */
	float stateTime;
	ArrayList<Size> list = new ArrayList<Size>();
	int index = 0;
	private int centerType = CENTER;//one of CENTER, CENTER_DOWN, CENTER_TOP_OF_HEAD
	float startX = 0;
	float endX = 0;
	float startY = 0;
	float endY = 0;
	boolean fade = false;
	AnimationParent endAnimatedSprite = null;
	boolean drawLaser = false;
	/**
	 * Selects the play-once mode in render(); set by the background and summon constructors.
	 */
	boolean randomInMonsterBorderAnimation = false;
	/**
	 * Number of background instances the summon constructor spawns; 20 unless the summon name
	 * overrides it.
	 */
	int summonAnimationTimes = 20;

	String animationSummonName = null;
	/**
	 * Start delay for background instances, counted down inside render() after timeCounterWait is
	 * over.
	 */
	float waitUntilStart = 0;
	float waitTime = 0;
	float animationTotalTime;
	float animationFrameTime;
	/**
	 * Elapsed time that drives movement, fades and isFinish(); it only advances once
	 * timeCounterWait is over.
	 */
	TimeCounter timeCounter;
	TimeCounter timeCounterWait;
	BaseCha target;
	BaseCha attacker;
	private Monster monster;
	private String animationNameC;
	private Texture texture;//summon background texture, disposed when its last user finishes
	/**
	 * A single int held in an array, so every background instance of one summon decrements the
	 * same count.
	 */
	private int[] textureUsers;//summon background instances still using that texture
	/**
	 * Static, so it alternates the horizontal flip across consecutive samuDouble, samuTripple and
	 * monsterHit effects, which all toggle this one flag.
	 */
	static boolean rightBefore = false;

	/**
	 * Single-frame effect. The whole animationTotalTime is one frame, so index stays 0. Names
	 * other than "laser" are loaded through SpriteM.createAt. The delay comes from waitTimeP,
	 * while the waitTime field stays 0.
	 */
	public AnimatedSprite(String animationName,BaseCha target,int centerType, float alpha,boolean addToHud, float animationTotalTime,BaseCha attacker,float waitTimeP){
		this.animationTotalTime = animationTotalTime;
		this.animationFrameTime = animationTotalTime;
		this.target = target;
		this.centerType = centerType;
		this.attacker = attacker;


		//laser
		if(animationName.equalsIgnoreCase("laser")){
			drawLaser = true;
		}
		else{


			SpriteNamed animationSpritItem = null;
			if(animationName.equals("esperS1")){
				// Picks one of two slash sprites, then flips it vertically and horizontally with
				// independent 50% chances.
				boolean slash1 = R.chance100(50);


				animationSpritItem = SpriteM.createAt(slash1 ? "esperSlash1" : "esperSlash2");

				boolean flip = R.chance100(50);
				if(flip){
					animationSpritItem.flip(false,true);
				}
				boolean flip2 = R.chance100(50);
				if(flip2){
					animationSpritItem.flip(true,false);
				}
			}
			else if(animationName.equals("samuDouble") || animationName.equals("samuTripple")){
				// One of four hit sprites. The flip alternates with the previous call through
				// rightBefore rather than being random.
				int index = R.getRandomNumberBetween(1,4);
				String slashName = index == 1 ? "samuHit1" : (index == 2 ? "samuHit2" : (index == 3 ? "samuHit3" : "samuHit4"));
				animationSpritItem = SpriteM.createAt(slashName);

				if(rightBefore){
					rightBefore = false;
					animationSpritItem.flip(true,false);

				}
				else{
					rightBefore = true;
				}
			}
			else if(animationName.equals("monsterHit")){
				animationSpritItem = SpriteM.createAt(animationName);



				if(rightBefore){
					rightBefore = false;
					animationSpritItem.flip(true,false);

				}
				else{
					rightBefore = true;
				}

			}
			else{

				// Any other name gets a 50% chance of being mirrored horizontally.
				animationSpritItem = SpriteM.createAt(animationName);

				boolean flip = R.chance100(50);
				if(flip){
					animationSpritItem.flip(true,false);
				}
			}

			animationSpritItem.setAlpha(alpha);
			list.add(animationSpritItem);

		}

		timeCounter = new TimeCounter(animationFrameTime);
		timeCounterWait = new TimeCounter(waitTimeP);


		if(addToHud)
			S.ANIMATE_HUD.add(this);
	}
	/**
	 * No attacker, no wait, no scaling to the target, and CENTER placement.
	 */
	public AnimatedSprite(String animationName,float alpha, int columns, int rows,BaseCha target,float animationTotalTime) {
		this(animationName,alpha,columns,rows,target,false,CENTER,null,animationTotalTime,null,0f);
	}
	/**
	 * With an attacker, the frames travel from the attacker to the target.
	 */
	public AnimatedSprite(String animationName,float alpha, int columns, int rows,BaseCha target,BaseCha attacker,float animationTotalTime) {
		this(animationName,alpha,columns,rows,target,false,CENTER,attacker,animationTotalTime,null,0f);
	}
	//////////Background animation/////////////////////////////



	private AnimatedSprite(Texture texture, int columns, int rows, float animationTotalTime) {
		this.animationTotalTime = animationTotalTime;
		this.animationFrameTime = animationTotalTime / 2f/ columns / rows;
		this.randomInMonsterBorderAnimation = true;
		this.waitUntilStart = R.getRandomNumberBetween(0,(int)((animationTotalTime / 2f) * 1000f)) / 1000f;

		final TextureRegion[][] tmp = TextureRegion.split(texture, texture.getWidth()
				/ columns, texture.getHeight() / rows);

		SpriteNamed monsterMovementBorder = S.GET_MONSTER_BORDER().getBorder();

		SpriteNamed firstFrame = new SpriteNamed(tmp[0][0]);//all have same width
		// X ranges from 50 px left of the border to 65 px past the point where the frame's right
		// edge meets the border's right edge; Y is derived the same way.
		float randomX = R.getRandomNumberBetween((int)(monsterMovementBorder.getX() - 50), (int)(monsterMovementBorder.getRightX() - firstFrame.getWidth() + 50 + 15));//border + texture
		float randomY = R.getRandomNumberBetween((int)(monsterMovementBorder.getY() - 50), (int)(monsterMovementBorder.getTopY() -  firstFrame.getHeight() + 50 + 15));//border + texture

		ArrayList<Size> animationFrames = new ArrayList<Size>();

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				TextureRegion tr = tmp[i][j];
				SpriteNamed spriteN = new SpriteNamed(tr);
				spriteN.setPosition(randomX, randomY);
				this.list.add(spriteN);
			}
		}

		timeCounter = new TimeCounter(animationFrameTime);
		// waitTime is still 0 here, so the start delay comes from waitUntilStart instead.
		timeCounterWait = new TimeCounter(waitTime);
		S.ANIMATE_HUD.add(this);
	}

	/**
	 * Splits Animation/<name>.png into columns x rows frames, added row by row. Each frame lasts
	 * animationTotalTime / columns / rows (1 s over a 5x2 sheet gives 0.1 s), and render() loops
	 * them. With an attacker, the frames are rotated toward the target and moved from the
	 * attacker's centre to the target's centre over the total time.
	 */
	private AnimatedSprite(String animationName,float alpha, int columns, int rows,BaseCha target,boolean scaleToTarget,int centerType,BaseCha attacker,float animationTotalTime,Monster monster,float waitTime){
		this.waitTime = waitTime;
		this.animationTotalTime = animationTotalTime;
		this.animationFrameTime = animationTotalTime / columns / rows;
		this.target = target;
		this.centerType = centerType;
		this.attacker = attacker;
		this.monster = monster;
		this.animationNameC = animationName;
		// purpleFire picks one of several numbered sheets by appending a random number to the file
		// name.
		if(animationName.equals("purpleFire")){
			animationNameC = animationNameC + R.getRandomNumberBetween(1,3);
		}

		Texture texture = new Texture("Animation/"+animationNameC+".png");


		boolean flipV = false;
		boolean flipH = false;
		// One flip decision covers the whole sheet: shadowS may flip vertically, bloody
		// horizontally, each at 50%.
		if(animationName.equals("shadowS") && R.chance100(50)){
			flipV = true;
		}
		else if(animationName.equals("bloody") && R.chance100(50)){
			flipH = true;
		}
		
		
		final TextureRegion[][] tmp = TextureRegion.split(texture, texture.getWidth()
				/ columns, texture.getHeight() / rows);

		SpriteNamed spriteN = null;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				TextureRegion tr = tmp[i][j];
				spriteN = new SpriteNamed(tr);
				
				if(flipV){
					spriteN.flip(false, true);
				}
				else if(flipH){
					spriteN.flip(true, false);
				}

				if(scaleToTarget){					
					// Factor that makes the frame as wide as the target's sprite.
					float sizeDivers = target.getSprite().getWidth() / spriteN.getWidth();
					spriteN.scaleN(sizeDivers);
				}
				
				if(animationName.equals("bloody")){
					// Drawn inside the loop, so each bloody frame gets its own 60-100% reduction
					// of the scale already applied.
					int bloodyIndex = R.getRandomNumberBetween(60, 100);//random scale in percent
					spriteN.scaleN(spriteN.getScaleUsed() * (bloodyIndex / 100f));
				}

				spriteN.setAlpha(alpha);
				this.list.add(spriteN);
			}
		}
		// Runs after the main frames are added, because golemHit appends its extra passes behind
		// them and shortens the frame time.
		checkIfGolemHit(animationNameC,columns,rows,tmp,scaleToTarget,alpha);


		if(attacker != null) {//attack animation
			// The last frame built (spriteN) is the size reference for centring on both the
			// attacker and the target. render() interpolates only when startX > 0, so a start at
			// or left of x = 0 falls back to centred placement.
			this.startX = attacker.getSprite().getX() + (attacker.getSprite().getWidth() - spriteN.getWidth()) / 2;
			this.startY = attacker.getSprite().getY() + (attacker.getSprite().getHeight() - spriteN.getHeight()) / 2;
			this.endX = target.getSprite().getX() + (target.getSprite().getWidth() - spriteN.getWidth()) / 2;
			this.endY = target.getSprite().getY() + (target.getSprite().getHeight() - spriteN.getHeight()) / 2;
			for(Size s : list){
				if(s instanceof SpriteNamed){
					SpriteNamed spriteNN = (SpriteNamed)s;
					// Every frame gets the same rotation, taken from the attacker-to-target
					// direction.
					spriteNN.setRotation(angleOf(endX - startX, endY - startY));
				}
			}
		}

		timeCounter = new TimeCounter(animationFrameTime);
		timeCounterWait = new TimeCounter(waitTime);
		S.ANIMATE_HUD.add(this);
	}

	/**
	 * Sheet effect on a target, optionally scaled to it; frames are hidden while monster is dead.
	 */
	public AnimatedSprite(String animationName,float alpha, int columns, int rows,BaseCha target,boolean scaleToTarget,int centerType,float animationTotalTime,Monster monster) {
		this(animationName,alpha,columns,rows,target,scaleToTarget,centerType,null,animationTotalTime,monster,0f);
	}


	public AnimatedSprite(String animationName,float alpha, int columns, int rows,BaseCha target,BaseCha attacker,float animationTotalTime,float waitTime){
		this(animationName,alpha,columns,rows,target,false,CENTER,attacker,animationTotalTime,null,waitTime);
	}

	
	/**
	 * Wraps an existing Size as the only frame, placed by centerType on every call and optionally
	 * faded.
	 */
	public AnimatedSprite(Size size,BaseCha target,boolean fade,int centerType, float animationTotalTime){
		this.animationTotalTime = animationTotalTime;
		this.animationFrameTime = animationTotalTime;
		this.target = target;
		this.fade = fade;
		this.centerType = centerType;


		list.add(size);

		timeCounter = new TimeCounter(animationFrameTime);
		timeCounterWait = new TimeCounter(waitTime);
		S.ANIMATE_HUD.add(this);

	}
	
	public AnimatedSprite(String animationName,BaseCha target,float animationTotalTime,BaseCha attacker){
		this(animationName,target,CENTER,1f,true,animationTotalTime,attacker,0f);
	}

	public AnimatedSprite(String animationName,BaseCha target,float alpha,boolean addToHud,float animationTotalTime,BaseCha attacker){
		this(animationName,target,CENTER,alpha,addToHud,animationTotalTime,attacker,0f);
	}

	//for summon
	public AnimatedSprite(String animationName, String animationSummonName, int columns, int rows, float animationTotalTime) {
		this.animationTotalTime = animationTotalTime;
		this.animationFrameTime = animationTotalTime / columns / rows;
		this.randomInMonsterBorderAnimation = true;
		this.animationSummonName = animationSummonName;
		summonImage = SpriteM.createAt(animationSummonName);
		// Centred horizontally on the monster border, then moved down to the border's bottom edge.
		Position.center(summonImage,S.GET_MONSTER_BORDER().getBorder());
		summonImage.setPositionY(S.GET_MONSTER_BORDER().getBorder().getY());

		if(animationSummonName.equalsIgnoreCase("summon2")){
			summonAnimationTimes = 100;
		}
		else if(animationSummonName.equalsIgnoreCase("summon3")){
			summonAnimationTimes = 30;
		}
		else if(animationSummonName.equalsIgnoreCase("summon4")){
			summonAnimationTimes = 25;
		}
		else if(animationSummonName.equalsIgnoreCase("summon5")){
			summonAnimationTimes = 30;
		}
		else if(animationSummonName.equalsIgnoreCase("summon6")){
			summonAnimationTimes = 60;
		}

		// Loaded once and shared, instead of once per background instance.
		Texture texture = new Texture("Animation/"+animationName+".png");
		int[] textureUsers = {summonAnimationTimes};
		for(int t = 0;t < summonAnimationTimes;t++){
			// The result is not stored, because the background constructor already adds the
			// instance to S.ANIMATE_HUD.
			AnimatedSprite animatedSprite = new AnimatedSprite(texture, columns, rows,animationTotalTime);
			animatedSprite.texture = texture;
			animatedSprite.textureUsers = textureUsers;
		}
		timeCounter = new TimeCounter(animationFrameTime);
		timeCounterWait = new TimeCounter(waitTime);
		S.ANIMATE_HUD.add(this);
	}

	SpriteNamed summonImage;//for summon

	/**
	 * Nothing moves or draws until timeCounterWait is over. After that, the frame delta goes into
	 * timeCounter and stateTime and one of three modes draws. Always returns true.
	 */
	@Override
	public boolean render() {
		this.timeCounterWait.addTime(Gdx.graphics.getDeltaTime());

		if(this.timeCounterWait.timeOver()){
			timeCounter.addTime(Gdx.graphics.getDeltaTime());
			stateTime += Gdx.graphics.getDeltaTime();

			if(randomInMonsterBorderAnimation){
				// An empty list (the summon itself) or a null list (playback ended) draws no
				// frame, but the summon image below still draws.
				if(list == null || list.isEmpty()){

				}
				else{

					// stateTime holds only the time since the previous call here, because it is
					// reset each pass. This counts waitUntilStart down: 0.3 s of delay at 0.016 s
					// per call takes about 19 calls.
					if(waitUntilStart > stateTime){//still waiting to start
						waitUntilStart = waitUntilStart - stateTime;
						stateTime = 0;
					}
					else{

						if (stateTime >= animationFrameTime) {
							index++;
							if (index > list.size() - 1) {
								// Playback ends by dropping the list, so these frames play once
								// and later calls skip them; getSprites() then returns null.
								list = null;
							}
							stateTime = 0;
						}

						if (list != null) {
							Size sprite = list.get(index);
							sprite.render();
						}
					}
				}

				//summon image
				if(summonImage != null){
					// Fades in from 0.2 and reaches 1 once 80% of animationTotalTime has passed,
					// e.g. 0.6 at 40%.
					float imageAlpha = (timeCounter.getTime() / animationTotalTime) +0.2f;
					if(imageAlpha > 1) imageAlpha = 1f;
					summonImage.setAlpha(imageAlpha);

					summonImage.render();
				}
			}
			else if(drawLaser){
				drawLaser();
			}else{

				if (stateTime >= animationFrameTime) {
					index++;
					if (index > list.size() - 1) {
						// Loops back, so the sheet repeats until isFinish() ends the effect.
						index = 0;
					}
					stateTime = 0;
				}


				Size sprite = list.get(index);

				//go from a to b
				if (startX > 0) {//animate a to b position
					float percentage = timeCounter.getTime() / animationTotalTime;

					float newX = this.startX + (endX - startX) * percentage;
					sprite.setPosition(newX, startY + (endY - startY) * percentage);
				} else {//change position
					if (centerType == CENTER) {
						Position.center(sprite, target.getSprite());
					} else if (centerType == CENTER_DOWN) {
						Position.center(sprite, target.getSprite());
						sprite.setPosition(sprite.getX(), target.getSprite().getY());
					} else if (centerType == CENTER_TOP_OF_HEAD) {
						Position.center(sprite, target.getSprite());
						sprite.setPosition(sprite.getX(), target.getSprite().getY() + target.getSprite().getHeight());
					}
				}

				//fade
				if (fade) {

					// Stays fully opaque for the first quarter of the time, then falls linearly to
					// 0.25 at the end: at half time, 1 - 0.5 + 0.25 = 0.75.
					float imageAlpha = 1 - timeCounter.getTime() / animationTotalTime + 0.25f;
					if (imageAlpha > 1) imageAlpha = 1f;
					sprite.setAlpha(imageAlpha);
				}

				// Frames tied to a monster stop drawing once it is dead, though time keeps running
				// until isFinish().
				if(monster != null) {
					if(!monster.isDead())
						sprite.render();
				}
				else {
					sprite.render();
				}
			}
		}


		return true;
	}

	/**
	 * Finished once timeCounter passes animationTotalTime. A background instance of a summon also
	 * lowers the shared count, once only, since texture is cleared afterwards. The instance that
	 * brings the count to 0 disposes the texture.
	 */
	@Override
	public boolean isFinish() {
		boolean finish = timeCounter.getTime() > animationTotalTime;
		if(finish && texture != null){
			if(--textureUsers[0] == 0){
				texture.dispose();
			}
			texture = null;
		}
		return finish;
	}

	/**
	 * Returns the frame list itself, which is null after a play-once background animation ends.
	 */
	@Override
	public Collection<Size> getSprites() {
		return list;
	}

	/**
	 * atan2 gives angle a in [0, 360), and the three steps reduce to a - 450, the same turn as a -
	 * 90. A counterclockwise rotation by that amount turns +y onto (x, y). Example: (1, 0) gives a
	 * = 0 and -450.
	 */
	public float angleOf(double x, double y) {
		float angle = (float)Math.toDegrees(Math.atan2(y, x));
		angle  = (angle  < 0 ? angle              + 360f : angle);

		angle = angle - 270f;
		angle = (angle * -1f) + 180f;
		angle = angle * -1f;

		return angle;
	}

	@Override
	public AnimationParent getEndAnimatedSprite() {
		return endAnimatedSprite;
	}
	public void setEndAnimatedSprite(AnimationParent endAnimatedSprite) {
		this.endAnimatedSprite = endAnimatedSprite;
	}

	/**
	 * Draws six passes of line pairs fanned out on both sides of the attacker-to-target line. The
	 * HUD pass is closed before the shapes are drawn and reopened afterwards. The offset grows
	 * 0.08 per line and steps back by 0.2 or 0.4 between passes so the bands overlap: the first
	 * pass covers 0 to 0.72, the second starts at 0.6, and the last ends at 6.32.
	 */
	public void drawLaser(){
		S.END_HUD();

		S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Line,C.rgb(255,230,230,0.5f),0.1f);

		// The beam starts 4 px right of the attacker's horizontal centre and 12 px below its top,
		// and it ends at the target's centre.
		float startX = attacker.getSprite().getX() + attacker.getSprite().getWidthHalf() + 4f;
		float startY  = attacker.getSprite().getY() +attacker.getSprite().getHeight() - 12f;

		float endX = target.getSprite().getX() + target.getSprite().getWidthHalf();
		float endY = target.getSprite().getY() +target.getSprite().getHeightHalf();

		float laserSize = 0f;
		for(int i = 0;i < 10;i++){
			// Offsets at the target are halved in x and cut to a fifth in y, so the beam narrows
			// toward the target.
			S.SHAPE_RENDER.line(startX + laserSize,startY,endX + laserSize / 2f,endY + laserSize / 5f);
			S.SHAPE_RENDER.line(startX - laserSize,startY,endX - laserSize / 2f,endY - laserSize / 5f);
			laserSize = laserSize + 0.08f;
		}
		laserSize = laserSize - 0.2f;

		S.END_SHAPE_RENDER();

		S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Line,C.rgb(255,150,150),0.2f);


		for(int i = 0;i < 10;i++){
			S.SHAPE_RENDER.line(startX + laserSize,startY,endX + laserSize / 2f,endY + laserSize / 5f);
			S.SHAPE_RENDER.line(startX - laserSize,startY,endX - laserSize / 2f,endY - laserSize / 5f);
			laserSize = laserSize + 0.08f;
		}
		laserSize = laserSize - 0.2f;

		S.END_SHAPE_RENDER();

		S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Line,Color.RED,0.4f);

		for(int i = 0;i < 20;i++){
			S.SHAPE_RENDER.line(startX + laserSize,startY,endX + laserSize / 2f,endY + laserSize / 5f);
			S.SHAPE_RENDER.line(startX - laserSize,startY,endX - laserSize / 2f,endY - laserSize / 5f);
			laserSize = laserSize + 0.08f;
		}
		laserSize = laserSize - 0.4f;

		S.END_SHAPE_RENDER();

		S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Line,Color.RED,0.2f);

		for(int i = 0;i < 20;i++){
			S.SHAPE_RENDER.line(startX + laserSize,startY,endX + laserSize / 2f,endY + laserSize / 5f);
			S.SHAPE_RENDER.line(startX - laserSize,startY,endX - laserSize / 2f,endY - laserSize / 5f);
			laserSize = laserSize + 0.08f;
		}
		laserSize = laserSize - 0.4f;

		S.END_SHAPE_RENDER();

		S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Line,Color.ORANGE,0.1f);

		for(int i = 0;i < 20;i++){
			S.SHAPE_RENDER.line(startX + laserSize,startY,endX + laserSize / 2f,endY + laserSize / 5f);
			S.SHAPE_RENDER.line(startX - laserSize,startY,endX - laserSize / 2f,endY - laserSize / 5f);
			laserSize = laserSize + 0.08f;
		}
		laserSize = laserSize - 0.4f;

		S.END_SHAPE_RENDER();

		S.BEGIN_SHAPE_RENDER(ShapeRenderer.ShapeType.Line,Color.ORANGE,0.05f);

		for(int i = 0;i < 20;i++){
			S.SHAPE_RENDER.line(startX + laserSize,startY,endX + laserSize / 2f,endY + laserSize / 5f);
			S.SHAPE_RENDER.line(startX - laserSize,startY,endX - laserSize / 2f,endY - laserSize / 5f);
			laserSize = laserSize + 0.08f;
		}

		S.END_SHAPE_RENDER();

		S.BEGIN_HUD();
	}

	@Override
	public long getMoney() {
		return 0;
	}
	
	/**
	 * Applies only to golemHit. It appends three more copies of the sheet (flipped vertically,
	 * plain, then flipped again) and quarters the frame time, so the four passes still fill
	 * animationTotalTime. Example: 1 s over a 4x1 sheet gives 16 frames of 0.0625 s.
	 */
	public void checkIfGolemHit(String animationName,int columns,int rows, TextureRegion[][] tmp,boolean scaleToTarget,float alpha){
		if(animationName.equals("golemHit")){
			
			animationFrameTime = animationTotalTime / columns / rows / 4f;
			
			
			boolean flip = true;
			for(int t = 0;t < 3;t++){

				for (int i = 0; i < rows; i++) {
					for (int j = 0; j < columns; j++) {
						TextureRegion tr = tmp[i][j];
						SpriteNamed spriteN = new SpriteNamed(tr);

						if(flip){
							spriteN.flip(false, true);
						}

						if(scaleToTarget){					
							float sizeDivers = target.getSprite().getWidth() / spriteN.getWidth();
							spriteN.scaleN(sizeDivers);
						}

						spriteN.setAlpha(alpha);
						this.list.add(spriteN);
					}
				}
				
				flip = !flip;
			}
		}
	}

}
