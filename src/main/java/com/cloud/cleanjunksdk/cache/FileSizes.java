/*
 * Computes byte sizes of files and of whole directory trees on disk. sizeOf and directorySize call
 * each other recursively: a directory's size is the sum of sizeOf over its entries. Entries that
 * isSymbolicLink reports as links are skipped, so linked trees are neither followed nor counted.
 */
package com.cloud.cleanjunksdk.cache;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class FileSizes {

    /**
     * Returns the size in bytes of a file or directory
     *
     * @return size in bytes, 0 if the file does not exist
     */
    public static long sizeOf(File file) {

        if (!file.exists()) {
            Objects.toString(file);
            return 0;
        }

        if (file.isDirectory()) {
            return directorySize(file);
        } else {
            return file.length();
        }

    }

    /**
     * Returns 0 for a path that is missing, is not a directory or cannot be listed. An entry whose
     * link check throws IOException is skipped.
     */
    public static long directorySize(File directory) {

        long size = 0;

        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();

            if (files == null) {
              return 0L;
            }

            for (File file : files) {
                try {
                    if (!isSymbolicLink(file)) {
                        size += sizeOf(file);
                        // Stops at the first entry that makes the total negative, which happens
                        // only after long overflow, and returns that total.
                        if (size < 0) {
                            break;
                        }
                    }
                } catch (IOException ignore) {
                    ignore.printStackTrace();
                }
            }
        }

        return size;
    }


    /**
     * Treats a file as a link when its canonical path differs from its path under the canonical
     * parent. Resolving the parent first keeps a linked ancestor directory from marking every
     * child as a link.
     */
    public static boolean isSymbolicLink(File file) throws IOException {
        Objects.requireNonNull(file, "File must not be null");
        // 获得该文件的 上级父文件
        if (file.getParent() != null) {
            // 获得 父文件的Canonical路径
            File parentCanonicalPath = file.getParentFile().getCanonicalFile();
            // 将父文件 和文件的名称 组装
            file = new File(parentCanonicalPath, file.getName());
        }
        return !file.getCanonicalFile().equals(file.getAbsoluteFile());
    }
}
