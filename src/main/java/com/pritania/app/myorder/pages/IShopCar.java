/*
 * Cart actions: load the cart, delete goods, delete by a given string, and confirm a map of
 * checked goods.
 */
package com.pritania.app.myorder.pages;

import com.pritania.app.myorder.bean.Supplier;

import java.util.Map;

public interface IShopCar {
    void getCarinfo();

    void delGoods();

    void confirmGoods(Map<String, Supplier.GoodsInfo> checkedGoods);

    void delForId(String title);
}
