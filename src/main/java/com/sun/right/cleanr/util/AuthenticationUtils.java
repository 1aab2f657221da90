/*
 * Checks user input for mainland phone-number format.
 */
package com.sun.right.cleanr.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public final class AuthenticationUtils {

    /**
     * 中国大陆手机号：1开头，第二位3-9，共11位数字
     */
    public static boolean isTelPhoneNumber(String phone) {
        // Pattern.matches must match the whole string, so "13800000000" passes, while a leading
        // "+86" or a space fails; a null phone throws.
        return Pattern.matches("1[3-9]\\d{9}", phone);
    }
}
