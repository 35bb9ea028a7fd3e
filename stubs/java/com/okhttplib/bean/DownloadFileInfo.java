// Stand-in for the okhttplib wrapper (com.okhttplib.bean.DownloadFileInfo): one file to download and its status.
package com.okhttplib.bean;

import com.okhttplib.callback.ProgressCallback;

public class DownloadFileInfo {

    private final String url;
    private final String saveFileName;
    private final ProgressCallback progressCallback;
    /** "INIT", "DOWNLOADING" or "COMPLETED"; a failed download goes back to "INIT". */
    private volatile String downloadStatus = "INIT";

    public DownloadFileInfo(String url, String saveFileName, ProgressCallback progressCallback) {
        this.url = url;
        this.saveFileName = saveFileName;
        this.progressCallback = progressCallback;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
