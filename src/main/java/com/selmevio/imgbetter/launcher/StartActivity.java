/*
 * Runs the launch screen. On start it fetches remote configuration, caches several values from it,
 * and then either shows a two-step user-agreement dialog or opens MainActivity straight away when
 * an earlier acceptance is cached. UpApiUrl fetches ad options, fills the shared ad Constants and
 * picks a splash ad network by one of three modes. When that request fails it retries against
 * cached mirror addresses before falling back to AppNet.url2. Every dialog goes through
 * showUserAgreeDialog, which replaces the dialogUtils field on each call, so any dismiss must run
 * before the next dialog is built.
 */
package com.selmevio.imgbetter.launcher;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.baen.CnfBean;
import com.selmevio.imgbetter.baen.CnfNewBean;
import com.selmevio.imgbetter.baen.DyoptBean;
import com.selmevio.imgbetter.net.AppNet;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.tab_me.MeFragment;
import com.selrevan.adbase.cnf.CommonConst;
import com.selrevan.adbase.cnf.Constants;
import com.selrevan.adbase.cnf.TTAdManagerHolder;
import com.selrevan.adbase.load.StartAdActivity;
import com.selrevan.adbase.util.APKUtils;
import com.selrevan.adbase.util.AliChatUtil;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.DialogUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.selrevan.adbase.util.NetworkUtil;
import com.selrevan.adbase.util.StringUtil;
import com.selrevan.adbase.util.ToastUtil;
import com.githang.statusbar.StatusBarCompat;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Splash loading comes from StartAdActivity (initShow, loadSplashAd, startMain and a two-argument
 * setContentView are inherited). This subclass adds the config, agreement and ad-selection flow
 * around them.
 */
public class StartActivity extends StartAdActivity {

