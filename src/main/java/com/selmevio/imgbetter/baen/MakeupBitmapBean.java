package com.selmevio.imgbetter.baen;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Sticky EventBus event MainActivity posts once the face-makeup style pictures are downloaded
 * (code 0). Face_Beauty_Makeup builds its style list when it arrives.
 */
public class MakeupBitmapBean {
    private ArrayList<Bitmap> arrayList;
    private int i;

    public MakeupBitmapBean(ArrayList<Bitmap> arrayList, int i) {
        this.arrayList = arrayList;
        this.i = i;
    }
}
