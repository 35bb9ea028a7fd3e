/*
 * Carries four strings (path, yuantu1, type, yuantu2), all set at once by its only constructor.
 * They can be changed later through setters, or directly, since the fields are public.
 */
package com.selmevio.imgbetter.baen;

public class FunctionBean {
    public String path;
    public String yuantu1;
    public String type;
    public String yuantu2;

    /**
     * Declaring this constructor means Java provides no no-arg one. type is the third argument,
     * between yuantu1 and yuantu2, so swapped arguments still compile.
     */
    public FunctionBean(String path, String yuantu1,String type,String yuantu2) {
        this.path = path;
        this.yuantu1 = yuantu1;
        this.type = type;
        this.yuantu2 = yuantu2;

    }
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public String getYuantu1() {
        return yuantu1;
    }
    public void setYuantu1(String yuantu1) {
        this.yuantu1 = yuantu1;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getYuantu2() {
        return yuantu2;
    }
    public void setYuantu2(String yuantu2) {
        this.yuantu2 = yuantu2;
    }
}
