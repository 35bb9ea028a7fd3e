package com.selrevan.adbase.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The app's private directory of the given name (under its files dir), created when missing.
     */
    public static String getAppPath(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
