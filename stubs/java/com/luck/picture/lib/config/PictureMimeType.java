// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib 2.x): media kinds and path helpers.
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {

    private static final String[] IMAGE_SUFFIXES = {".png", ".jpg", ".jpeg", ".webp", ".gif", ".bmp"};

    private PictureMimeType() {
    }

    /** The image kind for openGallery. */
    public static int ofImage() {
        return 1;
    }

    public static boolean isHttp(String path) {
        return path.startsWith("http://") || path.startsWith("https://");
    }

    /** The path's image suffix with its dot (".jpg", ".png", ...), or ".png" when it has no known one. */
    public static String getLastImgType(String path) {
        int dot = path.lastIndexOf('.');
        if (dot >= 0) {
            String suffix = path.substring(dot).toLowerCase(Locale.ROOT);
            for (String known : IMAGE_SUFFIXES) {
                if (known.equals(suffix)) {
                    return suffix;
                }
            }
        }
        return ".png";
    }
}
