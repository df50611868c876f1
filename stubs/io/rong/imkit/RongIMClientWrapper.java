// Stand-in for io.rong.imkit.RongIMClientWrapper (RongCloud IMKit 2.x), which no registry serves.
// It sets the same single connection status listener as RongIM: the one set last is told.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;

public class RongIMClientWrapper {
    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIM.setConnectionStatusListener(listener);
    }
}
