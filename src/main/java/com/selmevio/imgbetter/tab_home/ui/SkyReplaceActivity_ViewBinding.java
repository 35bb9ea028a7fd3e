/*
 * Connects the sky-replace screen's layout to its activity. Construction binds each required view
 * into the activity's fields, then sets one debouncing listener on each of the five clickable
 * views, and each listener forwards to onViewClicked. The five clickable views are also held here,
 * so unbind can clear their listeners after it has nulled the activity's fields.
 */
package com.selmevio.imgbetter.tab_home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

/**
 * Binds SkyReplaceActivity's views from activity_sky_replace and routes the commit, back and
 * three picture-slot clicks to its onViewClicked. unbind() reverses both.
 */
public class SkyReplaceActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null is what makes a second unbind throw.
     */
    private SkyReplaceActivity target;

    /**
     * One field per view with a listener. Adding a clickable view means adding a field here and a
     * matching removal in unbind.
     */
    private View viewBtnCommit;
    private View viewImgBacm;
    private View viewImgFunction;
    private View viewImgOne;
    private View viewImg;

    /**
     * The root is the window's decor view, so setContentView must have run before this is called.
     */
    public SkyReplaceActivity_ViewBinding(SkyReplaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong class fails at once. No field is left null, so the
     * activity can use these fields without null checks.
     */
    public SkyReplaceActivity_ViewBinding(final SkyReplaceActivity target, View source) {
        this.target = target;

        View view;
        // Binding the field and the listener from one lookup means the listener sits on the same
        // view the field points to.
        view = Utils.findRequiredView(source, R.id.img_bacm, "field 'imgBacm' and method 'onViewClicked'");
        target.imgBacm = Utils.castView(view, R.id.img_bacm, "field 'imgBacm'", ImageView.class);
        viewImgBacm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvYuer = Utils.findRequiredViewAsType(source, R.id.tv_yuer, "field 'tvYuer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_function, "field 'imgFunction' and method 'onViewClicked'");
        target.imgFunction = Utils.castView(view, R.id.img_function, "field 'imgFunction'", ImageView.class);
        viewImgFunction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id is img_ while the field is img; lookups go by id, so the layout must keep img_.
        view = Utils.findRequiredView(source, R.id.img_, "field 'img' and method 'onViewClicked'");
        target.img = Utils.castView(view, R.id.img_, "field 'img'", ImageView.class);
        viewImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_one, "field 'imgOne' and method 'onViewClicked'");
        target.imgOne = Utils.castView(view, R.id.img_one, "field 'imgOne'", ImageView.class);
        viewImgOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linFunction1 = Utils.findRequiredViewAsType(source, R.id.lin_function1, "field 'linFunction1'", LinearLayout.class);
        target.linFunction = Utils.findRequiredViewAsType(source, R.id.lin_function, "field 'linFunction'", LinearLayout.class);
        // relFuncto is a ScrollView; the cast class here must match the layout.
        target.relFuncto = Utils.findRequiredViewAsType(source, R.id.rel_functo, "field 'relFuncto'", ScrollView.class);
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
        target.linInf = Utils.findRequiredViewAsType(source, R.id.lin_inf, "field 'linInf'", RelativeLayout.class);
        target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    }

    @Override
    public void unbind() {
        SkyReplaceActivity target = this.target;
        // Guards against a repeat call: the first unbind nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's hold on its views.
        target.imgBacm = null;
        target.tvTitle = null;
        target.tvYuer = null;
        target.imgFunction = null;
        target.img = null;
        target.imgOne = null;
        target.btnCommit = null;
        target.linFunction1 = null;
        target.linFunction = null;
        target.relFuncto = null;
        target.rel = null;
        target.linInf = null;
        target.tvPlay = null;

        // The listeners are cleared in a different order from binding. Each removal stands alone,
        // so the order does not matter.
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
        viewImgBacm.setOnClickListener(null);
        viewImgBacm = null;
        viewImgFunction.setOnClickListener(null);
        viewImgFunction = null;
        viewImgOne.setOnClickListener(null);
        viewImgOne = null;
        viewImg.setOnClickListener(null);
        viewImg = null;
    }
}
