/*
 * Actions for a balance withdrawal: load the user's cards and withdraw cash.
 */
package com.pritania.app.myorder.wallet;

public interface IBalanceWithdraw {
    void getCards();

    void withdrawCash();
}
