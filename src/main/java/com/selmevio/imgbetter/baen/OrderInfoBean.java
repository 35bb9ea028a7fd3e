/*
 * Holds a code/msg/data response whose DataDTO describes one record: string fields including
 * payTime and endTime, three booleans, one int and a nested ObjDTO of four strings. It shares most
 * fields with CoinBean.DataDTO but adds payTime, endTime and packTitle and has no balance or
 * validPlus. Because it is a separate type, data cannot move between the two without copying field
 * by field. Values are stored and returned unchanged; primitives start at 0 or false and
 * references at null.
 */
package com.selmevio.imgbetter.baen;

public class OrderInfoBean {

    /**
     * An unset code reads as 0.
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
     * Static nested, so it can be created on its own and attached through setData.
     */
    public static class DataDTO {

        private ObjDTO obj;
        /**
         * payTime and endTime are strings, not date types, so comparing or formatting them needs
         * parsing. Sorting them as plain strings only matches time order when both use the same
         * fixed-width format.
         */
        private String payTime;
        private String endTime;
        private boolean xxBind;
        private String packTitle;
        private String validTips;
        private String packType;
        /**
         * Starts false, so a record whose valid flag was never set reads as not valid.
         */
        private boolean valid;
        private String ssoTip;
        private boolean afmode;
        /**
         * infouid is an int, so an unset value reads as 0.
         */
        private int infouid;
        private String ordTitle;
        private String ssoStatus;
        private String ordInfo;

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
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


        public String getPackTitle() {
            return packTitle;
        }

        public void setPackTitle(String packTitle) {
            this.packTitle = packTitle;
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




        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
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
         * Has the same four strings as CoinBean.DataDTO.ObjDTO and CnfNewBean.DataDTO.OptobjDTO,
         * but it is a distinct type and cannot be assigned across without copying each field.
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
