/*
 * Shows short toasts on the main thread and keeps the last one in a static field, so the next call
 * can cancel it first.
 */
package com.pritania.app.myorder.utilslibary.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread; a new toast replaces the one still showing.
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        // Posting to the main looper lets callers on any thread show a toast, and keeps every read
        // and write of sToast on that one thread.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }
}
