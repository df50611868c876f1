/*
 * View for a customer service request: loading, outcome, two flags, refund reasons.
 */
package com.pritania.app.myorder;

interface ICuctomerSerView {

    void showLoading();

    void hideLoading();

    void applySuccess();

    void onFaild();

    int getBackFlag();

    int getPageFlag();

    String getRefundReasons();
}
