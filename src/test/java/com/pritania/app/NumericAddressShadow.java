package com.pritania.app;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On the JVM host, android.net.InetAddresses.isNumericAddress also answers true for a host name that
 * resolves (such as "localhost"), so the OSS SDK takes the object store stand-in's named endpoint for
 * an IP address and sends a null Host header. As on a device, only a literal address is numeric here.
 */
@Implements(InetAddresses.class)
public class NumericAddressShadow {
    @Implementation
    public static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+|\\[?[0-9a-fA-F:]*:[0-9a-fA-F:.]*\\]?");
    }
}
