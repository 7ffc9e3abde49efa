/*
 * Static helpers that build libGDX Color values from 0–255 channel components, plus named palette
 * colours. Each rgb overload divides the channels by 255; for example, rgb(255,140,0) gives (1,
 * about 0.549, 0, 1). Alpha is passed through as a 0–1 value. changeAlpha and newC both return a
 * new Color with the argument's channels and the given alpha.
 */
package ultima.fantasia.util;

import com.badlogic.gdx.graphics.Color;

public class C {
	public static Color changeAlpha(Color color, float alpha) {
		return new Color(color.r, color.g, color.b, alpha);
	}

	public static Color newC(Color color, float alpha) {
		return new Color(color.r, color.g, color.b, alpha);
	}

	/**
	 * The float cast is needed because integer division would turn every channel below 255 into 0.
	 */
	public static Color rgb(int r, int g, int b, float a) {
		return new Color((float) r / 255, (float) g / 255, (float) b / 255, a);
	}

	public static Color rgb(int r, int g, int b) {
		return new Color((float) r / 255, (float) g / 255, (float) b / 255, 1);
	}
	
	/**
	 * The float overloads also treat their inputs as 0–255, so fractional arguments are scaled the
	 * same way.
	 */
	public static Color rgb(float r, float g, float b) {
		return new Color(r / 255, g / 255, b / 255, 1);
	}
	
	public static Color rgb(float r, float g, float b, float a) {
		return new Color(r / 255, g / 255, b / 255, a);
	}

	public static Color blue1(float alpha) {
		return C.rgb(0, 187, 255, alpha);
	}

	public static Color blue2(float alpha) {
		return C.rgb(90, 79, 207, alpha);
	}

	public static Color orange1(float alpha) {
		return C.rgb(255, 140, 0, alpha);
	}

	public static Color orange2(float alpha) {
		return C.rgb(254, 90, 29, alpha);
	}

	public static Color red1(float alpha) {
		return C.rgb(197, 31, 31, alpha);
	}

	/**
	 * Takes no alpha and is always fully opaque.
	 */
	public static Color red2() {
		return C.rgb(101, 0, 11);
	}
	
	public static Color redBlood(float alpha) {
		return C.rgb(138, 7, 7, alpha);
	}

	public static Color yellow(float alpha) {
		return C.rgb(255, 255, 0, alpha);
	}

	public static Color skillGold(float alpha) {
		return C.rgb(204, 153, 0, alpha);
	}

	public static Color skillGreen(float alpha) {
		return C.rgb(180, 223, 196, alpha);
	}
	
	public static Color skillBlue(float alpha) {
		return C.rgb(0, 114, 188, alpha);
	}
	
	public static Color white(float alpha) {
		return C.rgb(255, 255, 255, alpha);
	}
	
	public static Color black(float alpha) {
		return C.rgb(0, 0, 0, alpha);
	}
	
	public static Color purpleMakeTeam(float alpha) {
		return C.rgb(96, 82, 100, alpha);
	}

	/**
	 * Levels outside 1 to 20, including 0 and negatives, keep the default gold at full opacity.
	 * Levels 1 to 20 get 0.8 alpha, and at most one check matches because the levels are distinct.
	 * Levels 8 and 14 map to the same colour.
	 */
	public static Color findColorByEnchantLevel(int level) {
		Color color = C.rgb(255, 223, 0, 1f);
		if (level == 1)
			color = C.rgb(163, 0, 76, 0.8f);
		if (level == 2)
			color = C.rgb(255, 20, 147, 0.8f);
		if (level == 3)
			color = C.rgb(0, 206, 209, 0.8f);
		if (level == 4)
			color = C.rgb(0, 128, 128, 0.8f);
		if (level == 5)
			color = C.rgb(155, 17, 30, 0.8f);
		if (level == 6)
			color = C.rgb(153,50,204, 0.8f);
		if (level == 7)
			color = C.rgb(255, 69, 0, 0.8f);
		if (level == 8)
			color = C.rgb(218, 165, 32, 0.8f);
		if (level == 9)
			color = C.rgb(184, 134, 11, 0.8f);
		if (level == 10)
			color = C.rgb(30, 144, 255, 0.8f);
		if (level == 11)
			color = C.rgb(0, 0, 255, 0.8f);
		if (level == 12)
			color = C.rgb(25,25,112, 0.8f);
		if (level == 13)
			color = C.rgb(49, 79, 79, 0.8f);
		if (level == 14)
			color = C.rgb(218, 165, 32, 0.8f);
		if (level == 15)
			color = C.rgb(255, 215, 0, 0.8f);
		if (level == 16)
			color = C.rgb(210, 105, 30, 0.8f);
		if (level == 17)
			color = C.rgb(139, 69, 19, 0.8f);
		if (level == 18)
			color = C.rgb(160,82,45, 0.8f);
		if (level == 19)
			color = C.rgb(197,179,88, 0.8f);
		if (level == 20)
			color = C.rgb(212,175,55, 0.8f);
		return color;
	}
	
}
