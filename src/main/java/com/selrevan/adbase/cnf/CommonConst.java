package com.selrevan.adbase.cnf;

/**
 * Shared settings, most of them filled at run time from the server's answers.
 */
public class CommonConst {
    /** The WeChat Open Platform app id (placeholder: no real id is kept here). */
    public static String appid = "wx0000000000000000";

    /** Membership, as the server last answered it (api/order/check). */
    private static boolean isVip = false;

    /** Account cancellation texts; api/app/cnf may replace them. */
    public static String tipAccCancel = "注销后账号的数据将被清除，确定要注销吗？";
    public static String tipAccCancelFinal = "注销后无法恢复，确定继续注销吗？";
    /** The storage permission text from api/app/cnf. */
    public static String authStorage;

    /** The object store's settings from api/sts/ram. */
    public static String domain;
    public static String endpoint;
    public static String accessKeyId;
    public static String accessKeySecret;
    public static String bucket;
    public static String allEndPoint;
    public static String token;

    public static boolean isVip() {
        return isVip;
    }

    public static void setIsVip(boolean vip) {
        isVip = vip;
    }
}
