/*
 * Presenter side: request order status counts for an identity such as "buyer".
 */
package com.pritania.app.myorder.pages;

interface IBuyerSellerPage {
    void getOrderStatuscount(String identity);
}
