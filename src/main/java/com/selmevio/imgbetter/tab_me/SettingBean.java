/*
 * Holds one settings row: a leading icon resource id, a label, and a trailing image resource id,
 * all read by SettingAdapter when it binds each row.
 */
package com.selmevio.imgbetter.tab_me;

public class SettingBean {
    public int iimg;
    public String name;
    public int img_into;



    public SettingBean(int iimg, String name,int img_into) {
        this.iimg = iimg;
        this.name = name;
        this.img_into = img_into;
    }

    public int getIimg() {
        return iimg;
    }

    public void setIimg(int iimg) {
        this.iimg = iimg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg_into() {
        return img_into;
    }

    public void setImg_into(int img_into) {
        this.img_into = img_into;
    }
}
