/*
 * Finds MainActivity's navigationBar in the given view tree when constructed and clears that field
 * in unbind(), after which the binding cannot be used again.
 */
package com.selmevio.imgbetter.launcher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;
import com.next.easynavigation.view.EasyNavigationBar;

/**
 * Binds MainActivity's tab bar from activity_main; it has no click bindings.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this is called.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", EasyNavigationBar.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
    }
}
