package com.pritania.app.myorder.views.countdownview;

import android.content.Context;

final class Utils {
    /**
     * dp转化成px
     *
     * @param context 上下文
     * @param dpValue dp
     * @return 对应的px
     */
    public static int dp2px(Context context, float dpValue) {
        if (dpValue <= 0) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5 rounds positive results to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将sp转成px
     *
     * @param context 上下文对象
     * @param spValue sp值
     * @return px值
     */
    public static float sp2px(Context context, float spValue) {
        if (spValue <= 0) {
            return 0;
        }
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return spValue * scaledDensity;
    }

    /**
     * 格式化数字，将其变成0开始的格式
     *
     * @param num 数字
     * @return 格式化后的num
     */
    public static String formatNum(int num) {
        // Pads one digit: 7 becomes "07", while 12 stays "12".
        return num < 10 ? ("0" + num) : String.valueOf(num);
    }

    /**
     * 格式化毫秒数
     *
     * @param millisecond 毫秒数
     */
    public static String formatMillisecond(int millisecond) {
        // Three-digit values drop the last digit: 456 gives "45", and 5 gives "05".
        return millisecond > 99 ? String.valueOf(millisecond / 10) : (millisecond > 9 ? String.valueOf(millisecond) : ("0" + millisecond));

    }
}
