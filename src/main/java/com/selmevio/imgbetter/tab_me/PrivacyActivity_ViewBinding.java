/*
 * Binds PrivacyActivity's llFinish field and attaches a debouncing click listener that passes the
 * tapped view to onViewClicked. unbind clears both and throws if it is called a second time.
 */
package com.selmevio.imgbetter.tab_me;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View view7f090084;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // Ids are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.llFinish = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'"), R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFinish = null;

    // Removing the listener drops the reference that the anonymous listener holds to the activity
    // through target.
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
  }
}
