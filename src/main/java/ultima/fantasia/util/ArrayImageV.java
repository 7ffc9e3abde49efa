/*
 * Stacks Size elements downward from a top y with a fixed gap. The width is the widest child and
 * the height is the sum of child heights, with no gaps counted. setPosition gives every child the
 * same x.
 */
package ultima.fantasia.util;

import java.util.ArrayList;

public class ArrayImageV implements Size {
	float x, y, width = 0, height = 0, spaces;
	ArrayList<Size> sizes = new ArrayList<Size>();

	public ArrayImageV(float spaces) {
		this.spaces = spaces;
	}

	public void add(Size s) {
		sizes.add(s);
		if (width < s.getWidth())
			width = s.getWidth();

		height += s.getHeight();
	}

	@Override
	public float getWidth() {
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

	@Override
	public float getY() {
		return y;
	}

	@Override
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		float height = 0;
		// The height is rebuilt from the children so it reflects any size changes since add.
		this.height = 0;

		for (Size size : sizes) {
			// The offset includes the child's own height plus a gap before placement. Example:
			// y=100, spaces 5, heights 10 then 20 put the children at y 85 and 60.
			height += size.getHeight() + spaces;
			this.height += size.getHeight();
			size.setPosition(x, y - height);
		}
	}

	@Override
	public void render() {
		for (Size size : sizes) {
			size.render();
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

}
