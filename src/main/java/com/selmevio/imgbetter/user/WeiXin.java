package com.selmevio.imgbetter.user;

/**
 * EventBus event WXEntryActivity posts with WeChat's answer: type 1 is a sign-in, errCode is
 * BaseResp.ErrCode and code the authorisation code to trade for a token.
 */
public class WeiXin {
    private int type;
    private int errCode;
    private String code;

    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
