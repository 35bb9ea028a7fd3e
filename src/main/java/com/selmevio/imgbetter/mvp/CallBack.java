package com.selmevio.imgbetter.mvp;

/**
 * Single no-argument hook; BasePresenter implements it with an empty body.
 */
public interface CallBack {
    void getData();
}
