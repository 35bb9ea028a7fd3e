package com.selmevio.imgbetter.baen;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Sticky EventBus event MainActivity posts once the face-shaping style pictures are downloaded
 * (code 1), for Face_Beauty_TypeActivity.
 */
public class BeautyBitmapBean {
    private ArrayList<Bitmap> arrayList;
    private int i;

    public BeautyBitmapBean(ArrayList<Bitmap> arrayList, int i) {
        this.arrayList = arrayList;
        this.i = i;
    }

    public ArrayList<Bitmap> getArrayList() {
        return arrayList;
    }

    public int getI() {
        return i;
    }
}
