/*
 * View side: receives parsed order status counts, which BusyerOrderPage draws as tab badges.
 */
package com.pritania.app.myorder.pages;

import com.pritania.app.myorder.bean.OrderStatusCount;

interface IBuyerSellerPageView {
    void showStatusCount(OrderStatusCount orderStatusCount);
}
