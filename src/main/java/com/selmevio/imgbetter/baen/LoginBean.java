/*
 * Exposes code and the data block, whose four strings describe the signed-in account. msg is
 * stored but has no getter.
 */
package com.selmevio.imgbetter.baen;

/**
 * Answer of api/app/login: {code, msg, data:{headUrl, nickName, token, uid}}.
 */
public class LoginBean {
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
        private String headUrl;
        private String nickName;
        private String token;
        /**
         * uid is kept as text, not as a number, so comparisons must use equals.
         */
        private String uid;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }
    }
}
