package com.selmevio.imgbetter.baen;

/**
 * Answer of api/imgprocess/render: {code, msg, data:{imgData}}, imgData being the result
 * picture in base64.
 */
public class BaiduBean {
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
        private String imgData;

        public String getImgData() {
            return imgData;
        }
    }
}
