package com.selmevio.imgbetter.mvp.model;

import android.content.Context;

import com.selmevio.imgbetter.mvp.view.BaseView;
import com.selmevio.imgbetter.mvp.view.BaiDuInt;

/**
 * A model that uploads the picture(s) and runs the feature useType on them, answering through
 * baseView (PictureBean results) or baiDuInt (BaiduBean results).
 */
public interface BaseModel {

    void getOss(Context context, String UseType, String imgPath, String base, String ruihua, String pinghua, String meibai, String makeup, String sharpType, String resourceType, String qiangdu, String option, String maskId, String indexs, BaseView baseView, BaiDuInt baiDuInt);
}
