/*
 * Screen contract MyCards reports to: the card list or a failure message, loading state, and a
 * bank-name lookup by code.
 */
package com.pritania.app.myorder.wallet;

import com.pritania.app.myorder.bean.MyBankcard;

import java.util.List;

public interface IMyCardsView {
    void CardsList(List<MyBankcard> myBankcards);
    void showFaild(String s);
    void showLoading();
    void dismissLoading();
    String getBankNameByCode(String codeName);
}
