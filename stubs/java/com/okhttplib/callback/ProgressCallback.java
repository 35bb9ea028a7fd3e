// Stand-in for the okhttplib wrapper (com.okhttplib.callback.ProgressCallback): download progress and result, on the main thread.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

public interface ProgressCallback {

    /** percent 0-100 (0 while the size is unknown), bytes written so far, total size (-1 if unknown). */
    void onProgressMain(int percent, long bytesWritten, long totalBytes, boolean done);

    /** Saved file path when info.isSuccessful(), otherwise the failure text. */
    void onResponseMain(String filePath, HttpInfo info);
}
