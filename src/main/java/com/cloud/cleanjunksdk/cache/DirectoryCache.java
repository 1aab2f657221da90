/*
 * Serves directory listings through an optional in-memory cache keyed by normalized path.
 * loadDirectory asks getCachedDirectory, which either passes straight through to
 * FileLister.openListing or looks the key up in a shared access-ordered LinkedHashMap of soft
 * references, guarded by one lock. A miss copies a fresh listing of at most 500 names into a
 * CachedFileList and stores a second copy. Callers of a cached path therefore get their own copy,
 * and closing it never empties the cached entry. The map's capacity is worked out lazily from the
 * app's free memory when an entry is inserted while an app context exists.
 */
package com.cloud.cleanjunksdk.cache;

import android.app.ActivityManager;
import android.content.Context;

import com.cloud.cleanjunksdk.task.JunkScanManager;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DirectoryCache {

    /**
     * Guards every read and write of cache, since the map itself is not synchronized.
     */
    private static Object lock = new Object();
    /**
     * Access order (third constructor argument true) makes get move an entry to the end, so the
     * eldest entry is the least recently used one. Soft references let the collector drop listings
     * under memory pressure, so a present key may still map to a cleared reference.
     */
    private static Map<String, SoftReference<CachedFileList>> cache = new LinkedHashMap<String, SoftReference<CachedFileList>>(200, 0.75F, true) {

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, SoftReference<CachedFileList>> eldest) {
            CachedFileList cachedFileList;
            // The capacity is derived once from the memory still available to the app
            if (DirectoryCache.maxEntries == -1 && JunkScanManager.getAppContext() != null) {
                final ActivityManager activityManager = (ActivityManager) JunkScanManager.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
                // Example: a memory class of 64 MB with 20 MB already held by the heap leaves 44
                // MB free, so (44 - 3) * 20 = 820 entries, capped to 500. 10 MB free gives 140,
                // and under 8 MB the limit becomes 0.
                final int freeMemoryMb = activityManager.getMemoryClass()
                        - (int) (Runtime.getRuntime().totalMemory() / 1024L / 1024L);
                if (freeMemoryMb < 8) {
                    DirectoryCache.maxEntries = 0;
                } else {
                    DirectoryCache.maxEntries = (freeMemoryMb - 3) * 20;
                    if (DirectoryCache.maxEntries > 500) {
                        DirectoryCache.maxEntries = 500;
                    }
                }
            }
            boolean result = false;

            // This runs after each insertion, so with a limit of 500 an entry is evicted when the
            // size reaches 500 and at most 499 remain. At 0, or at -1 when no context exists,
            // every insertion evicts. The evicted listing is closed so its name lists are released
            // even before the reference is cleared.
            if (this.size() >= DirectoryCache.maxEntries) {
                final SoftReference<CachedFileList> value = eldest.getValue();
                if (value != null && (cachedFileList = value.get()) != null) {
                    cachedFileList.close();
                }
                result = true;
            }
            return result;
        }

    };

    /**
     * getCachedDirectory bypasses the cache entirely while this is false.
     */
    private static boolean enabled = false;
    /**
     * -1 means not yet computed. Any value of 0 or below also makes getCachedDirectory bypass the
     * cache.
     */
    private static int maxEntries = -1;

    /**
     * Name list backed by two lists, directories first and then files. Its iterator walks them in
     * that order, and the iterator's remove does nothing.
     */
    static class FileList implements FileLister.NameList {
        public List<String> dirs = null;
        public List<String> files = null;

        public FileList() {
            this.dirs = new ArrayList<String>();
            this.files = new ArrayList<String>();
        }

        public FileList(final FileList fileList) {
            this.dirs = new ArrayList<String>(fileList.dirs);
            this.files = new ArrayList<String>(fileList.files);
        }

        /**
         * Wraps the given lists without copying, so changes through either side show on the other.
         * A null list becomes a new empty one.
         */
        public FileList(final List<String> list, final List<String> list2) {
            if (list != null) {
                this.dirs = list;
            } else {
                this.dirs = new ArrayList<String>();
            }
            if (list2 != null) {
                this.files = list2;
            } else {
                this.files = new ArrayList<String>();
            }
        }

        /**
         * Only drops the references; the lists stay intact for any other holder.
         */
        @Override
        public void close() {
            this.dirs = null;
            this.files = null;
        }

        @Override
        public Iterator<String> iterator() {
            return new Iterator<String>() {
                private int index = 0;

                public boolean hasNext() {
                    return this.index < FileList.this.size2();
                }

                public String next() {
                    return FileList.this.get(this.index++);
                }

                public void remove() {
                }
            };
        }

        /**
         * Example: with 2 directories and 3 files, get(1) returns the second directory and get(3)
         * returns files.get(1).
         */
        public final String get(final int i) {
            if (this.dirs.size() > i) {
                return this.dirs.get(i);
            }
            return this.files.get(i - this.dirs.size());
        }

        public final int size2() {
            return this.dirs.size() + this.files.size();
        }
    }

    /**
     * Owns its lists. Unlike FileList.close, close here clears them, which also empties any
     * FileList from getDirectories or getFiles because those wrap the same lists.
     */
    static final class CachedFileList extends FileList implements FileLister.Listing {
        public CachedFileList() {
        }

        /**
         * Copies both lists, so the new object and the source can be closed independently.
         */
        public CachedFileList(final CachedFileList cachedFileList) {
            super(cachedFileList);
        }

        public void close() {
            this.dirs.clear();
            this.dirs = null;
            this.files.clear();
            this.files = null;
        }

        /**
         * Removes, in place, every entry the filter rejects, asking with isDir false for files and
         * true for directories. Rejected names are collected first and removed afterwards so a
         * list is not changed while it is being iterated. A null filter returns this object
         * unchanged.
         */
        public final CachedFileList filter(final String s, final EntryFilter entryFilter) {
            if (entryFilter == null) {
                return this;
            }
            final ArrayList<String> arrayList = new ArrayList<String>();
            for (final String s2 : this.files) {
                if (!entryFilter.accept(s2, false)) {
                    arrayList.add(s2);
                }
            }
            if (!arrayList.isEmpty()) {
                this.files.removeAll(arrayList);
            }
            arrayList.clear();
            for (final String s3 : this.dirs) {
                if (!entryFilter.accept(s3, true)) {
                    arrayList.add(s3);
                }
            }
            if (!arrayList.isEmpty()) {
                this.dirs.removeAll(arrayList);
            }
            return this;
        }

        public final void addEntry(final String s, final boolean b) {
            if (!b) {
                this.files.add(s);
                return;
            }
            this.dirs.add(s);
        }

        /**
         * Appends every file and directory name of the given listing, then closes the two name
         * lists it obtained. The listing itself stays open for the caller to close.
         */
        public final void copyFrom(final FileLister.Listing listing) {
            final FileLister.NameList files = listing.getFiles();
            final FileLister.NameList directories = listing.getDirectories();
            if (files != null) {
                final Iterator<String> iterator = files.iterator();
                while (iterator.hasNext()) {
                    this.addEntry(iterator.next(), false);
                }
                files.close();
            }
            if (directories != null) {
                final Iterator<String> iterator2 = directories.iterator();
                while (iterator2.hasNext()) {
                    this.addEntry(iterator2.next(), true);
                }
                directories.close();
            }
        }

        public final FileLister.NameList getDirectories() {
            return new FileList(this.dirs, null);
        }

        public final FileLister.NameList getFiles() {
            return new FileList(null, this.files);
        }
    }

    /**
     * Entry point for callers; no filter is applied.
     */
    public static FileLister.Listing loadDirectory(String path) {
        return getCachedDirectory(path, null);
    }

    private static FileLister.Listing getCachedDirectory(String path, EntryFilter filter) {
        if (!enabled || maxEntries <= 0) {
            return FileLister.openListing(path, null);
        }
        // Normalizes the path so "a/b" and "a/b/" share one entry, and null or empty becomes the
        // root separator. The path with the trailing separator is also what gets listed on a miss.
        boolean isEmpty = (path == null || path.length() <= 0);
        if (isEmpty) {
            path = File.separator;
        } else if (path.charAt(path.length() - 1) != File.separatorChar) {
            path = path + File.separatorChar;
        }
        final String key = KeyGenerator2.toKey(path);
        CachedFileList cachedFileList;
        synchronized (DirectoryCache.lock) {
            SoftReference<CachedFileList> softReference;
            CachedFileList cachedEntry;
            // A reference the collector has cleared counts as a miss even though the key is
            // present. A hit is copied while the lock is held, so the caller's copy cannot be
            // closed or changed along with the cached one.
            if (DirectoryCache.cache.containsKey(key) && (softReference = DirectoryCache.cache.get(key)) != null
                    && (cachedEntry = softReference.get()) != null) {
                cachedFileList = new CachedFileList(cachedEntry);
            } else {
                cachedFileList = null;
            }
        }
        if (cachedFileList == null) {
            final FileLister.Listing openListing = FileLister.openListing(path, null);
            if (openListing == null) {
                return null;
            }
            // Large directories come back as a live, uncached listing and never enter the map.
            if (openListing.size2() > 500) {
                return openListing;
            }
            cachedFileList = new CachedFileList();
            cachedFileList.copyFrom(openListing);
            // copyFrom closes only the name lists it pulled, so the listing itself is closed here.
            openListing.close();
            synchronized (DirectoryCache.lock) {
                // The map keeps its own copy, separate from the one returned, so closing the
                // returned listing leaves the cached entry intact.
                DirectoryCache.cache.put(key, new SoftReference<>(new CachedFileList(cachedFileList)));
            }
        }
        // With a null filter this returns the same object unchanged.
        return cachedFileList.filter(path, null);
    }
}
