/*
 * Binds an OrderActivity to its back button, record list and refresh layout, and routes
 * back-button clicks to onViewClicked. unbind clears those fields and the listener, and may be
 * called only once.
 */
package com.selmevio.imgbetter.tab_me;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View view7f0901ab;

  public OrderActivity_ViewBinding(OrderActivity target) {
    // The single-argument form uses the activity's window decor view as the root under which the
    // ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    View view;
    target.linBack = Utils.castView(view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'"), R.id.lin_back, "field 'linBack'", LinearLayout.class);
    view7f0901ab = view;
    // The debounced click calls the no-argument onViewClicked, which closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rcyOrder = Utils.findRequiredViewAsType(source, R.id.rcy_order, "field 'rcyOrder'", RecyclerView.class);
    target.smrt = Utils.findRequiredViewAsType(source, R.id.smrt, "field 'smrt'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBack = null;
    target.rcyOrder = null;
    target.smrt = null;

    // Detaching the listener drops the reference it holds to the activity.
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
  }
}
