package com.selmevio.imgbetter.baen;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Sticky EventBus event MainActivity posts once the face-filter style pictures are downloaded
 * (code 2), for Face_FilterActivity.
 */
public class FilterBitmapBean {
    private ArrayList<Bitmap> bitmaps;
    private int i;

    public FilterBitmapBean(ArrayList<Bitmap> bitmaps, int i) {
        this.bitmaps = bitmaps;
        this.i = i;
    }

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }
}
