/*
 * Holds a single public int flag, set directly by the sender.
 */
package com.pritania.app.myorder.eventbean;

public class ShopCarEvent {
    public int flag;
}
