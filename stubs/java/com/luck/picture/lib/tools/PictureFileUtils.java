// Stand-in for PictureSelector's PictureFileUtils (com.luck.picture.lib 2.x): the app's cache directory.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** The app's external cache directory, or its internal one when there is no external storage. */
    public static String getDiskCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
