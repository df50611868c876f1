/*
 * Screen contract for withdrawing balance: card list, password error, result or failure, loading
 * state, and getters for amount, card, total and password.
 */
package com.pritania.app.myorder.wallet;

import com.pritania.app.myorder.bean.MyBankcard;
import com.pritania.app.myorder.bean.Response;

import java.util.List;

interface IBalanceView {
    void onCardsSuccess(List<MyBankcard> myBankcards);

    void onPwdError();

    String getInputCash(boolean isClick);

    void onSuccess(Response<String> response);

    void showFaild(String failMessage);

    void showLoading();

    void dismissLoading();

    String getCardId();

    String getAllCash();

    String getPwd();
}
