package com.pritania.app.myorder.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat app-pay parameters, the data of the orders/<tid>?type=wx_app answer.
 */
public class WeiChatPay {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    @SerializedName("package")
    public String packageX;
    public String sign;
}
