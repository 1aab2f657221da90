/*
 * Lists the names in one directory and wraps them in closeable name lists. listPartitioned reads
 * the directory once, optionally through a FileCondition, and returns a PartitionedNameList.
 * takeFiles and takeDirectories split its names lazily by checking each on disk, and hand each
 * half to the caller once before forgetting it. close drops every array still held. Callers must
 * close both the halves they take and the outer list, and must not call size or get after close,
 * since the array is then null.
 */
package com.cloud.cleanjunksdk.cacheforone;

import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class FileLister
{
    private static final String TAG = "l";

    @Deprecated
    public static File[] listFiles(final String path)
    {
        if (path == null)
            return null;

        // With no filter the result is a PartitionedNameList, used here only as a flat name list.
        final CloseableNames collection = listPartitioned(path, null);

        if (collection == null)
            return null;

        try
        {
            final int size = collection.size();
            final File[] files = new File[size];

            for (int i = 0; i < size; ++i)
            {
                // Each name is resolved against path, so the File objects carry full paths; the
                // finally block closes the list even if building them throws.
                files[i] = new File(path, collection.get(i));
            }

            return files;
        }
        finally
        {
            if (collection != null)
                collection.close();
        }
    }

    public static PartitionedNames listPartitioned(final String path, final FileCondition filter)
    {
        if (filter == null)
        {
            // File.list returns null when path isn't a readable directory, and that null is passed
            // on to the caller.
            final String[] collection = (new File(path)).list();

            if (collection == null)
                return null;

            return new PartitionedNameList(path, collection);
        }

        final String[] collection = (new File(path)).list
                (
                    new FilenameFilter()
                    {
                        @Override
                        public boolean accept(File dir, String name)
                        {
                            dir.getPath();
                            (new File(dir, name)).isDirectory();
                            // matches() receives neither the directory nor the name, so each name
                            // is kept or dropped only by whatever state the condition itself
                            // holds.
                            return filter.matches();
                        }
                    }
                );

        if (collection == null)
            return null;

        return new PartitionedNameList(path, collection);
    }

    /**
     * Returns a new array holding the first size names; above FROYO this uses Arrays.copyOf,
     * otherwise an element-by-element loop with the same result. size must not exceed
     * collection.length.
     */
    static String[] copyNames(String[] collection, int size)
    {
        assert (collection.length >= size);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
            return Arrays.copyOf(collection, size);

        String[] names = new String[size];

        for (int i = 0; i < size; ++i)
            names[i] = collection[i];

        return names;
    }

    /**
     * A sized, indexable list of names whose close releases the backing array.
     */
    public static interface CloseableNames extends Iterable<String>
    {
        int size();
        String get(int i);
        void close();
    }

    /**
     * A full listing that can also hand out its files and its directories as separate lists.
     */
    public static interface PartitionedNames extends CloseableNames
    {
        CloseableNames takeFiles();
        CloseableNames takeDirectories();
    }

    /**
     * Backs the full listing; close stays overridable so PartitionedNameList can close its halves
     * before dropping its own array.
     */
    private static class BaseNameList implements CloseableNames
    {
        protected String[] names;

        public BaseNameList(String[] list)
        {
            names = list;
        }

        @Override
        public Iterator<String> iterator()
        {
            // The iterator keeps its own reference to the array, so a close during iteration
            // doesn't cut the iteration short.
            final String[] snapshot = names;
            Iterator<String> iter = new Iterator<String>()
            {
                private int cur = 0;

                @Override
                public final boolean hasNext()
                {
                    return (cur < snapshot.length);
                }

                @Override
                public final String next()
                {
                    return snapshot[cur++];
                }

                @Override
                public final void remove()
                {
                }
            };
            return iter;
        }

        @Override
        public final int size()
        {
            return names.length;
        }

        @Override
        public final String get(int i)
        {
            return names[i];
        }

        @Override
        public void close()
        {
            names = null;
        }
    }

    /**
     * Holds one half of a partition; partition reads its names field directly to compute the other
     * half.
     */
    private final static class NameList implements CloseableNames
    {
        protected String[] names;

        public NameList(String[] list)
        {
            names = list;
        }

        @Override
        public final Iterator<String> iterator()
        {
            final String[] snapshot = names;
            Iterator<String> iter = new Iterator<String>()
            {
                private int cur = 0;

                @Override
                public final boolean hasNext()
                {
                    return (cur < snapshot.length);
                }

                @Override
                public final String next()
                {
                    return snapshot[cur++];
                }

                @Override
                public final void remove()
                {
                }
            };
            return iter;
        }

        @Override
        public final int size()
        {
            return names.length;
        }

        @Override
        public final String get(int i)
        {
            return names[i];
        }

        @Override
        public final void close()
        {
            names = null;
        }
    }

    private final static class PartitionedNameList
        extends BaseNameList
        implements PartitionedNames
    {
        /**
         * Directory the names belong to, used to check each name on disk during partition.
         */
        private String basePath;

        /**
         * Cached halves: a non-null field is still owned by this list, while a half already taken
         * belongs to the caller.
         */
        private NameList files = null;
        private NameList directories = null;

        public PartitionedNameList(String path, String[] list)
        {
            super(list);

            basePath = path;
            assert (!TextUtils.isEmpty(path));
        }

        @Override
        public final void close()
        {
            // Only halves still held are closed here; halves already handed out must be closed by
            // whoever took them.
            if (directories != null)
            {
                directories.close();
                directories = null;
            }

            if (files != null)
            {
                files.close();
                files = null;
            }

            super.close();
        }

        @Override
        public final CloseableNames takeFiles()
        {
            // A cached half is returned at once and the field cleared, so a second takeFiles
            // recomputes from the names.
            if (files != null)
            {
                NameList list = files;
                files = null;
                return list;
            }

            partition();

            if (files != null)
            {
                NameList list = files;
                files = null;
                return list;
            }

            // Null only when the list was closed before partitioning.
            return null;
        }

        @Override
        public final CloseableNames takeDirectories()
        {
            // After takeFiles has run a full partition, the directory half is still cached, so
            // this call then needs no disk access.
            if (directories != null)
            {
                NameList list = directories;
                directories = null;
                return list;
            }

            partition();

            if (directories != null)
            {
                NameList list = directories;
                directories = null;
                return list;
            }

            return null;
        }

        // Splits the names into files and directories, reusing whichever half is already known
        private void partition()
        {
            // Only the branch where neither half is known checks the disk for every name; the
            // other branches build the missing half as the set difference of names and the known
            // half, and nothing happens when both are known.
            if (directories == null)
            {
                if (files == null)
                {
                    // A closed list has no names, so nothing is computed and the take methods
                    // return null.
                    if (names == null)
                        return;

                    List<String> dfiles = new ArrayList<String>();
                    List<String> dirs = new ArrayList<String>();

                    for (String name : names)
                    {
                        // Anything that isn't a directory, including a name that no longer exists,
                        // counts as a file.
                        if ((new File(basePath, name)).isDirectory())
                            dirs.add(name);
                        else
                            dfiles.add(name);
                    }

                    files = new NameList(dfiles.toArray(new String[dfiles.size()]));
                    directories = new NameList(dirs.toArray(new String[dirs.size()]));
                }
                else
                {
                    if (names == null)
                        return;

                    // With no files known, every name is a directory, so the names are copied
                    // whole.
                    if (files.names == null || files.names.length == 0)
                    {
                        directories = new NameList(copyNames(names, names.length));
                        return;
                    }

                    List<String> dirs = new ArrayList<String>();

                    for (String name : names)
                    {
                        // Linear lookup, so this difference costs names times files comparisons;
                        // 100 names against 40 files is at most 4000 equals calls.
                        if (containsName(files.names, name))
                            continue;

                        dirs.add(name);
                    }

                    directories = new NameList(dirs.toArray(new String[dirs.size()]));
                }

                return;
            }

            if (files == null)
            {
                if (names == null)
                    return;

                // Mirror of the files case: with no directories known, every name is a file.
                if (directories.names == null || directories.names.length == 0)
                {
                    files = new NameList(copyNames(names, names.length));
                    return;
                }

                List<String> dfiles = new ArrayList<String>();

                for (String name : names)
                {
                    if (containsName(directories.names, name))
                        continue;

                    dfiles.add(name);
                }

                files = new NameList(dfiles.toArray(new String[dfiles.size()]));
            }
        }

        /**
         * Plain linear search by equals; both arguments must be non-null.
         */
        private static boolean containsName(String[] dirs, String name)
        {
            assert(dirs != null && name != null);

            for (String dir : dirs)
                if (dir.equals(name))
                    return true;

            return false;
        }
    }

}
