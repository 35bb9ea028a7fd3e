package com.selmevio.imgbetter.baen;

/**
 * Answer of api/app/about, api/app/agreement and api/app/useragree: {code, msg, data:{link}},
 * where link is the page InWebActivity shows.
 */
public class AboutBean {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String link;

        public String getLink() {
            return link;
        }
    }
}
