/*
 * Builds lookup tables of the top-level directories under external storage roots. Each root is
 * listed through EntryCache and the directories are taken from the partitioned listing. Each
 * directory name is hashed with Md5Util.md5Key into a map from key to full path; listCacheEntries
 * returns the bare names instead. storageRoots supplies the roots, falling back to the primary
 * external storage directory when StorageList finds none. The directory list and then the listing
 * are closed after use.
 */
package com.cloud.cleanjunksdk.cacheforone;

import android.os.Environment;

import com.cloud.cleanjunksdk.cache.StorageList;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public final class CacheIndex
{
    ////////// All Caches /////////////////////////////////////////////////////////

    public static HashMap<String, String> indexAllCaches()
    {
        // One digest serves every key in the loop; md5Key resets it after each hash, so no state
        // leaks from one name to the next.
        MessageDigest md = Md5Util.newMd5Digest();
        HashMap<String, String> caches = new HashMap<String, String>();
        ArrayList<String> paths = storageRoots();

        for (int j = 0; j < paths.size(); j++)
        {
            try
            {
                String path = paths.get(j);
                FileLister.PartitionedNames list = EntryCache.get(path);

                if (list == null)
                    continue;

                FileLister.CloseableNames dirs = list.takeDirectories();

                if (dirs == null)
                {
                    list.close();
                    continue;
                }

                int size = dirs.size();

                for (int i = 0; i < size; ++i)
                {
                    // Keys ignore letter case, so directories "Data" and "data" share one key and
                    // the later one overwrites the earlier path.
                    caches.put
                    (
                        Md5Util.md5Key(md, dirs.get(i)), (path + "/" + dirs.get(i))
                    );
                }

                dirs.close();
                list.close();

                // Stops at the first root that has any directory: with roots A and B where A holds
                // three directories, only A's three are indexed and B is never listed.
                if (size != 0)
                    break;
            }
            catch (Exception e)
            {
                // A failure on one root is printed and the loop moves on to the next root.
                e.printStackTrace();
            }
        }

        return caches;
    }

    ////////// Specified Cache /////////////////////////////////////////////////////////

    public static HashMap<String, String> indexCache(String path)
    {
        // Same indexing as indexAllCaches but for one given path, with no other roots tried; a
        // path that can't be listed yields an empty map.
        MessageDigest md = Md5Util.newMd5Digest();
        HashMap<String, String> caches = new HashMap<String, String>();

        try
        {
            FileLister.PartitionedNames list = EntryCache.get(path);

            if (list == null)
                return caches;

            FileLister.CloseableNames dirs = list.takeDirectories();

            if (dirs == null)
            {
                list.close();
                return caches;
            }

            int size = dirs.size();

            for (int i = 0; i < size; ++i)
            {
                caches.put
                (
                    Md5Util.md5Key(md, dirs.get(i)), (path + "/" + dirs.get(i))
                );
            }

            dirs.close();
            list.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return caches;
    }

    ////////// Specified Cache List /////////////////////////////////////////////////////////

    public static ArrayList<String> listCacheEntries(String path)
    {
        // Collects the bare directory names under path, with no hashing and no path prefix; the
        // list stays empty when the path can't be listed or an exception is caught.
        ArrayList<String> cacheEntries = new ArrayList<String>();

        try
        {
            FileLister.PartitionedNames list = EntryCache.get(path);

            if (list == null)
                return cacheEntries;

            FileLister.CloseableNames dirs = list.takeDirectories();

            if (dirs == null)
            {
                list.close();
                return cacheEntries;
            }

            int size = dirs.size();

            for (int i = 0; i < size; ++i)
            {
                cacheEntries.add(dirs.get(i));
            }

            dirs.close();
            list.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return cacheEntries;
    }

    ////////// External Storage List /////////////////////////////////////////////////////////

    public static ArrayList<String> storageRoots()
    {
        // StorageList may return null or an empty list; only in that case is the mounted state
        // checked.
        ArrayList<String> paths = new StorageList().getStoragePaths();

        if (paths == null || paths.isEmpty())
        {
            // When external storage isn't mounted, the StorageList result is returned unchanged,
            // so a caller can receive null or an empty list.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                return paths;

            paths = new ArrayList<String>();
            paths.add(Environment.getExternalStorageDirectory().getPath());
        }

        return paths;
    }

}
