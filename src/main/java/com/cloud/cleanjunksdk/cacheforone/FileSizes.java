/*
 * Adds up the byte lengths of all files under a directory, descending into subdirectories
 * recursively. Entries that are symbolic links are skipped, an entry that cannot be resolved is
 * logged and skipped, and a path that is not an existing directory or cannot be listed counts as
 * 0.
 */
package com.cloud.cleanjunksdk.cacheforone;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class FileSizes {

    public static long computeSize(File dir) {
        long value = 0L;
        if ((dir.exists()) && (dir.isDirectory())) {
            File[] entries = dir.listFiles();
            if (entries == null) {
                return 0L;
            }
            int i = entries.length;
            for (int j = 0; j < i; j++) {
                try {
                    if (entries[j] == null) {
                        throw new NullPointerException("File must not be null");
                    }
                    // resolve the parent canonically so only the entry itself is checked for being a symbolic link
                    File resolved;
                    if (entries[j].getParent() == null) {
                        resolved = entries[j];
                    } else {
                        File canonicalParent = entries[j].getParentFile().getCanonicalFile();
                        resolved = new File(canonicalParent, entries[j].getName());
                    }
                    // After the parent is made canonical, the two forms differ only when the entry
                    // itself is a link, so linked files and directories add nothing and recursion
                    // cannot loop through them.
                    if (resolved.getCanonicalFile().equals(resolved.getAbsoluteFile())) {
                        long entrySize;
                        // An entry removed between listing and this check counts as 0 bytes.
                        if (!entries[j].exists()) {
                            Objects.toString(entries[j]);
                            entrySize = 0L;
                        } else {
                            entrySize = entries[j].isDirectory()
                                    ? computeSize(entries[j]) : entries[j].length();
                        }
                        value += entrySize;
                        // A sum past Long.MAX_VALUE wraps negative; the loop stops and the
                        // negative total is returned.
                        if (value < 0L) {
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }
}
