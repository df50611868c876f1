/*
 * Requests a special-auction detail screen can make; every method except getcategory takes the
 * order id oid.
 */
package com.pritania.app.myorder.special;

import java.util.List;

public interface ISpecialDetail {
    void getProductData(String oid);

    void bidPrice(String price, String oid);
    void getUploadProductData(String oid);
    void getMgrProductData(String oid);
    void setAlert(String oid);
    void getcategory();
    void CheckGoods(List<Object> pushTags, String oid);
    void unCheckProduct(String oid);
}
