/*
 * Fills StartActivity's view fields from the view tree passed in and attaches click listeners to
 * three of them. Each listener forwards to target.onViewClicked with the clicked view, so that
 * method must tell them apart by id. The three clickable views are also kept here, because
 * unbind() needs them to detach the listeners after the target's fields are already nulled.
 * unbind() may run only once.
 */
package com.selmevio.imgbetter.launcher;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;
import com.youth.banner.Banner;

/**
 * Binds StartActivity's views from activity_start and routes the protocol, user-agreement and
 * start clicks to its onViewClicked. unbind() reverses both.
 */
public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;

    /**
     * Own references to the clickable views, independent of the target's fields, used only to
     * remove their listeners in unbind().
     */
    private View viewProtocolText;
    private View viewStartApp;
    private View viewUserAgree;

    public StartActivity_ViewBinding(StartActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run before
        // this.
        this(target, target.getWindow().getDecorView());
    }

    public StartActivity_ViewBinding(final StartActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found untyped first, then cast into the field, then
        // given its listener.
        View view;
        // Each required lookup throws if the id is absent from the layout or the view has the
        // wrong type, so the layout and these fields must stay in step.
        target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_Protocol, "field 'cbProtocol'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ProtocolText, "field 'ProtocolText' and method 'onViewClicked'");
        target.ProtocolText = Utils.castView(view, R.id.ProtocolText, "field 'ProtocolText'", TextView.class);
        viewProtocolText = view;
        // Butter Knife's debouncing listener drops repeat clicks that arrive before the main
        // thread has handled the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.startApp, "field 'startApp' and method 'onViewClicked'");
        target.startApp = Utils.castView(view, R.id.startApp, "field 'startApp'", Button.class);
        viewStartApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_agree, "field 'UserAgree' and method 'onViewClicked'");
        target.UserAgree = Utils.castView(view, R.id.user_agree, "field 'UserAgree'", TextView.class);
        viewUserAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llUserAgree = Utils.findRequiredViewAsType(source, R.id.ll_user_agree, "field 'llUserAgree'", LinearLayout.class);
        target.startImage = Utils.findRequiredViewAsType(source, R.id.startImage, "field 'startImage'", ImageView.class);
        target.bottomLogo = Utils.findRequiredViewAsType(source, R.id.bottom_logo, "field 'bottomLogo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call hits the check above.
        this.target = null;

        target.activityMain = null;
        target.container = null;
        target.skipView = null;
        target.banner = null;
        target.cbProtocol = null;
        target.ProtocolText = null;
        target.startApp = null;
        target.UserAgree = null;
        target.llUserAgree = null;
        target.startImage = null;
        target.bottomLogo = null;

        // Listeners are removed from the kept views so the anonymous classes, which capture
        // target, no longer reach the activity.
        viewProtocolText.setOnClickListener(null);
        viewProtocolText = null;
        viewStartApp.setOnClickListener(null);
        viewStartApp = null;
        viewUserAgree.setOnClickListener(null);
        viewUserAgree = null;
    }
}
