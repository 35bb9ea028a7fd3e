package com.selmevio.imgbetter.utils;

import android.app.Activity;
import android.view.KeyEvent;

import com.selrevan.adbase.util.ToastUtil;

/**
 * Back twice within two seconds leaves: the first press only shows a hint.
 */
public class DoubleClickExit {
    private static long lastBackTime;

    /** For an activity's onKeyDown; true when the key was Back (and so handled here). */
    public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            ToastUtil.showToast("再按一次退出程序", activity);
        } else {
            lastBackTime = 0;
            activity.finish();
        }
        return true;
    }
}
