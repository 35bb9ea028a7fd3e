/*
 * Robolectric tests for SettingActivity and the screens it opens: the version label, logout, the
 * two-step account cancellation, the agreement pages and PermissionActivity. MeScreens.startUp()
 * runs before each test, and the MeScreens helpers click views, fetch the latest dialog and read
 * text and visibility. Server effects are checked through TestSupport.server().state(), and local
 * effects through CacheUtils and UserInfo. Started activities are taken one at a time with next(),
 * which waits because some starts happen only after a network answer.
 */
package com.selmevio.imgbetter.tab_me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.provider.Settings;
import android.widget.TextView;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.launcher.InWebActivity;
import com.selmevio.imgbetter.net.AppNet;
import com.selmevio.imgbetter.user.UserInfo;
import com.selrevan.adbase.util.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static com.selmevio.imgbetter.TestSupport.login;
import static com.selmevio.imgbetter.TestSupport.waitFor;
import static com.selmevio.imgbetter.tab_me.MeScreens.click;
import static com.selmevio.imgbetter.tab_me.MeScreens.dialog;
import static com.selmevio.imgbetter.tab_me.MeScreens.shown;
import static com.selmevio.imgbetter.tab_me.MeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More settings (SettingActivity), the legal pages it opens, and the permission status screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        MeScreens.startUp();
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static Intent next(Activity a) {
        // peek does not consume the intent, so the wait leaves it in place; getNextStartedActivity
        // then removes it, so successive calls return successive starts.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Takes a permission out of the installed package's requested ones, so PackageManager reports it denied. */
    private static void revoke(String permission) {
        // This is Robolectric's stored PackageInfo for the app itself, so editing it changes what
        // the package manager reports from then on.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // indexOf gives -1 when the manifest does not request the permission, and indexing with -1
        // throws ArrayIndexOutOfBoundsException. Setting the slot to null keeps the array length
        // unchanged.
        info.requestedPermissions[java.util.Arrays.asList(info.requestedPermissions).indexOf(permission)] = null;
    }

    @Test
    public void versionAndLogout() throws Exception {
        login("set-logout");
        SettingActivity s = settings();
        String version = s.getPackageManager().getPackageInfo(s.getPackageName(), 0).versionName;
        // The label is "v" followed by versionName, read here from the same package manager the
        // activity uses.
        assertEquals("v" + version, text(s, R.id.vEdition));
        assertTrue(shown(s, R.id.exit_login) && shown(s, R.id.ll_logout));
        click(s.findViewById(R.id.exit_login));
        assertEquals("退出登录后功能不可用，\n是否退出", text(dialog(), R.id.du_content));
        click(dialog(), R.id.down);
        // Confirming finishes the screen, clears the "login" flag and empties the nickname. A
        // newly built SettingActivity then hides the logout row, so the row's visibility is
        // decided from login state when the screen is created.
        assertTrue(s.isFinishing());
        assertFalse(CacheUtils.getBoolean(s, "login"));
        assertEquals("", UserInfo.getNickname());
        assertFalse(shown(settings(), R.id.exit_login));
    }

    @Test
    public void accountCancellationTakesTwoConfirmations() {
        // login returns the token that keys this user in the server's users map, which is checked
        // after cancellation.
        String token = login("set-cancel");
        SettingActivity s = settings();
        click(s.findViewById(R.id.ll_logout));
        assertEquals("注销后账号内的图币与记录将被清除且无法恢复，确定注销吗？", text(dialog(), R.id.content));
        click(dialog(), R.id.yes);
        assertEquals("请再次确认：注销账号后无法恢复", text(dialog(), R.id.content));
        click(dialog(), R.id.yes);
        // Cancellation waits on a server call, so the finish is polled for rather than asserted at
        // once.
        waitFor(s::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.server().state().users.containsKey(token));
        assertFalse(CacheUtils.getBoolean(s, "login"));
    }

    @Test
    public void agreementPagesFromServer() {
        SettingActivity s = settings();
        click(s.findViewById(R.id.ll_user_agree));
        Intent agree = next(s);
        assertEquals(InWebActivity.class.getName(), agree.getComponent().getClassName());
        // Both links are built from the server's base URL plus a page path; the "tit" extra
        // carries the page title.
        assertEquals(TestSupport.server().baseUrl() + "page/useragree.html", agree.getStringExtra("url"));
        assertEquals("用户协议", agree.getStringExtra("tit"));
        click(s.findViewById(R.id.ll_user_Protocol));
        Intent privacy = next(s);
        assertEquals(TestSupport.server().baseUrl() + "page/agreement.html", privacy.getStringExtra("url"));
        assertEquals("隐私声明", privacy.getStringExtra("tit"));
    }

    @Test
    public void agreementPagesFromAssetsWhenServerUnreachable() throws Exception {
        int closed;
        // Binding to port 0 takes a free port, and closing the socket at the end of the try leaves
        // nothing listening there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        SettingActivity s = settings();
        AppNet.url = TestSupport.server().baseUrl().replaceFirst(":\\d+/$", ":" + closed + "/");
        click(s.findViewById(R.id.ll_user_agree));
        // With the server unreachable, each link falls back to a bundled asset page instead of a
        // server URL.
        assertEquals("file:///android_asset/userAgree.html", next(s).getStringExtra("url"));
        click(s.findViewById(R.id.ll_user_Protocol));
        assertEquals("file:///android_asset/protocol.html", next(s).getStringExtra("url"));
        TestSupport.server();
    }

    @Test
    public void permissionScreenShowsStatusAndOpensSystemSettings() {
        SettingActivity s = settings();
        click(s.findViewById(R.id.ll_setting_permissions));
        Intent start = next(s);
        assertEquals(PermissionActivity.class.getName(), start.getComponent().getClassName());
        revoke(Manifest.permission.READ_PHONE_STATE);
        // All-files access is granted as Android 11+ grants it: through its app-op, while
        // PackageManager goes on reporting the permission itself denied.
        MeScreens.allFilesAccess();
        revoke(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The activity is built from the captured intent only after the permission changes, so its
        // setup reads the altered state.
        PermissionActivity p = Robolectric.buildActivity(PermissionActivity.class, start).setup().get();
        assertEquals("已授权", text(p, R.id.permission_text2));
        assertEquals("未授权", text(p, R.id.permission_text3));
        assertEquals(Color.RED, ((TextView) p.findViewById(R.id.permission_text3)).getCurrentTextColor());
        assertEquals("已授权", text(p, R.id.permission_textfo));
        // Tapping the not-granted row opens the system's app-details page for this package,
        // identified by a "package:" URI.
        click(p.findViewById(R.id.permission_ll3));
        Intent system = next(p);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + p.getPackageName(), system.getDataString());
    }
}
