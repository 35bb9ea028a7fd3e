package com.selmevio.imgbetter.tab_home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

/**
 * Binds FunctionResultActivity's view fields under one root view and routes clicks from five of
 * them, img_, tv_again, img_share, tv_yuantu and picture, to the activity's onViewClicked. The
 * constructor performs every lookup and attaches each listener; unbind nulls all fields, detaches
 * the five listeners and clears the target. The calls must come in that order, once each, since a
 * second unbind throws. The private view references let unbind reach the clickable views after the
 * target's own fields have been cleared.
 */
public class FunctionResultActivity_ViewBinding implements Unbinder {
    private FunctionResultActivity target;

    /**
     * Saved clickable views; unbind nulls the activity's fields first and then uses these to
     * remove the listeners.
     */
    private View viewImg;
    private View viewTvAgain;
    private View viewImgShare;
    private View viewTvYuantu;
    private View viewPicture;

    public FunctionResultActivity_ViewBinding(FunctionResultActivity target) {
        // The decor view is the lookup root, so binding must follow setContentView or the required
        // views are not found.
        this(target, target.getWindow().getDecorView());
    }

    public FunctionResultActivity_ViewBinding(final FunctionResultActivity target, View source) {
        this.target = target;

        View view;
        // Field img is bound to the id img_; the differing name is only reflected in the error
        // text if the lookup fails.
        view = Utils.findRequiredView(source, R.id.img_, "field 'img' and method 'onViewClicked'");
        target.img = Utils.castView(view, R.id.img_, "field 'img'", ImageView.class);
        viewImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to one handler, which has to branch on the clicked view.
                target.onViewClicked(v);
            }
        });
        target.tvTit = Utils.findRequiredViewAsType(source, R.id.tv_tit, "field 'tvTit'", TextView.class);
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
        target.linGongneng = Utils.findRequiredViewAsType(source, R.id.lin_gongneng, "field 'linGongneng'", LinearLayout.class);
        target.imgFunction = Utils.findRequiredViewAsType(source, R.id.img_function, "field 'imgFunction'", ImageView.class);
        // tv_again is cast to Button despite its name; a layout that declares another widget type
        // there makes castView throw.
        view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
        target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", Button.class);
        viewTvAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        viewImgShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views: found and typed here with no listener attached.
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_yuantu, "field 'tvYuantu' and method 'onViewClicked'");
        target.tvYuantu = Utils.castView(view, R.id.tv_yuantu, "field 'tvYuantu'", TextView.class);
        viewTvYuantu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.picture, "field 'picture' and method 'onViewClicked'");
        target.picture = Utils.castView(view, R.id.picture, "field 'picture'", TextView.class);
        viewPicture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // linFunction is typed RelativeLayout, so the layout's lin_function must be a
        // RelativeLayout or the lookup throws.
        target.linFunction = Utils.findRequiredViewAsType(source, R.id.lin_function, "field 'linFunction'", RelativeLayout.class);
        target.tvCrod = Utils.findRequiredViewAsType(source, R.id.tv_crod, "field 'tvCrod'", TextView.class);
        target.tv1Crod = Utils.findRequiredViewAsType(source, R.id.tv1_crod, "field 'tv1Crod'", TextView.class);
        target.relFunction = Utils.findRequiredViewAsType(source, R.id.rel_function, "field 'relFunction'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FunctionResultActivity target = this.target;
        // Clearing the target before anything else makes a repeated call hit this check instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.tvTit = null;
        target.rel = null;
        target.linGongneng = null;
        target.imgFunction = null;
        target.tvAgain = null;
        target.imgShare = null;
        target.img1 = null;
        target.img2 = null;
        target.tvYuantu = null;
        target.picture = null;
        target.linFunction = null;
        target.tvCrod = null;
        target.tv1Crod = null;
        target.relFunction = null;

        // Detaching each listener breaks the link from the view to the activity held by the
        // anonymous listener class.
        viewImg.setOnClickListener(null);
        viewImg = null;
        viewTvAgain.setOnClickListener(null);
        viewTvAgain = null;
        viewImgShare.setOnClickListener(null);
        viewImgShare = null;
        viewTvYuantu.setOnClickListener(null);
        viewTvYuantu = null;
        viewPicture.setOnClickListener(null);
        viewPicture = null;
    }
}
