/*
 * Declares order actions: load status from a URL, cancel, change price, confirm shipment, submit
 * with an address.
 */
package com.pritania.app.myorder;

import com.pritania.app.myorder.bean.Address;

public interface IOrderStatus {
    void getOrderSatus(String url);
    void cancelOrder(String orderId);
    void alterPriceOrder(String orderId, String price);
    void confirmShip(String orderId);
    void commintSproduct(String orderId, Address address);
}
