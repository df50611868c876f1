/*
 * Builds a payment request from a price, a pay flag and an order type, packs it into a Bundle and
 * opens PayActivity with it.
 */
package com.pritania.app.myorder.utils;

import android.os.Bundle;

import com.pritania.app.myorder.PayActivity;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.utilslibary.util.ActivityUtils;

/**
 * 通用方法类
 */

public class CommonUtils {
    //临时调用支付方法
    public static void payTemp(String price, int payflag, String order_type){
        Supplier supplier = new Supplier();
        supplier.PayTotalPrice = price;
        Bundle bundle = new Bundle();
        bundle.putInt("payflag",payflag);
        bundle.putSerializable("supplier",supplier);
        //传递 order_type
        bundle.putString("order_type",order_type);
        // The key contains spaces, so the receiving screen must read exactly this string.
        bundle.putBoolean("Upgrade permissions",true);
        ActivityUtils.startActivity(bundle, PayActivity.class);
    }
}
