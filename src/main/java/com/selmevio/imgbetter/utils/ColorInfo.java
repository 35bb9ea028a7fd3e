package com.selmevio.imgbetter.utils;

/**
 * One page of the home banner: the URL of its picture.
 */
public class ColorInfo {
    private String imgUrl;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
