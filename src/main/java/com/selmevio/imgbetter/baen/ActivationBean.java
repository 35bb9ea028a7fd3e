package com.selmevio.imgbetter.baen;

/**
 * Answer of api/sn/register (activation code): {code, msg}; 200 means activated.
 */
public class ActivationBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
