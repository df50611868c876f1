package com.pritania.app.order.utils;

import android.content.Context;

import com.android.volley.Request;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the WeChat pay parameters of a new order (PAY_WECHAT). One instance is
 * shared, so a listener set after getPayOrder still receives the answer, which arrives later.
 */
public class GetPayOrderUtil implements VolleyUtils.OnDownDataCompletedListener {
    private static final int GET_PAY_ORDER = 0x7101;
    private static GetPayOrderUtil instance;
    private Context mContext;
    private GetPayOrderListener mListener;

    public interface GetPayOrderListener {
        /** json is the whole answer, read as a PayOrderBean. */
        void getPayOrderSuccess(String json);

        void getPayOrderFailed(String errorMsg);
    }

    public static GetPayOrderUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GetPayOrderUtil();
        }
        instance.mContext = context.getApplicationContext();
        return instance;
    }

    public void setGetPayOrderListener(GetPayOrderListener listener) {
        mListener = listener;
    }

    /**
     * @param payType  pay channel, e.g. "wxPay"
     * @param totalFee amount in fen
     * @param body     the payer's remark
     */
    public void getPayOrder(String payType, String totalFee, String body) {
        String token = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        params.put("pay_type", payType);
        params.put("total_fee", totalFee);
        params.put("body", body);
        VolleyUtils.volleyRequest(mContext, HttpUrl.PAY_WECHAT + "?token=" + token, params, params,
                Request.Method.POST, GET_PAY_ORDER, this);
    }

    @Override
    public void onResponse(String url, int requestCode, String json) {
        if (mListener != null) {
            mListener.getPayOrderSuccess(json);
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String reason) {
        if (mListener != null) {
            mListener.getPayOrderFailed(reason);
        }
    }
}
