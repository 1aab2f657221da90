/*
 * Formats a byte count as a two-decimal size, starting in KB and dividing by 1024 while the value
 * is 1024 or more and a larger unit is left.
 */
package com.sun.right.cleanr.util;

import java.util.Locale;

/**
 * 文件大小格式化
 */
public final class SizeUtil {

    /**
     * 以KB起算，保留两位小数，例如0 -> "0.00KB"，1572864 -> "1.50MB"
     */
    public static String formatSize3(long size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024d;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // Locale.US keeps a dot as the decimal separator whatever the device language.
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }
}
