/*
 * Contract for one file download: start it by name, read the result, poll completion.
 */
package ultima.fantasia.interfacesFile;

public interface DownloadInterface {


    public void downloadFile(String file);
    public String getFile() ;
    public boolean fileIsDownloaded();


}
