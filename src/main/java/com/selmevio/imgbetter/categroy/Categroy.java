package com.selmevio.imgbetter.categroy;

import android.content.Context;

import com.selmevio.imgbetter.baen.PictureBean;
import com.selmevio.imgbetter.mvp.model.BaseModel;
import com.selmevio.imgbetter.mvp.view.BaseView;
import com.selmevio.imgbetter.mvp.view.BaiDuInt;

public interface Categroy {

    interface CateGroyModel extends BaseModel {


        void CateGroyFaceSkinModelImp(Context context, String imageUrl, String type, String ruihua, String pinghua, String meibai, BaseView baseView);

        void CateGroyFaceBeautyModelImi(Context context, String imageUrl, String type, String teststyle, String qinagdu, BaseView baseView);

        void CateGroyPictureModelImi(Context context, String imageUrl, String type, BaiDuInt baiDuInt);

        void CateGroyFaceanimModelI(Context context, String imageUrl, String type, BaseView baseView);
    }

    interface CateGroyRepair extends BaseView {
        void CateGroyRepair(PictureBean bean);

        void onFil(String bean);
    }


}
