/*
 * Lists a directory's children split into directory names and file names, and keeps recent
 * listings in a static, memory-bounded cache. Lookups normalise the path, read a copy of any
 * cached entry under a shared lock, and otherwise list the directory through FileLister, store a
 * copy, and return the fresh entry. MutableEntry holds the two name lists and EntryList exposes
 * them as one sequence with directories first. Because both reads and writes copy entries, a
 * caller can close or change what it gets back without touching the cached one, and evicted cached
 * entries are closed.
 */
package com.cloud.cleanjunksdk.cacheforone;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.cloud.cleanjunksdk.cache.KeyGenerator2;
import com.cloud.cleanjunksdk.task.JunkScanManager;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EntryCache {

    /**
     * Guards every read and write of the cache map; LinkedHashMap is not thread-safe, and in
     * access order even get reorders entries.
     */
    private static Object lock = new Object();

    /**
     * Access order (the true flag) makes the eldest entry the least recently used one, so eviction
     * after each put drops the coldest listing.
     */
    private static Map<String, SoftReference<MutableEntry>> cache = new LinkedHashMap<String, SoftReference<MutableEntry>>(200, 0.75F, true) {


        protected final boolean removeEldestEntry(Map.Entry<String, SoftReference<MutableEntry>> eldest) {
            boolean evict = false;
            // lazily derive the cache limit from the memory still available to the app
            if ((maxEntries == -1) && (JunkScanManager.getAppContext() != null)) {
                // Example: a 64 MB memory class with 20 MB already allocated gives 44, so the
                // limit is 20 * 41 = 820, capped to 500; 10 gives 140; 7 gives 0.
                int tempMaxEntries = ((ActivityManager) JunkScanManager.getAppContext()
                        .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()
                        - (int) (Runtime.getRuntime().totalMemory() / 1024L / 1024L);
                if (tempMaxEntries < 8) {
                    maxEntries = 0;
                } else {
                    maxEntries = 20 * (tempMaxEntries - 3);
                    if (maxEntries > 500) {
                        maxEntries = 500;
                    }
                }
            }
            // With a limit of 0 every put evicts at once, so nothing stays cached; the evicted
            // entry is closed, which only clears the cache's own copy.
            if (size() >= maxEntries) {
                SoftReference<MutableEntry> reference = eldest.getValue();
                if (reference != null) {
                    EntryCache.MutableEntry evicted = reference.get();
                    if (evicted != null) {
                        evicted.close();
                    }
                }
                evict = true;
            }
            return evict;
        }
    };
    private static boolean enabled = false;
    /**
     * -1 means the limit has not been computed yet; lookup treats it like 0 and bypasses the
     * cache.
     */
    private static int maxEntries = -1;

    /**
     * Returns the listing for a path with no filtering; may return null when
     * FileLister.listPartitioned returns null.
     */
    public static FileLister.PartitionedNames get(String path) {
        return lookup(path, null);
    }

    private static FileLister.PartitionedNames lookup(String path, FileCondition condition) {
        // With caching off or no usable limit, every call lists the directory anew.
        if (!EntryCache.enabled || EntryCache.maxEntries <= 0) {
            return FileLister.listPartitioned(path, null);
        }

        // Normalising to a trailing separator makes "/a" and "/a/" share one key; an empty or null
        // path becomes the root separator.
        if (TextUtils.isEmpty(path)) {
            path = File.separator;
        } else if (path.charAt(path.length() - 1) != File.separatorChar) {
            path += File.separatorChar;
        }

        String key = KeyGenerator2.toKey(path);
        EntryCache.MutableEntry entry = null;
        synchronized (EntryCache.lock) {
            if (EntryCache.cache.containsKey(key)) {
                SoftReference<EntryCache.MutableEntry> reference = EntryCache.cache.get(key);
                if (reference != null) {
                    EntryCache.MutableEntry cached = reference.get();
                    if (cached != null) {
                        // Returns a copy so the caller's later filter or close does not alter the
                        // cached entry.
                        entry = new EntryCache.MutableEntry(cached);
                    }
                }
            }
        }

        if (entry == null) {
            FileLister.PartitionedNames listed = FileLister.listPartitioned(path, null);
            if (listed == null) {
                return null;
            }
            // Listings with more than 500 names are returned directly and never cached.
            if (listed.size() > 500) {
                return listed;
            }
            entry = new EntryCache.MutableEntry();
            entry.merge(listed);
            // merge has already copied the names, so the listed result can be released.
            listed.close();
            synchronized (EntryCache.lock) {
                // Another copy is stored so the entry returned to this caller stays independent of
                // the cache.
                EntryCache.cache.put(key, new SoftReference(new EntryCache.MutableEntry(entry)));
            }
        }
        // The condition passed here is null, so filter returns the entry unchanged.
        return entry.filter(path, null);
    }

    /**
     * Mutable pair of name lists that can also act as a FileLister.PartitionedNames source for
     * merging.
     */
    static final class MutableEntry extends EntryCache.EntryList implements FileLister.PartitionedNames {

        public MutableEntry() {
        }

        public MutableEntry(EntryCache.MutableEntry other) {
            super(other);
        }

        /**
         * Files go into filePaths and directories into dirPaths; each taken list is closed after
         * its names are copied.
         */
        public final void merge(FileLister.PartitionedNames names) {
            FileLister.CloseableNames files = names.takeFiles();
            FileLister.CloseableNames directories = names.takeDirectories();
            if (files != null) {
                Iterator<String> iterator = files.iterator();
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    addPath(name, false);
                }
                files.close();
            }
            if (directories != null) {
                Iterator<String> iterator = directories.iterator();
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    addPath(name, true);
                }
                directories.close();
            }
        }

        /**
         * The returned list shares this entry's filePaths rather than copying it, and its dirPaths
         * is a new empty list.
         */
        public final FileLister.CloseableNames takeFiles() {
            return new EntryCache.EntryList(null, this.filePaths);
        }

        public final FileLister.CloseableNames takeDirectories() {
            return new EntryCache.EntryList(this.dirPaths, null);
        }

        private void addPath(String name, boolean isDir) {
            if (!isDir) {
                this.filePaths.add(name);
            } else {
                this.dirPaths.add(name);
            }
        }

        /**
         * Names for which the condition does not match are collected first and removed afterwards,
         * because removing during iteration would throw ConcurrentModificationException; removeAll
         * also drops every equal duplicate.
         */
        public final EntryCache.MutableEntry filter(String path, FileCondition condition) {
            if (condition == null) {
                return this;
            }
            List<String> removed = new ArrayList<>();
            Iterator<String> iterator = this.filePaths.iterator();
            String name;
            while (iterator.hasNext()) {
                name = iterator.next();
                if (!condition.matches()) {
                    removed.add(name);
                }
            }
            if (!removed.isEmpty()) {
                this.filePaths.removeAll(removed);
            }
            removed.clear();
            iterator = this.dirPaths.iterator();
            while (iterator.hasNext()) {
                name = iterator.next();
                if (!condition.matches()) {
                    removed.add(name);
                }
            }
            if (!removed.isEmpty()) {
                this.dirPaths.removeAll(removed);
            }
            return this;
        }

        /**
         * Clears the lists before dropping them, so any EntryList sharing them through takeFiles
         * or takeDirectories sees them empty; later size or get calls throw NullPointerException.
         */
        @Override
        public final void close() {
            this.dirPaths.clear();
            this.dirPaths = null;
            this.filePaths.clear();
            this.filePaths = null;

        }
    }

    //EntryList
    static class EntryList implements FileLister.CloseableNames {

        /**
         * Read as one sequence: all directory names first, then all file names.
         */
        public List<String> dirPaths = null;
        public List<String> filePaths = null;

        public EntryList() {
            this.dirPaths = new ArrayList<>();
            this.filePaths = new ArrayList<>();
        }

        /**
         * Copies both lists, so the new instance is independent of other.
         */
        public EntryList(EntryList other) {
            this.dirPaths = new ArrayList<>(other.dirPaths);
            this.filePaths = new ArrayList<>(other.filePaths);
        }

        /**
         * Adopts the given lists by reference; a null list is replaced by a new empty one.
         */
        public EntryList(List<String> dirPaths, List<String> filePaths) {
            if (dirPaths != null) {
                this.dirPaths = dirPaths;
            } else {
                this.dirPaths = new ArrayList<>();
            }
            if (filePaths != null) {
                this.filePaths = filePaths;
            } else {
                this.filePaths = new ArrayList<>();
            }

        }


        /**
         * Walks indices 0 to size()-1 through get, so directories come out before files.
         */
        public Iterator<String> iterator() {
            return new Iterator<String>() {
                private int index = 0;

                public final boolean hasNext() {
                    return this.index < EntryList.this.size();
                }

                @Override
                public final String next() {
                    return EntryList.this.get(index++);
                }

                @Override
                public final void remove() {
                }
            };
        }

        public final int size() {
            return this.dirPaths.size() + this.filePaths.size();
        }

        /**
         * Example: with 2 directories and 3 files, index 1 returns dirPaths[1] and index 3 returns
         * filePaths[1].
         */
        public final String get(int index) {
            if (this.dirPaths.size() > index) {
                return this.dirPaths.get(index);
            }
            return this.filePaths.get(index - this.dirPaths.size());
        }

        /**
         * Only drops the references without clearing, so lists shared with a MutableEntry keep
         * their contents.
         */
        public void close() {
            this.dirPaths = null;
            this.filePaths = null;
        }

    }
}
