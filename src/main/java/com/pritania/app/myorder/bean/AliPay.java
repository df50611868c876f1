/*
 * Plain holder for three string fields, qr, orderid and timeout, with no logic.
 */
package com.pritania.app.myorder.bean;

public class AliPay{
    public String qr;
    public String orderid;
    public String timeout;
}
