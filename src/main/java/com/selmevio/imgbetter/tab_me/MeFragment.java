/*
 * Drives the "me" tab: it shows the login state, avatar and membership text, plus a four-row
 * settings list whose taps open feedback, help, sharing or settings. On start, and when the tab
 * becomes visible, it reads the login state and calls getorder. That method fetches order info
 * from the server, fills the membership text and button label, and writes several cache keys. Most
 * other helpers fetch a link from the server and open it in InWebActivity. The static
 * userProtocol, userAgree and getShareUrl take an Activity, so other screens can call them too.
 * Callbacks cast the host to BaseActivity to show or close loading views and dialogs, so the
 * fragment must be hosted by a BaseActivity.
 */
package com.selmevio.imgbetter.tab_me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.baen.AboutBean;
import com.selmevio.imgbetter.baen.HelpBean;
import com.selmevio.imgbetter.baen.OrderInfoBean;
import com.selmevio.imgbetter.baen.ShareBean;
import com.selmevio.imgbetter.baen.hoth5Bean;
import com.selmevio.imgbetter.launcher.InWebActivity;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.user.LoginActivity;
import com.selmevio.imgbetter.user.UserInfo;
import com.selmevio.imgbetter.tab_me.Top_UpActivity;
import com.selrevan.adbase.cnf.CommonConst;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.selrevan.adbase.util.NetworkUtil;
import com.selrevan.adbase.util.ShareUtils;
import com.selrevan.adbase.util.ToastUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MeFragment extends Fragment {

    /**
     * This and the other bound views stay null until ButterKnife.bind runs in onCreateView, so no
     * code may touch them before the view is created.
     */
    @BindView(R.id.mine_head)
    ImageView mineHead;
    @BindView(R.id.login_name)
    TextView loginName;
    @BindView(R.id.login_id)
    TextView loginId;
    @BindView(R.id.tv_userinfo)
    TextView tvUserinfo;
    @BindView(R.id.rel_backgroun)
    RelativeLayout relBackgroun;
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.tv_kejing)
    TextView tvKejing;
    @BindView(R.id.tv_mefragment)
    TextView tvMefragment;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.img_meaure)
    ImageView imgMeaure;
    @BindView(R.id.img_kejing)
    ImageView imgKejing;
    @BindView(R.id.re_kejing)
    RelativeLayout reKejing;
    /**
     * Holds the cached "login" flag as read in onStart, and onViewClicked branches on it. getLogin
     * and the share row read MainActivity.login instead, so the two can differ until the next
     * onStart or the SSO failure path resets this field.
     */
    private boolean isLogin;
    public static final int loginState = 1001;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_me, null);
        // Binding has to come before the RecyclerView setup below, because rec is one of the bound
        // fields.
        ButterKnife.bind(this, inflate);
        // The order of these rows is significant: the click switch below picks the action by
        // position, so reordering or inserting rows changes which action each row runs.
        List<SettingBean> settingBeanArrayList = new ArrayList<>();
        settingBeanArrayList.add(new SettingBean(R.mipmap.feedback, "联系客服", R.mipmap.picture_go));
        settingBeanArrayList.add(new SettingBean(R.mipmap.bangzhu, "相关帮助", R.mipmap.picture_go));
        settingBeanArrayList.add(new SettingBean(R.mipmap.share, "分享好友", R.mipmap.picture_go));
        settingBeanArrayList.add(new SettingBean(R.mipmap.shezhi, "更多设置", R.mipmap.picture_go));

        // The cast succeeds because the list was created as an ArrayList just above.
        SettingAdapter settingAdapter = new SettingAdapter((ArrayList<SettingBean>) settingBeanArrayList, getActivity());
        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        rec.setAdapter(settingAdapter);
        settingAdapter.setOnItemclick(new SettingAdapter.OnItemclick() {
            @Override
            public void onitemclick(int po) {
                // po is the row position in the list built above: 0 contact service (feedback), 1
                // help, 2 share, 3 more settings. Any other value falls through the switch and
                // does nothing.
                switch (po) {
                    case 0:
                        feedback();
                        break;
                    case 1:
                        help();
                        break;
                    case 2:
                        // Sharing requires a logged-in user. Otherwise LoginActivity opens with
                        // CLEAR_TOP, which removes any activities above an existing LoginActivity
                        // in the task instead of stacking a new one.
                        if (MainActivity.login) {
                            initPermission();

                        } else {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                        break;
                    case 3:
                        Intent intent = new Intent(getActivity(), SettingActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The persisted flag is reread every time the fragment starts, so coming back from the
        // login screen shows the new state without recreating the view.
        isLogin = CacheUtils.getBoolean(getActivity(), "login");
        Log.e("TAG", "onStart: " + isLogin);

        // Both branches end by calling getorder, so the membership text and the open/renew label
        // refresh whether or not the user is logged in.
        if (!isLogin) {

            loginName.setText("未登录");
            loginId.setVisibility(View.GONE);
            // optionalCircleCrop applies a circle crop to the avatar where Glide can. Both the
            // placeholder and a remote avatar get the same treatment.
            RequestOptions requestOptions = new RequestOptions().optionalCircleCrop();
            Glide.with(getActivity()).load(R.mipmap.weidenglu).apply(requestOptions).into(mineHead);
            getorder(getActivity(), 1);
        } else {
            tvUserinfo.setVisibility(View.VISIBLE);
            loginId.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions().optionalCircleCrop();
            // A missing avatar URL falls back to the same placeholder image used for logged-out
            // users.
            if (UserInfo.getHeadimgurl() == null) {
                Glide.with(getActivity()).load(R.mipmap.weidenglu).apply(requestOptions).into(mineHead);
            } else {
                String headimgurl = UserInfo.getHeadimgurl();
                Glide.with(getActivity()).load(headimgurl).apply(requestOptions).into(mineHead);
            }
            loginName.setText(UserInfo.getNickname());
            loginId.setText(UserInfo.getUserId());
            getorder(getActivity(), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 111 triggers a refresh. Every other result is passed to the superclass
        // and otherwise ignored.
        if (requestCode == 111) {
            getLogin();

        }
    }

    /**
     * Refreshes the header much as onStart does, but decides from MainActivity.login rather than
     * the cached flag. Its logged-out branch resets only the avatar, not the name text or the id
     * visibility. It is called after result 111 and whenever the tab becomes visible.
     */
    public void getLogin() {
        if (!MainActivity.login) {
            getorder(getActivity(), 1);
            RequestOptions requestOptions = new RequestOptions().optionalCircleCrop();
            Glide.with(getActivity()).load(R.mipmap.weidenglu).apply(requestOptions).into(mineHead);
        } else {
            tvUserinfo.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions().optionalCircleCrop();
            if (UserInfo.getHeadimgurl() == null) {
                Glide.with(getActivity()).load(R.mipmap.weidenglu).apply(requestOptions).into(mineHead);
            } else {
                Glide.with(getActivity()).load(UserInfo.getHeadimgurl()).apply(requestOptions).into(mineHead);
            }
            loginName.setText(UserInfo.getNickname());
            loginId.setText(UserInfo.getUserId());

            getorder(getActivity(), 1);
        }
    }

    /**
     * The offline branch casts context to BaseActivity, so callers must pass a BaseActivity. The
     * request itself is built from getActivity(), not from context.
     */
    public void getorder(final Context context, int state) {
        // With no network there is no request. The user gets a toast and the loading view is
        // closed, so the text from the last successful call stays on screen.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showToaststyle(getActivity(), 2, "网络无连接！");
            ((BaseActivity) context).closeLoading();

        } else {

            NetManage.getorderinfo(getActivity(), new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    // If parsing fails or the body has no data section, the method returns early.
                    // In that case no view or cache key changes.
                    OrderInfoBean orderInfoBean = JsonUtil.parseJsonToBean(info.getRetDetail(), OrderInfoBean.class);
                    if (orderInfoBean == null || orderInfoBean.getData() == null) {
                        return;
                    }
                    // endTime actually holds the valid-tips text. It is stored under "valid" near
                    // the end, after the code check, whatever code the server sent.
                    String endTime = orderInfoBean.getData().getValidTips();
                    boolean istv = orderInfoBean.getData().isValid();
                    boolean isvip = CacheUtils.getBoolean(getActivity(), "isvip", istv);
                    Log.e("TAG", "onSuccess: 1111111111111" + istv);
                    // Only response code 200 updates the hide-buy flag and checks the SSO status.
                    // The membership display below runs for any code, as long as data was present.
                    if (orderInfoBean.getCode() == 200) {
                        UserInfo.setHideBuy(orderInfoBean.getData().isXxBind());

                        // An SSO status of "FAIL" while a nickname is still stored counts as a
                        // forced logout. Token, avatar and nickname are cleared, and false is
                        // written to both the cache and isLogin through the assignment expression.
                        // The confirm button in the dialog resets the name label and runs getorder
                        // again.
                        if (UserInfo.getNickname() != null && "FAIL".equals(orderInfoBean.getData().getSsoStatus())) {
                            UserInfo.setToken(null);
                            UserInfo.setHeadimgurl(null);
                            UserInfo.setNickname(null);
                            CacheUtils.setBoolean(getActivity(), "login", isLogin = false);
                            ((BaseActivity) getContext()).showInfoDialog1(orderInfoBean.getData().getSsoTip(), "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RequestOptions requestOptions = new RequestOptions().optionalCircleCrop();
                                    loginName.setText("未登录");
                                    getorder(context, 1);

                                }
                            });
                        }

                    }


                    // isValid picks the display. A valid membership shows the measure icon, caches
                    // the end time under "tv", sets "vip" true and labels the button renew (续费).
                    // Otherwise the order-info text is cached and shown, the icon is hidden and
                    // the label becomes open (开通). The else branch leaves "vip" as it was.
                    if (istv) {

                        imgMeaure.setVisibility(View.VISIBLE);
                        CacheUtils.setString(getActivity(), "tv", orderInfoBean.getData().getEndTime());
                        CacheUtils.setBoolean(getActivity(), "vip", true);
                        tvUserinfo.setText(orderInfoBean.getData().getEndTime());
                        tvKejing.setText("续费");
                    } else {

                        CacheUtils.setString(getActivity(), "tv", orderInfoBean.getData().getOrdInfo());
                        tvUserinfo.setText(orderInfoBean.getData().getOrdInfo());
                        imgMeaure.setVisibility(View.GONE);
                        tvKejing.setText("开通");

                    }


                    // Both "valid" and "_tubi" get the same getValidTips value.
                    CacheUtils.setString(getActivity(), "valid", endTime);
                    CacheUtils.setString(getActivity(), "_tubi", orderInfoBean.getData().getValidTips());
                }

                // A failed request is ignored, so the header keeps whatever text it showed before.
                @Override
                public void onFailure(HttpInfo info) throws IOException {

                }
            });

        }

    }

    /**
     * Sharing needs the all-files storage permission. If it is already held, the loading view
     * appears and getShareUrl runs at once. If not, an explanation dialog appears first, and only
     * its authorize button starts the system request.
     */
    private void initPermission() {

        boolean manage_external_storage = XXPermissions.hasPermission(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE");
        if (!manage_external_storage) {
            ((BaseActivity) getActivity()).showInfoDialogper("使用此功能需要用到" +
                    "\n\n" + "【 ① 管理外部存储权限：用于读取、存储文件。】" +
                    "\n\n需要您授权并同意后才可以使用！", "取消", "授权", new View.OnClickListener() {
                // The cancel button does nothing here. Any dismissal of the dialog is left to
                // BaseActivity.
                @Override
                public void onClick(View v) {

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    XXPermissions.with(getActivity())
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    ((BaseActivity) getActivity()).showLoading1();
                                    getShareUrl(getActivity());
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // quick is passed on so the message can say whether the denial
                                    // is permanent.
                                    showNoPermission("外部存储管理", quick);
                                }
                            });
                }
            });


        } else {
            ((BaseActivity) getActivity()).showLoading1();
            getShareUrl(getActivity());
        }
    }

    /**
     * Closes the loading view on both outcomes. On success it opens the about-us link from the
     * response with a title. On failure nothing is opened.
     */
    private void aboutUs() {
        NetManage.about(getContext(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ((BaseActivity) getActivity()).closeLoading();
                AboutBean aboutBean = JsonUtil.parseJsonToBean(info.getRetDetail(), AboutBean.class);
                getContext().startActivity(new Intent(getContext(), InWebActivity.class).putExtra("url", aboutBean.getData().getLink()).putExtra("tit", "关于我们"));
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ((BaseActivity) getActivity()).closeLoading();

            }
        });
    }

    /**
     * Works like aboutUs but reads the URL from a hoth5Bean and passes no "tit" extra, so the web
     * screen gets no title from here.
     */
    private void meApp() {

        NetManage.hoth5(getContext(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ((BaseActivity) getActivity()).closeLoading();
                hoth5Bean hoth5Bean = JsonUtil.parseJsonToBean(info.getRetDetail(), hoth5Bean.class);
                getContext().startActivity(new Intent(getContext(), InWebActivity.class).putExtra("url", hoth5Bean.getData().getUrl()));
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ((BaseActivity) getActivity()).closeLoading();

            }
        });
    }

    /**
     * Static so any Activity can open the privacy statement. Code 200 opens the server's link.
     * Code 202 means the balance is too low and offers a top-up dialog. Any other code shows the
     * server's message as a toast.
     */
    public static void userProtocol(Activity content) {

        Log.e("iiiiii", ",,,,");
        NetManage.agreement(content, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                AboutBean aboutBean = JsonUtil.parseJsonToBean(info.getRetDetail(), AboutBean.class);
                Log.e("iiiiii", aboutBean.getCode() + "");
                if (aboutBean.getCode() == 200) {
                    content.startActivity(new Intent(content, InWebActivity.class).putExtra("url", aboutBean.getData().getLink()).putExtra("tit", "隐私声明").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                } else if (aboutBean.getCode() == 202) {

                    ((BaseActivity) content).showInfoDialog2("余额不足 需要充值", "取消", "去充值", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(content, Top_UpActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            content.startActivity(intent);
                        }
                    });
                } else {
                    ToastUtil.showToast(aboutBean.getMsg(), content);
                }


            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                Log.e("iiiii", ",vvvvv");
                Log.e("iiiiii", info.getRetDetail());

                // The instanceof check lets a non-BaseActivity caller reach the fallback without a
                // cast failure.
                if (content instanceof BaseActivity) {
                    ((BaseActivity) content).closeLoading();
                }

                // When the request fails, a bundled asset page is shown instead of the server's
                // link, so the user still sees a privacy text offline.
                content.startActivity(new Intent(content, InWebActivity.class).putExtra("url", "file:///android_asset/protocol.html"));

            }
        });
    }

    /**
     * Closes the loading view on both paths when the host is a BaseActivity. On success it opens
     * the user-agreement link from the response. On failure it falls back to the bundled
     * userAgree.html.
     */
    public static void userAgree(Activity content) {
        NetManage.useragree(content, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                if (content instanceof BaseActivity) {
                    ((BaseActivity) content).closeLoading();
                }
                Log.e( "用户协议", info.getRetDetail());
                AboutBean userAgreement = JsonUtil.parseJsonToBean(info.getRetDetail(), AboutBean.class);
                content.startActivity(new Intent(content, InWebActivity.class).putExtra("url", userAgreement.getData().getLink()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("tit", "用户协议"));
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                if (content instanceof BaseActivity) {
                    ((BaseActivity) content).closeLoading();
                }
                content.startActivity(new Intent(content, InWebActivity.class).putExtra("url", "file:///android_asset/userAgree.html"));

            }
        });
    }


    /**
     * Closes the loading view, then opens the top-up screen only when CommonConst.isVip() reports
     * false. Members just see the loading view disappear.
     */
    private void vip() {
        ((BaseActivity) getActivity()).closeLoading();
        if (!CommonConst.isVip())
            getActivity().startActivity(new Intent(getContext(), Top_UpActivity.class));

    }

    /**
     * On success, opens the feedback link from the response with the title 用户反馈. SINGLE_TOP reuses
     * the web screen if it is already on top. A failure only closes the loading view.
     */
    private void feedback() {
        NetManage.feedback(getContext(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ((BaseActivity) getActivity()).closeLoading();
                HelpBean feedbackBean = JsonUtil.parseJsonToBean(info.getRetDetail(), HelpBean.class);
                getContext().startActivity(new Intent(getContext(), InWebActivity.class).putExtra("url", feedbackBean.getData().getLink()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("tit", "用户反馈"));
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ((BaseActivity) getActivity()).closeLoading();
            }
        });
    }

    /**
     * Same flow as feedback, but with the help-center title. It starts the activity through the
     * fragment rather than through the context.
     */
    private void help() {
        NetManage.help(getContext(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ((BaseActivity) getActivity()).closeLoading();
                Log.e("hel", info.getRetDetail());
                HelpBean helpBean = JsonUtil.parseJsonToBean(info.getRetDetail(), HelpBean.class);
                Log.e("help", helpBean.getData().getLink());
                Intent intent = new Intent(getContext(), InWebActivity.class).putExtra("url", helpBean.getData().getLink()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("tit", "帮助中心");
                startActivity(intent);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ((BaseActivity) getActivity()).closeLoading();
            }
        });
    }

    /**
     * Static so other screens can share too. Offline, it shows a toast and closes the loading
     * view. On code 200 it passes the image URL to ShareUtils.Share, and that branch does not
     * close the loading view here.
     */
    public static void getShareUrl(final Activity context) {

        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToaststyle(context, 2, "网络未链接！");
            ((BaseActivity) context).closeLoading();
        } else {
            NetManage.share(context, new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    ShareBean shareBean = JsonUtil.parseJsonToBean(info.getRetDetail(), ShareBean.class);
                    // The null check covers a body that fails to parse. Anything other than code
                    // 200 skips sharing silently and only closes the loading view.
                    if (shareBean != null && shareBean.getCode() == 200) {
                        String img = shareBean.getData().getImgUrl();
                        ShareUtils.Share(context, img);
                    } else {
                        ((BaseActivity) context).closeLoading1();
                    }
                }

                // A network failure closes the loading view and shows a network toast. No share
                // sheet is opened.
                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    ((BaseActivity) context).closeLoading1();
                    ToastUtil.showToaststyle(context, 2, "网络未连接，请检查！");
                }
            });

        }
    }

    /**
     * Called when the host pager shows or hides this tab. Becoming visible runs getLogin, which
     * also starts a new getorder request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            getLogin();
            Log.e("TAG", "setUserVisibleHint: " + MainActivity.login);
        }
    }


    /**
     * The avatar and name share one branch, and the three membership views share another. Both
     * branches use the cached isLogin, not MainActivity.login.
     */
    @OnClick({R.id.mine_head, R.id.login_name, R.id.tv_kejing, R.id.img_kejing, R.id.re_kejing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_head:
            case R.id.login_name:
                if (isLogin) {
                    Toast.makeText(getActivity(), "当前已处于登录状态", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_kejing:
            case R.id.re_kejing:
            case R.id.img_kejing:
                if (isLogin) {
                    // The "type" extra carries whatever tvUserinfo currently shows. After a
                    // getorder response that is the end time for valid members, or the order-info
                    // text otherwise.
                    startActivity(new Intent(getActivity(), Top_UpActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("type", tvUserinfo.getText()));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

        }
    }

    // 没有权限的回调
    public void showNoPermission(String permission, boolean quick) {
        ((BaseActivity) getActivity()).showInfoDialogper("您已" + (quick ? "永久" : "") + "拒绝【" + permission + "】权限，本功能暂不能使用，请点击【去授权】按钮，到权限列表页面开启！", "取消", "去授权", null, new View.OnClickListener() {
            // The dialog text adds 永久 (permanently) when quick is true. The confirm button opens
            // PermissionActivity so the user can grant the permission there, and the cancel
            // listener is null.
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), PermissionActivity.class));
            }
        });
    }


}
