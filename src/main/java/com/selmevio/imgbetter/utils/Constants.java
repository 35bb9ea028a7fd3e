package com.selmevio.imgbetter.utils;

import android.content.Context;
import android.os.Environment;

public class Constants {

    public static class SDCardConstants {

        /**
         * The app's own download folder on external storage (no storage permission needed from
         * Android 11 on); made when missing.
         */
        public static String getDir(Context context) {
            return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }
    }
}
