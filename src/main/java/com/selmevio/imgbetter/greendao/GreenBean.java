/*
 * Holds one row of the GREEN_BEAN table as a greenDAO entity: seven fields, each with a plain
 * getter and setter, keyed by an auto-incremented Long id.
 */
package com.selmevio.imgbetter.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One saved work (table GREEN_BEAN): typ is the feature code, path the result picture, yuantu1
 * and yuantu2 the original(s), time when it was made and lenght the result's size as text.
 */
@Entity
public class GreenBean {
    /**
     * Boxed Long so a new bean can carry a null id, which lets greenDAO assign the next key on
     * insert instead of overwriting a stored row.
     */
    @Id(autoincrement = true)
    private Long id;
    private String typ;
    private String path;
    private String yuantu1;
    private String yuantu2;
    private String time;
    private String lenght;

    /**
     * Sets all seven columns at once; pass null as id for a row that has not been stored yet.
     */
    public GreenBean(Long id, String typ, String path, String yuantu1, String yuantu2, String time,
            String lenght) {
        this.id = id;
        this.typ = typ;
        this.path = path;
        this.yuantu1 = yuantu1;
        this.yuantu2 = yuantu2;
        this.time = time;
        this.lenght = lenght;
    }

    /**
     * Empty bean whose fields all start null, to be filled through the setters.
     */
    public GreenBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTyp() {
        return this.typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getYuantu1() {
        return this.yuantu1;
    }

    public void setYuantu1(String yuantu1) {
        this.yuantu1 = yuantu1;
    }

    public String getYuantu2() {
        return this.yuantu2;
    }

    public void setYuantu2(String yuantu2) {
        this.yuantu2 = yuantu2;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLenght() {
        return this.lenght;
    }

    public void setLenght(String lenght) {
        this.lenght = lenght;
    }
}
