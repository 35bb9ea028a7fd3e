/*
 * Runs a settings screen that shows the app version and routes taps to sub-screens, legal pages
 * and two sign-out flows. Login state comes from the cached "login" boolean and from UserInfo.
 * onCreate decides row visibility from the nickname, then onResume, which runs after it, sets
 * visibility again from the cached flag. Signing out only clears local user data. Account
 * cancellation first passes two confirmation dialogs and then asks the server through logOut. The
 * logOutDialog field holds whichever confirmation dialog is current so that its buttons and the
 * network callbacks can close it.
 */
package com.selmevio.imgbetter.tab_me;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.baen.DyoptBean;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.user.UserInfo;
import com.selrevan.adbase.util.APKUtils;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.DialogUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.githang.statusbar.StatusBarCompat;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.vEdition)
    TextView vEdition;
    @BindView(R.id.exit_login)
    Button exitLogin;

    @BindView(R.id.ll_logout)
    LinearLayout linLogOut;

    @BindView(R.id.ll_finish)
    LinearLayout llFinish;

    @BindView(R.id.title_str)
    TextView titleStr;

    @BindView(R.id.service)
    TextView service;

    @BindView(R.id.ll_user_agree)
    LinearLayout llUserAgree;

    @BindView(R.id.ll_user_Protocol)
    LinearLayout llUserProtocol;
    @BindView(R.id.ll_setting_permissions)
    LinearLayout llSettingPermissions;
    /**
     * Points at the cancellation dialog now on screen. It is reassigned when the second
     * confirmation replaces the first, so every cancel call reaches the visible dialog.
     */
    private DialogUtils logOutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);


        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));


        // Prefixes the version name, so a version name of "1.2.0" is shown as "v1.2.0".
        vEdition.setText("v"+ APKUtils.getVerName(this));
        // Only a null nickname hides the cancellation row here. Any non-null value, an empty
        // string included, shows it, and onResume then sets visibility again from the cached login
        // flag.
        if (UserInfo.getNickname() != null) {
            linLogOut.setVisibility(View.VISIBLE);
        } else {
            linLogOut.setVisibility(View.GONE);
        }
    }


    /**
     * One handler serves all six ids. The generated binding attaches this method to the same six
     * views and passes the clicked view, so the switch is on its id.
     */
    @OnClick({R.id.exit_login, R.id.ll_logout, R.id.ll_finish,R.id.ll_user_agree,R.id.ll_user_Protocol,R.id.ll_setting_permissions})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit_login:
                // Sign-out runs only when the cached login flag is true. Otherwise the tap does
                // nothing.
                boolean loggedIn=CacheUtils.getBoolean(SettingActivity.this,"login");
                if (loggedIn){
                    // Only the confirm button gets a listener. It resets the stored user fields,
                    // writes the cached login flag as false so later screens read a signed-out
                    // state, and closes this activity.
                    showInfoDialog2("退出登录后功能不可用，\n是否退出","取消", "确认", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UserInfo.setUserId("");
                            UserInfo.setUnionid("");
                            UserInfo.setPhone("");
                            UserInfo.setHeadimgurl("");
                            UserInfo.setHideBuy(false);
                            UserInfo.setNickname("");
                            UserInfo.setOpenid("");
                            UserInfo.setToken("1113332221112223");
                            UserInfo.getNickname();
                            exitLogin.setVisibility(View.GONE);
                            CacheUtils.setBoolean(SettingActivity.this,"login",false);
                            finish();
                        }
                    });
                }
                break;
            case R.id.ll_finish:
                finish();
                break;
            case R.id.ll_logout:
                // Both dialog texts are read from the cache on the first tap, so the second dialog
                // shows whatever text was cached at that moment.
                String tipAccCancel = CacheUtils.getString(this,"tipAccCancel");
                String tipAccCancelFinal = CacheUtils.getString(this,"tipAccCancelFinal");
                // Builds a two-step confirmation. Tapping yes on the first dialog closes it and
                // opens a second one with the final text, and only yes on that second dialog calls
                // logOut. Tapping no on either dialog just closes it.
                logOutDialog = new DialogUtils.Builder(this)
                        .view(R.layout.dialog_delete)
                        .gravity(Gravity.CENTER)
                        .cancelTouchout(false)
                        .style(R.style.dialog_loading)
                        .setTitle(tipAccCancel,R.id.content)
                        .addViewOnclick(R.id.no, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                logOutDialog.cancel();
                            }
                        })
                        .addViewOnclick(R.id.yes, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                logOutDialog.cancel();
                                // Reassigning the field lets the second dialog's no button and
                                // logOut's callbacks close this new dialog rather than the one
                                // already cancelled.
                                logOutDialog = new DialogUtils.Builder(SettingActivity.this)
                                        .view(R.layout.dialog_delete)
                                        .gravity(Gravity.CENTER)
                                        .cancelTouchout(false)
                                        .style(R.style.dialog_loading)
                                        .setTitle(tipAccCancelFinal,R.id.content)
                                        .addViewOnclick(R.id.no, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                logOutDialog.cancel();
                                            }
                                        })
                                        .addViewOnclick(R.id.yes, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                logOut();
                                            }
                                        })
                                        .build();
                                logOutDialog.show();
                            }
                        })
                        .build();
                logOutDialog.show();


                break;
            case R.id.ll_setting_permissions:
                // The permissions screen opens on top of this one, and onResume refreshes row
                // visibility on return.
                startActivity(new Intent(SettingActivity.this,PermissionActivity.class));
                break;
            case R.id.ll_user_agree:
                MeFragment.userAgree(SettingActivity.this);
                break;
            case R.id.ll_user_Protocol:
                MeFragment.userProtocol(SettingActivity.this);
                break;
        }
    }



    //账号注销
    public void logOut() {
        // Server-side account cancellation. Success clears the stored user data; failure closes
        // the dialog, says so and leaves the user logged in.
        NetManage.accCancel(this,new Callback() {
            @Override
            public void onSuccess(HttpInfo httpInfo) throws IOException {
                // The server reply is parsed only for the message that is shown as a toast after
                // the local data is cleared.
                DyoptBean dyoptBean = JsonUtil.parseJsonToBean(httpInfo.getRetDetail(), DyoptBean.class);
                if (logOutDialog!=null) {logOutDialog.cancel();}
                UserInfo.setUserId("");
                UserInfo.setUnionid("");
                UserInfo.setPhone("");
                UserInfo.setHeadimgurl("");
                UserInfo.setToken("1113332221112223");
                UserInfo.setHideBuy(false);
                UserInfo.setNickname("1112223331112223");
                UserInfo.setOpenid("");
                // With the cached flag false, any later onResume hides both the sign-out button
                // and the cancellation row.
                CacheUtils.setBoolean(SettingActivity.this,"login",false);
                linLogOut.setVisibility(View.GONE);
                finish();
                linLogOut.setVisibility(View.GONE);
                Toast.makeText(SettingActivity.this, dyoptBean.getMsg(), Toast.LENGTH_SHORT).show();
                finish();

            }

            @Override
            public void onFailure(HttpInfo httpInfo) throws IOException {
                // Every failure closes the dialog and shows the same fixed message whatever the
                // cause. No user data is changed, so the account stays signed in locally.
                if (logOutDialog!=null) {logOutDialog.cancel();}
                Toast.makeText(SettingActivity.this, "网络未连接，请检查！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate and on each return to the screen, so visibility follows the
        // cached login flag rather than the nickname check in onCreate.
        if (CacheUtils.getBoolean(SettingActivity.this,"login")) {
            linLogOut.setVisibility(View.VISIBLE);
            exitLogin.setVisibility(View.VISIBLE);
        }else {
            linLogOut.setVisibility(View.GONE);
            exitLogin.setVisibility(View.GONE);
        }
    }
}
