/*
 * View contract for the address manager: loading and failures, a Response-wrapped list, taps and
 * long presses, default-or-delete by id and flag, and a default address.
 */
package com.pritania.app.myorder;

import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Response;

import java.util.List;

public interface IAdsMangerView {

    void showLoading(String msg);

    void dismissLoading();

    void showData(Response<List<Address>> data);

    void showFaild(String message);

    void onItemClick(int  position);

    void onItemLongClick(int  position);

    void setDefaultOrDel(int id,int flag);

    void defaultData(Address address);
}
