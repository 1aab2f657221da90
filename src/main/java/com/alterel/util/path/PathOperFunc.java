/*
 * Adds up bytes, folder count and file count for directory trees in a long[] laid out as [0]
 * bytes, [1] folders and [2] files. calcSizes hands each path to calcSize, which scans two levels
 * deep with scanDirectory and collects the folders reached at that depth instead of going further.
 * Those folders go into a PathDeque and are taken back newest first, each rescanned the same way,
 * until the deque empties or the IProgressCtrl reports cancellation. scanDirectory wraps each
 * folder's JniFileList from NativeFileScanner.a in a KStringListByJni subclass and releases it
 * before returning. CalcSizeCallback supplies cancellation from a timeout and a listener.
 */
package com.alterel.util.path;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alterel.junk.app.PathUtil;
import com.alterel.junk.path.JunkAvailability;
import com.alterel.util.INameFilterTimeLimit;
import com.alterel.util.IProgressCtrl;
import com.alterel.util.JniFileList;
import com.alterel.util.JniStringList;
import com.alterel.util.NativeFileScanner;
import com.alterel.util.ScanCallbackA;
import com.alterel.util.ScanCallbackB;
import com.alterel.util.ScanCallbackC;
import com.alterel.util.lib.KcmutilSoLoader;
import com.cm.plugincluster.junkengine.util.stringlist.StringList;
import com.cm.plugincluster.junkengine.util.stringlist.StringListHolder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class PathOperFunc {
    static boolean enabled = true;

    /**
     * Answers isCancelled from a timeout and an optional listener whose isAvailable result is
     * returned as the answer. Once the timeout has fired, finished stays set and every later call
     * returns true.
     */
    public static class CalcSizeCallback implements IProgressCtrl {
        /**
         * Start time in uptime milliseconds; zero or less turns the timeout off and leaves only
         * the listener.
         */
        private long startTime;
        private int checkCounter;
        private int checkInterval;
        private JunkAvailability listener;
        private TaskCtrlObserver observer;
        private boolean finished;
        public long timeoutMs;

        @Override
        public final boolean isCancelled() {
            if (!this.finished) {
                if (this.startTime > 0L) {
                    this.checkCounter++;
                    // The clock is read only when the counter passes checkInterval. With
                    // checkInterval 100 that is the 101st call, after which the counter restarts.
                    if (this.checkCounter > this.checkInterval) {
                        this.checkCounter = 0;
                        // The observer's start time is also subtracted, so a nonzero observer
                        // start shortens the measured span.
                        long nowMs = SystemClock.uptimeMillis() - this.startTime;
                        if (this.observer != null) {
                            nowMs -= this.observer.getStartTime();
                        }
                        // Within the limit the listener decides, and with no listener the answer
                        // is false.
                        if (nowMs <= this.timeoutMs) {
                            if (this.listener != null) {
                                return this.listener.isAvailable();
                            }
                            return false;
                        }
                        // Falls through to return true and pins that answer for all later calls.
                        this.finished = true;
                    } else if (this.listener != null) {
                        return this.listener.isAvailable();
                    } else {
                        return false;
                    }
                } else if (this.listener == null) {
                    return false;
                } else {
                    return this.listener.isAvailable();
                }
            }
            return true;
        }
    }

    /**
     * Supplies a start time that CalcSizeCallback subtracts from its elapsed time; the constructor
     * zeroes both fields.
     */
    static class TaskCtrlObserver {
        private long startTime;
        private long pausedTime;

        private TaskCtrlObserver() {
            this.startTime = 0;
            this.pausedTime = 0;
        }

        public final long getStartTime() {
            return this.startTime;
        }
    }

    /**
     * Stack of paths kept as a LinkedList of ArrayList chunks, newest chunk first. calcSize pops
     * the last entry of the front chunk and drops the chunk once it is empty.
     */
    static class PathDeque {
        LinkedList levels;

        private PathDeque() {
            this.levels = null;
        }

        /**
         * Empty when there are no chunks or the only chunk is empty.
         */
        public final boolean isEmpty() {
            boolean z = true;
            if (this.levels == null || this.levels.isEmpty()) {
                return true;
            }
            if (this.levels.size() <= 1) {
                List lvl0 = (List) this.levels.peek();
                if (lvl0 == null || lvl0.isEmpty()) {
                    return z;
                }
            }
            z = false;
            return z;
        }

        // Pushes the paths in chunks of at most 24 entries.
        public final void push(List dirList) {
            // Entries fill the front chunk up to 24, then a new chunk is put in front. Example:
            // with the front chunk at 20 and 10 new paths, 4 fill it to 24 and the other 6 start a
            // new front chunk. Popping from the front chunk's end then returns paths in reverse
            // push order.
            if (!dirList.isEmpty()) {
                if (this.levels == null) {
                    this.levels = new LinkedList();
                }
                ArrayList arrayList;
                if (this.levels.isEmpty()) {
                    arrayList = new ArrayList();
                    this.levels.addFirst(arrayList);
                } else {
                    arrayList = (ArrayList) this.levels.peek();
                    if (arrayList.size() >= 24) {
                        arrayList = new ArrayList();
                        this.levels.addFirst(arrayList);
                    }
                }
                Iterator it = dirList.iterator();
                while (it.hasNext()) {
                    if (arrayList.size() >= 24) {
                        arrayList = new ArrayList();
                        this.levels.addFirst(arrayList);
                    }
                    arrayList.add(it.next());
                }
            }
        }
    }

    /**
     * Clears and drops the separate file and folder lists, if present, before clearing its own
     * array.
     */
    static class KFilesAndFoldersStringListByArray extends KStringListByArray implements StringListHolder {
        private KStringListByArray fileList;
        private KStringListByArray folderList;

        @Override
        public final void clear() {
            if (this.folderList != null) {
                this.folderList.clear();
                this.folderList = null;
            }
            if (this.fileList != null) {
                this.fileList.clear();
                this.fileList = null;
            }
            super.clear();
        }
    }

    static class KFilesAndFoldersStringListByJni extends KStringListByJni implements StringListHolder {
        boolean filesOnly;

        /**
         * The JniFileList is handed to the parent's JniStringList constructor, which rejects null.
         */
        public KFilesAndFoldersStringListByJni(JniFileList fileList) {
            super(fileList);
            this.filesOnly = true;
        }
    }

    /**
     * Adapts a JniStringList to StringList. After clear, every method but clear throws
     * NullPointerException.
     */
    static class KStringListByJni implements StringList {
        protected JniStringList source;

        public KStringListByJni(JniStringList jniList) {
            Objects.requireNonNull(jniList);
            this.source = jniList;
        }

        @Override
        public Iterator iterator() {
            JniStringList jniList = this.source;
            Objects.requireNonNull(jniList);
            // The iterator keeps the list it saw at creation and rereads its size on each hasNext,
            // so a truncate during iteration ends it early.
            return new Iterator() {
                private int position;

                {
                    this.position = 0;
                }

                @Override
                public boolean hasNext() {
                    return this.position < jniList.size();
                }

                @Override
                public void remove() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public Object next() {
                    int i = this.position;
                    this.position = i + 1;
                    return jniList.get(i);
                }
            };
        }

        @Override
        public final void set(int i, String str) {
            JniStringList jniList = this.source;
            Objects.requireNonNull(jniList);
            jniList.set(i, str);
        }

        @Override
        public final void truncate(int i) {
            JniStringList jniList = this.source;
            Objects.requireNonNull(jniList);
            jniList.truncate(i);
        }

        /**
         * The field is nulled before release, so a second clear finds nothing and releases
         * nothing.
         */
        @Override
        public final void clear() {
            JniStringList jniList = this.source;
            this.source = null;
            if (jniList != null) {
                jniList.release();
            }
        }

        @Override
        public final String get(int i) {
            JniStringList jniList = this.source;
            Objects.requireNonNull(jniList);
            return jniList.get(i);
        }

        @Override
        public final int size() {
            JniStringList jniList = this.source;
            Objects.requireNonNull(jniList);
            return jniList.size();
        }
    }

    /**
     * Array-backed StringList. After clear the array is null, and every method but clear throws
     * NullPointerException.
     */
    static class KStringListByArray implements StringList {
        protected String[] items;

        @Override
        public void clear() {
            this.items = null;
        }

        @Override
        public final String get(int i) {
            String[] strArr = this.items;
            Objects.requireNonNull(strArr);
            return strArr[i];
        }

        @Override
        public final void set(int i, String str) {
            String[] strArr = this.items;
            Objects.requireNonNull(strArr);
            strArr[i] = str;
        }

        /**
         * Shortens to the first i entries by copying; an array at or below length i is left as it
         * is. Example: four entries and truncate(2) keep entries 0 and 1.
         */
        @Override
        public final void truncate(int i) {
            String[] strArr = this.items;
            Objects.requireNonNull(strArr);
            if (strArr.length > i) {
                if (enabled || strArr.length > i) {
                    this.items = Arrays.copyOf(strArr, i);
                    return;
                }
                throw new AssertionError();
            }
        }

        @Override
        public Iterator<String> iterator() {
            String[] strArr = this.items;
            Objects.requireNonNull(strArr);
            return new Iterator() {
                private int position;

                {
                    this.position = 0;
                }

                @Override
                public boolean hasNext() {
                    return this.position < strArr.length;
                }

                @Override
                public void remove() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public Object next() {
                    int i = this.position;
                    this.position = i + 1;
                    return strArr[i];
                }
            };
        }

        @Override
        public final int size() {
            String[] strArr = this.items;
            Objects.requireNonNull(strArr);
            return strArr.length;
        }
    }

    public interface ICopyCallback {
    }

    public interface NeedMSCalcCallback {
    }

    static final class PathOperFunc_12 implements ScanCallbackB {
    }

    static final class PathOperFunc_16 implements ScanCallbackB {
    }

    static final class PathOperFunc_5 implements INameFilterTimeLimit {
    }

    /**
     * Accepts every name it is given.
     */
    static final class PathOperFunc_6 implements FilenameFilter {
        @Override
        public final boolean accept(File file, String str) {
            File file1 = new File(file, str);
            if (!file1.isDirectory()) {
                file1.lastModified();
                file1.length();
            }
            file.getPath();
            return true;
        }
    }

    static final class PathOperFunc_7 implements ScanCallbackA {
    }

    static final class PathOperFunc_8 implements ScanCallbackC {
    }

    /**
     * Accepts every name it is given.
     */
    static final class PathOperFunc_9 implements FilenameFilter {
        @Override
        public final boolean accept(File file, String str) {
            file.getPath();
            new File(file, str).isDirectory();
            return true;
        }
    }

    /**
     * Adds one path's statistics into outStats, recursing up to maxDepth levels. A file adds its
     * length to [0] and 1 to [2], and a listed folder adds 1 to [1]. A folder met at depth 0 is
     * counted and appended to collectList rather than listed. Files inside are scanned with a null
     * collectList and folders with the caller's, so only folders end up collected.
     */
    @Deprecated
    private static void scanDirectory(final File dir, final int maxDepth, final IProgressCtrl cancelCheck, final long[] outStats, final List<String> collectList, final PathComputeCallback callback) {
        StringListHolder fileList;
        // outStats needs at least three slots; a null or missing path, or a shorter array, leaves
        // it untouched.
        if (dir == null || !dir.exists() || outStats.length < 3) {
            return;
        }
        if (maxDepth < 0) {
            return;
        }
        if (cancelCheck != null && cancelCheck.isCancelled()) {
            return;
        }

        if (callback != null) {
            dir.getAbsolutePath();
        }
        if (dir.isDirectory()) {
            outStats[1] += 1;

            if (maxDepth > 0) {
                JniFileList fs = null;
                {
                    final String path = dir.getPath();
                    KcmutilSoLoader.isAvailable();
                    // No name filter or stats array is passed. A null result leaves the folder
                    // counted in [1] with nothing added beneath it.
                    fs = NativeFileScanner.a(path, null, null);
                }

                if (fs != null) {
                    fileList = new KFilesAndFoldersStringListByJni(fs);
                } else {
                    fileList = null;
                }
                if (fileList != null) {
                    final int sz = fileList.size();
                    int folderCount = 0;
                    // Files are scanned right away; folders are moved to the front and scanned afterwards.
                    for (int i = 0; i < sz; i++) {
                        if (cancelCheck != null && cancelCheck.isCancelled()) {
                            fileList.clear();
                            return;
                        }
                        try {
                            String name = fileList.get(i);
                            File diff = new File(PathUtil.withTrailingSeparator(dir.getPath()) + name);
                            if (!diff.isDirectory()) {
                                scanDirectory(diff, maxDepth - 1, cancelCheck, outStats, null, callback);
                                fileList.set(i, null);
                            } else {
                                // Folder names are packed into slots 0 to folderCount-1 and their
                                // old slots nulled. Example: [a.txt, d1, b.txt, d2] ends as [d1,
                                // d2, null, null] with folderCount 2, both files already added to
                                // the totals.
                                if (i != folderCount) {
                                    fileList.set(folderCount, name);
                                    fileList.set(i, null);
                                }
                                folderCount++;
                            }
                        } catch (Throwable e) {
                            // The native-backed list is released before the error is rethrown, as
                            // on every other exit after listing.
                            fileList.clear();
                            throw e;
                        }
                    }
                    if (folderCount > 0) {
                        // Dropping the nulled tail leaves exactly the folder names, which are then
                        // scanned in listing order.
                        fileList.truncate(folderCount);
                        for (int j = 0; j < folderCount; j++) {
                            if (cancelCheck != null && cancelCheck.isCancelled()) {
                                fileList.clear();
                                return;
                            }
                            File diff = new File(PathUtil.withTrailingSeparator(dir.getPath()) + fileList.get(j));
                            scanDirectory(diff, maxDepth - 1, cancelCheck, outStats, collectList, callback);
                            fileList.set(j, null);
                        }
                    }
                    fileList.clear();
                }
                return;
            }
            // Reached only for a folder at depth 0. It is already counted in [1], and its path is
            // left for the caller to scan later.
            if (collectList != null) {
                collectList.add(dir.getPath());
            }
        } else if (dir.isFile()) {
            outStats[2] += 1;
            outStats[0] += dir.length();
        }
    }

    /**
     * Each entry is cast to String and added into the same outStats, so totals build on whatever
     * the array already held. The result is false every time, cancelled or not.
     */
    public static boolean calcSizes(List paths, long[] outStats, IProgressCtrl cancelCheck) {
        for (Object path : paths) {
            calcSize(new File((String)path), outStats, cancelCheck);
        }
        return false;
    }

    @Deprecated
    private static void calcSize(File dir, long[] outStats, IProgressCtrl cancelCheck) {
        final ArrayList<String> dirList = new ArrayList<String>();
        // Scans two levels deep; folders reached at that depth are counted and land in dirList
        // instead of being listed.
        scanDirectory(dir, 2, cancelCheck, outStats, dirList, null);
        if (cancelCheck == null || !cancelCheck.isCancelled()) {
            PathDeque deque = null;

            {
                deque = new PathDeque();
                // push copies the entries into its chunks, so dirList is cleared and trimmed for
                // reuse by the next scan.
                deque.push(dirList);
                dirList.clear();
                dirList.trimToSize();
            }


            while (!deque.isEmpty()) {
                String str;

                if (deque.isEmpty()) {
                    str = null;
                } else {
                    // Takes the most recently pushed path and removes its chunk once empty, so
                    // traversal runs depth first and isEmpty stays accurate.
                    List list = (List) deque.levels.peek();
                    str = (String)list.get(list.size() - 1);
                    list.remove(list.size() - 1);
                    if (list.isEmpty()) {
                        deque.levels.removeFirst();
                    }
                }

                if (!TextUtils.isEmpty(str)) {
                    scanDirectory(new File(str), 2, cancelCheck, outStats, dirList, null);
                    // This folder was counted in [1] when it was collected at depth 0 and again by
                    // this rescan, so one is taken back. Example: for R/a/b/c, b is counted twice,
                    // and without this step [1] would be 5 instead of 4.
                    outStats[1] -= 1;
                    {
                        deque.push(dirList);
                        dirList.clear();
                        dirList.trimToSize();
                    }
                    // Cancellation is rechecked after each rescan, so the loop stops between
                    // folders.
                    if (cancelCheck == null || !cancelCheck.isCancelled()) {
                    } else {
                        return;
                    }
                }
            }

            return;
        } else {
            return;
        }
    }

    @Deprecated
    public interface PathComputeCallback {
    }

    static final class PathOperFunc_10 implements PathComputeCallback {
    }

    static final class PathOperFunc_11 implements ScanCallbackA {
    }

    static final class PathOperFunc_13 implements NativeFileScanner.FilterHolder {
    }

    static final class PathOperFunc_14 implements PathComputeCallback {
    }

    static final class PathOperFunc_15 implements ScanCallbackA {
    }

    static final class PathOperFunc_17 implements PathComputeCallback {
    }

    static final class PathOperFunc_1 implements ScanCallbackB {
    }

    static final class PathOperFunc_2 implements ScanCallbackA {
    }

    static final class PathOperFunc_3 implements PathComputeCallback {
    }

    static final class PathOperFunc_4 implements ScanCallbackB {
    }
}
