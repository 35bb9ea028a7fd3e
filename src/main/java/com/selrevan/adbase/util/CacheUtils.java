package com.selrevan.adbase.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store on one SharedPreferences file. A missing String reads as null, a missing
 * boolean as false and a missing int as 0, unless the caller gives a default. A null context (a
 * fragment not yet attached) reads the same store.
 */
public class CacheUtils {
    private static final String NAME = "adbase_cache";

    /** The application of the last call, for callers that pass a fragment's null activity. */
    private static Context app;

    private static SharedPreferences sp(Context context) {
        if (context != null) {
            app = context.getApplicationContext();
        }
        return app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
