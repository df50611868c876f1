package com.pritania.app.myorder.utilslibary.util;

/**
 * Null-safe text for the address forms: their callers show the result with setText.
 */
public final class EmptyUtils {

    private EmptyUtils() {
    }

    /** The text itself, or "" when it is null. */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
