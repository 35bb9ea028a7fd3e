package com.selmevio.imgbetter.widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Util's progress text: minutes, seconds and tenths, with hours when there are some. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void progressShowsTenthsOfASecond() {
        assertEquals("01:23.4", Util.getFormatProgress(83456));
        assertEquals("01:00:05.9", Util.getFormatProgress(3605900));
    }
}
