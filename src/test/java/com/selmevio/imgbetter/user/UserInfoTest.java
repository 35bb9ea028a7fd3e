/*
 * Checks UserInfo's values before anything is set in this test: a fixed default token, hideBuy
 * true and no nickname. It then checks that each setter's value reads back through its getter.
 */
package com.selmevio.imgbetter.user;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void profileRulesOnTheCache() {
        assertEquals("1231231231231111", UserInfo.getToken());
        assertTrue(UserInfo.getHideBuy());
        assertNull(UserInfo.getNickname());

        UserInfo.setToken("t1");
        UserInfo.setHideBuy(false);
        UserInfo.setNickname("n");
        assertEquals("t1", UserInfo.getToken());
        assertFalse(UserInfo.getHideBuy());
        assertEquals("n", UserInfo.getNickname());
    }
}
