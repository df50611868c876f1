package com.pritania.app.myorder.utilslibary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time conversion; text times use the pattern "yyyy-MM-dd HH:mm:ss" in the default time zone.
 */
public final class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    private static SimpleDateFormat defaultFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    /** Milliseconds of a text time; -1 when it cannot be parsed. */
    public static long string2Millis(String time) {
        try {
            return defaultFormat().parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String millis2String(long millis) {
        return defaultFormat().format(new Date(millis));
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    public static long date2Millis(Date date) {
        return date.getTime();
    }

    /** (time0 - time1) in the given unit, in milliseconds per unit (1 = milliseconds). */
    public static long getTimeSpan(String time0, String time1, int unit) {
        return (string2Millis(time0) - string2Millis(time1)) / unit;
    }
}
