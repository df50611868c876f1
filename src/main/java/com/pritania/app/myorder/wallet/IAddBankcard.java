/*
 * Actions for adding a bank card: submit the card and load provinces.
 */
package com.pritania.app.myorder.wallet;

public interface IAddBankcard {
    void addCard();
    void getProvince();
}
