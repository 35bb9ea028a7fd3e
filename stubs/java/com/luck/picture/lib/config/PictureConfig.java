// Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib 2.x): request codes and selection modes.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code of the image picker. */
    public static final int CHOOSE_REQUEST = 188;
    /** Request code the app uses for its own camera capture. */
    public static final int REQUEST_CAMERA = 909;
    /** Selection mode: one image. */
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
