/*
 * Order actions a list page can request: load, confirm, cancel, reject an apply, change the price,
 * and reload. Four of them take a Supplier and its list position.
 */
package com.pritania.app.myorder.pages;

import com.pritania.app.myorder.bean.Supplier;

public interface IOrderData {
    void getOrderData();

    void confirmOrder(Supplier supplier, final int position);

    void cancelOrder(Supplier bean, int position);

    void rejectApply(Supplier bean, final int position);

    void alterPrice(Supplier bean, int position, String buyerTotalPrice);

    void reRefreshData();
}
