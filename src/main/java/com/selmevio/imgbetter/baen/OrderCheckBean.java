/*
 * Only data has a getter, so the status is read as getData().isVip(). It is false when the field
 * is never set, because a boolean field defaults to false.
 */
package com.selmevio.imgbetter.baen;

/**
 * Answer of api/order/check: {code, msg, data:{vip}}.
 */
public class OrderCheckBean {
    private int code;
    private String msg;
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private boolean vip;

        public boolean isVip() {
            return vip;
        }
    }
}
