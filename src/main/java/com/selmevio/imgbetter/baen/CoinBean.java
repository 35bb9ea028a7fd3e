/*
 * Holds a code/msg/data response whose DataDTO mixes strings, two ints and four booleans with a
 * nested ObjDTO of four strings. Values are stored and returned exactly as given, with no checks.
 * Primitives start at 0 or false and references at null until their setters run. Boolean fields
 * use is-prefixed getters such as isValid and isXxBind.
 */
package com.selmevio.imgbetter.baen;

public class CoinBean {


    /**
     * An unset code reads as 0, the same as an explicit 0.
     */
    private int code;
    private String msg;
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
     * Static nested, so it is created independently (new CoinBean.DataDTO()) and attached with
     * setData.
     */
    public static class DataDTO {

        private String ordTitle;
        private String ordInfo;
        /**
         * balance is an int, so it tops out at 2147483647, and an unset balance reads as 0, just
         * like a genuine zero.
         */
        private int balance;
        /**
         * validPlus and valid are separate flags that both start false; setting one never changes
         * the other.
         */
        private boolean validPlus;
        private String validTips;
        private String packType;
        private boolean valid;
        private String ssoTip;
        private boolean afmode;
        /**
         * infouid is an int, so an unset value reads as 0.
         */
        private int infouid;
        private ObjDTO obj;
        private String ssoStatus;
        private boolean xxBind;

        public boolean isValidPlus() {
            return validPlus;
        }

        public void setValidPlus(boolean validPlus) {
            this.validPlus = validPlus;
        }

        public String getValidTips() {
            return validTips;
        }

        public void setValidTips(String validTips) {
            this.validTips = validTips;
        }

        public String getPackType() {
            return packType;
        }

        public void setPackType(String packType) {
            this.packType = packType;
        }


        public String getSsoTip() {
            return ssoTip;
        }

        public void setSsoTip(String ssoTip) {
            this.ssoTip = ssoTip;
        }

        public String getOrdTitle() {
            return ordTitle;
        }

        public void setOrdTitle(String ordTitle) {
            this.ordTitle = ordTitle;
        }


        public String getSsoStatus() {
            return ssoStatus;
        }

        public void setSsoStatus(String ssoStatus) {
            this.ssoStatus = ssoStatus;
        }



        public String getOrdInfo() {
            return ordInfo;
        }

        public void setOrdInfo(String ordInfo) {
            this.ordInfo = ordInfo;
        }

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public ObjDTO getObj() {
            return obj;
        }

        public void setObj(ObjDTO obj) {
            this.obj = obj;
        }

        public int getInfouid() {
            return infouid;
        }

        public void setInfouid(int infouid) {
            this.infouid = infouid;
        }

        public boolean isXxBind() {
            return xxBind;
        }

        public void setXxBind(boolean xxBind) {
            this.xxBind = xxBind;
        }

        public boolean isAfmode() {
            return afmode;
        }

        public void setAfmode(boolean afmode) {
            this.afmode = afmode;
        }

        /**
         * Has the same four strings as CnfNewBean.DataDTO.OptobjDTO and
         * OrderInfoBean.DataDTO.ObjDTO, but it is a separate type, so values must be copied field
         * by field.
         */
        public static class ObjDTO {

            private String optHot;
            private String optUserAgree;
            private String optAbout;
            private String optAgree;

            public String getOptHot() {
                return optHot;
            }

            public void setOptHot(String optHot) {
                this.optHot = optHot;
            }

            public String getOptUserAgree() {
                return optUserAgree;
            }

            public void setOptUserAgree(String optUserAgree) {
                this.optUserAgree = optUserAgree;
            }

            public String getOptAbout() {
                return optAbout;
            }

            public void setOptAbout(String optAbout) {
                this.optAbout = optAbout;
            }

            public String getOptAgree() {
                return optAgree;
            }

            public void setOptAgree(String optAgree) {
                this.optAgree = optAgree;
            }
        }
    }
}
