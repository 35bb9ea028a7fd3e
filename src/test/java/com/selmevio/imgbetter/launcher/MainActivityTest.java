package com.selmevio.imgbetter.launcher;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.app.MApplication;
import com.selmevio.imgbetter.baen.Bean;
import com.selmevio.imgbetter.baen.BeautyBitmapBean;
import com.selmevio.imgbetter.baen.PackBean;
import com.selmevio.imgbetter.baen.bit;
import com.selmevio.imgbetter.user.LoginActivity;
import com.selmevio.imgbetter.user.UserInfo;
import com.selrevan.adbase.cnf.CommonConst;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.next.easynavigation.view.EasyNavigationBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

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
import static org.robolectric.Shadows.shadowOf;

/** The main screen as the launch screen opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Intent next;
    private Activity start;

    @Before
    public void setUp() {
        server();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void threeTabsStylePicturesPostedAndBackTwiceLeaves() {
        MainActivity main = main(null).get();
        ViewGroup tabs = (ViewGroup) main.getNavigationBar().getChildAt(1);
        assertEquals(3, tabs.getChildCount());
        assertEquals("我的", ((TextView) ((ViewGroup) tabs.getChildAt(2)).getChildAt(1)).getText().toString());
        tabs.getChildAt(2).performClick();
        assertEquals(2, main.getNavigationBar().getmViewPager().getCurrentItem());

        PackBean pack = JsonUtil.parseJsonToBean(MainActivity.min, PackBean.class);
        waitFor(() -> EventBus.getDefault().getStickyEvent(bit.class) != null
                && EventBus.getDefault().getStickyEvent(BeautyBitmapBean.class) != null
                && EventBus.getDefault().getStickyEvent(Bean.class) != null);
        assertEquals(pack.getFaceTidyup().getItems().size(), EventBus.getDefault().getStickyEvent(BeautyBitmapBean.class).getArrayList().size());
        assertEquals(pack.getFaceFilter().getItems().size(), EventBus.getDefault().getStickyEvent(Bean.class).getBitmaps().size());
        assertNotNull(EventBus.getDefault().getStickyEvent(Bean.class).getBitmaps().get(0));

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
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        MApplication.mDaoSession = null;
        MainActivity main = main(null).get();
        EasyNavigationBar bar = main.getNavigationBar();
        ((ViewGroup) bar.getChildAt(1)).getChildAt(1).performClick();
        assertEquals(0, bar.getmViewPager().getCurrentItem());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.dialog_content)).getText().toString().contains("管理外部存储权限"));

        ask.findViewById(R.id.down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        waitFor(() -> bar.getmViewPager().getCurrentItem() == 1);
        assertNotNull(MApplication.mDaoSession);
    }

    @Test
    public void orderCheckOnResumeSetsTheVipFlag() {
        ServerState.User user = new ServerState.User();
        user.uid = "1";
        user.vipUntil = System.currentTimeMillis() + 3600_000;
        server().state().users.put("vip-token", user);
        try {
            CommonConst.setIsVip(false);
            ActivityController<MainActivity> main = main(c -> UserInfo.setToken("vip-token"));
            waitFor(CommonConst::isVip);
            user.vipUntil = 0;
            main.pause().resume();
            waitFor(() -> !CommonConst.isVip());
        } finally {
            server().state().users.remove("vip-token");
        }
    }

    @Test
    public void forcedLoginValuesFromCnf() {
        MainActivity main = main(c -> verify(c, 200, "2")).get();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(UserInfo.getNickname());
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tv_content) != null));
        Dialog tip = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_content) != null).findFirst().get();
        assertEquals("登录后即可使用全部功能", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        tip.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main = main(c -> verify(c, 200, "3")).get();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main = main(c -> verify(c, 201, "3")).get();
        assertNull(shadowOf(main).getNextStartedActivity());
        main = main(c -> verify(c, 200, "1")).get();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static void verify(Context c, int co, String value) {
        CacheUtils.setInt(c, "co", co);
        CacheUtils.setString(c, "VerifyLogin", value);
        UserInfo.setNickname("someone");
    }

    /** Launches the app (consent given before), then opens the MainActivity it starts, after setup. */
    private ActivityController<MainActivity> main(Consumer<Context> setup) {
        Context app = RuntimeEnvironment.getApplication();
        CacheUtils.setString(app, "userAgree", "true");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        waitFor(() -> (next = shadowOf(start).getNextStartedActivity()) != null);
        if (setup != null) {
            setup.accept(app);
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
