/*
 * Starts a WeChat Pay payment from order fields the caller supplies, and passes the SDK's result
 * to one listener. pay keeps the listener, app id and context in static fields. It then registers
 * the app id with a new IWXAPI and sends a PayReq. onResp must be called later with the SDK's
 * response. It turns errCode into one listener call and then clears the listener. Because the
 * state is static, a second pay call before the response replaces the first listener, and only the
 * latest one is notified.
 */
package com.pritania.app.myorder.pay;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPayApplocation {
    private static final String TAG = "WechatPayApplocation";
    /**
     * Set on each pay call and stays static after the call.
     */
    public static String PAY_APP_ID;
    static Context mContext;
    private static OnPayListener payListener;

    public static void pay(final Context context, String appId, String sign, OnPayListener payListener,
                           String partnerId, String packageValue, String nonceStr, String timeStamp,
                           String prepayId) {
        // The application context is stored instead of the caller's context, so the static field
        // does not keep an Activity reachable.
        mContext = context.getApplicationContext();
        WechatPayApplocation.payListener = payListener;
        PAY_APP_ID = appId;
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // The app id must be registered on this api instance before sendReq.
        api.registerApp(PAY_APP_ID);
        PayReq request = new PayReq();
        request.appId = PAY_APP_ID;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.sign = sign;
        api.sendReq(request);
    }

    /**
     * Does nothing but log when no pay call set a listener, because every branch checks for null.
     */
    public static void onResp(BaseResp resp) {
        Log.w(TAG, "onPayFinish, errCode = " + resp.errCode);
        // Codes follow the WeChat SDK: 0 success, -2 user cancel, -1 general error, -4 auth
        // denied. Any other code is reported as an error.
        switch (resp.errCode) {
            case 0:
                if (payListener != null)
                    payListener.payOk();
                break;
            case -2:
                if (payListener != null)
                    payListener.payCancel();
                break;
            case -1:
            case -4:
            default:
                if (payListener != null)
                    payListener.payError();
                break;
        }
        // Cleared after each response, so a later response without a new pay call reaches no
        // listener.
        payListener = null;
    }
}
