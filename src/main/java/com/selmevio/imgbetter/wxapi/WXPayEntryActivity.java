package com.selmevio.imgbetter.wxapi;

import com.selrevan.adbase.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat opens this (by its fixed name, package.wxapi.WXPayEntryActivity) with the outcome of a
 * payment Top_UpActivity started. The outcome is shown as a toast and the screen closes. It shows
 * no view. It receives WeChat's answers as WXEntryActivity does.
 */
public class WXPayEntryActivity extends WXEntryActivity {
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.showToast("支付成功", this);
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showToast("支付已取消", this);
            } else {
                ToastUtil.showToast("支付失败", this);
            }
        }
        finish();
    }
}
