package com.selmevio.imgbetter.wxapi;

import org.robolectric.RuntimeEnvironment;

import com.selmevio.imgbetter.TestSupport;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private static void pay(int errCode, String shown) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx1";
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class, TestSupport.fromWeChat(
                RuntimeEnvironment.getApplication(), WXPayEntryActivity.class, resp)).setup().get();
        assertEquals(shown, ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void paymentOutcomeIsShownAndTheScreenReturns() {
        pay(BaseResp.ErrCode.ERR_OK, "支付成功");
        pay(BaseResp.ErrCode.ERR_USER_CANCEL, "支付已取消");
        pay(BaseResp.ErrCode.ERR_COMM, "支付失败");
    }
}
