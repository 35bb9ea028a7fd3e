/*
 * Connects the ten view fields of LoginActivity to the inflated layout by id and clears them
 * again. The one-argument constructor searches the window's decor view, so it works only after
 * setContentView. Each lookup uses findRequiredViewAsType, which fails with an error naming the
 * field if the id is missing or the view has another type.
 */
package com.selmevio.imgbetter.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevio.imgbetter.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.imgMai = Utils.findRequiredViewAsType(source, R.id.img_mai, "field 'imgMai'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.btnUbmit = Utils.findRequiredViewAsType(source, R.id.btn_ubmit, "field 'btnUbmit'", Button.class);
        target.imgLogin = Utils.findRequiredViewAsType(source, R.id.img_login, "field 'imgLogin'", ImageView.class);
        target.relLogin = Utils.findRequiredViewAsType(source, R.id.rel_login, "field 'relLogin'", LinearLayout.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tvRenzheng'", TextView.class);
        target.tvH = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tvH'", TextView.class);
        target.tvSecret = Utils.findRequiredViewAsType(source, R.id.tv_secret, "field 'tvSecret'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // unbind can run only once: the target is nulled first, so a second call throws instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even while the activity object is still
        // referenced.
        target.imgMai = null;
        target.tv = null;
        target.btnUbmit = null;
        target.imgLogin = null;
        target.relLogin = null;
        target.check = null;
        target.tvCheck = null;
        target.tvRenzheng = null;
        target.tvH = null;
        target.tvSecret = null;
    }
}
