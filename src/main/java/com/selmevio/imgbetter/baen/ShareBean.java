package com.selmevio.imgbetter.baen;

/**
 * Answer of api/app/share: {code, msg, data:{imgUrl}}, the picture that is shared.
 */
public class ShareBean {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
