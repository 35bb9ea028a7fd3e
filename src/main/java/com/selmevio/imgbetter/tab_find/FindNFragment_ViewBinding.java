/*
 * Assigns FindNFragment's tvtit and rec from a view by their ids, and sets both back to null on
 * unbind.
 */
package com.selmevio.imgbetter.tab_find;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

public class FindNFragment_ViewBinding implements Unbinder {
  private FindNFragment target;

  public FindNFragment_ViewBinding(FindNFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in its message.
    target.tvtit = Utils.findRequiredViewAsType(source, R.id.tvtit, "field 'tvtit'", TextView.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FindNFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtit = null;
    target.rec = null;
  }
}
