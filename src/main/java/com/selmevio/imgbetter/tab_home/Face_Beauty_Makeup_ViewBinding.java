/*
 * Fills Face_Beauty_Makeup's view fields, among them the RecyclerView, SeekBar, price labels and
 * buttons, from the view tree passed in, and wires five views to target.onViewClicked: share,
 * submit, tv, tv1 and linBack. Every listener calls the same method with the clicked view, so that
 * method tells them apart by id. The five clickable views are stored here as well, so unbind() can
 * detach their listeners once the target's fields are nulled; unbind() may run only once.
 */
package com.selmevio.imgbetter.tab_home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

/**
 * Binds Face_Beauty_Makeup's views and routes the submit, share, before/after and back clicks
 * to its onViewClicked. unbind() reverses both.
 */
public class Face_Beauty_Makeup_ViewBinding implements Unbinder {
    private Face_Beauty_Makeup target;

    /**
     * Kept apart from the target's fields because unbind() nulls those first and still needs these
     * to remove the listeners.
     */
    private View viewBtnSubmit;
    private View viewImgShare;
    private View viewTv;
    private View viewTv1;
    private View viewLinBack;

    public Face_Beauty_Makeup_ViewBinding(Face_Beauty_Makeup target) {
        // Searches the decor view, so binding can only happen after the activity's content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public Face_Beauty_Makeup_ViewBinding(final Face_Beauty_Makeup target, View source) {
        this.target = target;

        View view;
        target.rcySelect = Utils.findRequiredViewAsType(source, R.id.rcy_select, "field 'rcySelect'", RecyclerView.class);
        target.imgEffent = Utils.findRequiredViewAsType(source, R.id.img_effent, "field 'imgEffent'", ImageView.class);
        // tv_1 and tv_2 come from the ids view and view1, not from ids matching their names; any
        // layout change must keep those ids.
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.view, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'tv_2'", TextView.class);
        target.too = Utils.findRequiredViewAsType(source, R.id.too, "field 'too'", RelativeLayout.class);
        // Each clickable view is found once, cast into its field, remembered here and then given a
        // listener; findRequiredView and castView throw if the id is missing or the type differs.
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        viewImgShare = view;
        // The debouncing listener ignores further clicks until the main thread has processed the
        // current one, so a quick double tap on a button reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvPa = Utils.findRequiredViewAsType(source, R.id.tv_pa, "field 'tvPa'", TextView.class);
        target.barQiangduMakeup = Utils.findRequiredViewAsType(source, R.id.bar_qiangdu_makeup, "field 'barQiangduMakeup'", SeekBar.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linFunction = Utils.findRequiredViewAsType(source, R.id.lin_function, "field 'linFunction'", RelativeLayout.class);
        // tv and tv1 share the handler with the buttons; unlike tv_1 and tv_2 they are clickable.
        view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
        target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
        viewTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
        viewTv1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linType = Utils.findRequiredViewAsType(source, R.id.lin_type, "field 'linType'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
        target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
        viewLinBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linMian = Utils.findRequiredViewAsType(source, R.id.lin_mian, "field 'linMian'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Face_Beauty_Makeup target = this.target;
        // Fails loudly on a second call instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view field lets the detached layout be collected even if the activity
        // object lives on.
        target.rcySelect = null;
        target.imgEffent = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.too = null;
        target.imgShare = null;
        target.tvTip = null;
        target.tvPa = null;
        target.barQiangduMakeup = null;
        target.tvPrice = null;
        target.tvPay = null;
        target.btnSubmit = null;
        target.linFunction = null;
        target.tv = null;
        target.tv1 = null;
        target.linType = null;
        target.linBack = null;
        target.linMian = null;

        // Each listener holds target, so it is removed before the stored view reference is
        // dropped.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewImgShare.setOnClickListener(null);
        viewImgShare = null;
        viewTv.setOnClickListener(null);
        viewTv = null;
        viewTv1.setOnClickListener(null);
        viewTv1 = null;
        viewLinBack.setOnClickListener(null);
        viewLinBack = null;
    }
}
