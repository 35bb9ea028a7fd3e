/*
 * Connects HomeFragment's annotated fields to the views of its inflated layout and routes clicks
 * on the three shortcut images to its onViewClicked. The constructor looks up every view by id and
 * assigns it straight into the fragment's fields. Later, unbind clears those fields and detaches
 * the click listeners, and it may run only once per binding.
 */
package com.selmevio.imgbetter.tab_home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View imgFunctionView;
  private View imgColorView;
  private View imgAnimView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout or the view has the wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.rel_hom, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.img_function, "field 'imgFunction' and method 'onViewClicked'");
    target.imgFunction = Utils.castView(view, R.id.img_function, "field 'imgFunction'", ImageView.class);
    imgFunctionView = view;
    // DebouncingOnClickListener drops a second click that lands right after the first, so a double
    // tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_color, "field 'imgColor' and method 'onViewClicked'");
    target.imgColor = Utils.castView(view, R.id.img_color, "field 'imgColor'", ImageView.class);
    imgColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_anim, "field 'imgAnim' and method 'onViewClicked'");
    target.imgAnim = Utils.castView(view, R.id.img_anim, "field 'imgAnim'", ImageView.class);
    imgAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linGong = Utils.findRequiredViewAsType(source, R.id.lin_gong, "field 'linGong'", RelativeLayout.class);
    target.tvGong = Utils.findRequiredViewAsType(source, R.id.tv_gong, "field 'tvGong'", TextView.class);
    target.relGong = Utils.findRequiredViewAsType(source, R.id.rel_gong, "field 'relGong'", RelativeLayout.class);
    target.recFunction = Utils.findRequiredViewAsType(source, R.id.rec_function, "field 'recFunction'", RecyclerView.class);
    target.pictureRepair = Utils.findRequiredViewAsType(source, R.id.picture_repair, "field 'pictureRepair'", LinearLayout.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", LinearLayout.class);
    target.relFunction = Utils.findRequiredViewAsType(source, R.id.rel_function, "field 'relFunction'", ScrollView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any field is reset.
    this.target = null;

    target.banner = null;
    target.imgFunction = null;
    target.imgColor = null;
    target.imgAnim = null;
    target.linGong = null;
    target.tvGong = null;
    target.relGong = null;
    target.recFunction = null;
    target.pictureRepair = null;
    target.rel = null;
    target.relFunction = null;

    // Removing the listeners drops their references to the fragment, which each anonymous listener
    // holds through target.
    imgFunctionView.setOnClickListener(null);
    imgFunctionView = null;
    imgColorView.setOnClickListener(null);
    imgColorView = null;
    imgAnimView.setOnClickListener(null);
    imgAnimView = null;
  }
}
