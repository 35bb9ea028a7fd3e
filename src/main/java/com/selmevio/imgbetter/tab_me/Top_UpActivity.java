/*
 * Runs a membership top-up screen where the user either buys one of three server-offered packages
 * through a WeChat payment or enters an activation code with a phone number. onCreate binds the
 * views and calls getData, which fetches the offer info asynchronously, fills the three package
 * cards, wires their selection and picks the starting mode from actType. Clicks routed through
 * onViewClicked switch between the buy and activation layouts, which share the phone field, and
 * send either an order or a register request through NetManage. The chosen pack id lives in po,
 * while the static type and OK fields carry the current mode and the last activation outcome
 * beyond this instance.
 */
package com.selmevio.imgbetter.tab_me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selmevio.imgbetter.R;
import com.selrevan.adbase.load.BaseActivity;
import com.selmevio.imgbetter.baen.ActivationBean;
import com.selmevio.imgbetter.baen.OrderBean;
import com.selmevio.imgbetter.baen.PreInfoBean;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.user.UserInfo;
import com.selrevan.adbase.cnf.CommonConst;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.JsonUtil;
import com.selrevan.adbase.util.ToastUtil;
import com.githang.statusbar.StatusBarCompat;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

public class Top_UpActivity extends BaseActivity {


    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.btn_tijiao)
    Button btnTijiao;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ed_readphone)
    EditText edReadphone;
    @BindView(R.id.tv_)
    TextView tv;
    @BindView(R.id.tv_buy)
    LinearLayout tvBuy;
    @BindView(R.id.tv_jihuo)
    TextView tvJihuo;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.e)
    ImageView e;
    @BindView(R.id.lin_function)
    LinearLayout linFunction;
    @BindView(R.id.lin_select)
    LinearLayout linSelect;
    @BindView(R.id.tv_jihuoma)
    LinearLayout tvJihuoma;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rel_)
    LinearLayout relativeLayout;
    @BindView(R.id.tv_t)
    TextView textView_t;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.rel_ll)
    RelativeLayout relLl;
    @BindView(R.id.linwechat)
    RelativeLayout linwechat;
    @BindView(R.id.rel_tw)
    RelativeLayout relTw;
    @BindView(R.id.ed_jihuo)
    EditText edJihuo;
    @BindView(R.id.tv_jihuo_ba)
    TextView tvJihuoBa;
    @BindView(R.id.btn_tijiao1)
    Button btnTijiao1;
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Static, so it outlives this screen: register sets it true only for a reply with code 200,
     * false for any other code or a failed request, and leaves it unchanged when the reply does
     * not parse.
     */
    public static boolean OK;
    /**
     * Tips of obj item 0, shown in buy mode when actType is "1".
     */
    private String tips;
    private String tips1;
    /**
     * Tips of obj item 1, shown in activation mode for actType "1" and "3".
     */
    private String tips2;
    /**
     * Starts empty, so the actType checks in onViewClicked are all false until getData's reply
     * arrives, and the tips text is then left untouched.
     */
    String actType = "";
    @BindView(R.id.lin_1)
    RelativeLayout lin1;
    @BindView(R.id.lin_2)
    RelativeLayout lin2;
    @BindView(R.id.lin_3)
    RelativeLayout lin3;

    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.tv_huodong)
    TextView tvHuodong;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_jihuo_title)
    TextView textView1;
    @BindView(R.id.tv_huodong1)
    TextView tvHuodong1;
    @BindView(R.id.tv_jiage1)
    TextView tvJiage1;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_huodong2)
    TextView tvHuodong2;
    @BindView(R.id.lin_phone)
    LinearLayout linPhone;
    @BindView(R.id.tv_gomai_title)
    TextView textView;
    @BindView(R.id.tv_buy_b)
    TextView tvBuyB;
    @BindView(R.id.tuijian3)
    ImageView tuijian3;
    @BindView(R.id.tuijian2)
    ImageView tuijian2;
    @BindView(R.id.tuijian)
    ImageView tuijian;
    /**
     * Pack id sent with an order; null until getData finds a hot item or the user taps a card.
     */
    private String po;
    /**
     * Static mode value shared by all instances: tv_jihuoma and actType "3" switch it to the other
     * value, while tv_buy and onDestroy restore this one.
     */
    public static String type = "购买";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top__up);

        // Hides any open keyboard on entry; peekDecorView returns null when the window has no
        // decor yet, hence the check.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
        // Cached text for the tip line, read here and applied once the views are bound.
        String value = CacheUtils.getString(this, "tv");



        // Must run before any bound field is touched; getData's callback and the tvTip line below
        // both depend on it.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mefrag));
        // Asynchronous, so the lines below run before the offer info arrives.
        getData();
        tvTip.setText(value);
        // Crops the avatar to a circle.
        RequestOptions requestOptions = new RequestOptions().optionalCircleCrop();
        Glide.with(this).load(UserInfo.getHeadimgurl()).apply(requestOptions).into(imgHead);
        tvName.setText(UserInfo.getNickname());

    }

    /**
     * Requests the pre-purchase info and, on success, fills every package card, sets the initial
     * highlight and po, and applies the mode for actType. The reply must hold at least three
     * entries in data.items and two in obj.items, or the get calls throw.
     */
    private void getData() {
        NetManage.getPreInfo(this, new Callback() {
            @Override
            public void onSuccess(HttpInfo httpInfo) {
                PreInfoBean preInfoBean = JsonUtil.parseJsonToBean(httpInfo.getRetDetail(), PreInfoBean.class);
                PreInfoBean.DataDTO data1 = preInfoBean.getData();
                Log.i(",,,", "onSuccess: ,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,"+httpInfo.getRetDetail());

                // Item 0 is kept for the hot check and the first card's text further down.
                PreInfoBean.DataDTO.ItemsDTO itemsDTO = data1.getItems().get(0);
                // All badges are hidden first so only the hot items below turn theirs back on.
                tuijian.setVisibility(View.GONE);
                tuijian2.setVisibility(View.GONE);
                tuijian3.setVisibility(View.GONE);

                // Section titles and tips come from obj.items, a list separate from the data.items
                // that drive the cards.
                textView.setText(preInfoBean.getData().getObj().getItems().get(0).getTitle());
                textView1.setText(preInfoBean.getData().getObj().getItems().get(1).getTitle());
                actType = preInfoBean.getData().getObj().getActType();
                Log.e("...", "onSuccess: ." + preInfoBean.getData().getObj().getItems().get(0).getTitle());
                tips = preInfoBean.getData().getObj().getItems().get(0).getTips();
                tips2 = preInfoBean.getData().getObj().getItems().get(1).getTips();
                // "1" keeps both modes and shows item 0's tips; "2" hides the activation entry
                // tv_jihuoma and the tv_buy_b label, leaving buy only; "3" forces the activation
                // layout and hides the buy entry so the user cannot switch back. Any other value
                // changes nothing here.
                if (actType.equals("1")) {
                    textView_t.setText(tips);
                } else if (actType.equals("2")) {
                    tvBuyB.setVisibility(View.GONE);
                    tips1 = preInfoBean.getData().getObj().getItems().get(0).getTips();
                    textView_t.setText(tips1);
                    tvJihuoma.setVisibility(View.GONE);

                } else if (actType.equals("3")) {
                    textView_t.setText(tips2);
                    tvBuy.setVisibility(View.GONE);
                    type = "激活";
                    tvJihuo.setVisibility(View.VISIBLE);
                    btnTijiao.setVisibility(View.GONE);
                    btnTijiao1.setVisibility(View.VISIBLE);
                    linSelect.setVisibility(View.GONE);
                    edJihuo.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    linFunction.setVisibility(View.GONE);
                    tvNotice.setVisibility(View.GONE);
                    tvPay.setVisibility(View.GONE);
                    linwechat.setVisibility(View.GONE);
                    tv.setVisibility(View.INVISIBLE);
                    btnTijiao1.setText("立即激活");
                    tvBuyB.setVisibility(View.GONE);
                    tvJihuoBa.setVisibility(View.GONE);
                }
                // Items 0, 1 and 2 are checked in that order and each hot one overwrites po, so po
                // ends with the last hot item's id. For example, with items 0 and 2 hot, both
                // cards are highlighted and po is item 2's pack id.
                if (itemsDTO.getHot().equals("1")){
                    lin1.setBackgroundResource(R.mipmap.chongzhi_ok);
                    po = data1.getItems().get(0).getPackId();
                    tuijian.setVisibility(View.VISIBLE);
                }else {
                    lin1.setBackgroundResource(R.mipmap.chongzhi);

                }



                PreInfoBean.DataDTO.ItemsDTO itemsDTO1 = data1.getItems().get(1);
                String hot1 = itemsDTO1.getHot();
                Log.e("hot",hot1);
                preInfoBean.getData().getObj().getItems();
                // Same tipMain text that tvNotice gets at the end.
                tvJihuo.setText(preInfoBean.getData().getTipMain());
                if (itemsDTO1.getHot().equals("1")){
                    po = data1.getItems().get(1).getPackId();
                    lin2.setBackgroundResource(R.mipmap.chongzhi_ok);
                    tuijian2.setVisibility(View.VISIBLE);
                }else {
                    lin2.setBackgroundResource(R.mipmap.chongzhi);
                }

                PreInfoBean.DataDTO.ItemsDTO itemsDTO2 = data1.getItems().get(2);
                String hot = itemsDTO2.getHot();
                Log.e("hot",hot);
                if (itemsDTO2.getHot().equals("1")){
                    tuijian3.setVisibility(View.VISIBLE);
                    po=data1.getItems().get(2).getPackId();
                    lin3.setBackgroundResource(R.mipmap.chongzhi_ok);

                }else {
                    lin3.setBackgroundResource(R.mipmap.chongzhi);

                }


                // Each card tap sets po to its own pack id and highlights only itself, replacing
                // whatever the hot check chose; the listeners capture data1, so they read this
                // same reply.
                lin1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        po = data1.getItems().get(0).getPackId();
                        lin1.setBackgroundResource(R.mipmap.chongzhi_ok);
                        lin2.setBackgroundResource(R.mipmap.chongzhi);
                        lin3.setBackgroundResource(R.mipmap.chongzhi);


                    }
                });
                lin2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        po = data1.getItems().get(1).getPackId();
                        lin2.setBackgroundResource(R.mipmap.chongzhi_ok);
                        lin1.setBackgroundResource(R.mipmap.chongzhi);
                        lin3.setBackgroundResource(R.mipmap.chongzhi);

                    }
                });
                lin3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        po = data1.getItems().get(2).getPackId();
                        lin1.setBackgroundResource(R.mipmap.chongzhi);
                        lin2.setBackgroundResource(R.mipmap.chongzhi);
                        lin3.setBackgroundResource(R.mipmap.chongzhi_ok);

                    }
                });




                  // Fills each card with title, desc and price from data.items 0, 1 and 2.
                  String title = itemsDTO.getTitle();
                    tvJiage.setText(title);
                    tvHuodong.setText(itemsDTO.getDesc());
                    tvPrice.setText(itemsDTO.getPrice());
                PreInfoBean.DataDTO.ItemsDTO itemsDTO3 = data1.getItems().get(1);
                tvJiage1.setText(itemsDTO3.getTitle());
                tvPrice1.setText(itemsDTO3.getPrice());
                tvHuodong1.setText(itemsDTO3.getDesc());
                PreInfoBean.DataDTO.ItemsDTO itemsDTO4 = data1.getItems().get(2);
                tvCoin.setText(itemsDTO4.getTitle());

                tvPrice2.setText(itemsDTO4.getPrice());
                tvHuodong2.setText(itemsDTO4.getDesc());

                tvNotice.setText(data1.getTipMain());


            }

            // Nothing is filled on failure, so the cards keep their layout defaults, actType stays
            // empty and po stays null.
            @Override
            public void onFailure(HttpInfo httpInfo) throws IOException {

            }
        });

    }


    /**
     * The keyboard is hidden on every routed click, including taps on the phone field itself.
     */
    @OnClick({R.id.btn_tijiao, R.id.img_back, R.id.tv_jihuoma, R.id.tv_buy, R.id.ed_readphone, R.id.btn_tijiao1})
    public void onViewClicked(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edReadphone.getWindowToken(), 0);
        switch (view.getId()) {
            case R.id.btn_tijiao:
                Log.e("..........", "onViewClicked: 购买");


                // Only the length is checked: exactly 11 characters of any kind pass, so
                // "abcdefghijk" is accepted and a 10-character entry gets the toast below.
                String nickname = edReadphone.getText().toString();
                char[] chars = nickname.toCharArray();
                if (nickname != null && chars.length == 11) {
                    // The phone text is passed twice, with "1" and the selected po.
                    NetManage.order(this, "1", "" + po, edReadphone.getText().toString(), edReadphone.getText().toString(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo httpInfo) throws IOException {
                            Log.e("Tag", httpInfo.getRetDetail());
                            OrderBean orderBean = JsonUtil.parseJsonToBean(httpInfo.getRetDetail(), OrderBean.class);
                            // An already-paid order only shows its flag and stops, without any
                            // payment.
                            if (orderBean != null && orderBean.getData() != null && orderBean.getData().getFlag() != null && orderBean.getData().getFlag().equals("ORDER_HAS_SUCCESS")) {
                                ToastUtil.showToast(orderBean.getData().getFlag(), Top_UpActivity.this);
                                return;
                            }

                            // A non-200 code shows the server message; a 200 reply without wxpay
                            // data returns quietly.
                            if (orderBean != null && orderBean.getCode() != 200) {
                                ToastUtil.showToast(orderBean.getMsg(), Top_UpActivity.this);
                            }
                            if (orderBean != null && orderBean.getCode() == 200) {
                                if (orderBean.getData().getWxpay() == null) {
                                    return;
                                }

                                // Builds the payment request from the trimmed wxpay fields,
                                // registering the app id before sending. The screen finishes right
                                // after the hand-off, so the payment result is not handled here.
                                IWXAPI iwxapi = WXAPIFactory.createWXAPI(Top_UpActivity.this, CommonConst.appid);
                                PayReq payReq = new PayReq();
                                iwxapi.registerApp(CommonConst.appid);
                                payReq.appId = CommonConst.appid;
                                payReq.partnerId = orderBean.getData().getWxpay().getPartnerid().trim();
                                payReq.prepayId = orderBean.getData().getWxpay().getPrepayid().trim();
                                payReq.packageValue = orderBean.getData().getWxpay().getAid().trim();
                                payReq.nonceStr = orderBean.getData().getWxpay().getNoncestr().trim();
                                payReq.timeStamp = orderBean.getData().getWxpay().getTimestamp().trim();
                                payReq.sign = orderBean.getData().getWxpay().getSign().trim();

                                System.out.println("-----------" + iwxapi.sendReq(payReq));
                                finish();

                            }

                        }

                        @Override
                        public void onFailure(HttpInfo httpInfo) throws IOException {


                        }
                    });
                } else {
                    // Shown whenever the phone text is not exactly 11 characters long.
                    ToastUtil.showToast("请填写您的常用手机号\n 便于查询订单更好的为您服务！", this);
                }


                break;
            case R.id.img_back:
                finish();
                imm.hideSoftInputFromWindow(edReadphone.getWindowToken(), 0);

                break;
            // Switches to the activation layout: code field and activate button shown, package
            // list and payment controls hidden. With actType "1" it also swaps the tips to item
            // 1's and shows tvJihuoBa.
            case R.id.tv_jihuoma:
                type = "激活";
                tvJihuo.setVisibility(View.VISIBLE);
                btnTijiao.setVisibility(View.GONE);
                btnTijiao1.setVisibility(View.VISIBLE);
                linSelect.setVisibility(View.GONE);
                edJihuo.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);
                linFunction.setVisibility(View.GONE);
                tvNotice.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                linwechat.setVisibility(View.GONE);
                tv.setVisibility(View.INVISIBLE);
                btnTijiao1.setText("立即激活");
                if (actType.equals("1")) {
                    tvBuyB.setVisibility(View.GONE);
                    textView_t.setText(tips2);
                    tvJihuoBa.setVisibility(View.VISIBLE);
                }


                break;
            // Reverses the activation switch: package list, notice and payment controls come back
            // and the pay button replaces the activate button; with actType "1" item 0's tips
            // return.
            case R.id.tv_buy:
                type = "购买";
                tvJihuo.setVisibility(View.GONE);
                edJihuo.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                linFunction.setVisibility(View.VISIBLE);
                linSelect.setVisibility(View.VISIBLE);
                tvNotice.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                linwechat.setVisibility(View.VISIBLE);
                tv.setVisibility(View.GONE);
                btnTijiao.setVisibility(View.VISIBLE);
                btnTijiao1.setVisibility(View.GONE);
                btnTijiao.setText("立即支付");

                if (actType.equals("1")) {
                    textView_t.setText(tips);
                    tvJihuoBa.setVisibility(View.GONE);
                    tvBuyB.setVisibility(View.VISIBLE);
                }

                break;
            // The first tap only installs a listener, after the keyboard hide above; later taps go
            // to that listener, which opens the keyboard.
            case R.id.ed_readphone:
                edReadphone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imm.showSoftInput(edReadphone, 1);
                    }
                });
                break;
            // Activation needs a code of exactly 6 characters and a phone text of exactly 11; only
            // lengths are checked.
            case R.id.btn_tijiao1:
                Log.e("TAG", "onViewClicked: 集合");
                String jihuoma = edJihuo.getText().toString();
                String phone = edReadphone.getText().toString();
                char[] chars2 = phone.toCharArray();
                char[] chars1 = jihuoma.toCharArray();
                if (jihuoma != null && chars1.length == 6 && phone != null && chars2.length == 11) {
                    NetManage.register(this, jihuoma, phone, new Callback() {
                        @Override
                        public void onSuccess(HttpInfo httpInfo) throws IOException {
                            // An unparseable reply returns quietly, leaving OK and the cached "ok"
                            // value as they were.
                            ActivationBean activationBean = JsonUtil.parseJsonToBean(httpInfo.getRetDetail(), ActivationBean.class);
                            if (activationBean == null) {
                                return;
                            }

                            activationBean.getCode();
                            // The cached "ok" value records the outcome alongside the static OK
                            // flag, so both hold the same result.
                            if (activationBean.getCode() == 200) {
                                OK = true;
                                ToastUtil.showToast("会员开通成功", Top_UpActivity.this);
                                CacheUtils.setString(Top_UpActivity.this, "ok", "激活");

                            } else {
                                CacheUtils.setString(Top_UpActivity.this, "ok", "激活err");

                                OK = false;
                                ToastUtil.showToast(activationBean.getMsg(), Top_UpActivity.this);
                            }

                        }

                        @Override
                        public void onFailure(HttpInfo httpInfo) throws IOException {
                            // A failed request also marks the error and opens ResultActivity, then
                            // shows the raw reply detail as a toast.
                            OK = false;
                            Intent i = new Intent(Top_UpActivity.this, ResultActivity.class);
                            CacheUtils.setString(Top_UpActivity.this, "ok", "激活err");

                            startActivity(i);
                            ToastUtil.showToast(httpInfo.getRetDetail(), Top_UpActivity.this);
                        }
                    });


                } else {
                    // A valid 6-character code with a bad phone gets the phone message; a code of
                    // any other length gets the code message whatever the phone holds.
                    if (jihuoma != null && chars1.length == 6) {
                        if (chars2.length != 11 || phone.equals("")) {
                            ToastUtil.showToast("请填写手机号 便于更好的为您服务", this);

                        }
                    } else {
                        ToastUtil.showToast("请填写注册码", this);
                    }
                }


                break;
            default:
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When launched with the "function" extra set to true, result code 200 is set and the
        // screen finishes; super.onKeyDown still runs in both cases.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            Intent intent = getIntent();
            boolean function = intent.getBooleanExtra("function", false);
            if (function) {
                Intent i = new Intent();
                setResult(200, i);

                finish();
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static mode so the next instance starts in the buy value, even if this
        // one ended in activation mode.
        type = "购买";

    }
}
