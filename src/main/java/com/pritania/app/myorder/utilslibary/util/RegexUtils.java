package com.pritania.app.myorder.utilslibary.util;

import java.util.regex.Pattern;

/**
 * Format checks of form input.
 */
public final class RegexUtils {

    /** Chinese postal code: six digits, not starting with 0. */
    private static final String REGEX_ZIP_CODE = "[1-9]\\d{5}";
    /** Bank card number: 15 to 19 digits. */
    private static final String REGEX_BANK_NUM = "\\d{15,19}";

    private RegexUtils() {
    }

    public static boolean isZipCode(CharSequence input) {
        return input != null && Pattern.matches(REGEX_ZIP_CODE, input);
    }

    public static boolean isBankNum(CharSequence input) {
        return input != null && Pattern.matches(REGEX_BANK_NUM, input);
    }
}
