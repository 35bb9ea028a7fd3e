/*
 * Connects ImgRemoveActivity's view fields to its layout. The constructor looks up eight views by
 * id under a given root and casts each one to its field's type, failing if a view is missing.
 * unbind clears those same fields. The target reference is the only state, and unbind nulls it
 * first, so a second call throws IllegalStateException.
 */
package com.selmevio.imgbetter.tab_home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

public class ImgRemoveActivity_ViewBinding implements Unbinder {
  private ImgRemoveActivity target;

  public ImgRemoveActivity_ViewBinding(ImgRemoveActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so binding has to
    // follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ImgRemoveActivity_ViewBinding(ImgRemoveActivity target, View source) {
    this.target = target;

    target.mIvCrop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'mIvCrop'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'mTvShare'", TextView.class);
    target.mHeaderRelative = Utils.findRequiredViewAsType(source, R.id.header_relative, "field 'mHeaderRelative'", RelativeLayout.class);
    target.mFlView = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'mFlView'", FrameLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
  }

  @Override
  public void unbind() {
    ImgRemoveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCrop = null;
    target.mTvTitle = null;
    target.mIvFinish = null;
    target.mTvShare = null;
    target.mHeaderRelative = null;
    target.mFlView = null;
    target.mTvHint = null;
    target.mBtnNext = null;
  }
}
