/*
 * Keeps the signed-in user's profile in the app's key-value cache through CacheUtils, under fixed
 * key names. Every method passes the application instance as context, so any class can read or
 * write it without an Activity. LoginActivity writes these values during WeChat sign-in, and the
 * getters read them back later.
 */
package com.selmevio.imgbetter.user;

import android.util.Log;

import com.selmevio.imgbetter.app.MApplication;
import com.selrevan.adbase.util.CacheUtils;

public class UserInfo {

    public static String getPhone() {
        return CacheUtils.getString(MApplication.getInstance(), "phone");
    }

    public static void setPhone(String phone) {
        CacheUtils.setString(MApplication.getInstance(), "phone", phone);
    }

    public static String getUnid() {
        return CacheUtils.getString(MApplication.getInstance(), "unid");
    }

    public static void setUnid(String unid) {
        // At login, setUnid and setUserId are both given the same server uid, so after a sign-in
        // the two keys hold the same value.
        CacheUtils.setString(MApplication.getInstance(), "unid", unid);
    }

    public static String getUserId() {
        return CacheUtils.getString(MApplication.getInstance(), "userId");
    }

    public static void setUserId(String userId) {
        CacheUtils.setString(MApplication.getInstance(), "userId", userId);
    }

    public static String getOpenid() {
        return CacheUtils.getString(MApplication.getInstance(), "openid");
    }

    public static void setOpenid(String openid) {
        CacheUtils.setString(MApplication.getInstance(), "openid", openid);
    }

    public static String getHeadimgurl() {
        return CacheUtils.getString(MApplication.getInstance(), "headimgurl");
    }

    public static void setHeadimgurl(String headimgurl) {
        CacheUtils.setString(MApplication.getInstance(), "headimgurl", headimgurl);
    }

    public static String getNickname() {
        return CacheUtils.getString(MApplication.getInstance(), "nickname");
    }

    public static void setNickname(String nickname) {
        CacheUtils.setString(MApplication.getInstance(), "nickname", nickname);
    }

    public static String getUnionid() {
        return CacheUtils.getString(MApplication.getInstance(), "unionid");
    }

    public static void setUnionid(String unionid) {
        CacheUtils.setString(MApplication.getInstance(), "unionid", unionid);
    }

    public static String getToken() {
        // If no token has been stored, CacheUtils returns the fixed default given here.
        return CacheUtils.getString(MApplication.getInstance(), "token", "1231231231231111");
    }

    public static void setToken(String token) {
        Log.e("MotionScene", "setToken: "+MApplication.getInstance());
        CacheUtils.setString(MApplication.getInstance(), "token", token);
    }

    public static boolean getHideBuy() {
        // The hide-buy flag reads as true until setHideBuy stores false.
        return CacheUtils.getBoolean(MApplication.getInstance(), "hidebuy",true);
    }

    public static void setHideBuy(boolean hideBuy) {
        CacheUtils.setBoolean(MApplication.getInstance(), "hidebuy", hideBuy);
    }
}
