/*
 * Only data has a getter, so the page address is read as getData().getUrl(); code and msg are
 * stored without accessors.
 */
package com.selmevio.imgbetter.baen;

/**
 * Answer of api/app/hoth5: {code, msg, data:{url}}.
 */
public class hoth5Bean {
    private int code;
    private String msg;
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
