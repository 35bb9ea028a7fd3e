/*
 * Carries the parsed order answer down to the pay request fields. Every pay field, timestamp
 * included, stays a String, so callers pass each one on as text without conversion.
 */
package com.selmevio.imgbetter.baen;

/**
 * Answer of api/order/submit: {code, msg, data:{flag, wxpay:{aid, partnerid, prepayid, noncestr,
 * timestamp, sign}}}. flag "ORDER_HAS_SUCCESS" means already paid; wxpay is the WeChat pay
 * request (aid goes into PayReq.packageValue).
 */
public class OrderBean {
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
        /**
         * Unlike the boolean flag in InfoBace, this flag is a String holding a status name, so it
         * is tested by text comparison.
         */
        private String flag;
        private WxpayDTO wxpay;

        public String getFlag() {
            return flag;
        }

        public WxpayDTO getWxpay() {
            return wxpay;
        }

        public static class WxpayDTO {
            private String aid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * Kept as text; a caller that needs a number must parse it itself.
             */
            private String timestamp;
            private String sign;

            public String getAid() {
                return aid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
