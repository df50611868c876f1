/*
 * Shows a short toast from either a literal string or a string resource id, using the Context it
 * is given.
 */
package com.pritania.app.mainchat.server.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the chat screens.
 */
public class NToast {

    public static void shortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
