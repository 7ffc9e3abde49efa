/*
 * Extends the library sprite with an atlas name, its unscaled size, the last scale factor, the
 * first position it was given, and a flip flag. The scaling helpers always work from the original
 * size, so repeated calls do not compound. makeCopy rebuilds a sprite by name through SpriteM and
 * then copies its geometry. The draw methods target the batches held in S and must be called
 * between the matching BEGIN and END calls.
 */
package ultima.fantasia.util;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import ultima.fantasia.SpriteM;

public class SpriteNamed extends Sprite implements Size{
	
	private String name = "";
	
	private float originalHeight = 0f;
	private float originalWidth = 0f;
	
	private float scaleUsed = 0f;
	
	float firstX;
	float firstY;
	boolean firstTime = true;
	
	private boolean isRender = true;
	private boolean isDisposable = false;
	private boolean wasFlip = false;
	
	public SpriteNamed(){
		super();
	}

	/**
	 * The name comes from the atlas region, and the original size is taken from the region's size.
	 */
	public SpriteNamed(TextureAtlas.AtlasRegion region){
		super(region);
		this.name = region.name;
		originalHeight = getHeight();
		originalWidth = getWidth();
	}
	
	/**
	 * Has no name, and is marked disposable so that dispose() releases this sprite's texture.
	 */
	public SpriteNamed(TextureRegion region){
		super(region);
		originalHeight = getHeight();
		originalWidth = getWidth();
		this.isDisposable = true;
	}
	
	/**
	 * Copies only the name and original size. scaleUsed, first position, the flip flag and the
	 * disposable flag keep their defaults.
	 */
	public SpriteNamed(SpriteNamed sprite){
		super(sprite);
		this.name = sprite.getName();
		originalHeight = sprite.getOriginalHeight();
		originalWidth = sprite.getOriginalWidth();
	}
	
	public static SpriteNamed makeCopy(SpriteNamed sprite){
		// The copy is created from the name, so it depends on SpriteM resolving that name. The
		// flip is applied through setFlip, which keeps the copy's flag in step with its texture.
		SpriteNamed sprite2 = SpriteM.createAt(sprite.getName());
		sprite2.setSize(sprite.getWidth(), sprite.getHeight());
		sprite2.setScaleUsed(sprite.getScaleUsed());
		sprite2.setOrigin(sprite.getOriginX(), sprite.getOriginY());
		sprite2.setPosition(sprite.getX(), sprite.getY());
		if (sprite.isWasFlip()){
			sprite2.setFlip(true);
		}
		return sprite2;
	}
	
	/**
	 * Fits the sprite into a box of x by y while keeping its proportions, and caps the factor at
	 * 0.8. For example, a 200x100 sprite in a 100x40 box gets ratio 0.5 from the width, then 0.4
	 * from the height, and ends at 80x40. A 50x50 sprite in a 100x100 box keeps ratio 1, which is
	 * capped to 0.8, giving 40x40.
	 */
	public static void findCorrectSizeDialogue(SpriteNamed spriteNamed, float x, float y) {
        float width = spriteNamed.getOriginalWidth();
        float height = spriteNamed.getOriginalHeight();
        float ratio = 1f;
        if (width > x) {
            ratio = x / width;
        }
        if (height * ratio > y) {
            ratio = y / height;
        }
        if (ratio > 0.8f) {
            ratio = 0.8f;
        }
        spriteNamed.scaleN(ratio);
    }
	
