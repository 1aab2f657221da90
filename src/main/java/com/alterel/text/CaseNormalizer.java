package com.alterel.text;

import android.text.TextUtils;

/**
 * Lowercases a string, either through String.toLowerCase or through an ASCII-only character loop,
 * depending on a static flag.
 */
public final class CaseNormalizer {
    private static boolean lowerCaseEnabled = true;

    public static String toLower(String param) {
        if (lowerCaseEnabled) {
            // Uses the default locale, and a null param throws NullPointerException on this
            // branch.
            return param.toLowerCase();
        }
        // Null or empty input is returned unchanged on this branch.
        if (TextUtils.isEmpty(param)) {
            return param;
        }
        char[] arrayOfChar = param.toCharArray();
        if (arrayOfChar == null) {
            return param;
        }
        // only ASCII 'A'..'Z' are mapped to lower case
        for (int i = 0; i < arrayOfChar.length; i++) {
            int j = arrayOfChar[i];
            // Codes 65 to 90 are 'A' to 'Z', and adding 32 gives the lowercase letter, so 'Q' (81)
            // becomes 'q' (113).
            if ((j >= 65) && (j <= 90)) {
                arrayOfChar[i] = ((char) (j + 32));
            }
        }
        return String.valueOf(arrayOfChar);
    }
}
