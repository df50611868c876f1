/*
 * Turns bytes into Base64 characters, three bytes at a time.
 */
package com.pritania.app.helper;

/**
 * Standard Base64 (RFC 4648, with padding, no line breaks), used for the request signatures.
 */
public class Base64 {
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static char[] encode(byte[] data) {
        // Every started 3-byte group yields 4 chars: 4 bytes give (4+2)/3*4 = 8.
        char[] out = new char[(data.length + 2) / 3 * 4];
        int index = 0;
        for (int i = 0; i < data.length; i += 3) {
            // The group is packed into 24 bits; each 6-bit slice, from the top, picks one char.
            int b = (data[i] & 0xFF) << 16;
            if (i + 1 < data.length) b |= (data[i + 1] & 0xFF) << 8;
            if (i + 2 < data.length) b |= data[i + 2] & 0xFF;
            out[index++] = ALPHABET[(b >> 18) & 0x3F];
            out[index++] = ALPHABET[(b >> 12) & 0x3F];
            // A short last group pads with '=': one leftover byte ends in "==", two in one "=".
            out[index++] = i + 1 < data.length ? ALPHABET[(b >> 6) & 0x3F] : '=';
            out[index++] = i + 2 < data.length ? ALPHABET[b & 0x3F] : '=';
        }
        return out;
    }
}
