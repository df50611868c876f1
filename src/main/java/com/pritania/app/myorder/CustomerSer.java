/*
 * Validates and sends an after-sales request for an ICuctomerSerView and reports the result back
 * to it. The constructor reads the saved token from the userinfo preferences. apply checks the
 * view's state, shows loading and issues a Volley GET, and the outcome arrives in onResponse or
 * onFailure.
 */
package com.pritania.app.myorder;

import com.android.volley.Request;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请售后
 */

public class CustomerSer implements ICustomerSer, VolleyUtils.OnDownDataCompletedListener {
    private final Context mContext;
    private final ICuctomerSerView iCuctomerSerView;
    private String token;

    public CustomerSer(ICuctomerSerView iCuctomerSerView) {
        // The view must also be a Context, or this cast throws ClassCastException.
        this.mContext = (Context) iCuctomerSerView;
        this.iCuctomerSerView = iCuctomerSerView;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Empty when no token is saved; the request is still sent.
        token = sharedPreferences.getString("TOKEN", "");
    }

    @Override
    public void apply() {
        // Page flag 102 combined with return mode 1 stops here with no request and no message.
        if (102==iCuctomerSerView.getPageFlag()&&1==iCuctomerSerView.getBackFlag()){
            return;
        }
        if ((TextUtils.isEmpty(iCuctomerSerView.getRefundReasons()))) {
            ToastUtils.showShort("请填写原因!");
            return;
        }
        iCuctomerSerView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        // The token goes both in the parameter map and in the query string; 137 is passed as the
        // response flag.
        VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_GETLIST + "53" + "?token=" + token, map, map, Request.Method.GET, 137, this);

    }


    @Override
    public void onResponse(String result, int response_flag, String params_flag) {
        // Any response counts as success, whatever its content.
        iCuctomerSerView.applySuccess();
    }

    @Override
    public void onFailure(String result, int response_flag, String params_flag) {
        iCuctomerSerView.hideLoading();
        iCuctomerSerView.onFaild();
    }

}
