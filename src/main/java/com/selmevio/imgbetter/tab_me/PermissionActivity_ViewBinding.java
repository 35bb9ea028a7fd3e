/*
 * Binds a PermissionActivity to its three status labels and attaches debouncing click listeners to
 * four rows. Each listener passes the clicked view to onViewClicked, which picks the action by the
 * view's id. The rows are looked up only for their clicks and have no fields in the activity, so
 * this binding keeps its own references to them. unbind clears the labels, removes the four
 * listeners and may run only once.
 */
package com.selmevio.imgbetter.tab_me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

public class PermissionActivity_ViewBinding implements Unbinder {
  private PermissionActivity target;

  /**
   * This and the next three View fields refer to the clickable rows. They are kept only so unbind
   * can remove the listener from each one.
   */
  private View view7f090084;

  private View view7f090256;

  private View view7f090072;

  private View view7f090257;

  public PermissionActivity_ViewBinding(PermissionActivity target) {
    // Ids are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionActivity_ViewBinding(PermissionActivity target, View source) {
    this.target = target;

    target.permissionText2 = Utils.findRequiredViewAsType(source, R.id.permission_text2, "field 'permissionText2'", TextView.class);
    target.permissionText3 = Utils.findRequiredViewAsType(source, R.id.permission_text3, "field 'permissionText3'", TextView.class);
    target.permissionTextfo = Utils.findRequiredViewAsType(source, R.id.permission_textfo, "field 'permissionTextfo'", TextView.class);
    View view;
    // The description string goes into the exception message if ll_finish is missing from the
    // layout. The same holds for the other three rows below.
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onViewClicked'");
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_ll2, "method 'onViewClicked'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aa, "method 'onViewClicked'");
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_ll3, "method 'onViewClicked'");
    view7f090257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.permissionText2 = null;
    target.permissionText3 = null;
    target.permissionTextfo = null;

    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090257.setOnClickListener(null);
    view7f090257 = null;
  }
}
