package ultima.fantasia.desktop;

import ultima.fantasia.cloudSave.CloudSaveMaster;
import ultima.fantasia.util.Log;

/**
 * Stand-in for the platform's cloud save, which is outside code: there is no cloud copy to load.
 */
public class DesktopCloudSave implements CloudSaveMaster {

	@Override
	public void loadGameInCloud() {
		Log.info("No cloud save here");
	}
}
