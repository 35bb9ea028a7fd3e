/*
 * Measures a file, or the sum of every file under a folder, and formats that byte count as text in
 * B, KB, MB or GB. Each step up divides by 1024, and every unit except B shows two decimals.
 */
package com.selmevio.imgbetter.utils;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtils {

    /** The size of the file, or of everything in the folder, at path as text such as "1.25MB". */
    public static String getAutoFileOrFilesSize(String path) {
        return formatSize(getSize(new File(path)));
    }

    private static long getSize(File file) {
        // A missing path is not a directory, and File.length gives 0 for it, so the result is
        // "0B".
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the folder cannot be read; that folder then counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // Example: 1310720 bytes is at least 1024 * 1024, so it is divided by 1048576 and
        // formatted as "1.25MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
