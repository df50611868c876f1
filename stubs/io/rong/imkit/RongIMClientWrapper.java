// Stand-in for io.rong.imkit.RongIMClientWrapper (RongCloud IMKit 2.x), which no registry serves.
// Its connection status listener is told of every change, beside RongIM's own.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;

public class RongIMClientWrapper {
    static RongIMClient.ConnectionStatusListener connectionStatusListener;

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }
}
