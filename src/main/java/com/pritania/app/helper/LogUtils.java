/*
 * Wraps android.util.Log and System.out so that each call writes only while the public static
 * DEBUG flag is true. Any code can change that flag at runtime to switch all output on or off.
 */
package com.pritania.app.helper;

import android.util.Log;

public class LogUtils {

    /**
     * Starts true, so output is on until something clears it.
     */
    public static boolean DEBUG = true;


    public static void i(String tag, String msg) {
        if (DEBUG) {
            // Prefixing an empty string turns a null msg into the text null before it reaches Log.
            Log.i(tag, "" + msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.i(tag, "" + msg, tr);
        }
    }


    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, "" + msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.e(tag, "" + msg, tr);
        }
    }


    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, "" + msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.d(tag, "" + msg, tr);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, "" + msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.v(tag, "" + msg, tr);
        }
    }


    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, "" + msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.w(tag, "" + msg, tr);
        }
    }


    public static void println() {
        if (DEBUG) {
            System.out.println();
        }

    }

    public static void println(Object i) {
        if (DEBUG) {
            System.out.println(i);
        }

    }

    public static void print(Object i) {
        if (DEBUG) {
            System.out.print(i);
        }

    }
    public static void printStackTrace(Throwable e) {
        if (DEBUG) {
            // Prints to standard error through Throwable's own method rather than through Log.
            e.printStackTrace();
        }

    }


}
