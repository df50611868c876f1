package com.pritania.app.myorder.utilslibary.util;

/**
 * Unit conversion; dp to px is the same as SizeUtils.dp2px.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
