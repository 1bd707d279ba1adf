/*
 * Hooks a download task reports through: before it starts, on progress with a cancel flag, on
 * completion with the file, and on error.
 */
package com.valravel.updatelibrary.nozzle;

import com.valravel.updatelibrary.download.DownloadThreadImpl;

import java.io.File;

public interface Callback {
    public void beforeDownload(DownloadThreadImpl task);

    public void afterDownload(DownloadThreadImpl task, File file);

    public void updataDownload(DownloadThreadImpl task, float progress, boolean isCancel);

    public void errorDownload(DownloadThreadImpl task);

}
