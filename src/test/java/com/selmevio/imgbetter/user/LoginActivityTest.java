/*
 * Robolectric tests of LoginActivity's WeChat sign-in. start() builds the activity. tapLogin()
 * ticks the agreement, taps login, confirms the phone-state prompt and answers the system
 * permission request through the activity's shadow. answer() then hands a SendAuth.Resp to
 * WXEntryActivity through TestSupport.fromWeChat, as WeChat would. Outcomes are read from
 * UserInfo, CacheUtils, the server's users, the activity's result intent and ShadowLog entries.
 * tearDown destroys the controller that start() set, and every test here calls start() before it
 * runs.
 */
package com.selmevio.imgbetter.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.launcher.InWebActivity;
import com.selmevio.imgbetter.tab_me.PermissionActivity;
import com.selmevio.imgbetter.wxapi.WXEntryActivity;
import com.selrevan.adbase.cnf.Constants;
import com.selrevan.adbase.util.CacheUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        // IS_SHOW_AD is static, so it is reset after each test; the value one test sets would
        // otherwise carry into the next.
        Constants.IS_SHOW_AD = false;
        controller.destroy();
    }

    private void start() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    /** Ticks the agreement, taps login and answers the phone-state prompt and the system's request. */
    private void tapLogin(boolean grant) {
        activity.findViewById(R.id.check).performClick();
        activity.findViewById(R.id.rel_login).performClick();
        // The latest dialog is the phone-state prompt that opens when the box is ticked; its
        // content is checked before it is confirmed.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(R.id.dialog_content)).getText().toString().contains("手机状态权限"));
        prompt.findViewById(R.id.down).performClick();
        // Idling lets the permission request posted by the confirm button run.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records requestPermissions as an activity started for result with
        // ACTION_REQUEST_PERMISSIONS, which is how the test catches and answers it.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.intent.getAction());
        if (grant) {
            // Granting in the shadow application makes later permission checks agree with the
            // result delivered below.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        // The names and results extras are the ones the framework turns into
        // onRequestPermissionsResult when the result comes back.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        // Idling runs whatever the permission result posted, such as the WeChat request or the
        // denial dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** WeChat hands its sign-in answer to the app's WXEntryActivity. */
    private WXEntryActivity answer(int errCode, String code) {
        // Only errCode and code are set; a refused sign-in passes a null code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return Robolectric.buildActivity(WXEntryActivity.class,
                TestSupport.fromWeChat(activity, WXEntryActivity.class, resp)).setup().get();
    }

    private static boolean logged(String tag, String part) {
        // The log message is matched as a substring, within the given tag only.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag(tag)) {
            if (l.msg.contains(part)) return true;
        }
        return false;
    }

    @Test
    public void weChatSignInLogsInAndReturnsTheProfile() {
        // With ads on, the "onNoAD" log under "TestADtt" shows that an ad load was tried and
        // reported no ad before login.
        Constants.IS_SHOW_AD = true;
        start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("TestADtt", "onNoAD"));
        tapLogin(true);
        // The SDK's sendReq log shows that the sign-in request went out once the permission was
        // granted.
        assertTrue(logged("MicroMsg.SDK.WXApiImplV10", "sendReq"));

        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "wxcode1");
        assertTrue(entry.isFinishing());
        // The login screen finishes only after the code has been exchanged with the server, so it
        // is polled for.
        TestSupport.waitFor(activity::isFinishing);

        ServerState.User user = TestSupport.server().state().user(UserInfo.getToken());
        assertEquals(user.uid, UserInfo.getUserId());
        assertEquals(user.nickName, UserInfo.getNickname());
        // The server's xxid begins with the stored openid followed by two commas.
        assertTrue(user.xxid.startsWith(UserInfo.getOpenid() + ",,"));
        assertTrue(CacheUtils.getBoolean(activity, "login"));
        // The result intent returns the profile under "id", "name" and "head", matching the
        // server's user.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(user.uid, result.getStringExtra("id"));
        assertEquals(user.nickName, result.getStringExtra("name"));
        assertEquals(user.headUrl, result.getStringExtra("head"));
    }

    @Test
    public void withoutTheAgreementOnlyTheReminder() {
        start();
        activity.findViewById(R.id.rel_login).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("登录前请同意并勾选：用户协议和隐私政策内容。",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Without the tick, only a plain message dialog appears: it has no confirm button and no
        // permission request is started.
        assertNull(d.findViewById(R.id.down));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void deniedPhoneStateLeadsToPermissionPage() {
        start();
        tapLogin(false);
        // A denied permission sends no sign-in request. The dialog that follows offers the
        // permission screen through its confirm button.
        assertFalse(logged("MicroMsg.SDK.WXApiImplV10", "sendReq"));
        ShadowDialog.getLatestDialog().findViewById(R.id.down).performClick();
        assertEquals(PermissionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedSignInKeepsTheScreen() {
        start();
        tapLogin(true);
        int users = TestSupport.server().state().users.size();
        // After a refused sign-in the screen stays open, no "login" flag is set and the server
        // gains no user; the "type:1" log under "ansen" marks the refusal.
        answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("ansen", "type:1"));
        assertFalse(activity.isFinishing());
        assertFalse(CacheUtils.getBoolean(activity, "login"));
        assertEquals(users, TestSupport.server().state().users.size());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        start();
        activity.findViewById(R.id.tv_renzheng).performClick();
        Intent agree = nextStarted();
        activity.findViewById(R.id.tv_secret).performClick();
        Intent privacy = nextStarted();
        assertEquals(InWebActivity.class.getName(), agree.getComponent().getClassName());
        assertEquals("用户协议", agree.getStringExtra("tit"));
        assertTrue(agree.getStringExtra("url").endsWith("page/useragree.html"));
        assertEquals("隐私政策", privacy.getStringExtra("tit"));
        assertTrue(privacy.getStringExtra("url").endsWith("page/agreement.html"));
    }

    private Intent nextStarted() {
        // getNextStartedActivity consumes the intent, so the lambda keeps it in a one-element
        // array; a local variable could not be assigned inside the lambda.
        Intent[] got = new Intent[1];
        TestSupport.waitFor(() -> (got[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return got[0];
    }
}
