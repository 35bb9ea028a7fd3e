package com.selmevio.imgbetter.wxapi;

import com.selmevio.imgbetter.user.WeiXin;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat's sign-in answer handed on as the WeiXin event LoginActivity subscribes to. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    public final List<WeiXin> events = new ArrayList<>();

    @Subscribe
    public void onEvent(WeiXin event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private WXEntryActivity answer(BaseResp resp) {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        activity.onResp(resp);
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void aSignInAnswerArrivesAsAWeiXinEvent() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-1";
        answer(resp);
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).getType());
        assertEquals(BaseResp.ErrCode.ERR_OK, events.get(0).getErrCode());
        assertEquals("code-1", events.get(0).getCode());
    }

    @Test
    public void otherAnswersPostNothing() {
        answer(new PayResp());
        assertTrue(events.isEmpty());
    }
}
