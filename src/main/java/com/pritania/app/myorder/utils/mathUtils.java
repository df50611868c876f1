package com.pritania.app.myorder.utils;

import java.math.BigDecimal;

/**
 * Every method parses both strings with BigDecimal. Null throws NullPointerException, and empty or
 * non-numeric text throws NumberFormatException.
 */
public class mathUtils {
    /**
     * 提供精确的加法运算。
     *
     * @param a  被加数
     * @param b  加数
     *
     * @return 两个参数的和
     */
    public static String getAddValue(String a, String b) {
        BigDecimal b1 = new BigDecimal(a);
        BigDecimal b2 = new BigDecimal(b);
        // The result keeps the larger input scale: "0.0" plus "200" gives "200.0".
        return b1.add(b2).toString();
    }
    public static String getSubtractValue(String a, String b) {
        BigDecimal b1 = new BigDecimal(a);
        BigDecimal b2 = new BigDecimal(b);
        // The result keeps the larger input scale: "10.50" minus "0.5" gives "10.00".
        return b1.subtract(b2).toString();
    }

    public static String getMultiplyValue(String not_applicable_discount_amount, String postage) {
        BigDecimal b1 = new BigDecimal(not_applicable_discount_amount);
        BigDecimal b2 = new BigDecimal(postage);
        // The result scale is the sum of the input scales: "2.5" times "1.20" gives "3.000".
        return b1.multiply(b2).toString();
    }
}
