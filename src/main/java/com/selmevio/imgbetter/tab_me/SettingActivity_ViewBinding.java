/*
 * Generated-style ButterKnife binding for SettingActivity. The constructor finds nine views under
 * a root, assigns them to the activity's fields, and routes six of them to the single
 * onViewClicked(View) handler. Each clickable view is also kept in its own field so that unbind
 * can remove its listener. unbind nulls the activity fields, detaches the listeners and may be
 * called only once. Lookup fails at once when any required id is missing or its view has the wrong
 * type.
 */
package com.selmevio.imgbetter.tab_me;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null value is the guard against a second unbind.
     */
    private SettingActivity target;

    /**
     * Each ...ClickView field keeps a view whose listener unbind must remove, kept separately
     * because the activity's own fields are cleared first.
     */
    private View exitLoginClickView;
    private View linLogOutClickView;
    private View llFinishClickView;
    private View llUserAgreeClickView;
    private View llUserProtocolClickView;
    private View llSettingPermissionsClickView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the decor view as the root, which requires the content view to be set first.
        // SettingActivity.onCreate calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup. It holds the untyped view just long enough to cast it,
        // save it and attach a listener.
        View view;
        target.vEdition = Utils.findRequiredViewAsType(source, R.id.vEdition, "field 'vEdition'", TextView.class);
        view = Utils.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onViewClicked'");
        target.exitLogin = Utils.castView(view, R.id.exit_login, "field 'exitLogin'", Button.class);
        exitLoginClickView = view;
        // Debounced, so rapid repeat taps collapse into one call. p0 is the clicked view, which
        // lets the shared handler switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_logout, "field 'linLogOut' and method 'onViewClicked'");
        target.linLogOut = Utils.castView(view, R.id.ll_logout, "field 'linLogOut'", LinearLayout.class);
        linLogOutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
        target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
        llFinishClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // titleStr and service are bound without listeners, so they have no click field and need
        // nothing but nulling in unbind.
        target.titleStr = Utils.findRequiredViewAsType(source, R.id.title_str, "field 'titleStr'", TextView.class);
        target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_user_agree, "field 'llUserAgree' and method 'onViewClicked'");
        target.llUserAgree = Utils.castView(view, R.id.ll_user_agree, "field 'llUserAgree'", LinearLayout.class);
        llUserAgreeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_Protocol, "field 'llUserProtocol' and method 'onViewClicked'");
        target.llUserProtocol = Utils.castView(view, R.id.ll_user_Protocol, "field 'llUserProtocol'", LinearLayout.class);
        llUserProtocolClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_permissions, "field 'llSettingPermissions' and method 'onViewClicked'");
        target.llSettingPermissions = Utils.castView(view, R.id.ll_setting_permissions, "field 'llSettingPermissions'", LinearLayout.class);
        llSettingPermissionsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A null target means unbind has already run, so this call throws rather than repeating
        // the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vEdition = null;
        target.exitLogin = null;
        target.linLogOut = null;
        target.llFinish = null;
        target.titleStr = null;
        target.service = null;
        target.llUserAgree = null;
        target.llUserProtocol = null;
        target.llSettingPermissions = null;

        // Listener removal goes through the saved click views, because the matching activity
        // fields were nulled just above.
        exitLoginClickView.setOnClickListener(null);
        exitLoginClickView = null;
        linLogOutClickView.setOnClickListener(null);
        linLogOutClickView = null;
        llFinishClickView.setOnClickListener(null);
        llFinishClickView = null;
        llUserAgreeClickView.setOnClickListener(null);
        llUserAgreeClickView = null;
        llUserProtocolClickView.setOnClickListener(null);
        llUserProtocolClickView = null;
        llSettingPermissionsClickView.setOnClickListener(null);
        llSettingPermissionsClickView = null;
    }
}
