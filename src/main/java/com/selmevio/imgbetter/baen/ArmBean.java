/*
 * Data model for a server reply that matches the JSON sample in its doc comment: a top-level code
 * and msg, plus a nested data object with storage access fields. Both classes only hold values
 * through getters and setters and do no checking.
 */
package com.selmevio.imgbetter.baen;

public class ArmBean {
    /**
     * code : 0
     * msg : 成功
     * data : {"ak":"<access-token>","aks":"<secret-key>","bd":"<bucket>","bn":"<bucket-name>","dir":"<dir>","ep":"<endpoint>","token":"<access-token>"}
     */

    private int code;
    private String msg;
    /**
     * This is null when never set, and getData returns it unchanged, so callers must check it
     * before reading the nested fields.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing ArmBean.
     */
    public static class DataDTO {
        /**
         * ak : <access-token>
         * aks : <secret-key>
         * bd : <bucket>
         * bn : <bucket-name>
         * dir : <dir>
         * ep : <endpoint>
         * token : <access-token>
         */

        private String ak;
        private String aks;
        private String bd;
        private String bn;
        private String dir;
        private String ep;
        private String token;

        /**
         * Like every accessor here, it returns the stored string unchanged, which may be null.
         */
        public String getBd() {
            return bd;
        }

        public void setBd(String bd) {
            this.bd = bd;
        }

        public String getAks() {
            return aks;
        }

        public void setAks(String aks) {
            this.aks = aks;
        }

        public String getAk() {
            return ak;
        }

        public void setAk(String ak) {
            this.ak = ak;
        }

        public String getEp() {
            return ep;
        }

        public void setEp(String ep) {
            this.ep = ep;
        }

        public String getBn() {
            return bn;
        }

        public void setBn(String bn) {
            this.bn = bn;
        }

        public String getDir() {
            return dir;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
