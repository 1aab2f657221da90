/*
 * Turns a chain of hashed folder names into a real folder path relative to the storage roots. It
 * lists directories level by level and hashes each child name with PathHasher. One shared instance
 * holds the storage roots plus two soft-referenced caches: a map from hash chains to relative
 * paths, and a set of directories already listed. resolvePath walks the chain one segment at a
 * time, calling collectPaths on the parent folder so its children's keys are in the map before the
 * next lookup. The garbage collector may clear both caches, and they are rebuilt on demand.
 */
package com.cloud.cleanjunksdk.ad;

import android.os.Environment;
import android.text.TextUtils;

import com.cloud.cleanjunksdk.cache.DirectoryCache;
import com.cloud.cleanjunksdk.cache.FileLister;
import com.cloud.cleanjunksdk.cache.StorageList;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class FileIndex {
    private static FileIndex INSTANCE = new FileIndex();
    /**
     * Storage roots from StorageList, or the primary external storage when that list is null or
     * empty and storage is mounted; otherwise it stays null or empty.
     */
    ArrayList<String> mStorages = null;
    /**
     * Maps a hash chain such as h1+h2 to a path like /Foo/Bar, relative to any storage root.
     */
    private SoftReference<HashMap<String, String>> pathCache = null;
    /**
     * Relative directory paths that collectPaths has already listed.
     */
    private SoftReference<HashSet<String>> visitedDirs = null;

    public static FileIndex getInstance() {
        return INSTANCE;
    }

    protected FileIndex() {
        this.pathCache = new SoftReference(new HashMap());
        this.visitedDirs = new SoftReference(new HashSet());
        this.mStorages = new StorageList().getStoragePaths();
        if (this.mStorages == null || this.mStorages.isEmpty()) {
            if (Environment.getExternalStorageState().equals("mounted")) {
                this.mStorages = new ArrayList();
                this.mStorages.add(Environment.getExternalStorageDirectory().getPath());
            } else {
                return;
            }
        }
    }

    // maps hashed keys of the sub-folders of path (on every storage) to their relative paths
    private HashMap<String, String> collectPaths(String path, String localPath, HashMap<String, String> cache, HashSet<String> visitedDirs) {
        // Each directory is listed at most once per cache generation. The parent's own key
        // (localPath) is also mapped to path, for example the empty key to / on the first call.
        synchronized (this) {
            if (visitedDirs.contains(path)) {
                return cache;
            }
            visitedDirs.add(path);
            cache.put(localPath, path);
        }
        Iterator it = this.mStorages.iterator();
        while (it.hasNext()) {
            String extroot = (String) it.next();
            // path starts with a slash, so root /storage/emulated/0 plus /Foo gives
            // /storage/emulated/0/Foo.
            String rootedAbsPath = extroot + path;
            FileLister.Listing listing = DirectoryCache.loadDirectory(rootedAbsPath);
            if (listing != null) {
                FileLister.NameList folders = listing.getDirectories();
                if (folders == null) {
                    listing.close();
                } else {
                    int foldercount = folders.size2();
                    int i = 0;
                    while (i < foldercount) {
                        File partialPathPart = new File(rootedAbsPath, folders.get(i));
                        synchronized (this) {
                            String lpath = localPath;
                            if (lpath.length() > 0) {
                                lpath = lpath + "+";
                            }
                            // The key is the parent chain plus this child's hash, and the value is
                            // the absolute child path with the storage root cut off. A folder name
                            // found under two roots yields the same key and value, so the second
                            // put changes nothing.
                            cache.put(lpath + PathHasher.encodePath(partialPathPart.getName()), partialPathPart.getAbsolutePath().substring(extroot.length(), partialPathPart.getAbsolutePath().length()));
                            i++;
                        }
                    }
                    folders.close();
                    listing.close();
                }
            }
        }
        return cache;
    }

    // srcPath is a "+"-joined chain of hashed folder names
    public final String resolvePath(String srcPath) {
        // Returns null for blank input, when no storage roots exist, or when any segment matches
        // no child folder.
        if (srcPath == null || srcPath.trim().length() == 0) {
            return null;
        }
        if (this.mStorages == null) {
            return null;
        }
        // If either soft reference was cleared, both caches start over; keeping the visited set
        // alone would stop directories from being listed again, and their keys would be missing.
        if (this.pathCache.get() == null || this.visitedDirs.get() == null) {
            this.pathCache = new SoftReference(new HashMap());
            this.visitedDirs = new SoftReference(new HashSet());
        }
        HashMap<String, String> mpathCache = (HashMap) this.pathCache.get();
        HashSet<String> mvisitedDirs = (HashSet) this.visitedDirs.get();
        if (mpathCache == null) {
            mpathCache = new HashMap();
        }
        if (mvisitedDirs == null) {
            mvisitedDirs = new HashSet();
        }
        synchronized (this) {
            // A chain resolved before is answered straight from the map without touching the disk.
            if (!(mpathCache == null || TextUtils.isEmpty(mpathCache.get(srcPath)))) {
                return mpathCache.get(srcPath);
            }
        }
        // Trace for h1+h2: the first pass lists / and maps h1 to /Foo. The second pass lists /Foo
        // under key h1 and maps h1+h2 to /Foo/Bar, which is returned.
        String[] chunks = srcPath.split("\\+");
        String basepath = "/";
        String dircache = "";
        int i = 0;
        int chunkLen = chunks.length - 1;
        String localPath = "";
        while (i <= chunkLen) {
            String curChunk = chunks[i];
            // Empty chunks from a doubled + are skipped without changing localPath; a leading +
            // puts + at the front of localPath, so no key matches.
            if (!TextUtils.isEmpty(curChunk)) {
                if (i == 0) {
                    localPath = curChunk;
                } else {
                    localPath = localPath + "+" + curChunk;
                }
                synchronized (this) {
                    HashMap<String, String> cache = collectPaths(basepath, dircache, mpathCache, mvisitedDirs);
                    basepath = cache.get(localPath);
                }
                if (TextUtils.isEmpty(basepath)) {
                    return null;
                }
                // The last segment stops the loop so basepath holds the resolved path; otherwise
                // the chain so far becomes the parent key for the next listing.
                if (i == chunkLen) {
                    break;
                }
                dircache = localPath;
            }
            i++;
        }
        if (!TextUtils.isEmpty(basepath)) {
        }
        return basepath;
    }
}
