/*
 * Holds a nested response made of an int code, a msg string and a DataDTO payload. DataDTO groups
 * plain strings with four nested holder types: OptobjDTO, DyshareDTO, TipAgreeDTO and TipFuncDTO.
 * Every class here only stores values: setters put them in and getters hand them back unchanged,
 * with no validation or conversion. Defaults are Java's own, so code starts at 0 and every
 * reference field starts at null. A caller reading a deep value such as
 * getData().getTipAgree().getContent() must expect any level of that chain to be null until its
 * setter has run.
 */
package com.selmevio.imgbetter.baen;

public class CnfNewBean {

    /**
     * code is a primitive int, so a response that never set it reads as 0; getCode() cannot tell a
     * missing code from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so chained reads through getData() need a null check first.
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
     * Static nested, so it can be built without a CnfNewBean instance (new CnfNewBean.DataDTO())
     * and attached later through setData.
     */
    public static class DataDTO {

        private OptobjDTO optobj;
        private DyshareDTO dyshare;
        private TipAgreeDTO tipAgree;
        /**
         * Every scalar in DataDTO is a String, including defExportNum and rewardsw. Any numeric
         * reading has to be parsed by the caller, and a null or non-numeric value fails at that
         * point, not here.
         */
        private String verifyLoginTips;
        private String verifyLogin;
        private TipFuncDTO tipFunc;
        private String rewardsw;
        private String redataopt;
        private String defExportTips;
        private String defExportNum;
        private String dataPath;
        private String coinPack;


       public String getVerifyLogin(){
            return verifyLogin;
       }
        public void setVerifyLogin(String verifyLogin){
            this.verifyLogin = verifyLogin;
        }

        public String getCoinPack() {
            return coinPack;
        }

        public void setCoinPack(String coinPack) {
            this.coinPack = coinPack;
        }

        public String getRedataopt() {
            return redataopt;
        }

        public void setRedataopt(String redataopt) {
            this.redataopt = redataopt;
        }


        public DyshareDTO getDyshare() {
            return dyshare;
        }

        public void setDyshare(DyshareDTO dyshare) {
            this.dyshare = dyshare;
        }

        public TipAgreeDTO getTipAgree() {
            return tipAgree;
        }

        public void setTipAgree(TipAgreeDTO tipAgree) {
            this.tipAgree = tipAgree;
        }


        public String getRewardsw() {
            return rewardsw;
        }

        public void setRewardsw(String rewardsw) {
            this.rewardsw = rewardsw;
        }

        public String getDefExportNum() {
            return defExportNum;
        }

        public void setDefExportNum(String defExportNum) {
            this.defExportNum = defExportNum;
        }


        public OptobjDTO getOptobj() {
            return optobj;
        }

        public void setOptobj(OptobjDTO optobj) {
            this.optobj = optobj;
        }
        public String getVerifyLoginTips() {
            return verifyLoginTips;
        }

        public void setVerifyLoginTips(String verifyLoginTips) {
            this.verifyLoginTips = verifyLoginTips;
        }

        public String getDataPath() {
            return dataPath;
        }

        public void setDataPath(String dataPath) {
            this.dataPath = dataPath;
        }

        public TipFuncDTO getTipFunc() {
            return tipFunc;
        }

        public void setTipFunc(TipFuncDTO tipFunc) {
            this.tipFunc = tipFunc;
        }

        public String getDefExportTips() {
            return defExportTips;
        }

        public void setDefExportTips(String defExportTips) {
            this.defExportTips = defExportTips;
        }

        /**
         * Holds two independent strings; setting tipAccCancel does not touch tipAccCancelFinal,
         * and the reverse holds too.
         */
        public static class TipFuncDTO {
            private String tipAccCancelFinal;
            private String tipAccCancel;

            public String getTipAccCancelFinal() {
                return tipAccCancelFinal;
            }

            public void setTipAccCancelFinal(String tipAccCancelFinal) {
                this.tipAccCancelFinal = tipAccCancelFinal;
            }

            public String getTipAccCancel() {
                return tipAccCancel;
            }

            public void setTipAccCancel(String tipAccCancel) {
                this.tipAccCancel = tipAccCancel;
            }
        }

        /**
         * Has the same four string fields as CoinBean.DataDTO.ObjDTO and
         * OrderInfoBean.DataDTO.ObjDTO, but it is a distinct type. Moving a value between them
         * means copying each field.
         */
        public static class OptobjDTO {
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

        /**
         * numFri and numPyq are Strings despite their prefix, so arithmetic needs parsing first:
         * Integer.parseInt("3") gives 3, while parseInt(null) throws NumberFormatException.
         */
        public static class DyshareDTO {

            private String dysharesw;
            private String numFri;
            private String numPyq;

            public String getDysharesw() {
                return dysharesw;
            }

            public void setDysharesw(String dysharesw) {
                this.dysharesw = dysharesw;
            }

            public String getNumPyq() {
                return numPyq;
            }

            public void setNumPyq(String numPyq) {
                this.numPyq = numPyq;
            }

            public String getNumFri() {
                return numFri;
            }

            public void setNumFri(String numFri) {
                this.numFri = numFri;
            }
        }

        /**
         * Eight unrelated strings with no checks between them. The accessors are listed in a
         * different order from the fields, which has no effect because Java field access does not
         * depend on declaration order.
         */
        public static class TipAgreeDTO {

            private String btnOk;
            private String content;
            private String contentNo;
            /**
             * The double t is part of the name, so the accessors are getTtitle and setTtitle, not
             * getTitle and setTitle.
             */
            private String ttitle;
            private String authCamera;
            private String btnNo;
            private String authStorage;
            private String contentAuth;

            public String getTtitle() {
                return ttitle;
            }

            public void setTtitle(String ttitle) {
                this.ttitle = ttitle;
            }

            public String getBtnOk() {
                return btnOk;
            }

            public void setBtnOk(String btnOk) {
                this.btnOk = btnOk;
            }

            public String getContentAuth() {
                return contentAuth;
            }

            public void setContentAuth(String contentAuth) {
                this.contentAuth = contentAuth;
            }

            public String getAuthCamera() {
                return authCamera;
            }

            public void setAuthCamera(String authCamera) {
                this.authCamera = authCamera;
            }

            public String getBtnNo() {
                return btnNo;
            }

            public void setBtnNo(String btnNo) {
                this.btnNo = btnNo;
            }

            public String getContentNo() {
                return contentNo;
            }

            public void setContentNo(String contentNo) {
                this.contentNo = contentNo;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }


            public String getAuthStorage() {
                return authStorage;
            }

            public void setAuthStorage(String authStorage) {
                this.authStorage = authStorage;
            }
        }
    }
}
