/*
 * Looks up each required view by id under one root view, casts it and stores it in the activity's
 * fields, sending clicks from the back, submit, tv_cli, tv_c and share views to onViewClicked. The
 * constructor must finish before the activity touches those fields. unbind reverses the work: it
 * nulls the fields, then detaches the click listeners through the views this object kept.
 */
package com.selmevio.imgbetter.tab_home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

/**
 * Binds this activity's layout views into its fields and sends five views' clicks to
 * onViewClicked. unbind() clears them, and may be called only once.
 */
public class Face_FilterActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; once set to null it marks the binding as cleared.
   */
  private Face_FilterActivity target;

  /**
   * The five click views are stored here because unbind nulls the activity's fields before
   * detaching listeners, so they can no longer be reached through target by then.
   */
  private View linBackClickView;

  private View submitClickView;

  private View tvCliClickView;

  private View tvCClickView;

  private View imgShareClickView;

  public Face_FilterActivity_ViewBinding(Face_FilterActivity target) {
    // Searches the whole window from the decor view, so the activity's layout must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public Face_FilterActivity_ViewBinding(final Face_FilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying the quoted description when the id is
    // missing, and castView fails if the view is not a LinearLayout, so a layout change surfaces
    // here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackClickView = view;
    // Debouncing drops repeat taps made before the first one is handled, so onViewClicked runs
    // once per double tap. All five views share that method, which must tell them apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling use the combined lookup-and-cast call and keep no extra
    // reference, since unbind only needs to null the field.
    target.linEffect = Utils.findRequiredViewAsType(source, R.id.lin_effect, "field 'linEffect'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rcySelect = Utils.findRequiredViewAsType(source, R.id.rcy_select, "field 'rcySelect'", RecyclerView.class);
    target.tv1Tip = Utils.findRequiredViewAsType(source, R.id.tv1_tip, "field 'tv1Tip'", TextView.class);
    target.tvPa = Utils.findRequiredViewAsType(source, R.id.tv_pa, "field 'tvPa'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.linFunction = Utils.findRequiredViewAsType(source, R.id.lin_function, "field 'linFunction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // Field names do not always follow the id: tvResult comes from tv1, and tvComparison below
    // comes from tv_c, so onViewClicked must compare against the id, not the field name.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvResult'", TextView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    target.barQiangduMakeup = Utils.findRequiredViewAsType(source, R.id.bar_qiangdu_makeup, "field 'barQiangduMakeup'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_cli, "field 'tvCli' and method 'onViewClicked'");
    target.tvCli = Utils.castView(view, R.id.tv_cli, "field 'tvCli'", TextView.class);
    tvCliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_c, "field 'tvComparison' and method 'onViewClicked'");
    target.tvComparison = Utils.castView(view, R.id.tv_c, "field 'tvComparison'", TextView.class);
    tvCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Face_FilterActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later unbind sees the cleared state.
    this.target = null;

    target.linBack = null;
    target.linEffect = null;
    target.tvTip = null;
    target.rcySelect = null;
    target.tv1Tip = null;
    target.tvPa = null;
    target.tvPay = null;
    target.tvPrice = null;
    target.linFunction = null;
    target.btnSubmit = null;
    target.tv = null;
    target.tvResult = null;
    target.linMain = null;
    target.barQiangduMakeup = null;
    target.tvCli = null;
    target.tvComparison = null;
    target.imgShare = null;

    // Removing each listener drops the anonymous listener that captured the activity, so a view
    // that outlives this binding no longer keeps the activity reachable.
    linBackClickView.setOnClickListener(null);
    linBackClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    tvCliClickView.setOnClickListener(null);
    tvCliClickView = null;
    tvCClickView.setOnClickListener(null);
    tvCClickView = null;
    imgShareClickView.setOnClickListener(null);
    imgShareClickView = null;
  }
}
