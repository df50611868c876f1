/*
 * Callback for the three payment outcomes: cancel, error and success.
 */
package com.pritania.app.myorder.pay;

/** 支付结果的监听器 */
public interface OnPayListener {

    void payCancel();

    void payError();

    void payOk();
}