	public String getName(){
		return name;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	/**
	 * Sizes the sprite from the original dimensions, not the current ones, and records the factor
	 * for makeCopy. It also centres the origin, so rotation and scaling pivot on the middle.
	 */
	public void scaleN(float scale) {
	    this.scaleUsed = scale;
	    setSize(originalWidth * scale, originalHeight * scale);
	    setOriginCenter();
	}
	
	public void scaleWidth(float width) {
	    // Adds 0.02 to the factor: for an original width of 100 and a target of 50, the factor is
	    // 0.52, giving a width of 52. The aspect ratio is kept, while scaleUsed and the origin are
	    // left unchanged.
	    float x = width / originalWidth + .02f;
	    setSize(originalWidth * x, originalHeight * x);
	}
	
	public void scaleHeight(float height) {
	    float y = height / originalHeight + .02f;
	    setSize(originalWidth * y, originalHeight * y);
	}
	
	public float getRightX(){
		return getX() + getWidth();
	}
	
	public float getTopY(){
		return getY() + getHeight();
	}
	
	/**
	 * Combines the first recorded Y with the current height.
	 */
	public float getTopYFirst(){
		return getFirstY() + getHeight();
	}
	
	public float getMiddleX(){
		return getX() + getWidthHalf();
	}
	
	public float getMiddleY(){
		return getY() + getHeightHalf();
	}
	
	/**
	 * Marks the sprite as rendered again, so notRender only lasts until the next draw.
	 */
	public void drawH(){
		draw(S.BATCH_HUD);
		isRender = true;
	}
	
	@Override
	public void drawM(){
		draw(S.BATCH_MAP);
		isRender = true;
	}
	
	public void drawT(){
		draw(S.BATCH_TOWN);
		isRender = true;
	}

	public float getScaleUsed() {
		return scaleUsed;
	}

	public void setScaleUsed(float scaleUsed) {
		this.scaleUsed = scaleUsed;
	}
	
	public float getWidthHalf(){
		return getWidth() / 2;
	}
	
	public float getHeightHalf(){
		return getHeight() / 2;
	}

	public float getOriginalHeight() {
		return originalHeight;
	}

	public void setOriginalHeight(float originalHeight) {
		this.originalHeight = originalHeight;
	}

	public float getOriginalWidth() {
		return originalWidth;
	}

	public void setOriginalWidth(float originalWidth) {
		this.originalWidth = originalWidth;
	}

	@Override
	public void render() {
		drawH();
	}
	
	public void notRender(){
		isRender = false;
	}
	
	public boolean canRender(){
		return isRender;
	}
	
	@Override
	public void setPosition(float x, float y) {
	    super.setPosition(x , y);
	    if (firstTime) {
	        firstX = x;
	        firstY = y;
	        firstTime = false;
	    }
	}
	
	public void setPosition(Size size) {
        super.setPosition(size.getX(), size.getY());
    }
	
	public void setPositionX(float x) {
        super.setPosition(x, getY());
    }
	
	public void setPositionY(float y) {
        super.setPosition(getX(), y);
    }
	
	/**
	 * Only sprites built from a plain TextureRegion dispose their texture. Atlas-based sprites
	 * leave the shared texture alone.
	 */
	public void dispose(){
		if (isDisposable){
			this.getTexture().dispose();
		}
	}
	
	/**
	 * Scales the sprite to the world height, keeping its aspect ratio. If it is then wider than
	 * the world, it is centred and cropped; otherwise it is stretched to fill. For example, with a
	 * world of 800x480, a 1200x600 image becomes 960x480 at x = -80, while a 1000x600 image
	 * becomes 800x480 and is then set to 800x480 at the origin.
	 */
	public void setSizeBackgroundY() {
        float ratio = getHeight() / Cons.SIZE_Y;
        setSize(getWidth() / ratio, Cons.SIZE_Y);
        if (getWidth() > Cons.SIZE_X) {
            setPosition(-1 * ((getWidth() - Cons.SIZE_X) / 2), 0);
        } else {
            setSize(Cons.SIZE_X , Cons.SIZE_Y);
            setPosition(0, 0);
        }
    }

    public boolean isWasFlip() {
        return wasFlip;
    }

    public void setFlip(boolean wasFlip) {
        // Flips horizontally only when the requested state differs from the current one.
        if (this.wasFlip != wasFlip) {
            flip(true, false);
        }
        this.wasFlip = wasFlip;
    }

	public float getFirstX() {
		return firstX;
	}

	public void setFirstX(float firstX) {
		this.firstX = firstX;
	}

	public float getFirstY() {
		return firstY;
	}

	public void setFirstY(float firstY) {
		this.firstY = firstY;
	}

	public boolean isFirstTime() {
		return firstTime;
	}

	public void setFirstTime(boolean firstTime) {
		this.firstTime = firstTime;
	}
	
	/**
	 * Goes through the overriding setPosition, which no longer changes the first position once it
	 * has been set.
	 */
	public void setFirstPos(){
		this.setPosition(firstX, firstY);
	}
}
