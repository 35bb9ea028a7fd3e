// Stand-in for MNUpdateAPK (com.maning.updatelibrary.utils.MNUtils): file helpers for the APK install.
package com.maning.updatelibrary.utils;

import java.io.File;

public class MNUtils {

    /** Makes the file (and its folder) readable by everyone, so the installer can open it. */
    public static void changeApkFileMode(File file) {
        file.setReadable(true, false);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.setReadable(true, false);
            dir.setExecutable(true, false);
        }
    }
}
