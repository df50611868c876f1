/*
 * Plain holder of one record's time, direction, title and amount, all held as strings.
 */
package com.pritania.app.myorder.bean;

public class DealRecord {
    public String TxTime;
    public String Direction;
    public String Title;
    public String Amount;

}
