/*
 * Drives MainActivity along the path a real launch takes. Each test builds StartActivity from the
 * launcher intent with consent already cached, waits for the intent it starts, optionally changes
 * cached values, and then builds MainActivity from that intent. The tests check tab navigation,
 * the sticky picture events posted on EventBus, the storage-permission gate on the works tab,
 * results from the picker and the camera, the balance and order calls, and how the cached login
 * settings decide between a login screen and a tip. The fields next and start carry the handoff
 * from main() to the test that called it.
 */
package com.selmevio.imgbetter.launcher;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.app.Constant;
import com.selmevio.imgbetter.app.MApplication;
import com.selmevio.imgbetter.baen.FilterBitmapBean;
import com.selmevio.imgbetter.baen.BeautyBitmapBean;
import com.selmevio.imgbetter.baen.PackBean;
import com.selmevio.imgbetter.baen.MakeupBitmapBean;
import com.selmevio.imgbetter.tab_home.ui.Crop3Activity;
import com.selmevio.imgbetter.user.LoginActivity;
import com.selmevio.imgbetter.user.UserInfo;
import com.selmevio.imgbetter.utils.PictureUtil;
import com.selrevan.adbase.cnf.CommonConst;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.luck.picture.lib.config.PictureConfig;
import com.next.easynavigation.view.EasyNavigationBar;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Consumer;

import stubserver.ServerState;

