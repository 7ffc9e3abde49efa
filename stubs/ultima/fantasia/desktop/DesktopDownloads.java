package ultima.fantasia.desktop;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.interfacesFile.DownloadInterface;
import ultima.fantasia.interfacesFile.DownloadMaster;

/**
 * Stand-in for the platform's download service, which is outside code. A requested level sheet
 * (such as "b011") or language (such as "F", the sheets b01F and b03F) is complete when its file
 * is among the bundled assets, and not otherwise.
 */
public class DesktopDownloads implements DownloadMaster {

	@Override
	public DownloadInterface createDownload() {
		return new DownloadInterface() {
			private String file;

			@Override
			public void downloadFile(String file) {
				this.file = file;
			}

			@Override
			public String getFile() {
				return file;
			}

			@Override
			public boolean fileIsDownloaded() {
				return file != null && (Gdx.files.internal("Built/" + file + ".i").exists()
						|| Gdx.files.internal("Built/b01" + file + ".i").exists() && Gdx.files.internal("Built/b03" + file + ".i").exists());
			}
		};
	}
}
