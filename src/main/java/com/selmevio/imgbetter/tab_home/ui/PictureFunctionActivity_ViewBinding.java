/*
 * Connects PictureFunctionActivity's view fields to views found by id under a root view, and
 * routes taps on five views to its single onViewClicked handler, which then switches on the view
 * id. The constructor does all lookups and listener setup at once. unbind reverses it by clearing
 * the fields and listeners, and may run only once per binding.
 */
package com.selmevio.imgbetter.tab_home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.widget.CompareBitmapView;

public class PictureFunctionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it and relies on the null to reject a second call.
     */
    private PictureFunctionActivity target;

    /**
     * Tapped views are kept here so unbind can remove their listeners. img_back and
     * btn_cartoon_commit have no activity field, so these are the only references to them.
     */
    private View imgFunctionOneView;
    private View imgFunctionView;
    private View imgFunctionThreeView;
    private View imgBackView;
    private View btnCartoonCommitView;

    /**
     * Searches from the window's decor view, so any view in the content layout set in onCreate can
     * be found.
     */
    public PictureFunctionActivity_ViewBinding(PictureFunctionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PictureFunctionActivity_ViewBinding(final PictureFunctionActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent, and the cast throws if the view has
        // another type. The message names the field, so a layout mismatch fails here rather than
        // at first use.
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
        target.imgPicture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'imgPicture'", CompareBitmapView.class);
        view = Utils.findRequiredView(source, R.id.img_function_one, "field 'imgFunctionOne' and method 'onViewClicked'");
        target.imgFunctionOne = Utils.castView(view, R.id.img_function_one, "field 'imgFunctionOne'", ImageView.class);
        imgFunctionOneView = view;
        // DebouncingOnClickListener drops a tap that arrives before an earlier debounced tap has
        // been let through by the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_function, "field 'imgFunction' and method 'onViewClicked'");
        target.imgFunction = Utils.castView(view, R.id.img_function, "field 'imgFunction'", ImageView.class);
        imgFunctionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_function_three, "field 'imgFunctionThree' and method 'onViewClicked'");
        target.imgFunctionThree = Utils.castView(view, R.id.img_function_three, "field 'imgFunctionThree'", ImageView.class);
        imgFunctionThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.funct = Utils.findRequiredViewAsType(source, R.id.funct, "field 'funct'", LinearLayout.class);
        target.imgTip = Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'imgTip'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
        target.relTip = Utils.findRequiredViewAsType(source, R.id.rel_tip, "field 'relTip'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rel_function, "field 'relativeLayout'", RelativeLayout.class);
        // Back and commit are bound for clicks only. onViewClicked handles them as finish and as
        // starting the pick.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cartoon_commit, "method 'onViewClicked'");
        btnCartoonCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PictureFunctionActivity target = this.target;
        // A second unbind fails at once instead of acting on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rel = null;
        target.imgPicture = null;
        target.imgFunctionOne = null;
        target.imgFunction = null;
        target.imgFunctionThree = null;
        target.funct = null;
        target.imgTip = null;
        target.tvTip = null;
        target.tvShuoming = null;
        target.relTip = null;
        target.tvTitle = null;
        target.relativeLayout = null;

        // Removing each listener stops the view from keeping the anonymous listener, which holds
        // the activity as target.
        imgFunctionOneView.setOnClickListener(null);
        imgFunctionOneView = null;
        imgFunctionView.setOnClickListener(null);
        imgFunctionView = null;
        imgFunctionThreeView.setOnClickListener(null);
        imgFunctionThreeView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        btnCartoonCommitView.setOnClickListener(null);
        btnCartoonCommitView = null;
    }
}
