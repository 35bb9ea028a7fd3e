/*
 * Binds the views of a ResultActivity layout into the activity's fields and wires its back button,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id under a root
 * view and fails at once if one is missing or has the wrong type. unbind later nulls those fields
 * and detaches the click listener, and it can run only once.
 */
package com.selmevio.imgbetter.tab_me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

public class ResultActivity_ViewBinding implements Unbinder {
    private ResultActivity target;

    private View btnBackClickView;

    @UiThread
    public ResultActivity_ViewBinding(ResultActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResultActivity_ViewBinding(final ResultActivity target, View source) {
        this.target = target;

        View view;
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        // btn_back is fetched untyped first so the same View can be kept for unbinding and given a
        // listener; castView then checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
        btnBackClickView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked runs once per burst
        // of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'textView'", TextView.class);
        target.imgB = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultActivity target = this.target;
        // A null target marks bindings that were already released, so a second unbind throws
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.tv1 = null;
        target.tv2 = null;
        target.btnBack = null;
        target.textView = null;
        target.imgB = null;
        target.rel = null;

        btnBackClickView.setOnClickListener(null);
        btnBackClickView = null;
    }
}
