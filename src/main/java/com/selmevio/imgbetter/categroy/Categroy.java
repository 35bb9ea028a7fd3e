/*
 * Declares the contract between an image-processing model and the view that shows its results:
 * each model call takes a context, an image URL, a type string and its own parameters, and returns
 * nothing, reporting back through the callback it is given.
 */
package com.selmevio.imgbetter.categroy;

import android.content.Context;

import com.selmevio.imgbetter.baen.PictureBean;
import com.selmevio.imgbetter.mvp.model.BaseModel;
import com.selmevio.imgbetter.mvp.view.BaseView;
import com.selmevio.imgbetter.mvp.view.BaiDuInt;

public interface Categroy {

    interface CateGroyModel extends BaseModel {


        void CateGroyFaceSkinModelImpl(Context context, String imageUrl, String type, String ruihua, String pinghua, String meibai, BaseView baseView);

        void CateGroyFaceBeautyModelImpl(Context context, String imageUrl, String type, String sharpType, String qiangdu, BaseView baseView);

        /**
         * Unlike the other three model calls, this one reports through a BaiDuInt rather than a
         * BaseView.
         */
        void CateGroyPictureModelImpl(Context context, String imageUrl, String type, BaiDuInt baiDuInt);

        void CateGroyFaceAnimModelImpl(Context context, String imageUrl, String type, BaseView baseView);
    }

    /**
     * Success arrives as a PictureBean and failure as a plain string.
     */
    interface CateGroyRepair extends BaseView {
        void CateGroyRepair(PictureBean bean);

        void onFail(String bean);
    }


}
