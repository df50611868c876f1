/*
 * Holds the withdrawal fee as a string.
 */
package com.pritania.app.myorder.bean;

public class WdChangemoney {

    public String WithdrawFee;
}
