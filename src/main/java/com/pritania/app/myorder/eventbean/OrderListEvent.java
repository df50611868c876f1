/*
 * Holds a Supplier with position, flag and pageFlag; BusyerOrderPage branches on these values.
 */
package com.pritania.app.myorder.eventbean;

import com.pritania.app.myorder.bean.Supplier;

public class OrderListEvent {
    public Supplier supplier;
    public int position;
    public int flag;
    public int pageFlag;
}
