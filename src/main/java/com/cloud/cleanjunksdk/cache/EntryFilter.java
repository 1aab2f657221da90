/*
 * Decides for each entry, from its name and whether it is a directory, whether a listing keeps it.
 */
package com.cloud.cleanjunksdk.cache;

public interface EntryFilter {
    boolean accept(String file, boolean isDir);
}
