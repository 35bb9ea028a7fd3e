/*
 * Binds CarToonActivity's view fields to views looked up by id under one root view, and sends
 * clicks from four views to the activity's single onViewClicked handler. The constructor does
 * every lookup and attaches the listeners, and unbind reverses both. The two must run in that
 * order, once each, because unbind clears the target reference and a second call throws. The four
 * saved view references exist so that unbind can detach listeners, including those on views the
 * activity keeps no field for.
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

public class CarToonActivity_ViewBinding implements Unbinder {
    private CarToonActivity target;

    /**
     * References to the clickable views, kept only so unbind can remove their listeners later;
     * viewImgBack and viewBtnCommit are the sole handle on those views, since the activity has no
     * field for them.
     */
    private View viewImgFunctionOne;
    private View viewImgFunction;
    private View viewImgBack;
    private View viewBtnCommit;

    public CarToonActivity_ViewBinding(CarToonActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CarToonActivity_ViewBinding(final CarToonActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text only names the field in that error.
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
        target.imgPicture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'imgPicture'", CompareBitmapView.class);
        // The view is found once and then cast, because the same view both fills a field and
        // receives a click listener.
        view = Utils.findRequiredView(source, R.id.img_function_one, "field 'imgFunctionOne' and method 'onViewClicked'");
        target.imgFunctionOne = Utils.castView(view, R.id.img_function_one, "field 'imgFunctionOne'", ImageView.class);
        viewImgFunctionOne = view;
        // ButterKnife's debouncing listener drops further clicks until the current click has been
        // handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same method, so onViewClicked has to tell the
                // sources apart by the view passed in, for example by its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_function, "field 'imgFunction' and method 'onViewClicked'");
        target.imgFunction = Utils.castView(view, R.id.img_function, "field 'imgFunction'", ImageView.class);
        viewImgFunction = view;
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
        target.tvTit = Utils.findRequiredViewAsType(source, R.id.tv_tit, "field 'tvTit'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rel_functon, "field 'relativeLayout'", RelativeLayout.class);
        // img_back and btn_commit are bound for clicks only, so their error text names just the
        // method.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CarToonActivity target = this.target;
        // Makes a repeated unbind fail loudly instead of nulling fields on an activity that may be
        // bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rel = null;
        target.imgPicture = null;
        target.imgFunctionOne = null;
        target.imgFunction = null;
        target.funct = null;
        target.imgTip = null;
        target.tvTip = null;
        target.tvShuoming = null;
        target.relTip = null;
        target.tvTit = null;
        target.relativeLayout = null;

        // Removing each listener drops the anonymous class's hold on the activity; the saved field
        // is then cleared too.
        viewImgFunctionOne.setOnClickListener(null);
        viewImgFunctionOne = null;
        viewImgFunction.setOnClickListener(null);
        viewImgFunction = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
    }
}
