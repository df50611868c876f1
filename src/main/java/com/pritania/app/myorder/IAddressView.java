/*
 * View contract for an address form: loading toggles, add and edit results wrapped in Response,
 * failure messages, and getters for the entered fields.
 */
package com.pritania.app.myorder;

import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Response;

interface IAddressView {

    void showLoading();

    void dismissLoading();

    void addSuccess(Response<Address> data);

    void editSuccess(Response<Address> data);

    void showFaild(String message);

    String getReceiver();

    String getMobilePhone();

    String getPostCode();

    String getMoreAddress();
}
