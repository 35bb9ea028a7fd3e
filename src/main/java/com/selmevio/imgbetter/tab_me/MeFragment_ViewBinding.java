/*
 * Connects a MeFragment to the views of its layout and routes their clicks back to it. The
 * constructor looks up each required view in the source view by id and stores it in the fragment's
 * field. For the five clickable views it also keeps a private reference and installs a debouncing
 * listener that passes the clicked view to onViewClicked. unbind reverses this: it clears the
 * fragment's fields, detaches each listener and drops the kept references, and it may run only
 * once per binding.
 */
package com.selmevio.imgbetter.tab_me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private MeFragment target;

  /**
   * This and the next four View fields refer to the clickable views. Each is filled in the
   * constructor right after its view is found, and is kept only so unbind can remove that view's
   * click listener.
   */
  private View view7f0901b0;

  private View view7f090213;

  private View view7f0900bc;

  private View view7f090072;

  private View view7f090395;

  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    View view;
    // findRequiredView throws an exception naming the field if the id is not under source, and
    // castView checks the type. The found view is also assigned to view so the listener below can
    // be attached to it.
    target.mineHead = Utils.castView(view = Utils.findRequiredView(source, R.id.mine_head, "field 'mineHead' and method 'onViewClicked'"), R.id.mine_head, "field 'mineHead'", ImageView.class);
    view7f0901b0 = view;
    // The listener passes the clicked view itself, so the single onViewClicked method can tell the
    // five clickable views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginName = Utils.castView(view = Utils.findRequiredView(source, R.id.login_name, "field 'loginName' and method 'onViewClicked'"), R.id.login_name, "field 'loginName'", TextView.class);
    view7f090213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginId = Utils.findRequiredViewAsType(source, R.id.login_id, "field 'loginId'", TextView.class);
    target.tvUserinfo = Utils.findRequiredViewAsType(source, R.id.tv_userinfo, "field 'tvUserinfo'", TextView.class);
    target.imgMeaure = Utils.findRequiredViewAsType(source, R.id.img_meaure, "field 'imgMeaure'", ImageView.class);
    target.tvKejing = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_kejing, "field 'tvKejing' and method 'onViewClicked'"), R.id.tv_kejing, "field 'tvKejing'", TextView.class);
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMefragment = Utils.findRequiredViewAsType(source, R.id.tv_mefragment, "field 'tvMefragment'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.imgKejing = Utils.castView(view = Utils.findRequiredView(source, R.id.img_kejing, "field 'imgKejing' and method 'onViewClicked'"), R.id.img_kejing, "field 'imgKejing'", ImageView.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reKejing = Utils.castView(view = Utils.findRequiredView(source, R.id.re_kejing, "field 'reKejing' and method 'onViewClicked'"), R.id.re_kejing, "field 'reKejing'", RelativeLayout.class);
    view7f090395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relBackgroun = Utils.findRequiredViewAsType(source, R.id.rel_backgroun, "field 'relBackgroun'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Guards against a second unbind, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;
    target.mineHead = null;
    target.loginName = null;
    target.loginId = null;
    target.tvUserinfo = null;
    target.imgMeaure = null;
    target.tvKejing = null;
    target.tvMefragment = null;
    target.imgVip = null;
    target.imgKejing = null;
    target.reKejing = null;
    target.relBackgroun = null;

    // Each anonymous listener holds the fragment through the captured target. Clearing the
    // listeners lets the fragment be released even while these views still exist.
    view7f0901b0.setOnClickListener(null);
    view7f0901b0 = null;
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090395.setOnClickListener(null);
    view7f090395 = null;
  }
}
