/*
 * Arranges Size elements in a horizontal row with a fixed gap and forwards render, alpha and drawM
 * calls to each child. The row's height is the tallest child added. setPosition places the
 * children left to right and centres each one vertically within that height.
 */
package ultima.fantasia.util;

import java.util.ArrayList;

public class ArrayImage implements Size {
	float x, y, width = 0, height = 0, spaces;
	ArrayList<Size> sizes = new ArrayList<Size>();

	public ArrayImage(float spaces) {
		this.spaces = spaces;
	}

	public void add(Size s) {
		sizes.add(s);
		if (height < s.getHeight())
			height = s.getHeight();
	}

	public void addWithWidth(Size s) {
		sizes.add(s);
		width += s.getWidth();
		if (height < s.getHeight())
			height = s.getHeight();
	}

	@Override
	public float getWidth() {
		// The total is recomputed from the children on every call and counts one gap per child.
		// For example, widths 10 and 20 with spaces 4 give 38.
		float width = 0;
		for (Size s : sizes)
			width += s.getWidth() + spaces;
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	@Override
	public float getX() {
		return x;
	}

	public void setX(float x) {
		setPosition(x, this.y);
	}

	@Override
	public float getY() {
		return y;
	}

	public void setY(float y) {
		setPosition(this.x, y);
	}

	@Override
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		width = 0;
		for (Size size : sizes) {
			// The first child is already one gap in from x. Example: with spaces 5, height 20 and
			// a child of height 10 placed at (0,0), the child lands at (5,5).
			size.setPosition(width + x + spaces, ((height - size.getHeight()) / 2) + y);
			width += size.getWidth() + spaces;
		}
	}

	@Override
	public void render() {
		for (Size size : sizes) {
			size.render();
		}
	}

	/**
	 * Draws the last child first, so earlier children end up painted over later ones.
	 */
	public void renderReverse() {
		for (int i = sizes.size() - 1; i >= 0; --i) {
			sizes.get(i).render();
		}
	}

	@Override
	public void setAlpha(float alpha) {
		for (Size size : sizes)
			size.setAlpha(alpha);
	}

	@Override
	public void drawM() {
		for (Size size : sizes)
			size.drawM();
	}

	public float getSpaces() {
		return spaces;
	}

}
