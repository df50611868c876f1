/*
 * Screen contract for adding a bank card: result messages, loading state, the province map, and
 * getters for the entered card details.
 */
package com.pritania.app.myorder.wallet;

import java.util.Map;

interface IAddBankView {

    void onSuccess(String message);

    void showFaild(String message);

    void showLoading();

    void dismissLoading();

    void getProvinceSuccess(Map<String, String> province);

    String getBankName();

    String getAccountType();

    String getAccountProvince();

    String getAccountName();

    String getAccount();
}
