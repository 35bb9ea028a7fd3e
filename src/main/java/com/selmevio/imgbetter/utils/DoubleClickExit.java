package com.selmevio.imgbetter.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.KeyEvent;

import com.selrevan.adbase.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Back twice within two seconds leaves: the first press only shows a hint, the second finishes
 * every open screen of the app (the launch screen stays under the main screen).
 */
public class DoubleClickExit {
    private static long lastBackTime;
    private static List<Activity> openActivities = new ArrayList<>();

    /** From the application's onCreate: keeps the list of the app's open activities. */
    public static void track(Application application) {
        openActivities = new ArrayList<>();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                openActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                openActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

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
            for (Activity open : new ArrayList<>(openActivities)) {
                open.finish();
            }
        }
        return true;
    }
}
