package com.pritania.app.order.utils;

import android.content.Context;

import com.pritania.app.myorder.pay.OnPayListener;
import com.pritania.app.myorder.pay.WechatPayApplocation;

/**
 * Hands a server-made WeChat pay order to the WeChat app. The result comes back later through
 * WechatPayApplocation.onResp to the listener.
 */
public class WeChatPayUtil {

    public static void pay(Context context, String appId, String sign, String partnerId, String packageValue,
                           String nonceStr, String timeStamp, String prepayId, OnPayListener listener) {
        WechatPayApplocation.pay(context, appId, sign, listener, partnerId, packageValue, nonceStr, timeStamp, prepayId);
    }
}
