/*
 * Runs a WeChat sign-in screen. Once the user has ticked the agreement box and holds the
 * phone-state permission, it sends an authorization request to WeChat. The reply comes back as an
 * EventBus event, and the code in it is exchanged through NetManage for the WeChat profile. It
 * then logs in to the app server and checks VIP status. Results go into UserInfo and CommonConst
 * and back to the caller through setResult before the screen finishes. Static helpers open the
 * user agreement or privacy page in InWebActivity, and when ads are on, one feed ad is loaded into
 * the ad container.
 */
package com.selmevio.imgbetter.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.baen.AboutBean;
import com.selmevio.imgbetter.baen.LoginBean;
import com.selmevio.imgbetter.baen.OrderCheckBean;
import com.selmevio.imgbetter.launcher.InWebActivity;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.tab_me.PermissionActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.selrevan.adbase.cnf.CommonConst;
import com.selrevan.adbase.cnf.Constants;
import com.selrevan.adbase.cnf.TTAdManagerHolder;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.IsDestroyUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.selrevan.adbase.util.ToastUtil;
import com.githang.statusbar.StatusBarCompat;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Callers start this screen for a result: RESULT_OK carries head, id and name extras after a full
 * login, and a back press yields 200 when the launching intent set function to true.
 */
public class LoginActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through LoginActivity_ViewBinding,
     * so they are null before that call.
     */
    @BindView(R.id.img_mai)
    ImageView imgMai;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.btn_ubmit)
    Button btnUbmit;
    @BindView(R.id.img_login)
    ImageView imgLogin;
    @BindView(R.id.rel_login)
    LinearLayout relLogin;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_renzheng)
    TextView tvRenzheng;
    @BindView(R.id.tv_h)
    TextView tvH;
    @BindView(R.id.tv_secret)
    TextView tvSecret;

    /**
     * Created in onCreate before the login click listener is set, so login() finds it ready.
     */
    private IWXAPI wxAPI;//微信接口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Binding must follow setContentView because the required views are looked up in the
        // inflated layout; binding earlier would fail on the first missing view.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Registration lets onEventMainThread receive the WeiXin event that carries WeChat's auth
        // reply; it is balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        tvRenzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAgree(LoginActivity.this);

            }
        });

        tvSecret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userProtocol(LoginActivity.this);

            }
        });

        // The ad loader is created only when ads are on, and loadListAd runs under the same flag
        // at the end of onCreate, so mTTAdNative is not used while null.
        if (Constants.IS_SHOW_AD) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        }

        // The app id is registered before any sendReq, and the true argument turns on the SDK's
        // signature check.
        wxAPI = WXAPIFactory.createWXAPI(this, CommonConst.appid, true);
        wxAPI.registerApp(CommonConst.appid);

        relLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The agreement box gates the whole flow: if it is unchecked, only an explanatory
                // dialog appears and no request is sent.
                if (check.isChecked()) {

                    try {
                        // Without READ_PHONE_STATE, a rationale dialog runs first. Its cancel
                        // button does nothing, its grant button starts the runtime request, and
                        // only a grant reaches login(). If the permission is already held, login()
                        // is called directly.
                        if (!XXPermissions.hasPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                            showInfoDialogper("使用此功能需要用到\n\n【 ① 手机状态权限：用于获取手机信息。】\n\n需要您授权并同意后才可以使用！", "取消", "授权", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    XXPermissions.with(LoginActivity.this)
                                            .permission(Manifest.permission.READ_PHONE_STATE)
                                            .request(new OnPermission() {

                                                @Override
                                                public void hasPermission(List<String> granted, boolean all) {
                                                    login();
                                                }

                                                @Override
                                                public void noPermission(List<String> denied, boolean never) {
                                                    // A denial, or a permanent one when never is true,
                                                    // points the user to PermissionActivity instead of
                                                    // asking again.
                                                    showNoPermission("手机状态", never);
                                                }
                                            });
                                }
                            });
                        } else {
                            login();
                        }
                    } catch (Exception e) {
                        // Any exception in this path closes the screen rather than leaving a
                        // half-started login.
                        e.printStackTrace();
                        finish();
                    }


                } else {
                    new AlertDialog.Builder(LoginActivity.this).setMessage("登录前请同意并勾选：用户协议和隐私政策内容。")
                            .setPositiveButton("知道了", null)
                            .show();
                }
            }
        });
        if (Constants.IS_SHOW_AD) {
            loadListAd();
        }
    }

    public void login() {
        // Asks the WeChat app for an authorization code with the snsapi_userinfo scope; the reply
        // does not return here but arrives later as a WeiXin event for onEventMainThread.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state is the current time in milliseconds as text, so each request carries a different
        // value.
        req.state = String.valueOf(System.currentTimeMillis());
        wxAPI.sendReq(req);
    }

    public void showNoPermission(String which, boolean never) {
        // The message is built from which and never, for example which 手机状态 with never true gives
        // 您已永久拒绝【手机状态】权限…; with never false the 永久 part is left out.
        showInfoDialogper("您已" + (never ? "永久" : "") + "拒绝【" + which + "】权限，本功能暂不能使用，请点击【去授权】按钮，到权限列表页面开启！", "取消", "去授权", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, PermissionActivity.class));
            }
        });
    }


    /**
     * Only event type 1 is acted on. Within it, ERR_OK passes the code to getAccessToken, a denial
     * is only logged, and any other error code falls through with nothing done, leaving the screen
     * open.
     */
    @Subscribe
    public void onEventMainThread(WeiXin event) {

        Log.i("ansen", "收到eventbus请求 type:" + event.getType());

        switch (event.getType()) {
            //微信登陆
            case 1:

                switch (event.getErrCode()) {
                    //用户同意
                    case BaseResp.ErrCode.ERR_OK:
                        getAccessToken(event.getCode());
                        break;
                    //登录失败
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        Log.i("ansen", "登录失败.....");
                        break;
                }

                break;

            default:

                break;
        }
    }


    public void getAccessToken(String code) {
        // Exchanges the one-time code for the WeChat profile. On success the openid and unionid
        // are cached in UserInfo before the app-server login; on failure the screen finishes
        // without calling setResult.
        NetManage.getToken(LoginActivity.this, code, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {

                Log.d("ansen", "json:" + info.getRetDetail());

                WeiXinInfo weixininfo = JsonUtil.parseJsonToBean(info.getRetDetail(), WeiXinInfo.class);


                Log.d("ansen", "昵称:" + weixininfo.getNickname());
                Log.d("ansen", "头像地址:" + weixininfo.getHeadimgurl());

                UserInfo.setUnionid(weixininfo.getUnionid());
                UserInfo.setOpenid(weixininfo.getOpenid());

                //微信登录  result
                accountLogin(LoginActivity.this, weixininfo.getOpenid()+",,"+weixininfo.getUnionid(), weixininfo.getNickname(),weixininfo.getHeadimgurl());

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                finish();
            }

        });
    }


    /**
     * 用户协议
     */
    public static void userAgree(Activity content) {
        // Static so any Activity can open the agreement. The link comes from the server's
        // AboutBean, and if the request fails the bundled userAgree.html asset is shown instead.
        // closeLoading is called only when the caller is a BaseActivity.
        NetManage.useragree(content, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                if (content instanceof BaseActivity) {
                    ((BaseActivity) content).closeLoading();
                }
                Log.e("用户协议", info.getRetDetail());
                AboutBean aboutBean = JsonUtil.parseJsonToBean(info.getRetDetail(), AboutBean.class);
                // FLAG_ACTIVITY_SINGLE_TOP stops a repeat tap from stacking a second InWebActivity
                // when one is already on top.
                content.startActivity(new Intent(content, InWebActivity.class)
                        .putExtra("url", aboutBean.getData().getLink())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("tit","用户协议")
                );

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                if (content instanceof BaseActivity) {
                    ((BaseActivity) content).closeLoading();
                }
                content.startActivity(new Intent(content, InWebActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("url", "file:///android_asset/userAgree.html")
                );
            }
        });
    }

    /**
     * 隐私协议
     */
    public static void userProtocol(Activity content) {
        // Same shape as userAgree, but for the privacy page. The fallback loads protocol.html and,
        // unlike the success path, passes no tit extra and no SINGLE_TOP flag.
        NetManage.agreement(content, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                if (content instanceof BaseActivity) {
                    ((BaseActivity) content).closeLoading();
                }
                AboutBean aboutBean = JsonUtil.parseJsonToBean(info.getRetDetail(), AboutBean.class);

                content.startActivity(new Intent(content, InWebActivity.class)
                        .putExtra("url", aboutBean.getData().getLink())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("tit","隐私政策")
                );

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                if (content instanceof BaseActivity) {
                    ((BaseActivity) content).closeLoading();
                }

                content.startActivity(new Intent(content, InWebActivity.class)
                        .putExtra("url", "file:///android_asset/protocol.html")
                );
            }
        });
    }


    private void accountLogin(Context context, String openIdAndUnionId, String nickname, String headImgUrl) {
        // The WeChat reply can arrive after the screen is gone, so a destroyed activity returns
        // here and sends no server request.
        if (IsDestroyUtils.isDestroy(this)) {
            return;
        }
        NetManage.userLogin(context, openIdAndUnionId, nickname, headImgUrl, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                LoginBean loginBean = JsonUtil.parseJsonToBean(info.getRetDetail(), LoginBean.class);
                // Only code 200 stores the returned profile and token and goes on to checkOrder;
                // any other code leaves the screen open with no profile stored.
                if (loginBean.getCode() == 200) {
                    UserInfo.setHeadimgurl(loginBean.getData().getHeadUrl());
                    Log.e("img",loginBean.getData().getHeadUrl());
                    UserInfo.setNickname(loginBean.getData().getNickName());
                    UserInfo.setToken(loginBean.getData().getToken());
                    UserInfo.setUserId(loginBean.getData().getUid());
                    // The server uid is written under both userId and unid.
                    UserInfo.setUnid(loginBean.getData().getUid());
                    Log.e("uid",loginBean.getData().getUid());
                    checkOrder(loginBean);
                    //在这里可以设置登录状态，等用户登录时一些东西
                    CacheUtils.setBoolean(LoginActivity.this, "login", true);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                Log.e("deng", info.getRetDetail());
                // A failed server login closes the loading indicator and the screen, so the caller
                // receives a cancelled result.
                closeLoading();
                finish();
            }
        });
    }

    private void checkOrder(LoginBean loginBean) {
        //查询是否是VIP
        NetManage.ordercheck(this, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                closeLoading();
                OrderCheckBean checkBean = JsonUtil.parseJsonToBean(info.getRetDetail(), OrderCheckBean.class);
                boolean isVip = checkBean.getData().isVip();
                CommonConst.setIsVip(isVip);

                Intent intent = new Intent();
                intent.putExtra("head", loginBean.getData().getHeadUrl());
                intent.putExtra("id", loginBean.getData().getUid());
                intent.putExtra("name", loginBean.getData().getNickName());
                // setResult must come before finish so the caller receives these extras.
                LoginActivity.this.setResult(RESULT_OK, intent);
                closeLoading();
                finish();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                closeLoading();
            }
        });
    }

    public void showToast(String content) {
        ToastUtil.showToast(content, LoginActivity.this);
    }


    /**
     * Log tag shared by the ad callbacks below.
     */
    private static String TAG = "TestADtt";
    private TTAdNative mTTAdNative;

    /**
     * 加载信息流广告
     */
    private void loadListAd() {

        // Requests one template ad for slot Constants.TT_NATIVE_CODE_ID at 350 dp wide with a
        // height of 0. A loaded list goes to bindAdListener; an error or an empty list is only
        // logged.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.TT_NATIVE_CODE_ID) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(350, 0) //期望模板广告view的size,单位dp
                .setAdCount(1) //请求广告数量
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s", code, message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                if (ads == null || ads.isEmpty()) {
                    Log.i(TAG, "on FeedAdLoaded: ad is null!");
                    return;
                }

                bindAdListener(ads);
            }
        });
    }

    private void bindAdListener(List<TTNativeExpressAd> ads) {
        // Every returned ad gets listeners that only log and is rendered, but only the first ad is
        // placed on screen below.
        for (TTNativeExpressAd ad : ads) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                @Override
                public void onAdClicked(View view, int type) {
                    Log.i(TAG, "广告被点击");
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.i(TAG, "广告展示");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.i(TAG, msg + " code:" + code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.i(TAG, "渲染成功");
                }
            });
            ad.render();
        }
        try {
            // ads is non-empty here because onNativeExpressAdLoad returns before calling this for
            // a null or empty list.
            TTNativeExpressAd ttNativeExpressAd = ads.get(0);
            ttAdContainer.setVisibility(View.VISIBLE);
            // Picking a dislike reason hides the container; cancel and refuse leave the ad
            // showing.
            ttNativeExpressAd.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    ttAdContainer.setVisibility(View.GONE);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {

                }
            });
            if (ttAdContainer != null) {
                View feedView = ttNativeExpressAd.getExpressAdView();

                // addView throws for a view that already has a parent, so the ad view is attached
                // only while detached, and removeAllViews first clears any earlier ad.
                if (feedView != null && feedView.getParent() == null) {
                    ttAdContainer.removeAllViews();
                    ttAdContainer.addView(feedView);
                }

            }
        } catch (Exception e) {
            // Any exception while placing the ad is logged and ignored, so an ad failure does not
            // stop the login screen.
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate; without it EventBus would keep holding this activity
        // and delivering WeiXin events to it after it is destroyed.
        EventBus.getDefault().unregister(this);


    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Result code 200 is set only when the launching intent carried function as true; in both
        // cases the key is passed on to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (getIntent().getBooleanExtra("function", false)) {
                setResult(200, new Intent());
            }

            return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);

    }
}
