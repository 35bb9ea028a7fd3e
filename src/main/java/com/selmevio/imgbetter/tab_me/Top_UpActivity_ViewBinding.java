/*
 * Connects an activity's fields to views in its layout and sends taps on some of those views back
 * to the activity, using Butter Knife's Unbinder contract. The constructor looks up each view by
 * resource id under a root view, checks its class, stores it in the matching field of the target,
 * and attaches a debouncing click listener to six of them. Every one of those listeners forwards
 * to the same target.onViewClicked method. unbind reverses this: it nulls every field, detaches
 * the six listeners and allows only a single call.
 */
package com.selmevio.imgbetter.tab_me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

public class Top_UpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here is how unbind tells that the bindings
   * were already cleared.
   */
  private Top_UpActivity target;

  /**
   * The views that got click listeners are kept separately so unbind can detach those listeners
   * after the target's own fields have been nulled.
   */
  private View boundImgBack;
  private View boundTvBuy;
  private View boundTvJihuoma;
  private View boundEdReadphone;
  private View boundBtnTijiao;
  private View boundBtnTijiao1;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs, or the first required lookup fails.
   */
  public Top_UpActivity_ViewBinding(Top_UpActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and stop at the first failure: Utils.findRequiredView throws
   * IllegalStateException when the id is absent under source, and the description string goes into
   * that message.
   */
  public Top_UpActivity_ViewBinding(final Top_UpActivity target, View source) {
    this.target = target;

    View view;
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    // Views that need both a typed field and a listener are fetched untyped into the shared local
    // first, then cast, then kept in a bound field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks the found view against the given class and throws IllegalStateException if
    // it is not an instance, so the layout element and the field type must stay compatible.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    boundImgBack = view;
    // Butter Knife's DebouncingOnClickListener ignores a further click that arrives before the
    // current one has been handled, which blocks double taps from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, so onViewClicked must tell the six sources
        // apart by the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.tvBuyB = Utils.findRequiredViewAsType(source, R.id.tv_buy_b, "field 'tvBuyB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", LinearLayout.class);
    boundTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJihuoBa = Utils.findRequiredViewAsType(source, R.id.tv_jihuo_ba, "field 'tvJihuoBa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jihuoma, "field 'tvJihuoma' and method 'onViewClicked'");
    target.tvJihuoma = Utils.castView(view, R.id.tv_jihuoma, "field 'tvJihuoma'", LinearLayout.class);
    boundTvJihuoma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvJihuo = Utils.findRequiredViewAsType(source, R.id.tv_jihuo, "field 'tvJihuo'", TextView.class);
    target.relLl = Utils.findRequiredViewAsType(source, R.id.rel_ll, "field 'relLl'", RelativeLayout.class);
    target.tuijian = Utils.findRequiredViewAsType(source, R.id.tuijian, "field 'tuijian'", ImageView.class);
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvHuodong = Utils.findRequiredViewAsType(source, R.id.tv_huodong, "field 'tvHuodong'", TextView.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin_1, "field 'lin1'", RelativeLayout.class);
    target.tuijian2 = Utils.findRequiredViewAsType(source, R.id.tuijian2, "field 'tuijian2'", ImageView.class);
    target.tvJiage1 = Utils.findRequiredViewAsType(source, R.id.tv_jiage1, "field 'tvJiage1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvHuodong1 = Utils.findRequiredViewAsType(source, R.id.tv_huodong1, "field 'tvHuodong1'", TextView.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin_2, "field 'lin2'", RelativeLayout.class);
    target.tuijian3 = Utils.findRequiredViewAsType(source, R.id.tuijian3, "field 'tuijian3'", ImageView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvHuodong2 = Utils.findRequiredViewAsType(source, R.id.tv_huodong2, "field 'tvHuodong2'", TextView.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin_3, "field 'lin3'", RelativeLayout.class);
    target.linFunction = Utils.findRequiredViewAsType(source, R.id.lin_function, "field 'linFunction'", LinearLayout.class);
    target.linSelect = Utils.findRequiredViewAsType(source, R.id.lin_select, "field 'linSelect'", LinearLayout.class);
    // The field name and the resource id differ here; the description string uses the field name,
    // so error messages name the field, not the id.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_, "field 'tv'", TextView.class);
    target.edJihuo = Utils.findRequiredViewAsType(source, R.id.ed_jihuo, "field 'edJihuo'", EditText.class);
    // The class passed here, LinearLayout, is the one checked at runtime, whatever the field is
    // called.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rel_, "field 'relativeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ed_readphone, "field 'edReadphone' and method 'onViewClicked'");
    target.edReadphone = Utils.castView(view, R.id.ed_readphone, "field 'edReadphone'", EditText.class);
    boundEdReadphone = view;
    // This EditText gets the same forwarding listener as the buttons, so taps on it also reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linPhone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'linPhone'", LinearLayout.class);
    target.textView_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'textView_t'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.e = Utils.findRequiredViewAsType(source, R.id.e, "field 'e'", ImageView.class);
    target.linwechat = Utils.findRequiredViewAsType(source, R.id.linwechat, "field 'linwechat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_tijiao, "field 'btnTijiao' and method 'onViewClicked'");
    target.btnTijiao = Utils.castView(view, R.id.btn_tijiao, "field 'btnTijiao'", Button.class);
    boundBtnTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tijiao1, "field 'btnTijiao1' and method 'onViewClicked'");
    target.btnTijiao1 = Utils.castView(view, R.id.btn_tijiao1, "field 'btnTijiao1'", Button.class);
    boundBtnTijiao1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relTw = Utils.findRequiredViewAsType(source, R.id.rel_tw, "field 'relTw'", RelativeLayout.class);
    // Like tvJiage above, each id maps to exactly one field; two different ids here fill textView
    // and textView1.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_gomai_title, "field 'textView'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.tv_jihuo_title, "field 'textView1'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the member can be cleared first while the fields are
    // still reachable for nulling below.
    Top_UpActivity target = this.target;
    // A second call to unbind always throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the target's references to the views, so the activity holds no
    // views after unbinding.
    target.v = null;
    target.imgBack = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvTip = null;
    target.v1 = null;
    target.tvBuyB = null;
    target.tvBuy = null;
    target.tvJihuoBa = null;
    target.tvJihuoma = null;
    target.lin = null;
    target.tvNotice = null;
    target.tvJihuo = null;
    target.relLl = null;
    target.tuijian = null;
    target.tvJiage = null;
    target.tvPrice = null;
    target.tvHuodong = null;
    target.lin1 = null;
    target.tuijian2 = null;
    target.tvJiage1 = null;
    target.tvPrice1 = null;
    target.tvHuodong1 = null;
    target.lin2 = null;
    target.tuijian3 = null;
    target.tvCoin = null;
    target.tvPrice2 = null;
    target.tvHuodong2 = null;
    target.lin3 = null;
    target.linFunction = null;
    target.linSelect = null;
    target.tv = null;
    target.edJihuo = null;
    target.relativeLayout = null;
    target.edReadphone = null;
    target.linPhone = null;
    target.textView_t = null;
    target.tvPay = null;
    target.e = null;
    target.linwechat = null;
    target.btnTijiao = null;
    target.btnTijiao1 = null;
    target.relTw = null;
    target.textView = null;
    target.textView1 = null;
    target.rel = null;

    // Each anonymous listener captures the target, so it is removed from its view; otherwise the
    // view would still hold the activity. These fields are always set here, because the
    // constructor either assigns all six or throws before a binding object exists.
    boundImgBack.setOnClickListener(null);
    boundImgBack = null;
    boundTvBuy.setOnClickListener(null);
    boundTvBuy = null;
    boundTvJihuoma.setOnClickListener(null);
    boundTvJihuoma = null;
    boundEdReadphone.setOnClickListener(null);
    boundEdReadphone = null;
    boundBtnTijiao.setOnClickListener(null);
    boundBtnTijiao = null;
    boundBtnTijiao1.setOnClickListener(null);
    boundBtnTijiao1 = null;
  }
}
