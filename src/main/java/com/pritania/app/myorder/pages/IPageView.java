/*
 * Callbacks to an order list page: data or failure for a flag, success of a price change, cancel
 * or shipping at a list position, loading states, and the current page number.
 */
package com.pritania.app.myorder.pages;

import com.pritania.app.myorder.bean.Data;

interface IPageView {
    void showData(Data data, String flag);

    void showFaild(String flag);

    void alterPriceSuccess(Data data, int position);

    void cancelSuccess(int postion);

    void ShipSuccess(int position);

    void dataLoading();

    int getCurPage();

    void HideLoading();

    void noNetWork();

    void showLoading();
    void onFaild(String msg);
}
