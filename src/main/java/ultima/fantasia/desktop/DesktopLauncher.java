package ultima.fantasia.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import ultima.fantasia.UltimaMain;

/**
 * Desktop start: opens the game in a window, with the platform services handed in.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Dungeon RPG");
		config.setWindowedMode(1200, 600);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new UltimaMain(new DesktopBilling(), new DesktopDownloads(), new DesktopCloudSave()), config);
	}
}
