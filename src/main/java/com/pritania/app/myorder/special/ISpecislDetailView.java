/*
 * Screen callbacks driven by SpecialDetail: a loading indicator around each request, showFaild for
 * failures, and one success method per action.
 */
package com.pritania.app.myorder.special;

import com.pritania.app.myorder.bean.SpecialProduct;

interface ISpecislDetailView {
    void showLoading();
    void hideLoading();
    void showFaild(String msg);
    void showData(SpecialProduct data);
    void bidSuccess(SpecialProduct product);
    void alertSuccess(String msg);
    void getCategorySuccess(String object);
    void checkSuccess(String msg);
    void uncheckSuccess(String msg);
}
