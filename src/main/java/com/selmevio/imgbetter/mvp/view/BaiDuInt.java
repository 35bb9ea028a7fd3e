package com.selmevio.imgbetter.mvp.view;

import com.selmevio.imgbetter.baen.BaiduBean;

/**
 * Same success and error pair as BaseView, but carrying a BaiduBean.
 */
public interface BaiDuInt {

    void getData(BaiduBean picture);

    void getError(String error);

}
