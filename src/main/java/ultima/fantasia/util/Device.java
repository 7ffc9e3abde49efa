/*
 * Tells which platform the game runs on by comparing Gdx.app's application type, so it needs a
 * running libGDX application.
 */
package ultima.fantasia.util;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;

/**
 * The platform the game runs on, from the running application's type.
 */
public class Device {

	public static boolean isAndroid() {
		return Gdx.app.getType() == ApplicationType.Android;
	}

	public static boolean isDesktop() {
		// A headless backend also counts as desktop.
		return Gdx.app.getType() == ApplicationType.Desktop || Gdx.app.getType() == ApplicationType.HeadlessDesktop;
	}

	public static boolean isHtml() {
		return Gdx.app.getType() == ApplicationType.WebGL;
	}

	public static boolean isPhone() {
		// Android and iOS both count as phones, so on Android isAndroid and isPhone are both true.
		return Gdx.app.getType() == ApplicationType.Android || Gdx.app.getType() == ApplicationType.iOS;
	}
}
