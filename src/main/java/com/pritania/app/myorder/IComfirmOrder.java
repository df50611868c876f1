/*
 * Loads the address list and commits order data with a chosen address.
 */
package com.pritania.app.myorder;

import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Data;

public interface IComfirmOrder {

    void getAddressList();

    void commitOrderData(Data data, Address address);
}
