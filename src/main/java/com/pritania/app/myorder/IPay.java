/*
 * Declares payment-parameter requests for three channels by product name and order id, plus a URL
 * result lookup.
 */
package com.pritania.app.myorder;

interface IPay {
    void getAlipayParm(String productName , String orderId);

    void getWechatpayParm(String productName , String orderId);

    void getQuickpayParm(String productName , String orderId);

    void getAlipayResult(String url);
}
