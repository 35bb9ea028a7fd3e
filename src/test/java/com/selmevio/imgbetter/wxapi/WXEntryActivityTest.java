package com.selmevio.imgbetter.wxapi;

import com.selmevio.imgbetter.user.WeiXin;
import com.tencent.mm.opensdk.modelbase.BaseResp;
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

import static org.junit.Assert.assertTrue;

/** WXEntryActivity hands on only sign-in answers (the sign-in itself is tried in LoginActivityTest). */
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
    public void otherAnswersPostNothing() {
        answer(new PayResp());
        assertTrue(events.isEmpty());
    }
}
