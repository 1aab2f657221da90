// Stand-in for the unserved file-scanner library: a java.io.File walk of the scan paths on
// background threads, keeping the files that match the suffixes (and lie in the directory list,
// when it names directories), down to maxLevel, with or without hidden entries.
package com.dhl.filescanner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RecursiveAction;

public class FileScanner {

    private String[] mSuffixes;
    private final List<String> mDirs = new ArrayList<>();
    private int mMaxThread = 1;
    private int mMaxLevel = -1;
    private boolean mDetail;
    private boolean mHidden;
    private String[] mPaths = new String[0];
    private final List<FindItem> mResult = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean mStopped;

    public static class FindItem {
        public String path;
        /**
         * Size and modifyTime are filled only when details were asked for.
         */
        public long size;
        public long modifyTime;
    }

    /**
     * @param suffixes  file extensions without the dot, any case; null or empty keeps every file
     * @param absDirs   absolute directory paths the results must lie in; entries that are not
     *                  absolute paths are ignored, and with none left no directory limit applies
     * @param maxThread threads walking the tree
     * @param maxLevel  directory levels entered below each scan path; negative means no limit
     * @param getDetail whether size and modification time are read
     */
    public void setScanParams(String[] suffixes, String[] absDirs, int maxThread, int maxLevel, boolean getDetail) {
        mSuffixes = suffixes;
        mDirs.clear();
        if (absDirs != null) {
            for (String dir : absDirs) {
                if (dir != null && dir.startsWith(File.separator)) {
                    mDirs.add(dir.endsWith(File.separator) ? dir : dir + File.separator);
                }
            }
        }
        mMaxThread = Math.max(1, maxThread);
        mMaxLevel = maxLevel;
        mDetail = getDetail;
    }

    /**
     * Whether entries whose names start with a dot are scanned. Off by default.
     */
    public void setScanHiddenEnable(boolean enable) {
        mHidden = enable;
    }

    public void setScanPath(String[] paths) {
        mPaths = paths;
    }

    /**
     * Walks on a new thread; both callbacks come from that thread.
     */
    public void startScan(AbstractScanCallback callback) {
        new Thread(() -> {
            callback.onScanStart();
            ForkJoinPool pool = new ForkJoinPool(mMaxThread);
            for (String path : mPaths) {
                pool.invoke(new Walk(new File(path), 0));
            }
            pool.shutdown();
            callback.onScanFinish(new ArrayList<>(mResult), !mStopped);
        }, "FileScanner").start();
    }

    public void stopScan() {
        mStopped = true;
    }

    private boolean matches(File file) {
        String path = file.getPath();
        boolean inDirs = mDirs.isEmpty();
        for (String dir : mDirs) {
            inDirs |= path.startsWith(dir);
        }
        if (!inDirs || mSuffixes == null || mSuffixes.length == 0) {
            return inDirs;
        }
        String name = file.getName().toLowerCase();
        for (String suffix : mSuffixes) {
            if (suffix != null && name.endsWith("." + suffix.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private class Walk extends RecursiveAction {
        private final File mDir;
        private final int mLevel;

        Walk(File dir, int level) {
            mDir = dir;
            mLevel = level;
        }

        @Override
        protected void compute() {
            File[] files = mDir.listFiles();
            if (files == null || mStopped) {
                return;
            }
            List<Walk> subDirs = new ArrayList<>();
            for (File file : files) {
                if (!mHidden && file.getName().startsWith(".")) {
                    continue;
                }
                if (file.isDirectory()) {
                    if (mMaxLevel < 0 || mLevel < mMaxLevel) {
                        subDirs.add(new Walk(file, mLevel + 1));
                    }
                } else if (matches(file)) {
                    FindItem item = new FindItem();
                    item.path = file.getPath();
                    if (mDetail) {
                        item.size = file.length();
                        item.modifyTime = file.lastModified();
                    }
                    mResult.add(item);
                }
            }
            invokeAll(subDirs);
        }
    }
}
