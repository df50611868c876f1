/*
 * Requests MyWallet sends for wallet cash, bank names and the integral balance.
 */
package com.pritania.app.myorder.wallet;

public interface IMywallet {
    void getCash();
    void getBanks();
    void getIntegral();
}
