/*
 * View contract for order confirmation: loading, commit result, shown or cleared address,
 * failures, and getters for part payment, totals, pay method and trade status.
 */
package com.pritania.app.myorder;

import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Data;

interface IComfimView {

    void showLoading();

    void dismissLoading();

    void commitSuccess(Data data);

    void showAddress(Address address);

    void showAdd();

    void showFaild(String message);

    boolean isPartPay();

    String getPartCash();

    String getTotalCash();

    String getPayMethod();

    String  getTradeStatus();
}
