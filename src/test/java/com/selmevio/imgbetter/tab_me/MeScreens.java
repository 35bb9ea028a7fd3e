/*
 * Static helpers shared by the tab_me tests. startUp fetches the cnf response from the stub server
 * and caches its two account-cancellation tips; allFilesAccess grants all-files access; the rest
 * click views and read text or visibility from activities and dialogs. Each click drains the main
 * looper so its effects can be asserted at once.
 */
package com.selmevio.imgbetter.tab_me;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.app.MApplication;
import com.selmevio.imgbetter.baen.CnfNewBean;
import com.selmevio.imgbetter.net.NetManage;
import com.selrevan.adbase.util.CacheUtils;

import org.robolectric.shadows.ShadowDialog;

import static com.selmevio.imgbetter.TestSupport.call;

/** What the tab_me tests share: the start screen's cnf tips, all-files access, dialogs. */
final class MeScreens {
    private MeScreens() {
    }

    /** Fetches api/app/cnf and caches the cancellation tips as StartActivity does. */
    static void startUp() {
        TestSupport.server();
        MApplication app = MApplication.getInstance();
        // call turns the callback request into a JSON string, which is parsed into CnfNewBean. A
        // missing data or tipFunc object throws NullPointerException on the next line.
        CnfNewBean cnf = com.selrevan.adbase.util.JsonUtil.parseJsonToBean(call(cb -> NetManage.cnf(app, cb)), CnfNewBean.class);
        CacheUtils.setString(app, "tipAccCancel", cnf.getData().getTipFunc().getTipAccCancel());
        CacheUtils.setString(app, "tipAccCancelFinal", cnf.getData().getTipFunc().getTipAccCancelFinal());
    }

    /** Grants all-files access (the app-op Environment.isExternalStorageManager reads). */
    static void allFilesAccess() {
        android.content.Context app = MApplication.getInstance();
        // Adds an external dir and maps the app's uid to its package, so the app-op set next is
        // found for this package.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        TestSupport.allFilesAccess(android.app.AppOpsManager.MODE_ALLOWED);
    }

    static void click(View v) {
        v.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        // The result is null before any dialog exists and may already be dismissed, so callers
        // check isShowing themselves.
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static void click(Dialog d, int id) {
        click(d.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
