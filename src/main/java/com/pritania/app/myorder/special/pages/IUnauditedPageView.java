/*
 * Declares the callbacks for a page of SpecialProduct items: loading and commit indicators, data
 * or empty display, error and failure messages, category loading, and submitting a check with its
 * result.
 */
package com.pritania.app.myorder.special.pages;

import com.pritania.app.myorder.bean.SpecialProduct;

import java.util.List;

public interface IUnauditedPageView {
    void showLoading();

    void hideLoading();

    void showError(String msg);
   void  showData(List<SpecialProduct> data);
   void  noData();
    void    getCategorySuccess(String msg);
    void    faildToastmsg(String msg);
    void getCataegory(String token ,int uniqueCode);

    void    commitCheck(String PritaNiaIDs, int configCode);

    void    checkSuccess(String msg);

    void    showFaild(String msg);
    void  showCommitLoading();
}
