/*
 * Factory that creates a new DownloadInterface for each download request.
 */
package ultima.fantasia.interfacesFile;

public interface DownloadMaster {


    public DownloadInterface createDownload();

}
