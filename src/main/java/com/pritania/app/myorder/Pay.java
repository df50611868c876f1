/*
 * Fetches payment parameters for an order (Alipay QR, WeChat app or quick pay) and polls a payment
 * notice. Each raw reply string is handed, unparsed, to the matching IPayView callback. Requests
 * carry the stored token in both the URL and the parameter map, and onResponse routes by unique
 * code rather than by requestFlag. The view must also be a Context.
 */
package com.pritania.app.myorder;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付
 */
public class Pay implements IPay, VolleyUtils.OnDownDataCompletedListener {
    /**
     * requestFlag values: 0 Alipay QR parameters, 1 WeChat app parameters, 2 quick pay parameters,
     * 3 Alipay result. onResponse passes the raw reply to the callback chosen by the request's unique code.
     */
    private final IPayView iPayView;
    private final String token;

    private int requestFlag;

    private Context mContext;

    public Pay(IPayView iPayView) {
        this.iPayView = iPayView;
        // Throws ClassCastException unless the view is also a Context.
        mContext = (Context) iPayView;
        //获取用户token
        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = sp.getString("TOKEN", "");
    }

    @Override
    public void getAlipayParm(String tid, String orderType) {
        iPayView.showLoading();
        requestFlag = 0;
        Map map = new HashMap();
        map.put("token", token);
        map.put("type", "ali_qr");
        map.put("order_type", orderType);
        VolleyUtils.volleyRequest(mContext,
                Constants.Url+"orders/" + tid + "?type=ali_qr&order_type="+orderType+"&" + "token=" + token, map, map, Request.Method.GET, 159,
                this);

    }

    @Override
    public void getWechatpayParm(String tid, String orderType) {
        iPayView.showLoading();
        requestFlag = 1;
        Map map = new HashMap();
        map.put("token", token);
        map.put("type", "wx_app");
        map.put("order_type", orderType);
        VolleyUtils.volleyRequest(mContext,
                Constants.Url+"orders/" + tid + "?type=wx_app&&order_type="+orderType+"&" + "token=" + token, map, map, Request.Method.GET, 160, this);

    }

    @Override
    public void getQuickpayParm(String tid, String orderType) {
        iPayView.showLoading();
        requestFlag = 2;
        Map map = new HashMap();
        map.put("token", token);
        map.put("order_type", orderType);
        VolleyUtils.volleyRequest(mContext,
                Constants.Url+"orders/" + tid + "?token=" + token + "&order_type=" +orderType, map, map, Request.Method.GET, 158, this);
    }

    /**
     * No loading indicator is shown for this request, though onResponse still calls hideLoading
     * when the reply arrives.
     */
    @Override
    public void getAlipayResult(String noticeId) {
        requestFlag = 3;
        Map map = new HashMap();
        map.put("token", token);
        VolleyUtils.volleyRequest(mContext,
                Constants.Url+"notices/" + noticeId + "?token=" + token, map, map, Request.Method.GET, 161, this);
    }

    @Override
    public void onResponse(String url, int unique, String responseStr) {
        iPayView.hideLoading();
        LogUtils.w("onResponse-quickpay=", responseStr);
        try {
            // Dispatch by unique code: 158 quick pay, 160 WeChat, 161 Alipay result. Any other
            // code, in practice 159 from getAlipayParm, goes to the Alipay parameter callback.
            if (unique == 158) {
                iPayView.getQuickPayParmSuccess(responseStr);
            } else if (unique == 160) {
                iPayView.getWeChatPayParmSuccess(responseStr);
            } else if (unique == 161) {
                iPayView.getAliPayResult(responseStr);
            } else {
                iPayView.getAliPayParmSuccess(responseStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(mContext.getResources().getString(R.string.orderpay_parmfaild));
        }


    }

    @Override
    public void onFailure(String url, int unique, String error) {
        iPayView.hideLoading();
        // Only the error text is passed on, so the view cannot tell from it which request failed.
        iPayView.onFaild(error);
    }
}
