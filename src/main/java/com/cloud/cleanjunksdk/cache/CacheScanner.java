/*
 * Turns directory listings from DirectoryCache into lookups of subdirectory names. mapAllHashes
 * walks the storage roots from getStoragePaths in order. For the first root that yields any
 * subdirectory, it maps each name's hash key from Hashing.hashKey to the full "root/name" path.
 * mapHashes does the same for one given directory, and listNames returns the bare names. Each
 * method opens a listing, reads only its directory half and closes the listing in a finally block,
 * and failures give an empty or partial result instead of an exception.
 */
package com.cloud.cleanjunksdk.cache;

import android.os.Environment;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public final class CacheScanner {

    public static HashMap<String, String> mapAllHashes() {
        // One digest serves every name. hashKey resets it after each use, so it must not be used
        // by another thread while this runs.
        final MessageDigest messageDigest = Hashing.createMd5();
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        final ArrayList<String> storagePaths = getStoragePaths();
        if (storagePaths == null) {
            return hashMap;
        }
        // Failures on one root are caught inside the loop, so the scan moves on to the next root
        // and keeps whatever is already in the map.
        for (int i = 0; i < storagePaths.size(); ++i) {
            try {
                final String value = storagePaths.get(i);
                final FileLister.Listing cachedDirectory = DirectoryCache.loadDirectory(value);
                if (cachedDirectory != null) {
                    try {
                        final FileLister.NameList directories = cachedDirectory.getDirectories();
                        if (directories != null) {
                            final int size2 = directories.size2();
                            for (int j = 0; j < size2; ++j) {
                                final String format = String.format("%s/%s", value, directories.get(j));
                                // The key is the hash of the bare name, not of the full path. The
                                // break below means only one root ever adds entries, since the
                                // roots before it had no subdirectories.
                                hashMap.put(Hashing.hashKey(messageDigest, directories.get(j)), format);
                            }
                            // The first storage root that has any directories is enough
                            if (size2 != 0) {
                                break;
                            }
                        }
                    } finally {
                        // For a cached listing the name list wraps the listing's own backing list,
                        // and close clears it, so the names must all be read before this runs.
                        cachedDirectory.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hashMap;
    }

    /**
     * Same mapping as one pass of mapAllHashes, but for the single directory dir and with no early
     * stop. Returns an empty map when dir cannot be listed, and keeps the entries gathered so far
     * if an exception stops the loop.
     */
    public static HashMap<String, String> mapHashes(String dir) {
        final MessageDigest messageDigest = Hashing.createMd5();
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        try {
            final FileLister.Listing cachedDirectory = DirectoryCache.loadDirectory(dir);
            if (cachedDirectory == null) {
                return hashMap;
            }
            try {
                final FileLister.NameList directories = cachedDirectory.getDirectories();
                if (directories == null) {
                    return hashMap;
                }
                for (int size2 = directories.size2(), i = 0; i < size2; ++i) {
                    final String key = Hashing.hashKey(messageDigest, directories.get(i));
                    final String format = String.format("%s/%s", dir, directories.get(i));
                    hashMap.put(key, format);
                }
                return hashMap;
            } finally {
                cachedDirectory.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return hashMap;
        }
    }

    /**
     * Returns the subdirectory names directly under rootPath in listing order. The list is empty
     * when the path cannot be listed or has no subdirectories.
     */
    public static ArrayList<String> listNames(String rootPath) {
        final ArrayList<String> list = new ArrayList<String>();

        try {
            final FileLister.Listing listing = DirectoryCache.loadDirectory(rootPath);
            if (listing == null) {
                return list;
            }
            try {
                final FileLister.NameList directories = listing.getDirectories();
                if (directories == null) {
                    return list;
                }
                int size2 = directories.size2();
                for (int i = 0; i < size2; ++i) {
                    list.add(directories.get(i));
                }
            } finally {
                listing.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Prefers the list from StorageList. Only when that is null or empty and primary external
     * storage is in the "mounted" state does it fall back to that one directory; otherwise the
     * null or empty value is returned as it is.
     */
    public static ArrayList<String> getStoragePaths() {
        ArrayList<String> listSDStorage = new StorageList().getStoragePaths();
        if (listSDStorage == null || listSDStorage.isEmpty()) {
            if (Environment.getExternalStorageState().equals("mounted")) {
                listSDStorage = new ArrayList<>();
                listSDStorage.add(Environment.getExternalStorageDirectory().getPath());
            }
        }
        return listSDStorage;
    }

}
