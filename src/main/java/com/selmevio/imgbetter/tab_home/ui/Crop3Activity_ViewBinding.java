/*
 * Fills Crop3Activity's four view fields from views found by id under a root view, and nulls them
 * again in unbind. The single-argument constructor searches the window's decor view, so the layout
 * must already be set. No click listeners are attached here; the activity wires its own. A second
 * unbind throws because the target reference is cleared on the first.
 */
package com.selmevio.imgbetter.tab_home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

public class Crop3Activity_ViewBinding implements Unbinder {
    private Crop3Activity target;

    public Crop3Activity_ViewBinding(Crop3Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Crop3Activity_ViewBinding(Crop3Activity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the requested type.
        target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", ImageView.class);
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        Crop3Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc = null;
        target.tv = null;
        target.tv1 = null;
        target.rel = null;
    }
}
