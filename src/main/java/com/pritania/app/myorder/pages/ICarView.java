/*
 * Callbacks a cart screen offers to its logic: show cart data and the total price, report loading,
 * failures and a missing network, expose the map of checked goods, and update the select-all and
 * has-goods states.
 */
package com.pritania.app.myorder.pages;

import com.pritania.app.myorder.bean.Data;
import com.pritania.app.myorder.bean.Supplier;

import java.util.Map;

public interface ICarView {
    void showData(Data data);

    void hasGoods(boolean force);

    void showFaild(String msg);

    boolean getIsdel();

    void delForId(String id);

    void refreshData();

    /**
     * The map type matches the one IShopCar.confirmGoods takes.
     */
    Map<String, Supplier.GoodsInfo> getCkedGoods();

    void showLoading();

    void hideLoading();

    void noNetWork();

    void accountAndDelLoading(String msg);

    void accountAndDelFaild(String msg);

    void showSelectAll(boolean force);

    void showTotalPrice(String prise);

    void confrimGoodsSuccess(Data data);
}
