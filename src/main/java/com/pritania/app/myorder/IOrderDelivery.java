/*
 * Declares presenter calls for loading an order, shipping it, and fetching addresses.
 */
package com.pritania.app.myorder;

import com.pritania.app.myorder.bean.Supplier;

public interface IOrderDelivery {
    void getOrderSatus(String url);

    void delivery(Supplier supplier);

    void getAddressList();
}
