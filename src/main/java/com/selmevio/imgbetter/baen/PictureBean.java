package com.selmevio.imgbetter.baen;

/**
 * Answer of api/imgprocess/face/render and api/imgprocess/segment/render:
 * {code, msg, data:{imgOut}}, imgOut being the URL of the result picture.
 */
public class PictureBean {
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
        private String imgOut;

        public String getImgOut() {
            return imgOut;
        }
    }
}
