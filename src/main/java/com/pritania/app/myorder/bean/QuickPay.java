/*
 * Plain holder of fifteen string fields for one payment request: version, signature type, language
 * and charset, merchant, URLs, pay type, order number, amount, currency and time, product name,
 * ext1 and signMsg.
 */
package com.pritania.app.myorder.bean;

public class QuickPay{
    public String version;
    public String signType;
    public String language;
    public String inputCharset;
    public String merchantId;
    public String receiveUrl;
    public String payType;
    public String orderNo;
    public String orderAmount;
    public String orderCurrency;
    public String orderDatetime;
    public String productName;
    public String pickupUrl;
    public String ext1;
    public String signMsg;
}
