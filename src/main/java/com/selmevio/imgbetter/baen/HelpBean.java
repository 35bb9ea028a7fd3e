package com.selmevio.imgbetter.baen;

/**
 * Answer of api/app/help and api/app/feedback: {code, msg, data:{link}}.
 */
public class HelpBean {
    private int code;
    private String msg;
    private DataDTO data;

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
