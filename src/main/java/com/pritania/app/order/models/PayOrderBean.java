package com.pritania.app.order.models;

/**
 * Answer to a pay-order request: pay_data holds the WeChat pay parameters when result is true.
 */
public class PayOrderBean {
    public boolean result;
    public String msg;
    public PayData pay_data;

    public static class PayData {
        public String appid;
        public String sign;
        public String partnerid;
        public String noncestr;
        public String timestamp;
        public String prepayid;
    }
}
