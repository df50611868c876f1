/*
 * Converts "yyyy-MM-dd HH:mm:ss" texts, read in the default time zone, to elapsed-time labels or
 * epoch milliseconds.
 */
package com.pritania.app.mainchat.utils;

import android.content.Context;

import com.pritania.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 时间工具：列表里的发布时间显示为“多久以前”，选择的日期转成毫秒。
 */
public class DateUtils {

    /**
     * time 为 "yyyy-MM-dd HH:mm:ss"，返回刚刚 / x分钟前 / x小时前 / x天前；无法解析时原样返回。
     */
    public static String updateTime(Context context, String time) {
        long diff;
        try {
            // Whole minutes since the time. 90 minutes gives 90, so the hour branch returns "1"
            // plus the hour suffix; exactly 60 still shows as 60 minutes.
            diff = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime()) / (1000 * 60);
        } catch (Exception e) {
            return time;
        }
        if (diff > 24 * 60) {
            return diff / (24 * 60) + context.getString(R.string.dayBefore);//天前
        } else if (diff > 60) {
            return diff / 60 + context.getString(R.string.hourBefore);//小时前
        } else if (diff > 1) {
            return diff + context.getString(R.string.minuteBefore);//分钟前
        }
        // One minute or less, and any time in the future, falls through to just now.
        return context.getString(R.string.justNow);//刚刚
    }

    /**
     * time 为日期选择器写入的 "yyyy-MM-dd HH:mm:ss"，返回毫秒；无法解析时返回 0。
     */
    public static long getLongTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
