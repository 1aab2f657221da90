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

/**
 * Process-wide cache of directory listings keyed by normalised path. All map access goes through
 * lock.
 */
public final class EntryCache {

    private static Object lock = new Object();

    /**
     * Access order (true) makes this an LRU map: the eldest entry is the least recently read or
     * written.
     */
    private static Map<String, SoftReference<MutableEntry>> cache = new LinkedHashMap<String, SoftReference<MutableEntry>>(200, 0.75F, true) {


        // The limit is worked out on the first insert, once an app context exists. Evicted entries
        // are closed so their lists are cleared.
        protected final boolean removeEldestEntry(Map.Entry<String, SoftReference<MutableEntry>> paramAnonymousEntry) {
            boolean bool = false;
            // lazily derive the cache limit from the memory still available to the app
            if ((maxEntries == -1) && (JunkScanManager.getAppContext() != null)) {
                // Heap class minus the MB already taken by the heap. Example: a 64 MB class with
                // 20 MB used gives 44, then 20 × 41 = 820, capped at 500.
                int tempMaxEntries = ((ActivityManager) JunkScanManager.getAppContext()
                        .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()
                        - (int) (Runtime.getRuntime().totalMemory() / 1024L / 1024L);
                // Below 8 MB of headroom, caching is turned off by setting the limit to 0.
                if (tempMaxEntries < 8) {
                    maxEntries = 0;
                } else {
                    maxEntries = 20 * (tempMaxEntries - 3);
                    if (maxEntries > 500) {
                        maxEntries = 500;
                    }
                }
            }
            if (size() >= maxEntries) {
                SoftReference localSoftReference = (SoftReference) paramAnonymousEntry.getValue();
                if (localSoftReference != null) {
                    EntryCache.MutableEntry localMutableEntry = (EntryCache.MutableEntry) localSoftReference.get();
                    if (localMutableEntry != null) {
                        localMutableEntry.close();
                    }
                }
                bool = true;
            }
            return bool;
        }
    };
    private static boolean enabled = false;
    private static int maxEntries = -1;

    public static FileLister.PartitionedNames get(String path) {
        return lookup(path, null);
    }

    private static FileLister.PartitionedNames lookup(String path, FileCondition condition) {
        // While the cache is disabled, or no positive limit has been set, every call lists the
        // directory straight from the file system.
        if (!EntryCache.enabled || EntryCache.maxEntries <= 0) {
            return FileLister.listPartitioned(path, null);
        }

        // A trailing separator is added so "a/b" and "a/b/" map to the same key; an empty path
        // becomes the root.
        if (TextUtils.isEmpty(path)) {
            path = File.separator;
        } else if (path.charAt(path.length() - 1) != File.separatorChar) {
            path += File.separatorChar;
        }

        String paths = KeyGenerator2.toKey(path);
        EntryCache.MutableEntry entry = null;
        synchronized (EntryCache.lock) {
            if (EntryCache.cache.containsKey(paths)) {
                SoftReference<EntryCache.MutableEntry> localObject = EntryCache.cache.get(paths);
                if (localObject != null) {
                    EntryCache.MutableEntry local2 = localObject.get();
                    if (local2 != null) {
                        // A copy is handed out so callers' filtering or closing never touches the
                        // cached lists. A cleared soft reference counts as a miss.
                        entry = new EntryCache.MutableEntry(local2);
                    }
                }
            }
        }

        if (entry == null) {
            FileLister.PartitionedNames localPartitionedNames = FileLister.listPartitioned(path, null);
            if (localPartitionedNames == null) {
                return null;
            }
            // Listings above 500 names are returned as they are and never cached.
            if (localPartitionedNames.size() > 500) {
                return localPartitionedNames;
            }
            entry = new EntryCache.MutableEntry();
            entry.merge(localPartitionedNames);
            localPartitionedNames.close();
            synchronized (EntryCache.lock) {
                // A separate copy is stored, so the entry returned below stays independent of the
                // cached one.
                EntryCache.cache.put(paths, new SoftReference(new EntryCache.MutableEntry(entry)));
            }
        }
        return entry.filter(path, null);
    }

    static final class MutableEntry extends EntryCache.EntryList implements FileLister.PartitionedNames {

        public MutableEntry() {
        }

        public MutableEntry(EntryCache.MutableEntry paramMutableEntry) {
            super(paramMutableEntry);
        }

        /**
         * Files are added first, then directories. Each source list is closed once it has been
         * read.
         */
        public final void merge(FileLister.PartitionedNames paramPartitionedNames) {
            FileLister.CloseableNames localCloseableNames = paramPartitionedNames.takeFiles();
            FileLister.CloseableNames localIterator = paramPartitionedNames.takeDirectories();
            if (localCloseableNames != null) {
                Iterator localIterator1 = localCloseableNames.iterator();
                while (localIterator1.hasNext()) {
                    String paths = (String) localIterator1.next();
                    addPath(paths, false);
                }
                localCloseableNames.close();
            }
            if (localIterator != null) {
                Iterator localIterator1 = localIterator.iterator();
                while (localIterator1.hasNext()) {
                    String paths = (String) localIterator1.next();
                    addPath(paths, true);
                }
                localIterator.close();
            }
        }

        /**
         * Wraps this entry's own file list rather than a copy, so changes to either one show in
         * both.
         */
        public final FileLister.CloseableNames takeFiles() {
            return new EntryCache.EntryList(null, this.filePaths);
        }

        public final FileLister.CloseableNames takeDirectories() {
            return new EntryCache.EntryList(this.dirPaths, null);
        }

        private void addPath(String paths, boolean isDir) {
            if (!isDir) {
                this.filePaths.add(paths);
            } else {
                this.dirPaths.add(paths);
            }
        }

        /**
         * With a null condition this entry comes back unchanged. Otherwise names whose condition
         * does not match are removed from this entry itself.
         */
        public final EntryCache.MutableEntry filter(String paramString, FileCondition paramFileCondition) {
            if (paramFileCondition == null) {
                return this;
            }
            List localList = new ArrayList();
            Iterator localIterator = this.filePaths.iterator();
            String paths;
            while (localIterator.hasNext()) {
                paths = (String) localIterator.next();
                if (!paramFileCondition.matches()) {
                    localList.add(paths);
                }
            }
            if (!localList.isEmpty()) {
                this.filePaths.removeAll(localList);
            }
            localList.clear();
            localIterator = this.dirPaths.iterator();
            while (localIterator.hasNext()) {
                paths = (String) localIterator.next();
                if (!paramFileCondition.matches()) {
                    localList.add(paths);
                }
            }
            if (!localList.isEmpty()) {
                this.dirPaths.removeAll(localList);
            }
            return this;
        }

        /**
         * Clears and drops both lists, so any later use of this entry fails. Lists shared through
         * takeFiles or takeDirectories are emptied too.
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

        public List<String> dirPaths = null;
        public List<String> filePaths = null;

        public EntryList() {
            this.dirPaths = new ArrayList<>();
            this.filePaths = new ArrayList<>();
        }

        public EntryList(EntryList paramEntryList) {
            this.dirPaths = new ArrayList<>(paramEntryList.dirPaths);
            this.filePaths = new ArrayList<>(paramEntryList.filePaths);
        }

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


        public Iterator<String> iterator() {
            return new Iterator<String>() {
                private int index = 0;

                public final boolean hasNext() {
                    // Indexes across directories and then files, as in get.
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
         * Directories come first, then files. Example: with 2 directories and 3 files, index 3
         * returns filePaths.get(1).
         */
        public final String get(int paramInt) {
            if (this.dirPaths.size() > paramInt) {
                return this.dirPaths.get(paramInt);
            }
            return this.filePaths.get(paramInt - this.dirPaths.size());
        }

        /**
         * Only drops the references; it does not clear lists that may be shared with a
         * MutableEntry.
         */
        public void close() {
            this.dirPaths = null;
            this.filePaths = null;
        }

    }
}
