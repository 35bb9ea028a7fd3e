/*
 * Bundles a BaiduBean with a Bitmap in one object. Both are given to the constructor and can be
 * replaced later through the setters.
 */
package com.selmevio.imgbetter.baen;

import android.graphics.Bitmap;

public class BaiduFunctionBean {
    /**
     * This field is public as well as having accessors, so callers can change it directly.
     */
    public BaiduBean baiduBean;
    private Bitmap bitmap;

    public BaiduFunctionBean(BaiduBean baiduBean, Bitmap bitmap) {
        this.baiduBean = baiduBean;
        this.bitmap = bitmap;
    }

    public BaiduBean getBaiduBean() {
        return baiduBean;
    }

    public void setBaiduBean(BaiduBean baiduBean) {
        this.baiduBean = baiduBean;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
