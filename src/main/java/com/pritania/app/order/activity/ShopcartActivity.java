package com.pritania.app.order.activity;

import com.pritania.app.myorder.MyOrderActivity;

/**
 * The shopping cart: the order screen opened on its cart tab (tab 0, the default).
 */
public class ShopcartActivity extends MyOrderActivity {
}
