/*
 * Appends the platform file separator to a path unless it already ends with one; a null or empty
 * path gives the separator alone.
 */
package com.alterel.junk.app;

import java.io.File;

public final class PathUtil {
    public static String withTrailingSeparator(final String path) {
        if (StringUtil2.isNullOrEmpty(path)) {
            return File.separator;
        }
        final char lastChar = path.charAt(path.length() - 1);
        return lastChar != File.separatorChar ? path + File.separatorChar : path;
    }
}
