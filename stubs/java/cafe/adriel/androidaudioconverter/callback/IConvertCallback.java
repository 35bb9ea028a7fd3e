// Stand-in for the converter fork (cafe.adriel.androidaudioconverter.callback.IConvertCallback): the outcome of executeCmd, on the main thread.
package cafe.adriel.androidaudioconverter.callback;

import java.io.File;

public interface IConvertCallback {

    void onSuccess(File convertedFile);

    void onFailure(Exception error);

    /** progress 0-100 after each filter step; total is the number of steps. */
    void onProgress(int progress, long total);
}
