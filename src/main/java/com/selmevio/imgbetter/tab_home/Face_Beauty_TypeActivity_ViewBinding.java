/*
 * Binds the activity's views and click handlers, and later releases them. The one-argument
 * constructor uses the activity window's decor view as the root. The two-argument constructor
 * accepts any root: it assigns each required view to a field of the activity, attaches a listener
 * to the five clickable views, and keeps those five views in private fields so unbind can detach
 * the listeners. All five listeners call the same onViewClicked, so that method must tell the
 * controls apart by the view it is passed. unbind may run only once per binding; a second call
 * throws IllegalStateException.
 */
package com.selmevio.imgbetter.tab_home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

/**
 * Binds Face_Beauty_TypeActivity's views and routes the back, submit, before/after and share
 * clicks to its onViewClicked. unbind() reverses both.
 */
public class Face_Beauty_TypeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how unbind detects that it has
     * already run.
     */
    private Face_Beauty_TypeActivity target;

    /**
     * These five fields are the only views given a click listener here. They are kept so unbind
     * can remove those listeners even after the activity's own fields are nulled.
     */
    private View viewImgBack;
    private View viewBtnSubmit;
    private View viewTvLeft;
    private View viewTvRight;
    private View viewImgShare;

    /**
     * Looks views up from the decor view, so the activity's content view must already be set when
     * this runs, or every required lookup fails.
     */
    public Face_Beauty_TypeActivity_ViewBinding(Face_Beauty_TypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: if the layout lacks one of these ids, or has a view of another
     * class under it, binding fails here instead of leaving a null field.
     */
    public Face_Beauty_TypeActivity_ViewBinding(final Face_Beauty_TypeActivity target, View source) {
        this.target = target;

        View view;
        // This uses findRequiredView followed by castView, rather than findRequiredViewAsType,
        // because the plain View is also needed to attach the listener and to remember it for
        // unbind.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // The debouncing listener ignores a click that arrives while an earlier click is still
        // being handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.barQiangdu = Utils.findRequiredViewAsType(source, R.id.bar_qiangdu, "field 'barQiangdu'", SeekBar.class);
        target.tvPly = Utils.findRequiredViewAsType(source, R.id.tv_ply, "field 'tvPly'", TextView.class);
        target.recSelect = Utils.findRequiredViewAsType(source, R.id.rec_select, "field 'recSelect'", RecyclerView.class);
        target.relOk = Utils.findRequiredViewAsType(source, R.id.rel_ok, "field 'relOk'", RelativeLayout.class);
        target.relEffect = Utils.findRequiredViewAsType(source, R.id.rel_effect, "field 'relEffect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.relBar = Utils.findRequiredViewAsType(source, R.id.rel_bar, "field 'relBar'", RelativeLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        viewImgShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // linFunction and linMain are cast to RelativeLayout. The cast class must match the
        // layout's view, so changing the field type alone breaks binding.
        target.linFunction = Utils.findRequiredViewAsType(source, R.id.lin_function, "field 'linFunction'", RelativeLayout.class);
        target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", RelativeLayout.class);
        // The field is rel but the id is rel_, and the view is a ScrollView. The id must match the
        // layout, not the field name.
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel_, "field 'rel'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        viewTvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linFunction1 = Utils.findRequiredViewAsType(source, R.id.lin_function1, "field 'linFunction1'", LinearLayout.class);
        target.tv1Tip = Utils.findRequiredViewAsType(source, R.id.tv1_tip, "field 'tv1Tip'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
    }

    @Override
    public void unbind() {
        Face_Beauty_TypeActivity target = this.target;
        // The guard relies on target having been nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so the guard above also stops a repeat call if a later
        // step throws.
        this.target = null;

        // Nulling these fields drops the activity's references to its views once the views are no
        // longer wanted.
        target.imgBack = null;
        target.tvTip = null;
        target.barQiangdu = null;
        target.tvPly = null;
        target.recSelect = null;
        target.relOk = null;
        target.relEffect = null;
        target.btnSubmit = null;
        target.relBar = null;
        target.tv1 = null;
        target.tv = null;
        target.imgShare = null;
        target.linFunction = null;
        target.linMain = null;
        target.rel = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.linFunction1 = null;
        target.tv1Tip = null;
        target.tvPay = null;
        target.tvPrice = null;
        target.tvPro = null;

        // Each anonymous listener holds the activity as target, so the listeners are removed too;
        // otherwise the views would keep the activity reachable.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewTvLeft.setOnClickListener(null);
        viewTvLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewImgShare.setOnClickListener(null);
        viewImgShare = null;
    }
}
