package com.selmevio.imgbetter.user;

/**
 * Answer of api/app/login/token, the WeChat user behind a sign-in code. It is flat, with no
 * code/msg/data envelope: {openid, unionid, nickname, headimgurl}.
 */
public class WeiXinInfo {
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
