/*
 * Checks connectivity through the application's ConnectivityManager, reached via Utils.getApp, so
 * Utils.init must have run first.
 */
package com.pritania.app.myorder.utilslibary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when an active network is connected. */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) Utils.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // No active network gives null, which counts as not connected, as does a missing manager.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
