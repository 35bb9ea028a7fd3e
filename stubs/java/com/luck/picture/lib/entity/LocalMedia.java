// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib 2.x): one picked image.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final int width;
    private final int height;

    public LocalMedia(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    /** A readable file path of the picked image. */
    public String getPath() {
        return path;
    }

    /** The path of a cropped copy; the system picker never crops, so there is none. */
    public String getCutPath() {
        return null;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
