/*
 * Binds the views of Face_MeiYanActivity's layout to that activity's fields and sends clicks from
 * seven views to its single onViewClicked. The constructor looks up each id under the source view
 * and casts the result to the field's type. It also keeps every view that got a listener in a
 * private field, so unbind can detach those listeners later. unbind is meant to run once after
 * construction: it nulls the activity's view fields, then removes each stored listener, and a
 * second call throws.
 */
package com.selmevio.imgbetter.tab_home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

/**
 * Holds the bound activity until unbind runs; a null target marks the bindings as already cleared.
 */
public class Face_MeiYanActivity_ViewBinding implements Unbinder {
  private Face_MeiYanActivity target;

  /**
   * Each view* field keeps a view that received a click listener, so unbind can remove that
   * listener again; views bound without a listener have no copy here.
   */
  private View viewLinBack;

  private View viewTv1;

  private View viewTv2;

  private View viewImgShare;

  private View viewTvPlay;

  private View viewBtnSubmit;

  private View viewTvPlay1;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window content.
   */
  public Face_MeiYanActivity_ViewBinding(Face_MeiYanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws IllegalStateException naming the
   * quoted field or method when the id is missing or the view has another class. A layout lacking
   * any of these ids therefore fails here instead of leaving a null field.
   */
  public Face_MeiYanActivity_ViewBinding(final Face_MeiYanActivity target, View source) {
    this.target = target;

    target.imgEffect = Utils.findRequiredViewAsType(source, R.id.img_effect, "field 'imgEffect'", ImageView.class);
    target.tv1Tip = Utils.findRequiredViewAsType(source, R.id.tv1_tip, "field 'tv1Tip'", TextView.class);
    target.proRuihua = Utils.findRequiredViewAsType(source, R.id.pro_ruihua, "field 'proRuihua'", SeekBar.class);
    target.tv1Min = Utils.findRequiredViewAsType(source, R.id.tv1_min, "field 'tv1Min'", TextView.class);
    // The view local is reused for each clickable entry in the same order: look up, cast into the
    // activity field, copy into its view* field, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", ImageView.class);
    viewLinBack = view;
    // The debouncing listener drops rapid repeat clicks. Every handler forwards the clicked view
    // to the one onViewClicked, which must tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv1Play = Utils.findRequiredViewAsType(source, R.id.tv1_play, "field 'tv1Play'", TextView.class);
    target.tv1Max = Utils.findRequiredViewAsType(source, R.id.tv1_max, "field 'tv1Max'", TextView.class);
    target.tv2Tip = Utils.findRequiredViewAsType(source, R.id.tv2_tip, "field 'tv2Tip'", TextView.class);
    target.proPinghua = Utils.findRequiredViewAsType(source, R.id.pro_pinghua, "field 'proPinghua'", SeekBar.class);
    target.tv2Min = Utils.findRequiredViewAsType(source, R.id.tv2_min, "field 'tv2Min'", TextView.class);
    target.tv2Play = Utils.findRequiredViewAsType(source, R.id.tv2_play, "field 'tv2Play'", TextView.class);
    target.tv2Max = Utils.findRequiredViewAsType(source, R.id.tv2_max, "field 'tv2Max'", TextView.class);
    target.tv3Tip = Utils.findRequiredViewAsType(source, R.id.tv3_tip, "field 'tv3Tip'", TextView.class);
    target.proMeibai = Utils.findRequiredViewAsType(source, R.id.pro_meibai, "field 'proMeibai'", SeekBar.class);
    target.tv3Min = Utils.findRequiredViewAsType(source, R.id.tv3_min, "field 'tv3Min'", TextView.class);
    target.tv3Play = Utils.findRequiredViewAsType(source, R.id.tv3_play, "field 'tv3Play'", TextView.class);
    target.tv3Max = Utils.findRequiredViewAsType(source, R.id.tv3_max, "field 'tv3Max'", TextView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.tvYuer = Utils.findRequiredViewAsType(source, R.id.tv_yuer, "field 'tvYuer'", TextView.class);
    target.linCenter = Utils.findRequiredViewAsType(source, R.id.lin_center, "field 'linCenter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.i, "field 'imgPreview'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
    // tv_play1 has no field in the activity; it is looked up only so a click listener can be
    // attached and later removed.
    view = Utils.findRequiredView(source, R.id.tv_play1, "method 'onViewClicked'");
    viewTvPlay1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'textView1'", TextView.class);
    // tv_play was already stored in tvPlay above; this second lookup of the same id only keeps it
    // in viewTvPlay and attaches its listener.
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'tvPlay' and method 'onViewClicked'");
    viewTvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Face_MeiYanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before any other work, so a later call to unbind reaches the check
    // above and throws.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree once its views
    // are released.
    target.imgEffect = null;
    target.tv1Tip = null;
    target.proRuihua = null;
    target.tv1Min = null;
    target.linBack = null;
    target.tv1 = null;
    target.tv2 = null;
    target.imgShare = null;
    target.tv1Play = null;
    target.tv1Max = null;
    target.tv2Tip = null;
    target.proPinghua = null;
    target.tv2Min = null;
    target.tv2Play = null;
    target.tv2Max = null;
    target.tv3Tip = null;
    target.proMeibai = null;
    target.tv3Min = null;
    target.tv3Play = null;
    target.tv3Max = null;
    target.tvPlay = null;
    target.tvYuer = null;
    target.linCenter = null;
    target.btnSubmit = null;
    target.imgPreview = null;
    target.textView = null;
    target.textView1 = null;
    target.tvIntroduce = null;
    target.linMain = null;

    // Removes the listeners from the seven stored views. Each listener captured the activity as
    // target, so detaching them stops the views from reaching it after unbind.
    viewLinBack.setOnClickListener(null);
    viewLinBack = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvPlay1.setOnClickListener(null);
    viewTvPlay1 = null;
    viewTvPlay.setOnClickListener(null);
    viewTvPlay = null;
  }
}
