/*
 * Callback contract: an implementer receives an OrderInfoBean through getBalance.
 */
package com.selmevio.imgbetter.tab_home.ui;

import com.selmevio.imgbetter.baen.OrderInfoBean;

public interface BalanceInt {
    void getBalance(OrderInfoBean orderInfoBean);
}
