/*
 * Holds a numeric amount as a double, a password flag, and two balances held as strings.
 */
package com.pritania.app.myorder.bean;

public class WithdrawCash {

    public double amount;
    public boolean HasPassword;
    public String Balance;
    public String UnauditedBalance;
}
