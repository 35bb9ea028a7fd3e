/*
 * Robolectric tests for Top_UpActivity. setUp signs in a user under a new name each time, so
 * balances and orders from other tests never mix. It then opens the screen with a "type" extra and
 * waits for the first price label, which is filled only once the pack list has come back from the
 * server. The tests then read labels, visibility and tile backgrounds, submit purchases or
 * activation codes, and check the server's orders and the user's balance, along with toasts,
 * CacheUtils and Top_UpActivity.OK.
 */
package com.selmevio.imgbetter.tab_me;

import android.content.Intent;
import android.widget.EditText;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.net.AppNet;
import com.selrevan.adbase.util.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import stubserver.ServerState;

import static com.selmevio.imgbetter.TestSupport.login;
import static com.selmevio.imgbetter.TestSupport.waitFor;
import static com.selmevio.imgbetter.tab_me.MeScreens.click;
import static com.selmevio.imgbetter.tab_me.MeScreens.shown;
import static com.selmevio.imgbetter.tab_me.MeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Top-up (Top_UpActivity): packs, tiles, purchase left unpaid, refused activation, the result page. */
@RunWith(RobolectricTestRunner.class)
public class TopUpActivityTest {
    private String token;
    private Top_UpActivity top;

    @Before
    public void setUp() {
        // Adding nanoTime gives a user name not used in any earlier test.
        token = login("top-" + System.nanoTime());
        // The cast selects the CharSequence overload of putExtra, so the extra is stored as a
        // CharSequence rather than a String.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Top_UpActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("type", (CharSequence) "开通会员，畅享全部功能");
        top = Robolectric.buildActivity(Top_UpActivity.class, intent).setup().get();
        // The price labels stay empty until the packs arrive, so a non-empty tv_jiage marks the
        // screen as loaded.
        waitFor(() -> text(top, R.id.tv_jiage).length() > 0);
    }

    private int tile(int id) {
        // This returns the drawable resource a tile's background was inflated from: chongzhi_ok
        // marks the selected tile and chongzhi an unselected one.
        return shadowOf(top.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private void type(int id, String s) {
        ((EditText) top.findViewById(id)).setText(s);
    }

    private ServerState state() {
        return TestSupport.server().state();
    }

    @Test
    public void packsAndTileSelection() {
        assertEquals("使用微信安全支付", text(top, R.id.tv_t));
        assertEquals("10图币", text(top, R.id.tv_jiage));
        assertEquals("60图币", text(top, R.id.tv_jiage1));
        assertEquals("150图币", text(top, R.id.tv_coin));
        assertEquals("68.00", text(top, R.id.tv_price2));
        assertTrue(shown(top, R.id.tv_jihuoma) && shown(top, R.id.tv_buy_b));
        assertTrue(shown(top, R.id.tuijian2) && !shown(top, R.id.tuijian) && !shown(top, R.id.tuijian3));
        // The second tile starts selected. Clicking the third moves the highlight, and the second
        // reverts to the plain background.
        assertEquals(R.mipmap.chongzhi_ok, tile(R.id.lin_2));
        click(top.findViewById(R.id.lin_3));
        assertEquals(R.mipmap.chongzhi_ok, tile(R.id.lin_3));
        assertEquals(R.mipmap.chongzhi, tile(R.id.lin_2));
    }

    @Test
    public void purchaseSubmitsOrderThatStaysUnpaid() {
        int before = state().orders.size();
        click(top.findViewById(R.id.lin_3));
        type(R.id.ed_readphone, "13800138000");
        click(top.findViewById(R.id.btn_tijiao));
        waitFor(top::isFinishing);
        assertEquals(before + 1, state().orders.size());
        // The new order was appended at index before, so get(before) is the order this test
        // submitted.
        ServerState.Order order = state().orders.get(before);
        assertEquals("3", order.packId);
        assertEquals("13800138000", order.mobile);
        assertEquals("UNPAID", order.status);
        // The order stays UNPAID, so neither the balance nor the membership end time moves from 0.
        assertEquals(0, state().user(token).balance);
        assertEquals(0, state().user(token).vipUntil);
    }

    @Test
    public void wrongPhoneIsRejected() {
        int before = state().orders.size();
        // Ten digits, one short of the eleven in the accepted number, so the check refuses it
        // before any request is sent; the order count is unchanged.
        type(R.id.ed_readphone, "1380013800");
        click(top.findViewById(R.id.btn_tijiao));
        assertEquals("请填写您的常用手机号\n 便于查询订单更好的为您服务！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, state().orders.size());
        assertFalse(top.isFinishing());
    }

    /**
     * Tapping tv_jihuoma switches to activation mode: the code field appears and the buy button
     * gives way to btn_tijiao1. Both later tests share this path.
     */
    private void activate() {
        click(top.findViewById(R.id.tv_jihuoma));
        assertTrue(shown(top, R.id.ed_jihuo) && !shown(top, R.id.btn_tijiao));
        assertEquals("立即激活", text(top, R.id.btn_tijiao1));
        type(R.id.ed_jihuo, "A1B2C3");
        type(R.id.ed_readphone, "13800138000");
        click(top.findViewById(R.id.btn_tijiao1));
    }

    @Test
    public void activationCodeIsRefused() {
        activate();
        // The server refuses the code. The activity stores "激活err" under "ok", leaves the static
        // OK false, starts no activity and leaves the balance at 0.
        waitFor(() -> "激活码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("激活err", CacheUtils.getString(top, "ok"));
        assertFalse(Top_UpActivity.OK);
        assertNull(shadowOf(top).getNextStartedActivity());
        assertEquals(0, state().user(token).balance);
    }

    @Test
    public void activationFailureShowsResultPage() throws Exception {
        // Closing the socket leaves its port unlistened, so AppNet.url points at a refused port
        // and activation fails on the network rather than by the server's refusal.
        try (ServerSocket socket = new ServerSocket(0)) {
            AppNet.url = TestSupport.server().baseUrl().replaceFirst(":\\d+/$", ":" + socket.getLocalPort() + "/");
        }
        activate();
        waitFor(() -> shadowOf(top).peekNextStartedActivity() != null);
        // The server is restored as soon as the result page has been started, before the remaining
        // asserts.
        TestSupport.server();
        Intent start = shadowOf(top).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), start.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, start).setup().get();
        assertEquals("激活失败", text(result, R.id.tv_tt));
        assertEquals("激活失败,余额不足", text(result, R.id.tv_1));
        assertEquals("重新激活", text(result, R.id.btn_back));
        // The result page's button closes only that page, which leaves the top-up screen for a new
        // attempt.
        click(result.findViewById(R.id.btn_back));
        assertTrue(result.isFinishing());
    }
}
