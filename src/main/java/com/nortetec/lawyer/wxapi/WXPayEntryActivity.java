/*
 * WeChat returns to this activity after a payment. Both onCreate and onNewIntent pass the intent
 * to the application-wide IWXAPI, which calls back onResp. onResp acts only on pay responses. It
 * stores the result code in the application's mWxPayResult and shows a toast. For success, failure
 * or cancel it posts a WXPayEvent on EventBus. Then it closes the activity.
 */
package com.nortetec.lawyer.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.BaseActivity;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        mContext = this;

        // 需在onCreate中调用handleIntent方法。
        MixPlayerApplication.getInstance().getIWXAPI().handleIntent(getIntent(), this);


    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
		// Replaces the stored intent, so getIntent reflects the latest WeChat callback when the
		// activity is reused.
		setIntent(intent);

        // 需在onNewIntent中调用handleIntent方法。
        MixPlayerApplication.getInstance().getIWXAPI().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored and leave the activity open, since finish is
        // only reached inside this branch.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean isNeedEvent = false;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_COMM:
                    MixPlayerApplication.getInstance().mWxPayResult = BaseResp.ErrCode.ERR_COMM;
                    // Uses WeChat's own error text when it is non-empty, and otherwise a local
                    // fallback message.
                    showToast(getString(R.string.pay_result_callback_msg, TextUtils.isEmpty(resp.errStr) ? mContext.getString(R.string.toast_payfor_exception) : resp.errStr));
                    isNeedEvent = true;
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    MixPlayerApplication.getInstance().mWxPayResult = BaseResp.ErrCode.ERR_OK;
                    showToast(getString(R.string.pay_result_callback_msg, TextUtils.isEmpty(resp.errStr) ? mContext.getString(R.string.toast_payfor_success) : resp.errStr));
                    isNeedEvent = true;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    MixPlayerApplication.getInstance().mWxPayResult = BaseResp.ErrCode.ERR_USER_CANCEL;
                    // For a cancel, resp.errStr is ignored and only the local cancel message is
                    // shown.
                    showToast(getString(R.string.pay_result_callback_msg, mContext.getString(R.string.toast_payfor_user_cancel)));
                    isNeedEvent = true;
                    break;
                // Unknown codes are stored as ERR_COMM, but isNeedEvent stays false, so no event
                // is posted. Example: errCode -5 with a null errStr gives the exception text plus
                // ";code=-5". Only null is tested, so an empty errStr shows just ";code=-5".
                default:
                    MixPlayerApplication.getInstance().mWxPayResult = BaseResp.ErrCode.ERR_COMM;
                    if(resp.errStr != null) {
                        showToast(getString(R.string.pay_result_callback_msg, resp.errStr + ";code=" + String.valueOf(resp.errCode)));
                    }
                    else{
                        showToast(getString(R.string.pay_result_callback_msg, mContext.getString(R.string.toast_payfor_exception) + ";code=" + String.valueOf(resp.errCode)));
                    }
                    break;
            }
            if(isNeedEvent)
            {
                // The event's flag is true only for ERR_OK. Both ERR_COMM and a user cancel post
                // false.
                WXPayEvent payEvent = new WXPayEvent(resp.errCode == BaseResp.ErrCode.ERR_OK);
                EventBus.getDefault().post(payEvent);
            }
            // Closes the activity once a pay response has been handled, whatever its code.
            finish();
        }

    }



}
