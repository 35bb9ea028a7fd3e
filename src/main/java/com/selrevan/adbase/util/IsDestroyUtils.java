package com.selrevan.adbase.util;

import android.app.Activity;

public class IsDestroyUtils {

    /**
     * True when the activity is gone or on its way out.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
