package com.cloud.cleanjunksdk.cacheforone;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * Sums the byte sizes of directory trees, ignoring symbolic links.
 */
public final class FileSizes {

    /**
     * Returns 0 for anything that is not an existing directory, including a plain file passed in
     * directly.
     */
    public static long computeSize(File paramFile) {
        long value = 0L;
        if ((paramFile.exists()) && (paramFile.isDirectory())) {
            File[] arrayOfFile = paramFile.listFiles();
            // listFiles returns null when the directory cannot be read, so the total is 0.
            if (arrayOfFile == null) {
                return 0L;
            }
            int i = arrayOfFile.length;
            for (int j = 0; j < i; j++) {
                try {
                    if (arrayOfFile[j] == null) {
                        throw new NullPointerException("File must not be null");
                    }
                    // resolve the parent canonically so only the entry itself is checked for being a symbolic link
                    File resolved;
                    // Only the parent is made canonical, so a link higher up the path does not
                    // hide real entries. Only the entry itself is tested for being a link.
                    if (arrayOfFile[j].getParent() == null) {
                        resolved = arrayOfFile[j];
                    } else {
                        File canonicalParent = arrayOfFile[j].getParentFile().getCanonicalFile();
                        resolved = new File(canonicalParent, arrayOfFile[j].getName());
                    }
                    // A canonical path that differs from the absolute one means a symbolic link.
                    // Such entries are skipped so linked trees are not counted twice and link
                    // cycles cannot recurse forever.
                    if (resolved.getCanonicalFile().equals(resolved.getAbsoluteFile())) {
                        long l = value;
                        long entrySize;
                        if (!arrayOfFile[j].exists()) {
                            Objects.toString(arrayOfFile[j]);
                            entrySize = 0L;
                        } else {
                            entrySize = arrayOfFile[j].isDirectory()
                                    ? computeSize(arrayOfFile[j]) : arrayOfFile[j].length();
                        }
                        value = l + entrySize;
                        // A negative sum means the long overflowed. Summing stops there and the
                        // wrapped value is returned.
                        if (value < 0L) {
                            break;
                        }
                    }
                } catch (IOException localIOException) {
                    // A failure on one entry only skips that entry; the rest are still summed.
                    localIOException.printStackTrace();
                }
            }
        }
        return value;
    }
}
