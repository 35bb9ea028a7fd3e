/*
 * Exercises StartActivity as the launcher opens it, against the local server. Each test builds it
 * from the package's launch intent, then watches the cache, CommonConst, toasts, dialogs and
 * started intents. The config answer fills the cache, and the first-run consent dialogs carry two
 * links that open in InWebActivity. Agreeing stores userAgree and opens MainActivity, while
 * refusing twice exits the process. With no network, a non-200 config or a failed request, the
 * launch stops before any dialog. started() uses the started field to return the intent it found
 * inside its wait lambda.
 */
package com.selmevio.imgbetter.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.baen.PackBean;
import com.selmevio.imgbetter.net.AppNet;
import com.selrevan.adbase.cnf.CommonConst;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static com.selmevio.imgbetter.TestSupport.server;
import static com.selmevio.imgbetter.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The launch screen from the launcher intent: remote config, the consent dialogs, the way on. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private Intent started;

    @Before
    public void setUp() {
        // Points the app back at the local server, undoing any earlier test that redirected
        // AppNet.url.
        server();
    }

    @Test
    public void firstRunAsksConsentWithWorkingLinksAndAgreeOpensMain() {
        Activity start = launch();
        Dialog dialog = dialog();
        // The config answer caches the feature pack under "min" and the login settings under
        // "VerifyLogin" and "co"; tipAccCancel is both cached and copied into CommonConst.
        PackBean pack = JsonUtil.parseJsonToBean(CacheUtils.getString(start, "min"), PackBean.class);
        assertFalse(pack.getFaceFilter().getItems().isEmpty());
        assertEquals("1", CacheUtils.getString(start, "VerifyLogin"));
        assertEquals(200, CacheUtils.getInt(start, "co"));
        assertEquals(CacheUtils.getString(start, "tipAccCancel"), CommonConst.tipAccCancel);
        assertTrue(CommonConst.authStorage.length() > 0);
        // Each of the consent text's two clickable spans must open its own page.
        assertEquals(new HashSet<>(Arrays.asList("useragree.html", "agreement.html")), openLinks(start, dialog));

        // Agreeing stores userAgree as the string "true", starts MainActivity and closes the
        // dialog.
        dialog.findViewById(R.id.down).performClick();
        assertEquals(MainActivity.class.getName(), started(start).getComponent().getClassName());
        assertEquals("true", CacheUtils.getString(start, "userAgree"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void disagreeShowsSecondDialogWhoseExitEndsTheApp() {
        Activity start = launch();
        Dialog first = dialog();
        first.findViewById(R.id.cancel).performClick();
        // Advances the looper's clock 500 ms so that delayed work runs and the second dialog
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertEquals("不同意并退出", ((TextView) second.findViewById(R.id.cancel)).getText().toString());
        assertEquals(2, openLinks(start, second).size());

        // A security manager whose checkExit throws turns System.exit into an exception the test
        // can catch, and its empty checkPermission lets the old manager be set back afterwards.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            second.findViewById(R.id.cancel).performClick();
            fail("the app did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even when the click did not exit.
            System.setSecurityManager(before);
        }
        // Refusing must leave userAgree unset.
        assertNull(CacheUtils.getString(start, "userAgree"));
    }

    @Test
    public void laterRunGoesStraightToMain() {
        // With consent cached, MainActivity starts directly and no dialog is shown.
        CacheUtils.setString(RuntimeEnvironment.getApplication(), "userAgree", "true");
        Activity start = launch();
        assertEquals(MainActivity.class.getName(), started(start).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNetworkOnlyShowsTheToast() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity start = launch();
        // Gives any request time to answer, so the checks below show that nothing was cached or
        // shown.
        settle();
        assertEquals("当前没有网络", ShadowToast.getTextOfLatestToast());
        assertNull(CacheUtils.getString(start, "min"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cnfOtherCodeShowsItsMessageAndFailureSaysSo() throws Exception {
        // A config answer with code 201 should have its msg shown as a toast, with nothing cached
        // and nothing started.
        HttpServer other = TestSupport.answering("{\"code\":201,\"msg\":\"服务维护中\",\"data\":null}");
        try {
            Activity start = launch();
            waitFor(() -> "服务维护中".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(CacheUtils.getString(start, "min"));
            assertNull(shadowOf(start).getNextStartedActivity());
        } finally {
            other.stop(0);
        }

        // A path the server does not serve makes the config request fail, which should give the
        // network toast as the test's second toast.
        AppNet.url = server().baseUrl() + "missing/";
        Activity start = launch();
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("网络未连接，请检查！", ShadowToast.getTextOfLatestToast());
        assertNull(CacheUtils.getString(start, "min"));
        assertNull(shadowOf(start).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    private static Dialog dialog() {
        // The consent dialog only appears after the config answer, so this waits until the latest
        // dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private Intent started(Activity activity) {
        waitFor(() -> (started = shadowOf(activity).getNextStartedActivity()) != null);
        return started;
    }

    /** Taps each link of the dialog's text; returns the pages they opened in InWebActivity. */
    private Set<String> openLinks(Activity activity, Dialog dialog) {
        TextView content = dialog.findViewById(R.id.du_content);
        Spanned text = (Spanned) content.getText();
        Set<String> pages = new HashSet<>();
        // Each link must start InWebActivity; the page name is the last path segment of its "url"
        // extra.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(content);
            Intent web = started(activity);
            assertEquals(InWebActivity.class.getName(), web.getComponent().getClassName());
            String url = web.getStringExtra("url");
            pages.add(url.substring(url.lastIndexOf('/') + 1));
        }
        return pages;
    }

    /** Lets the main looper run for a second, so answers that are coming have come. */
    private static void settle() {
        // waitFor keeps idling the main looper until the second has passed.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
