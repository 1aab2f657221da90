/*
 * Measures the junk that one path rule matches under a storage directory and records the result on
 * the rule. computeSize lists the storage directory's subdirectories through CacheScanner and
 * keeps those whose whole name matches the rule's first path segment as a regular expression. It
 * appends the rest of the rule as a literal suffix, then sums the sizes of the resulting paths
 * that exist, either as single files or, for some route types, as whole directory trees.
 */
package com.cloud.cleanjunksdk.cache;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class CacheSizer {

    /**
     * Incremented once per computeSize call, including calls that find no match.
     */
    static int callCount = 0;

    public static boolean computeSize(PathBean pathBean, String storage_path) {

        ArrayList<String> arrayList = CacheScanner.listNames(storage_path);
        long totalSize = 0;

        String tempCleanPath = "";

        // Must be non-null. String.split drops trailing empty strings, so "name/" gives one
        // segment and is handled like "name".
        String specialCharactor = pathBean.getSpecialCharactor();
        String[] spiltByPath = specialCharactor.split("/");

        ++callCount;
        if (spiltByPath.length ==1) {
            for (int i = 0; i < arrayList.size(); ++i) {
                final String listPath = arrayList.get(i);
                // Pattern.matches needs the whole name to match. For example, the pattern
                // "com\\.foo.*" accepts "com.foo.bar" but not "x.com.foo".
                if (!Pattern.matches(spiltByPath[0], listPath)) {
                    continue;
                }
                try {
                    final String data2 = storage_path+"/"+listPath;
                    File file = new File(data2);
                    if (!file.exists()) {
                        continue;
                    }
                    // Route types 1, 2, 5 and 6 are sized as directory trees; every other type
                    // takes File.length of the path itself.
                    if (pathBean.getRouteinquery_routetype() != 1 && pathBean.getRouteinquery_routetype() != 2 && pathBean.getRouteinquery_routetype() != 5 && pathBean.getRouteinquery_routetype() != 6) {
                        totalSize += file.length();
                        tempCleanPath = data2;
                    } else {
                        long dirSize = FileSizes.directorySize(file);
                        // An empty directory still counts as a match: it adds nothing but still
                        // sets the clean path.
                        if (dirSize != 0L || file.list().length > 0) {
                            totalSize += dirSize;
                        }
                        tempCleanPath = data2;
                    }
                } catch (Exception ex) { ex.printStackTrace(); }
            }
        }

        else if (spiltByPath.length > 1) {
            String substring = specialCharactor.substring(specialCharactor.indexOf("/"), specialCharactor.length());
            for (int i = 0; i < arrayList.size(); ++i) {
                final String listPath = arrayList.get(i);
                if (!Pattern.matches(spiltByPath[0], listPath)) {
                    continue;
                }
                try {
                    String data2 = storage_path+"/"+listPath+substring;
                    File file = new File(data2);
                    if (!file.exists()) {
                        continue;
                    }
                    if (pathBean.getRouteinquery_routetype() != 1 && pathBean.getRouteinquery_routetype() != 2 && pathBean.getRouteinquery_routetype() != 5 && pathBean.getRouteinquery_routetype() != 6) {
                        totalSize += file.length();
                        tempCleanPath = data2;
                    } else {
                        long dirSize = FileSizes.directorySize(file);
                        if (dirSize != 0L || file.list().length > 0) {
                            totalSize += dirSize;
                        }
                        tempCleanPath = data2;
                    }
                } catch (Exception ex) { ex.printStackTrace(); }
            }
        }

        // Sizes add up over all matches, but the clean path is only the last existing match. With
        // no match the bean is left untouched and false is returned.
        if (!TextUtils.isEmpty(tempCleanPath)) {
            pathBean.setSize(totalSize);
            pathBean.setCleanPath(tempCleanPath);
            return true;
        }
        return false;
    }
}
