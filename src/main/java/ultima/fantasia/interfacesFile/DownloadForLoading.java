/*
 * Starts downloading level files ahead of play, so that a level's files and the next ones are on
 * the way before they are needed. Building an instance for level n requests the files for levels
 * n, n+1 and n+2; level 8 requests only levels 8 and 9. Each loadN method makes its request
 * through SpriteM.DOWNLOAD_MASTER only the first time any instance asks for that level. It stores
 * the request in static fields that every instance shares, so later instances reuse the same
 * download object. Callers then poll isFinishDownloadAllFiles until all slots of their instance
 * report done.
 */
package ultima.fantasia.interfacesFile;

import ultima.fantasia.SpriteM;
import ultima.fantasia.level.LevelFileName;

public class DownloadForLoading {
    /**
     * A flag is set as soon as its download is requested, not when it completes. A later instance
     * therefore gets the download started earlier for that level and waits on it as well.
     */
    static boolean isDownloadedLevel1;
    static boolean isDownloadedLevel2;
    static boolean isDownloadedLevel3;
    static boolean isDownloadedLevel4;
    static boolean isDownloadedLevel5;
    static boolean isDownloadedLevel6;
    static boolean isDownloadedLevel7;
    static boolean isDownloadedLevel8;
    static boolean isDownloadedLevel9;
    /**
     * Holds the started downloads by level number, so levels 1 to 9 use indexes 1 to 9 and index 0
     * is never written; a slot is filled in the same step that its isDownloadedLevelN flag turns
     * true.
     */
    static final DownloadInterface[] startedDownloads = new DownloadInterface[10];
    boolean finishDownloadAllFiles = false;


    /**
     * A null slot means there is no level to fill it.
     */
    DownloadInterface downloadLevelA = null;
    DownloadInterface downloadLevelB = null;
    DownloadInterface downloadLevelC = null;

    /**
     * Fills the three slots with the chosen level and the two after it, for example level 3 gives
     * slots A, B and C the downloads for levels 3, 4 and 5. A level outside 1 to 8, such as 0 or
     * 9, matches no branch, so all slots stay null and isFinishDownloadAllFiles is true at once.
     */
    public DownloadForLoading(int level) {
        if (level == 1) {
            getPossiblelevel1();
        } else if (level == 2) {
            getPossiblelevel2();
        } else if (level == 3) {
            getPossiblelevel3();
        } else if (level == 4) {
            getPossiblelevel4();
        } else if (level == 5) {
            getPossiblelevel5();
        } else if (level == 6) {
            getPossiblelevel6();
        } else if (level == 7) {
            getPossiblelevel7();
        } else if (level == 8) {
            getPossiblelevel8();
        }
    }

    /**
     * Null slots count as finished; every level this instance covers is waited on.
     */
    public boolean isFinishDownloadAllFiles() {

        boolean isDownloadFirst = downloadLevelA == null || downloadLevelA.fileIsDownloaded();
        boolean isSecondDownloaded = downloadLevelB == null || downloadLevelB.fileIsDownloaded();
        boolean isThirddDownloaded = downloadLevelC == null || downloadLevelC.fileIsDownloaded();

        // All three must be done; one pending slot keeps the whole result false.
        return isDownloadFirst && isSecondDownloaded && isThirddDownloaded;

    }


    private void getPossiblelevel1() {
        downloadLevelA = load1();
        downloadLevelB = load2();
        downloadLevelC = load3();
    }

    private void getPossiblelevel2() {
        downloadLevelA = load2();
        downloadLevelB = load3();
        downloadLevelC = load4();
    }

    public void getPossiblelevel3() {
        downloadLevelA = load3();
        downloadLevelB = load4();
        downloadLevelC = load5();
    }

    private void getPossiblelevel4() {
        downloadLevelA = load4();
        downloadLevelB = load5();
        downloadLevelC = load6();

    }

    public void getPossiblelevel5() {
        downloadLevelA = load5();
        downloadLevelB = load6();
        downloadLevelC = load7();
    }

    private void getPossiblelevel6() {
        downloadLevelA = load6();
        downloadLevelB = load7();
        downloadLevelC = load8();
    }

    private void getPossiblelevel7() {
        downloadLevelA = load7();
        downloadLevelB = load8();
        downloadLevelC = load9();
    }

    /**
     * No level after 9 is loaded here, so slot C stays null and counts as finished.
     */
    private void getPossiblelevel8() {

        downloadLevelA = load8();
        downloadLevelB = load9();
    }


