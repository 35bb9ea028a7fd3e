/*
 * Robolectric tests host MeFragment in a small Host activity and check its header, membership line
 * and list rows against the stub server. Host copies the cached login flag into MainActivity.login
 * before adding the fragment, so each test sets up server and cache login state before calling
 * open. The helpers wait for the membership text, which arrives asynchronously, lay out the
 * RecyclerView so its rows have view holders, and consume the next started intent. The last test
 * replaces the server with one built from a fixed error answer, and restores the stub server in
 * finally.
 */
package com.selmevio.imgbetter.tab_me;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.launcher.InWebActivity;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.user.LoginActivity;
import com.selmevio.imgbetter.user.UserInfo;
import com.selrevan.adbase.load.BaseActivity;
import com.selrevan.adbase.util.CacheUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.selmevio.imgbetter.TestSupport.login;
import static com.selmevio.imgbetter.TestSupport.waitFor;
import static com.selmevio.imgbetter.tab_me.MeScreens.click;
import static com.selmevio.imgbetter.tab_me.MeScreens.dialog;
import static com.selmevio.imgbetter.tab_me.MeScreens.shown;
import static com.selmevio.imgbetter.tab_me.MeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab (MeFragment): header, membership line, rows, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /** MainActivity's tab pager stands here: the fragment in a BaseActivity, shown as the selected tab. */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // MainActivity.login is set before the fragment is created, so the fragment sees the
            // cached login state. commitNow adds the fragment synchronously, so its views exist as
            // soon as setup returns.
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(android.R.id.tabcontent);
            setContentView(frame);
            MainActivity.login = CacheUtils.getBoolean(this, "login");
            getSupportFragmentManager().beginTransaction().add(android.R.id.tabcontent, new MeFragment()).commitNow();
        }
    }

    private Host host;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private void open() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        shadow = shadowOf(host);
    }

    private void waitMembership() {
        // Done when tv_kejing holds a two-character label and tv_userinfo is no longer empty,
        // which happens once the membership answer has been applied.
        waitFor(() -> text(host, R.id.tv_kejing).length() == 2 && text(host, R.id.tv_userinfo).length() > 0);
    }

    private void row(int position) {
        // A RecyclerView creates no view holders until it is measured and laid out. The 1000x2000
        // layout gives the requested position a holder; otherwise findViewHolderForAdapterPosition
        // returns null.
        RecyclerView rec = host.findViewById(R.id.rec);
        rec.measure(0, 0);
        rec.layout(0, 0, 1000, 2000);
        click(rec.findViewHolderForAdapterPosition(position).itemView);
    }

    private Intent next() {
        // Waits for a queued start and removes it, so consecutive calls return consecutive starts.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void loggedOutHeaderOpensLogin() {
        open();
        assertEquals("未登录", text(host, R.id.login_name));
        assertFalse(shown(host, R.id.login_id));
        waitMembership();
        assertEquals("开通", text(host, R.id.tv_kejing));
        assertEquals("开通会员，畅享全部功能", text(host, R.id.tv_userinfo));
        click(host.findViewById(R.id.login_name));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loggedInHeaderShowsProfileAndRenewal() {
        String token = login("me-member");
        // Membership runs for 30 days from now: 86400000 ms per day times 30.
        TestSupport.server().state().user(token).vipUntil = System.currentTimeMillis() + 86400000L * 30;
        open();
        assertEquals(UserInfo.getNickname(), text(host, R.id.login_name));
        assertEquals(UserInfo.getUserId(), text(host, R.id.login_id));
        assertTrue(shown(host, R.id.login_id));
        waitMembership();
        assertEquals("续费", text(host, R.id.tv_kejing));
        assertTrue(text(host, R.id.tv_userinfo).startsWith("会员有效期至 "));
        click(host.findViewById(R.id.tv_kejing));
        Intent top = next();
        assertEquals(Top_UpActivity.class.getName(), top.getComponent().getClassName());
        // The renewal button passes the membership line on as the type extra.
        assertEquals(text(host, R.id.tv_userinfo), top.getCharSequenceExtra("type").toString());
    }

    @Test
    public void sessionExpiredShowsDialogAndLogsOut() {
        String token = login("me-expired");
        // Dropping the token from the server state makes the session unknown. After the dialog's
        // down button, the header must revert and the cached login flag must be false.
        TestSupport.server().state().users.remove(token);
        open();
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("登录已失效，请重新登录", text(dialog(), R.id.dialog_content));
        click(dialog(), R.id.down);
        assertEquals("未登录", text(host, R.id.login_name));
        click(host.findViewById(R.id.login_name));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(CacheUtils.getBoolean(host, "login"));
    }

    @Test
    public void rowsOpenServicePagesAndSettings() {
        open();
        // Rows 0 and 1 open the feedback and help pages in InWebActivity with their titles, and
        // row 3 opens SettingActivity; row 2, share, has its own test.
        row(0);
        Intent feedback = next();
        assertEquals(InWebActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(TestSupport.server().baseUrl() + "page/feedback.html", feedback.getStringExtra("url"));
        assertEquals("用户反馈", feedback.getStringExtra("tit"));
        row(1);
        Intent help = next();
        assertEquals(TestSupport.server().baseUrl() + "page/help.html", help.getStringExtra("url"));
        assertEquals("帮助中心", help.getStringExtra("tit"));
        row(3);
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void shareRowSharesServerImage() {
        TestSupport.freshFileProviders();
        login("me-share");
        MeScreens.allFilesAccess();
        open();
        row(2);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI's last segment names a file under filesDir/Share, which must be
        // non-empty, and no loading dialog may still be showing.
        File file = new File(new File(host.getFilesDir(), "Share"), uri.getLastPathSegment());
        assertTrue(file.length() > 0);
        assertFalse("loading left open", ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }

    /** Waits until no request is running, then lets their answers arrive. */
    private static void settle() {
        waitFor(() -> TestSupport.runningRequests() == 0);
        // Runs the main-thread callbacks that the finished requests queued.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void errorCodeWithoutDataKeepsTheHeaderAndShareClosesItsLoading() throws Exception {
        login("me-error");
        MeScreens.allFilesAccess();
        // Code 201 with null data: the membership text must stay as it was, and sharing must close
        // its loading dialog without starting anything.
        HttpServer other = TestSupport.answering("{\"code\":201,\"msg\":\"服务维护中\",\"data\":null}");
        try {
            open();
            settle();
            String membership = text(host, R.id.tv_userinfo);
            row(2);
            settle();
            assertEquals(membership, text(host, R.id.tv_userinfo));
            assertFalse("loading left open", ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
            assertNull(shadow.peekNextStartedActivity());
        } finally {
            // stop(0) stops the error server at once, and calling TestSupport.server() again
            // leaves the stub server in place for later tests.
            other.stop(0);
            TestSupport.server();
        }
    }
}
