/*
 * Binds Face_RepairAcitivty's layout views to its fields and forwards clicks on lin_back and
 * btn_submit to its onViewClicked. The constructor keeps both clickable views so unbind can remove
 * their listeners after nulling the activity's fields. unbind works once and throws if it is
 * called again.
 */
package com.selmevio.imgbetter.tab_home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

public class Face_RepairAcitivty_ViewBinding implements Unbinder {
  private Face_RepairAcitivty target;

  private View viewLinBack;

  private View viewBtnSubmit;

  /**
   * Searches from the window's decor view, so ids anywhere in the window content are found.
   */
  public Face_RepairAcitivty_ViewBinding(Face_RepairAcitivty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of another class, makes these lookups throw IllegalStateException
   * naming the quoted field. The layout must therefore contain all seven ids.
   */
  public Face_RepairAcitivty_ViewBinding(final Face_RepairAcitivty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    viewLinBack = view;
    // The debouncing listener drops rapid repeat clicks; both listeners call the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgEffect = Utils.findRequiredViewAsType(source, R.id.img_effect, "field 'imgEffect'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_, "field 'img'", ImageView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.relMain = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'relMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Face_RepairAcitivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.linBack = null;
    target.tvTitle = null;
    target.imgEffect = null;
    target.img = null;
    target.tvIntroduce = null;
    target.relMain = null;
    target.btnSubmit = null;

    viewLinBack.setOnClickListener(null);
    viewLinBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
