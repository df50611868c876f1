/*
 * Callbacks a view implements to receive order data, loading and failure states, cancel,
 * price-change and shipping results, and addresses.
 */
package com.pritania.app.myorder;

import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Data;

import java.util.List;

interface IOrderSatusView {
    void showData(Data data);

    void showLoading(String loading);

    void HideLoading();

    void showFaild(String msg);

    void cancelSuccess();

    void alterPriceSuccess(Data data);

    void confirmShipSuccess();

    void showAddress(List<Address> address);
}