import static com.selmevio.imgbetter.TestSupport.allFilesAccess;
import static com.selmevio.imgbetter.TestSupport.server;
import static com.selmevio.imgbetter.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The main screen as the launch screen opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Intent that StartActivity started, stored inside the waitFor lambda in main(); it is a field
     * because a lambda cannot assign a local variable.
     */
    private Intent next;
    /**
     * Launch screen from the last main() call, kept so the back-key test can check that it
     * finishes too.
     */
    private Activity start;

    @Before
    public void setUp() {
        // Points AppNet and the base library at the local server before any activity sends a
        // request.
        server();
        // Sticky events can survive from an earlier test; without clearing them, the wait in the
        // picture test could pass on another MainActivity's events.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void threeTabsStylePicturesPostedAndBackTwiceLeaves() {
        MainActivity main = main(null).get();
        // Child 1 of the navigation bar is the row of tab buttons; the third tab's label is child
        // 1 of that tab.
        ViewGroup tabs = (ViewGroup) main.getNavigationBar().getChildAt(1);
        assertEquals(3, tabs.getChildCount());
        assertEquals("我的", ((TextView) ((ViewGroup) tabs.getChildAt(2)).getChildAt(1)).getText().toString());
        // Clicking the third tab should move the view pager to index 2.
        tabs.getChildAt(2).performClick();
        assertEquals(2, main.getNavigationBar().getmViewPager().getCurrentItem());

        // MainActivity.min holds the feature pack JSON, and its item counts are the expected sizes
        // of the posted picture lists.
        PackBean pack = JsonUtil.parseJsonToBean(MainActivity.min, PackBean.class);
        // The pictures load asynchronously, so the test waits until all three sticky events are
        // present before it compares sizes.
        waitFor(() -> EventBus.getDefault().getStickyEvent(MakeupBitmapBean.class) != null
                && EventBus.getDefault().getStickyEvent(BeautyBitmapBean.class) != null
                && EventBus.getDefault().getStickyEvent(FilterBitmapBean.class) != null);
        assertEquals(pack.getFaceTidyup().getItems().size(), EventBus.getDefault().getStickyEvent(BeautyBitmapBean.class).getArrayList().size());
        assertEquals(pack.getFaceFilter().getItems().size(), EventBus.getDefault().getStickyEvent(FilterBitmapBean.class).getBitmaps().size());
        assertNotNull(EventBus.getDefault().getStickyEvent(FilterBitmapBean.class).getBitmaps().get(0));

        // The first back press only shows the exit hint toast and keeps the activity open, while
        // the second press finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue("the launch screen under it ends too", start.isFinishing());
    }

    @Test
    public void worksTabAsksForStorageFirstThenOpensTheWorks() {
        ShadowEnvironment.addExternalDir("emulated-0");
        // MODE_DEFAULT leaves all-files access ungranted, so the works tab has to ask for it
        // first.
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        // Cleared so that the last assertion shows the database session is created only once
        // access is granted.
        MApplication.mDaoSession = null;
        MainActivity main = main(null).get();
        EasyNavigationBar bar = main.getNavigationBar();
        ((ViewGroup) bar.getChildAt(1)).getChildAt(1).performClick();
        // Without the permission, the pager stays on tab 0 and a dialog asks for access instead.
        assertEquals(0, bar.getmViewPager().getCurrentItem());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.dialog_content)).getText().toString().contains("管理外部存储权限"));

        // Confirming should start the system settings screen for all-files access.
        ask.findViewById(R.id.down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The app-op is granted before the result is delivered, as if the user had switched it on
        // in settings, so the recheck passes and the pager moves to tab 1.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        waitFor(() -> bar.getmViewPager().getCurrentItem() == 1);
        assertNotNull(MApplication.mDaoSession);
    }

    /**
     * Native graphics mode lets Bitmap.compress write a real PNG that the app can decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFailedCaptureOrACancelledPickDoesNotReuseTheEarlierPick() throws IOException {
        ShadowEnvironment.addExternalDir("emulated-0");
        MainActivity main = main(null).get();
        // Selects the repair flow, in which a picked picture leads to Crop3Activity.
        Constant.type = Constant.PICTURE_REPAIR;
        File picked = new File(main.getExternalFilesDir(null), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked picture reaches Crop3Activity as a file path in the "img" extra.
        main.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(Crop3Activity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked.getPath(), crop.getStringExtra("img"));

        // A capture file that is not an image should give a toast, not a crop of the earlier
        // picked.png.
        File capture = new File(main.getExternalFilesDir(null), "capture.jpg");
        try (FileOutputStream out = new FileOutputStream(capture)) {
            out.write("not a picture".getBytes());
        }
        PictureUtil.currentPath = capture.getPath();
        int toasts = ShadowToast.shownToastCount();
        main.onActivityResult(PictureConfig.REQUEST_CAMERA, Activity.RESULT_OK, null);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertTrue(picked.exists());

        // A cancelled pick adds a second toast, and after the failed capture as well, no activity
        // has been started.
        main.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_CANCELED, null);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void balanceCheckPassesOverABodyThatIsNotJson() throws Exception {
        // Points AppNet.url at a server that answers with HTML, so the balance callback must never
        // be called.
        HttpServer other = TestSupport.answering("<html>portal</html>");
        try {
            MainActivity.getYuE(RuntimeEnvironment.getApplication(), bean -> fail("no balance in the body"));
            // Waits until the okhttp client has no calls running, then idles the looper so that
            // any posted callback runs now and would fail the test.
            waitFor(() -> TestSupport.runningRequests() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            other.stop(0);
            // Restores the base URLs to the main local server for later tests.
            server();
        }
    }

    @Test
    public void orderCheckOnResumeSetsTheVipFlag() {
        // A user stored under its token in the server state; setting vipUntil one hour ahead makes
        // this user a VIP.
        ServerState.User user = new ServerState.User();
        user.uid = "1";
        user.vipUntil = System.currentTimeMillis() + 3600_000;
        server().state().users.put("vip-token", user);
        try {
            // Starting from non-VIP means the first wait proves that the order check set the flag.
            CommonConst.setIsVip(false);
            // The token is set after StartActivity has run and before MainActivity is built.
            ActivityController<MainActivity> main = main(c -> UserInfo.setToken("vip-token"));
            waitFor(CommonConst::isVip);
            // Expiring the VIP and then cycling pause and resume shows that the check runs again
            // on resume.
            user.vipUntil = 0;
            main.pause().resume();
            waitFor(() -> !CommonConst.isVip());
        } finally {
            server().state().users.remove("vip-token");
        }
    }

    @Test
    public void forcedLoginValuesFromCnf() {
        // With co 200 and VerifyLogin "2", no login screen opens, the nickname set in verify ends
        // up cleared, and a tip dialog appears.
        MainActivity main = main(c -> verify(c, 200, "2")).get();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(UserInfo.getNickname());
        // The tip is found by its content view because other dialogs, such as the update check,
        // may be showing as well.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tv_content) != null));
        Dialog tip = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_content) != null).findFirst().get();
        assertEquals("登录后即可使用全部功能", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        tip.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // VerifyLogin "3" with co 200 starts LoginActivity at once; co 201, or the value "1",
        // starts nothing.
        main = main(c -> verify(c, 200, "3")).get();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main = main(c -> verify(c, 201, "3")).get();
        assertNull(shadowOf(main).getNextStartedActivity());
        main = main(c -> verify(c, 200, "1")).get();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Writes the cached config values that the forced-login check reads, plus a nickname so the
     * test can see whether it is cleared.
     */
    private static void verify(Context c, int co, String value) {
        CacheUtils.setInt(c, "co", co);
        CacheUtils.setString(c, "VerifyLogin", value);
        UserInfo.setNickname("someone");
    }

    /** Launches the app (consent given before), then opens the MainActivity it starts, after setup. */
    private ActivityController<MainActivity> main(Consumer<Context> setup) {
        Context app = RuntimeEnvironment.getApplication();
        // With consent cached, StartActivity skips the consent dialog and goes straight on.
        CacheUtils.setString(app, "userAgree", "true");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        waitFor(() -> (next = shadowOf(start).getNextStartedActivity()) != null);
        // setup runs after StartActivity has cached its config answer, so the values it writes are
        // not overwritten by that answer.
        if (setup != null) {
            setup.accept(app);
        }
        // MainActivity is built from the exact intent that StartActivity sent, so any extras reach
        // it.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