    /**
     * Returns the download of level 1, started now or earlier by any instance.
     */
    private DownloadInterface load1() {

        DownloadInterface downloadFile1;

        // downloadFile is called before the flag is set, so if starting the download throws, the
        // flag stays false and the next call for level 1 tries again instead of reading an empty
        // slot.
        if (!isDownloadedLevel1) {

            downloadFile1 = SpriteM.DOWNLOAD_MASTER.createDownload();

            downloadFile1.downloadFile(LevelFileName.level1);
            isDownloadedLevel1 = true;
            startedDownloads[1] = downloadFile1;
        } else {
            downloadFile1 = startedDownloads[1];
        }
        return downloadFile1;
    }

    /**
     * Works like load1 for level 2, using its own flag and array index 2; load3 to load9 repeat
     * the same pattern for their own levels.
     */
    private DownloadInterface load2() {
        DownloadInterface downloadFile2;

        if (!isDownloadedLevel2) {

            downloadFile2 = SpriteM.DOWNLOAD_MASTER.createDownload();

            downloadFile2.downloadFile(LevelFileName.level2);
            isDownloadedLevel2 = true;
            startedDownloads[2] = downloadFile2;
        } else {
            downloadFile2 = startedDownloads[2];
        }
        return downloadFile2;
    }

    private DownloadInterface load3() {
        DownloadInterface downloadFile3;


        if (!isDownloadedLevel3) {
            downloadFile3 = SpriteM.DOWNLOAD_MASTER.createDownload();
            downloadFile3.downloadFile(LevelFileName.level3);
            isDownloadedLevel3 = true;
            startedDownloads[3] = downloadFile3;
        } else {
            downloadFile3 = startedDownloads[3];
        }
        return downloadFile3;
    }

    private DownloadInterface load4() {
        DownloadInterface downloadFile4;


        if (!isDownloadedLevel4) {
            downloadFile4 = SpriteM.DOWNLOAD_MASTER.createDownload();
            downloadFile4.downloadFile(LevelFileName.level4);

            isDownloadedLevel4 = true;
            startedDownloads[4] = downloadFile4;
        } else {
            downloadFile4 = startedDownloads[4];
        }
        return downloadFile4;
    }

    private DownloadInterface load5() {
        DownloadInterface downloadFile5;


        if (!isDownloadedLevel5) {
            downloadFile5 = SpriteM.DOWNLOAD_MASTER.createDownload();
            downloadFile5.downloadFile(LevelFileName.level5);

            isDownloadedLevel5 = true;
            startedDownloads[5] = downloadFile5;
        } else {
            downloadFile5 = startedDownloads[5];
        }
        return downloadFile5;
    }

    private DownloadInterface load6() {
        DownloadInterface downloadFile6;

        if (!isDownloadedLevel6) {
            downloadFile6 = SpriteM.DOWNLOAD_MASTER.createDownload();
            downloadFile6.downloadFile(LevelFileName.level6);

            isDownloadedLevel6 = true;
            startedDownloads[6] = downloadFile6;
        } else {
            downloadFile6 = startedDownloads[6];
        }
        return downloadFile6;
    }

    private DownloadInterface load7() {
        DownloadInterface downloadFile7;


        if (!isDownloadedLevel7) {
            downloadFile7 = SpriteM.DOWNLOAD_MASTER.createDownload();
            downloadFile7.downloadFile(LevelFileName.level7);

            isDownloadedLevel7 = true;
            startedDownloads[7] = downloadFile7;
        } else {
            downloadFile7 = startedDownloads[7];
        }
        return downloadFile7;
    }

    private DownloadInterface load8() {
        DownloadInterface downloadFile8;


        if (!isDownloadedLevel8) {
            downloadFile8 = SpriteM.DOWNLOAD_MASTER.createDownload();
            downloadFile8.downloadFile(LevelFileName.level8);

            isDownloadedLevel8 = true;
            startedDownloads[8] = downloadFile8;
        } else {
            downloadFile8 = startedDownloads[8];
        }
        return downloadFile8;
    }

    private DownloadInterface load9() {
        DownloadInterface downloadFile9;

        if (!isDownloadedLevel9) {

            downloadFile9 = SpriteM.DOWNLOAD_MASTER.createDownload();
            downloadFile9.downloadFile(LevelFileName.level9);

            isDownloadedLevel9 = true;
            startedDownloads[9] = downloadFile9;
        } else {
            downloadFile9 = startedDownloads[9];
        }

        return downloadFile9;
    }



}
