/*
 * Callback pair: getData receives a PictureBean, getError an error string.
 */
package com.selmevio.imgbetter.mvp.view;

import com.selmevio.imgbetter.baen.PictureBean;

public interface BaseView {
    void getData(PictureBean picture);

    void getError(String error);
}
