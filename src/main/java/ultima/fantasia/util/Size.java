/*
 * Contract for positioned, sized drawables that can be faded and rendered.
 */
package ultima.fantasia.util;

public interface Size {

	float getX();
	float getY();
	float getWidth();
	float getHeight();
	void drawM();
	void render();
	void setPosition(float x, float y);
	void setAlpha(float alpha);
}
