package com.selrevan.adbase.cnf;

/**
 * Ad switch and ad slot ids; api/app/dyopt fills them when ads are on.
 */
public class Constants {
    public static boolean IS_SHOW_AD = false;

    public static String APPID;
    public static String SPLASH_POS_ID;
    public static String BANNER_POS_ID;
    public static String INTERTERISTAL_POS_ID;
    public static String NATIVE_POS_ID;
    public static String REWARD_VIDEO_POS_ID;

    public static String TT_SPLASH_CODE_ID;
    public static String TT_REWARD_VIDEO_CODE_ID;
    public static String TT_INTERACTION_CODE_ID;
    public static String TT_NATIVE_CODE_ID;
    public static String TT_BANNER_CODE_ID;
}
