package com.pritania.app.order.models;

/**
 * Answer of the order address list (ORDER_ADDRESS_LIST). OrderAddressActivity parses it and reads
 * nothing from it yet.
 */
public class OrderAddressBean {
}
