/*
 * Wraps one cash amount, kept as a string and given at construction.
 */
package com.pritania.app.myorder.eventbean;

public class WalletEvent {
    public String cash;

    public WalletEvent(String cash) {
        this.cash = cash;
    }
}
