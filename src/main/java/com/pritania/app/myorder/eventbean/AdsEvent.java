/*
 * Holds an Address together with a position and a flag.
 */
package com.pritania.app.myorder.eventbean;

import com.pritania.app.myorder.bean.Address;

public class AdsEvent {
    public int position;
    public int flag;
    public Address address;
}
