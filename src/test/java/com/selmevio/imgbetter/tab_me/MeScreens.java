package com.selmevio.imgbetter.tab_me;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.app.MApplication;
import com.selmevio.imgbetter.baen.CnfNewBean;
import com.selmevio.imgbetter.baen.LoginBean;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.user.UserInfo;
import com.selrevan.adbase.util.CacheUtils;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import static com.selmevio.imgbetter.TestSupport.waitFor;

/** What the tab_me tests share: the start screen's cnf tips, a login stored as LoginActivity stores it, dialogs. */
final class MeScreens {
    private MeScreens() {
    }

    private static String get(java.util.function.Consumer<Callback> call) {
        AtomicReference<String> body = new AtomicReference<>();
        call.accept(new Callback() {
            @Override
            public void onSuccess(HttpInfo info) {
                body.set(info.getRetDetail());
            }

            @Override
            public void onFailure(HttpInfo info) {
                body.set("");
            }
        });
        waitFor(() -> body.get() != null);
        return body.get();
    }

    /** Fetches api/app/cnf and caches the cancellation tips as StartActivity does. */
    static void startUp() {
        TestSupport.server();
        MApplication app = MApplication.getInstance();
        CnfNewBean cnf = com.selrevan.adbase.util.JsonUtil.parseJsonToBean(get(cb -> NetManage.cnf(app, cb)), CnfNewBean.class);
        CacheUtils.setString(app, "tipAccCancel", cnf.getData().getTipFunc().getTipAccCancel());
        CacheUtils.setString(app, "tipAccCancelFinal", cnf.getData().getTipFunc().getTipAccCancelFinal());
    }

    /** Logs in through api/app/login and stores the profile as LoginActivity.accountLogin does; returns the token. */
    static String login(String xxid) {
        TestSupport.server();
        MApplication app = MApplication.getInstance();
        LoginBean bean = com.selrevan.adbase.util.JsonUtil.parseJsonToBean(
                get(cb -> NetManage.userLogin(app, xxid, "", "", cb)), LoginBean.class);
        UserInfo.setHeadimgurl(bean.getData().getHeadUrl());
        UserInfo.setNickname(bean.getData().getNickName());
        UserInfo.setToken(bean.getData().getToken());
        UserInfo.setUserId(bean.getData().getUid());
        UserInfo.setUnid(bean.getData().getUid());
        CacheUtils.setBoolean(app, "login", true);
        return bean.getData().getToken();
    }

    /** Grants all-files access (the app-op Environment.isExternalStorageManager reads). */
    static void allFilesAccess() {
        android.content.Context app = MApplication.getInstance();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        org.robolectric.Shadows.shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE))
                .setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(),
                        android.app.AppOpsManager.MODE_ALLOWED);
    }

    static void click(View v) {
        v.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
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
