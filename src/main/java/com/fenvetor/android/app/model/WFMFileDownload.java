/*
 * Reports a download either in progress, with a percentage and no file, or finished, with the file
 * and progress fixed at 100.
 */
package com.fenvetor.android.app.model;

import java.io.File;

public class WFMFileDownload {

    public final int progress;
    public final File file;

    public WFMFileDownload(File file) {
        this.file = file;

        // Only populated once download complete
        progress = 100;
    }

    public WFMFileDownload(int progress) {
        this.file = null;
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * A progress-only instance reports false even at 100, because its file is null.
     */
    public boolean isDownloaded() {
        return progress == 100 && file != null;
    }

}
