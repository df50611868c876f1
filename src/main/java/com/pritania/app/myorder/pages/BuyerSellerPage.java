/*
 * Presenter that requests order status counts for an identity such as "buyer" and passes the
 * parsed result to its view. The token is read once at construction from the "userinfo"
 * preferences and sent both in the URL query and in the request map. Responses are parsed with
 * Gson into OrderStatusCount and forwarded only when result equals "true"; failures are ignored.
 */
package com.pritania.app.myorder.pages;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.OrderStatusCount;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BuyerSellerPage implements IBuyerSellerPage, VolleyUtils.OnDownDataCompletedListener {
    private final String token;
    private IBuyerSellerPageView iBuyerSellerPageView;
    private Context mContext;

    public BuyerSellerPage(IBuyerSellerPageView iBuyerSellerPageView, Context mContext) {
        this.iBuyerSellerPageView = iBuyerSellerPageView;
        this.mContext = mContext;
        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // A missing token becomes an empty string, and requests are still sent with it.
        token = sp.getString("TOKEN", "");
    }

    @Override
    public void getOrderStatuscount(String identity) {
        loadOrderStatuscount(identity);
    }

    private void loadOrderStatuscount(String identity) {
        // For example, the identity "buyer" appends "buyer?token=" and the token to
        // HttpUrl.ORDER_STATUSCOUNT.
        String m_url = HttpUrl.ORDER_STATUSCOUNT + identity + "?token=" + token;
        Map<String, String> data = new HashMap<>();
        data.put("token", token);
        // Results come back to this object's onResponse or onFailure.
        VolleyUtils.normalRequest(mContext, m_url, data, data, Request.Method.GET, 136, this);
    }

    @Override
    public void onResponse(String url, int size, String result) {
        OrderStatusCount orderStatusCount = new Gson().fromJson(result, OrderStatusCount.class);
        if ("true".equals(orderStatusCount.result)) {
            iBuyerSellerPageView.showStatusCount(orderStatusCount);
        }
    }

    @Override
    public void onFailure(String url, int size, String msg) {
    }
}
