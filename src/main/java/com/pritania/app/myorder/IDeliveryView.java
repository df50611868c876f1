/*
 * Callbacks that DeliveryActivity implements: loading and error display, order data and address
 * rendering, delivery success, and getters for courier number, company and insurance.
 */
package com.pritania.app.myorder;

import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Data;

interface IDeliveryView {

    void showLoading(String message);

    void showFaild(String message);

    void HideLoading();

    void showData(Data data);

    void DeliverySuccess();

    String getExpressNum();

    String getExpressCpy();

    void showAddress(Address address);

    void showAdd();

    String getCargoinsurance();
}
