/*
 * Results MyWallet delivers: cash data, failure messages, loading state and the integral amount.
 */
package com.pritania.app.myorder.wallet;

import com.pritania.app.myorder.bean.WithdrawCash;

interface IMyWalletView {
    void onSuccess(WithdrawCash withdrawCash);
    void showFaild(String failMessage);
    void showLoading();
    void dismissLoading();
    void onIntegral(double amount);
}
