package com.pritania.app.mainchat.server.utils;

import android.util.Log;

/**
 * Debug log of the chat code.
 */
public class NLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
