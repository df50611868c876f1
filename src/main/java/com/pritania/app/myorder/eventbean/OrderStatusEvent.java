/*
 * Holds a Supplier with a position, a flag and a pageFlag.
 */
package com.pritania.app.myorder.eventbean;

import com.pritania.app.myorder.bean.Supplier;

public class OrderStatusEvent {
    public Supplier supplier;
    public int position;
    public int flag;
    public int pageFlag;
}