    /**
     * The handler is created with the activity, so the delayed retries in UpApiUrl's failure path
     * run on the main thread.
     */
    private Handler handler = new Handler();
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.cb_Protocol)
    CheckBox cbProtocol;
    @BindView(R.id.ProtocolText)
    TextView ProtocolText;
    @BindView(R.id.startApp)
    Button startApp;
    @BindView(R.id.user_agree)
    TextView UserAgree;
    @BindView(R.id.ll_user_agree)
    LinearLayout llUserAgree;
    @BindView(R.id.startImage)
    ImageView startImage;
    @BindView(R.id.bottom_logo)
    LinearLayout bottomLogo;
    /**
     * Holds the last successful dyopt response, read back from cache. Its apiMores list supplies
     * the mirror addresses tried when a dyopt request fails.
     */
    private DyoptBean cacheDyopt;

    /**
     * Position of the next mirror in cacheDyopt's apiMores. It only ever increases, so each mirror
     * is tried at most once per activity instance before the switch to AppNet.url2.
     */
    private int dyoptIndex =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        // The two-argument overload is inherited from StartAdActivity and receives MainActivity as
        // the screen to follow the splash.
        setContentView(R.layout.activity_start, MainActivity.class);
        ButterKnife.bind(this);

        // Without network the config request is skipped and only a toast appears; nothing in this
        // class retries it later, so the user stays on this screen.
        boolean isNetWork = NetworkUtil.isNetworkAvailable(this);
        //是否第二次点击发现
        CacheUtils.setBoolean(getApplicationContext(), "findfragment", false);

        if (isNetWork) {
            questCnf();
        } else {
            ToastUtil.showToast("当前没有网络",this);
        }
    }

    /**
     * Fetches the app configuration once. A code-200 response drives the agreement dialog or the
     * jump to MainActivity, and also fills the cache and CommonConst values that other screens
     * read.
     */
    private void questCnf() {
        NetManage.cnf(this, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                Log.e("cf", info.getRetDetail());
                // The same JSON body is parsed into two bean types: CnfNewBean supplies the status
                // code and most fields, while CnfBean supplies the message and the agreement texts
                // passed to the dialog.
                CnfBean cnfBean = JsonUtil.parseJsonToBean(info.getRetDetail(), CnfBean.class);
                CnfNewBean cnfNewBean = JsonUtil.parseJsonToBean(info.getRetDetail(), CnfNewBean.class);

                // Only code 200 proceeds. Any other code shows the server's message as a toast and
                // leaves the user on this screen.
                if (cnfNewBean.getCode() == 200) {
                    Log.e("cf", cnfBean.getMsg());
                    // The coin pack value arrives encrypted. It is cached under "min" only when
                    // decryption yields a non-null string, so a failed decrypt keeps whatever was
                    // cached before.
                    String minStr = AliChatUtil.decryptDES(cnfNewBean.getData().getCoinPack());
                    if (minStr != null) {
                        CacheUtils.setString(StartActivity.this, "min", minStr);
                    }

                    // A cached "userAgree" value marks an earlier acceptance. When it is absent
                    // the agreement dialog is shown instead of opening MainActivity.
                    String userAgree = CacheUtils.getString(StartActivity.this, "userAgree", null);

                    if (userAgree == null) {
                        CnfBean.DataEntity.TipAgreeEntity tipAgree = cnfBean.getData().getTipAgree();
                        showUserAgree(tipAgree);//显示用户协议
                    } else {
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                    // These writes still run after startActivity above, because startActivity
                    // returns immediately and the rest of this callback continues.
                    CacheUtils.setString(StartActivity.this, "VerifyLogin", cnfNewBean.getData().getVerifyLogin());
                    CacheUtils.setString(StartActivity.this, "VerifyLoginTips", cnfNewBean.getData().getVerifyLoginTips());
                    CacheUtils.setInt(StartActivity.this, "co", cnfNewBean.getCode());
                    // CommonConst keeps its previous text when the server omits the cancel tip,
                    // whereas the cache entry written just below is overwritten even with null.
                    // The same applies to the final cancel tip.
                    if (cnfNewBean.getData().getTipFunc().getTipAccCancel() != null) {
                        CommonConst.tipAccCancel = cnfNewBean.getData().getTipFunc().getTipAccCancel();
                    }
                    CacheUtils.setString(StartActivity.this, "tipAccCancel", cnfNewBean.getData().getTipFunc().getTipAccCancel());
                    if (cnfNewBean.getData().getTipFunc().getTipAccCancelFinal() != null) {
                        CommonConst.tipAccCancelFinal = cnfNewBean.getData().getTipFunc().getTipAccCancelFinal();
                    }
                    CacheUtils.setString(StartActivity.this, "tipAccCancelFinal", cnfNewBean.getData().getTipFunc().getTipAccCancelFinal());
                    // Unlike the two tips above, authStorage is assigned even when the server
                    // sends null.
                    CommonConst.authStorage = cnfNewBean.getData().getTipAgree().getAuthStorage();
                } else {
                    Log.e("errerr", "...............");
                    ToastUtil.showToast(cnfNewBean.getMsg(), StartActivity.this);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A failed config request only shows a toast; no retry or mirror switch happens
                // here.
                ToastUtil.showToaststyle(StartActivity.this, 2, "网络未连接，请检查！");
            }
        });

    }

    /**
     * The dialog currently on screen. showUserAgreeDialog replaces it on every call, so code that
     * dismisses must do so before a new dialog is built, or the older one can no longer be
     * reached.
     */
    private DialogUtils dialogUtils;
    /**
     * These text views are looked up again from each new dialog, so they always refer to the
     * latest dialog's layout.
     */
    private TextView du_content;
    private TextView down;
    private TextView cancel;
    private TextView du_title;

    /**
     * 首次提示框
     *
     * @param agreeBean
     */
    private void showUserAgree(CnfBean.DataEntity.TipAgreeEntity agreeBean) {
        // A missing agreement bean or content means no dialog is shown. MainActivity is not
        // started either, so the launch stops on this screen.
        if (agreeBean == null) {
            return;
        }
        if (agreeBean.getContent() == null) {
            return;
        }
        // The server text quotes the default button labels. Each quoted label is replaced with the
        // server-provided button text, so the explanation names the buttons actually shown.
        String content = agreeBean.getContent()
                .replace("\"不同意\"", agreeBean.getBtnNo())
                .replace("\"同意并继续\"", agreeBean.getBtnOk());
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(content);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MeFragment.userAgree(StartActivity.this);
            }
        };
        // The span covers the six characters of 《用户协议》, both book-title marks included. For
        // example, if the title starts at index 10, the clickable blue range is 10 to 16 with the
        // end exclusive.
        int x1i = content.indexOf("《用户协议》");
        int x1 = x1i + 6;
        style.setSpan(clickableSpan1, x1i, x1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), x1i, x1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MeFragment.userProtocol(StartActivity.this);
            }
        };
        // The privacy-policy title is also six characters long and opens MeFragment.userProtocol
        // instead of the user agreement.
        int x2i = content.indexOf("《隐私政策》");
        int x2 = x2i + 6;
        style.setSpan(clickableSpan2, x2i, x2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), x2i, x2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The left button (btnNo) leads to a second, stricter dialog. The right button (btnOk)
        // records acceptance and opens MainActivity.
        showUserAgreeDialog(agreeBean.getTtitle(), style, agreeBean.getBtnNo(), agreeBean.getBtnOk(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left-button wrapper in showUserAgreeDialog does not dismiss, so this
                        // delayed task closes the first dialog itself. It does so before
                        // showUserAgreeDialog below reassigns dialogUtils, which is the only point
                        // at which the first dialog can still be reached.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogUtils.dismiss();
                                // The second dialog uses the contentNo text, with the same label
                                // substitution and the same two clickable links.
                                String content = agreeBean.getContentNo()
                                        .replace("\"不同意\"", agreeBean.getBtnNo())
                                        .replace("\"同意并继续\"", agreeBean.getBtnOk());
                                SpannableStringBuilder style2 = new SpannableStringBuilder();
                                style2.append(content);
                                ClickableSpan clickableSpan1 = new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        Log.e("lllllllllllll","aaaaaa");
                                        MeFragment.userAgree(StartActivity.this);
                                    }
                                };
                                int x1i = content.indexOf("《用户协议》");
                                int x1 = x1i + 6;
                                style2.setSpan(clickableSpan1, x1i, x1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), x1i, x1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ClickableSpan clickableSpan2 = new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        MeFragment.userProtocol(StartActivity.this);
                                        Log.e("lllllllllll","jjj");
                                    }
                                };
                                int x2i = content.indexOf("《隐私政策》");
                                int x2 = x2i + 6;
                                style2.setSpan(clickableSpan2, x2i, x2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), x2i, x2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // In this second dialog the left label is fixed to 不同意并退出 and ends
                                // the whole process with System.exit(0). The right button accepts
                                // exactly as in the first dialog.
                                showUserAgreeDialog(agreeBean.getTtitle(), style2, "不同意并退出", agreeBean.getBtnOk(),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                System.exit(0);
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                                                // Persisting "true" makes questCnf skip the
                                                // agreement dialog on later launches.
                                                CacheUtils.setString(StartActivity.this, "userAgree", "true");
                                                startActivity(intent);
                                            }
                                        });
                            }
                        }, 500);

                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right-button wrapper in showUserAgreeDialog dismisses the dialog
                        // after this listener returns.
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        CacheUtils.setString(StartActivity.this, "userAgree", "true");
                        startActivity(intent);
                    }
                });
    }

    private void permissionDialog(CnfBean.DataEntity.TipAgreeEntity agreeBean) {
        CacheUtils.setString(StartActivity.this, "userAgree", "true");
        //权限
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogUtils.dismiss();
                String content = agreeBean.getContentAuth()
                        .replace("\"不同意\"", agreeBean.getBtnNo())
                        .replace("\"同意并继续\"", agreeBean.getBtnOk());
                SpannableStringBuilder style2 = new SpannableStringBuilder();
                style2.append(content);

                //"为更好的提供服务，需要获取您以下权限："
                int x1i = content.indexOf("为更好的提供服务，需要获取您以下权限：");
                int x1 = x1i + 19;
                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), x1i, x1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //"存储权限"
                int x2i = content.indexOf("存储权限");
                int x2 = x2i + 4;
                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), x2i, x2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //"手机状态权限"
                int x3i = content.indexOf("手机状态权限");
                int x3 = x3i + 6;
                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), x3i, x3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //"相机权限"
                int x4i = content.indexOf("相机权限");
                int x4 = x4i + 4;
                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), x4i, x4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                showUserAgreeDialog("权限申请", style2, "跳过", "同意并授权", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        questPermission();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        questPermission();
                    }
                });
            }
        }, 500);
    }

    /**
     * 提示框
     *
     * @param title
     * @param content
     * @param leftText
     * @param rightText
     * @param leftlistener
     * @param rightlistener
     */
    @Override
    public void showUserAgreeDialog(String title, SpannableStringBuilder content, String leftText,
                                    String rightText,
                                    View.OnClickListener leftlistener,
                                    View.OnClickListener rightlistener) {
        // Builds a centred dialog from dialog_layout_info3. The cancel-view wrapper only forwards
        // to leftlistener, while the down-view wrapper forwards and then dismisses. Either
        // listener may be null; a null left listener makes that button do nothing.
        dialogUtils = new DialogUtils.Builder(this)
                .view(R.layout.dialog_layout_info3)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog)
                .cancelTouchout(false)
                .addViewOnclick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (leftlistener != null) {
                            leftlistener.onClick(view);
                        }
                    }
                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rightlistener != null) {
                            rightlistener.onClick(view);
                        }
                        // This acts on the dialogUtils field as it is after the listener has run.
                        // A right listener that builds another dialog synchronously would
                        // therefore have that new dialog closed here.
                        dialogUtils.dismiss();
                    }
                })
                .build();
        // Texts and labels are filled in after show(), on views looked up in the dialog just
        // displayed.
        dialogUtils.show();
        du_content = (TextView) dialogUtils.findViewById(R.id.du_content);
        du_content.setMovementMethod(LinkMovementMethod.getInstance());   //使文本中的链接可点击
        du_content.setText(content);
        down = (TextView) dialogUtils.findViewById(R.id.down);
        down.setText(rightText);
        cancel = (TextView) dialogUtils.findViewById(R.id.cancel);
        cancel.setText(leftText);
        du_title = (TextView) dialogUtils.findViewById(R.id.du_title);
        du_title.setText(title);
        // Every key, back included, is consumed, so the dialog can only be left through its two
        // buttons.
        dialogUtils.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true; //默认返回 false
            }
        });
    }

    /**
     * Requests storage, phone-state and camera permissions in one call. UpApiUrl runs from
     * hasPermission only when isAll is true, and from noPermission in every case.
     */
    private void questPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            UpApiUrl();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        UpApiUrl();
                    }
                });
    }


    //获取api
    public void UpApiUrl() {

        // The cached response is reloaded on every call, including each retry. dyoptIndex is a
        // field, so it keeps its position across retries.
        if (CacheUtils.getString(StartActivity.this, "cacheDyopt") != null) {
            cacheDyopt = JsonUtil.parseJsonToBean(CacheUtils.getString(StartActivity.this, "cacheDyopt"), DyoptBean.class);
        }

        NetManage.dyopt(this, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // An unparsable body ends the flow silently: neither startMain nor an ad load is
                // reached.
                DyoptBean dyoptBean = JsonUtil.parseJsonToBean(info.getRetDetail(), DyoptBean.class);
                if (dyoptBean == null) {
                    return;
                }
                // Only code 200 caches the body and continues. Other codes start neither
                // MainActivity nor an ad.
                if (dyoptBean.getCode() == 200) {
                    //缓存
                    CacheUtils.setString(StartActivity.this, "cacheDyopt", info.getRetDetail());
                    DyoptBean.DataEntity.TxadsEntity txadsBean = dyoptBean.getData().getTxads();
                    // Without an ad section no splash ad is loaded and startMain is called
                    // straight away.
                    if (txadsBean == null) {
                        startMain();
                        return;
                    }
                    //开屏广告
                   String appsw = AliChatUtil.decryptDES(txadsBean.getAppsw());
                    // The switch value is decrypted first. Only the exact string "1" enables ads;
                    // any other result clears IS_SHOW_AD and goes to startMain.
                    if ("1".equals(appsw)) {
                        // Reveals the ad container and bottom logo and removes the activity
                        // background so the splash ad can be seen.
                        bottomLogo.setVisibility(View.VISIBLE);
                        container.setVisibility(View.VISIBLE);
                        activityMain.setBackground(null);
                        //开启广告
                        TTAdManagerHolder.init(StartActivity.this,AliChatUtil.decryptDES(txadsBean.getTt_appid()), txadsBean.getAppname());
                        Constants.APPID = AliChatUtil.decryptDES(txadsBean.getAppid());
                        Constants.SPLASH_POS_ID = AliChatUtil.decryptDES(txadsBean.getSplash_pos_id());
                        Constants.BANNER_POS_ID = AliChatUtil.decryptDES(txadsBean.getBanner_pos_id());
                        Constants.INTERTERISTAL_POS_ID = AliChatUtil.decryptDES(txadsBean.getInterteristal_pos_id());
                        Constants.NATIVE_POS_ID = AliChatUtil.decryptDES(txadsBean.getNative_pos_id());
                        Constants.REWARD_VIDEO_POS_ID = AliChatUtil.decryptDES(txadsBean.getReward_video_pos_id());
                        Constants.TT_SPLASH_CODE_ID = AliChatUtil.decryptDES(txadsBean.getTt_splash_code_id());
                        Constants.TT_REWARD_VIDEO_CODE_ID = AliChatUtil.decryptDES(txadsBean.getTt_reward_video_code_id());
                        Constants.TT_INTERACTION_CODE_ID = AliChatUtil.decryptDES(txadsBean.getTt_interaction_code_id());
                        Constants.TT_NATIVE_CODE_ID = AliChatUtil.decryptDES(txadsBean.getTt_native_code_id());
                        Constants.TT_BANNER_CODE_ID = AliChatUtil.decryptDES(txadsBean.getTt_banner_code_id());
                        Constants.IS_SHOW_AD = true;
                        // Three selection modes follow. An xymode other than 1, 2 or 3 loads no ad
                        // and does not call startMain.
                        if ("1".equals(txadsBean.getXymode())) {
                            //按当天的展示次数选择广告平台
                            Date date = new Date(System.currentTimeMillis());
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String format = simpleDateFormat.format(date);
                            // The key includes the formatted current date, so each calendar day
                            // uses a new key and the count starts from 0 again.
                            int splash_show_num = CacheUtils.getInt(StartActivity.this, "splash_show_num" + format, 0);
                            // With mode 1, the first launch of a day loads xyfst, the second loads
                            // xysnd, and the third and later launches use the weighted pick from
                            // whts.
                            if (splash_show_num == 0) {
                                loadAd(txadsBean.getXyfst());
                            } else if (splash_show_num == 1) {
                                loadAd(txadsBean.getXysnd());

                            } else if (splash_show_num >= 2) {
                                //获取广告平台
                                String title = pickAdPlatform(txadsBean.getWhts());
                                loadAd(title);
                            }
                            // The counter is incremented after the choice, so the launch that has
                            // just been shown decides the next launch's branch.
                            CacheUtils.setInt(StartActivity.this, "splash_show_num" + format, splash_show_num + 1);

                        } else if ("2".equals(txadsBean.getXymode())) {
                            //获取广告平台
                            String title = pickAdPlatform(txadsBean.getWhts());
                            // Mode 2 ignores all counters and uses the weighted pick on every
                            // launch.
                            loadAd(title);
                        } else if ("3".equals(txadsBean.getXymode())) {
                            //轮询
                            int splash_show_num = CacheUtils.getInt(StartActivity.this, "splash_show_num", 0);
                            // Mode 3 alternates on a counter under a key without a date, which
                            // never resets by day. Counter values 0, 1, 2 give xyfst, xysnd,
                            // xyfst, with an empty xysnd replaced by xyfst.
                            if (splash_show_num % 2 == 0) {
                                loadAd(txadsBean.getXyfst());
                            } else {
                                //是否为空  获取
                                if (StringUtil.isEmpty(txadsBean.getXysnd())) {
                                    loadAd(txadsBean.getXyfst());
                                } else {
                                    loadAd(txadsBean.getXysnd());
                                }
                            }
                            // This plain "splash_show_num" key is separate from mode 1's per-day
                            // keys, so the two modes do not disturb each other's counts.
                            CacheUtils.setInt(StartActivity.this, "splash_show_num", splash_show_num + 1);
                        }
                    } else {
                        Constants.IS_SHOW_AD = false;
                        startMain();
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Once requests already target AppNet.url2, retrying stops with a toast.
                // AppNet.url is shared static state, so any switch made below also applies to
                // later requests elsewhere.
                if (AppNet.url.equals(AppNet.url2)) {
                    ToastUtil.showToaststyle(StartActivity.this, 2, "网络未连接，请检查！");
                    return;
                }
                // Example with two cached mirrors: fail goes to mirror 0, fail goes to mirror 1,
                // fail goes to AppNet.url2, and a final failure shows the toast and stops.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(cacheDyopt!=null){
                            if(dyoptIndex< cacheDyopt.getData().getApiMores().size()){
                                String decryptDES = AliChatUtil.decryptDES(cacheDyopt.getData().getApiMores().get(dyoptIndex).getApimurl());
                                // The mirror address is stored encrypted; after decryption a
                                // trailing slash is appended to form the base URL.
                                AppNet.url = decryptDES + "/";
                                dyoptIndex++;
                            }else{
                                AppNet.url = AppNet.url2;
                            }
                        }else{
                            // Without a cached response there are no mirrors, so after a
                            // connectivity check the request goes straight to AppNet.url2.
                            boolean detect = NetworkUtil.detect(StartActivity.this);
                            if (!detect) {
                                ToastUtil.showToaststyle(StartActivity.this, 2, "网络未连接，请检查！");
                                return;
                            }
                            AppNet.url = AppNet.url2;
                        }
                        // Re-enters UpApiUrl with the new AppNet.url; the cache is reloaded, but
                        // dyoptIndex carries on from where it was.
                        UpApiUrl();
                    }
                }, 500);
                return;
            }
        });
    }

    /**
     * "tx" and "tt" select the two inherited splash loaders, and only the "tx" path receives
     * skipView. Any other title, such as an unexpected title from whts, loads nothing and leaves
     * the user here.
     */
    public void loadAd(String type) {
        if (type.equals("tx")) {
            initShow(container, skipView, bottomLogo);
        } else if (type.equals("tt")) {
            loadSplashAd(container, bottomLogo);
        }
    }

    /**
     * Weighted random choice of an ad platform title. The list is sorted in place by ascending
     * val, so the caller's list order changes. Each entry then owns a slice of [0, total) as wide
     * as its val.
     */
    public String pickAdPlatform(List<DyoptBean.DataEntity.TxadsEntity.WhtsEntity> whtsEntity) {
        Collections.sort(whtsEntity, new Comparator<DyoptBean.DataEntity.TxadsEntity.WhtsEntity>() {
            @Override
            public int compare(DyoptBean.DataEntity.TxadsEntity.WhtsEntity bean1, DyoptBean.DataEntity.TxadsEntity.WhtsEntity bean2) {
                if (bean1.getVal() < bean2.getVal()) {
                    return -1;
                } else if (bean1.getVal() > bean2.getVal()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // "tt" is returned only when no slice contains the random number.
        String result = "tt";
        Integer total = 0;
        Integer left = 0;
        for (DyoptBean.DataEntity.TxadsEntity.WhtsEntity ws : whtsEntity) {
            total += ws.getVal();
        }
        // nextInt needs a positive bound, so the list must hold at least one positive weight. For
        // example, weights tx=1 and tt=3 give total 4: sum 0 picks tx, and sums 1 to 3 pick tt.
        Integer sum = new Random().nextInt(total);
        for (DyoptBean.DataEntity.TxadsEntity.WhtsEntity ws : whtsEntity) {
            // left is the start of the current entry's slice. The slice is half-open, so a sum
            // equal to left + val falls into the next entry.
            if (left <= sum && sum < left + ws.getVal()) {
                result = ws.getTitle();
                break;
            }
            left += ws.getVal();
        }
        return result;
    }

    private void Setguide() {
        banner.setVisibility(View.VISIBLE);
        startImage.setVisibility(View.GONE);
        //设置图片集合
        List<String> images = new ArrayList<>();
        for (int j = 0; j < 3; j++) {
            String time = j + "";
            images.add(time);
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerStyle(0);
        //关闭自动轮播
        banner.isAutoPlay(false);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    llUserAgree.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //开始循环
        banner.start();
    }

    /**
     * Maps the index strings "0", "1" and "2" used by the guide banner to the three guide
     * drawables. Any other path only sets the scale type and leaves the image unchanged.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            switch (path.toString()) {
                case "0":
                    imageView.setImageResource(R.drawable.yindao);
                    break;
                case "1":
                    imageView.setImageResource(R.drawable.yindao1);
                    break;
                case "2":
                    imageView.setImageResource(R.drawable.yindao2);
                    break;
            }
        }
    }

    /**
     * ButterKnife sends taps on these three views here, after the bind call in onCreate.
     */
    @OnClick({R.id.ProtocolText, R.id.startApp, R.id.user_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ProtocolText:
                MeFragment.userProtocol(this);
                break;
            case R.id.startApp:
                // Continuing requires the agreement box to be ticked. The acceptance is stored per
                // app version code under a StarFirst__ key, and the button is hidden so it cannot
                // start a second config request.
                if (cbProtocol.isChecked()) {
                    CacheUtils.setString(StartActivity.this, "StarFirst__" + APKUtils.getVersionCode(this), "true");
                    startApp.setVisibility(View.INVISIBLE);
                    questCnf();
                } else {
                    ToastUtil.showToaststyle(this, 2, "请勾选用户协议");
                }
                break;
            case R.id.user_agree:
                MeFragment.userAgree(this);
                break;

        }
    }

    /**
     * Returning true consumes every key press on this screen, so the back key cannot close the
     * launcher.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
