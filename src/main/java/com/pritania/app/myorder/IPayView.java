/*
 * Callbacks receiving each channel's payment parameters, a payment result, failure messages, and
 * loading show and hide.
 */
package com.pritania.app.myorder;

interface IPayView {
    void getWeChatPayParmSuccess(String parm);

    void getAliPayParmSuccess(String parm);

    void getAliPayResult(String result);

    void getQuickPayParmSuccess(String parm);

    void onFaild(String msg);

    void showLoading();

    void hideLoading();
}
