package com.selmevio.imgbetter.baen;

/**
 * One cell of the home grid: the feature's name and its icon (a mipmap resource id).
 */
public class HomeRecBean {
    private String name;
    private int img;

    public HomeRecBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
