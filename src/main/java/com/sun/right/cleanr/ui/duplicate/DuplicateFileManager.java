/*
 * Scans external storage once, computes an MD5 for each small file and groups files with equal
 * hashes into DuplicateFather entries, each holding its copies as DuplicateChild items. As a
 * singleton it keeps the result: the first getDuplicateListAsyn call starts the scan, and later
 * calls reuse the cached groups after clearing their check flags. Hashing is spread over pool
 * tasks and joined with a latch; grouping and filtering then run on the scan callback's thread.
 * Results go to the most recently stored callback through returnData, and update lets the activity
 * replace the stored list.
 */
package com.sun.right.cleanr.ui.duplicate;

import android.os.Environment;
import android.text.TextUtils;

import com.dhl.filescanner.FileScanner;
import com.sun.right.cleanr.ui.core.CoreScanFileManager;
import com.sun.right.cleanr.ui.core.CoreScanListener;
import com.sun.right.cleanr.ui.core.ScanCallBack;
import com.sun.right.cleanr.ui.duplicate.data.DuplicateChild;
import com.sun.right.cleanr.ui.duplicate.data.DuplicateFather;
import com.sun.right.cleanr.ui.duplicate.data.MD5File;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.ListUtil;
import com.sun.right.cleanr.util.Logger;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class DuplicateFileManager {
    private final String TAG = DuplicateFileManager.class.getSimpleName ();
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes; larger files are not hashed.
     */
    private static final long MAXSIZE = 2 * 1024 * 1024L;
    //相同文件：根据MD5进行分组，超过一个的则为相同文件
    private List<DuplicateFather> duplicateList = new CopyOnWriteArrayList<> ();
    /**
     * Filled at the same time by several hashing tasks, so it uses a thread-safe list.
     */
    private final List<MD5File> md5FileList = new CopyOnWriteArrayList<> ();
    private DuplicateFilePresenter.DuplicateCallBack callBack;
    private CoreScanListener listener;
    /**
     * Becomes true on the first scan and stays true, so scan runs at most once for this singleton.
     * isLoading is true only while that scan is in progress.
     */
    private boolean isPreload;
    private volatile boolean isLoading;

    public void setListener(CoreScanListener listener) {
        this.listener = listener;
    }

    private DuplicateFileManager() {

    }

    private static class Holder {
        private static final DuplicateFileManager INSTANCE = new DuplicateFileManager ();
    }

    public static DuplicateFileManager get() {
        return Holder.INSTANCE;
    }

    /**
     * A single root: the external storage directory.
     */
    private final String[] scanPath = new String[]{Environment.getExternalStorageDirectory ().getAbsolutePath ()};

    private void scan() {
        isPreload = true;
        isLoading = true;
        long timeMillis = System.currentTimeMillis ();
        CoreScanFileManager.getInstance ().startScanForResult (scanPath, null, true, new ScanCallBack () {
            @Override
            public void onScanStarted() {

            }

            @Override
            public void onScanFinish(List<FileScanner.FindItem> resultList, boolean cancel) {
                // The listener is notified first, even when the result is empty.
                if (null != listener) {
                    listener.finish ();
                }
                if (resultList == null || resultList.size () < 1) {
                    isLoading = false;
                    returnData ();
                    return;
                }
                // Splits the results into chunks of at most 500 items, each hashed on its own pool
                // task. For example, 1,200 items give three tasks of 500, 500 and 200 and a latch
                // count of 3.
                List<List<FileScanner.FindItem>> lists = ListUtil.split (resultList, 500);
                if (lists == null || lists.size () < 1) {
                    isLoading = false;
                    returnData ();
                    return;
                }
                CountDownLatch latch = new CountDownLatch (lists.size ());
                for (List<FileScanner.FindItem> list : lists) {
                    ThreadPoolUtil.exec (() -> {
                        for (FileScanner.FindItem item : list) {
                            File file = new File (item.path);
                            // Before hashing, skips paths containing the listed substrings, empty
                            // files and files over MAXSIZE.
                            if (isWhiteFile (item.path)) continue;
                            if (item.size <= 0) continue;
                            if (item.size > MAXSIZE) continue;
                            getMD5FileList (file);
                        }
                        // Counted down once per chunk, so await returns only after every chunk's
                        // loop has ended.
                        latch.countDown ();
                    });
                }

                try {
                    // Blocks the callback's thread until every chunk is done, so the grouping
                    // below sees all hashes.
                    latch.await ();
                    Logger.d (TAG, "主线程" + Thread.currentThread ().getName () + "开始执行...");
                } catch (InterruptedException e) {
                    e.printStackTrace ();
                }
                Logger.d (TAG, "获取md5 : " + (System.currentTimeMillis () - timeMillis), md5FileList.size ());

                // Grouping runs on one thread after the join, so assembleFile's lookup-then-add
                // step does not race with other writers.
                for (MD5File file : md5FileList) {
                    assembleFile (file);
                }
                Logger.d (TAG, "组合完毕 : " + (System.currentTimeMillis () - timeMillis));

                // Removing while iterating works here because a CopyOnWriteArrayList iterates over
                // a snapshot. A group with a single file is dropped; every other group gets the
                // sum of its copies' sizes, so three 1 MB copies give 3 MB.
                for (DuplicateFather father : duplicateList) {
                    if (father.getChildList ().size () <= 1) {
                        duplicateList.remove (father);
                    } else {
                        long fileSize = 0;
                        for (DuplicateChild child : father.getChildList ()) {
                            fileSize += child.getFileSize ();
                        }
                        father.setFileSize (fileSize);
                    }
                }

                isLoading = false;
                Logger.d (TAG, "endTime : " + (System.currentTimeMillis () - timeMillis));
                Logger.d (TAG, "list size is " + duplicateList.size ());
                returnData ();
            }
        });
    }

    /**
     * Stores the callback first, so the caller that asked last receives the result. The first call
     * starts the scan. Calls made while it runs return at once and are answered by that scan's
     * returnData. Later calls reset every check flag and return the cached groups.
     */
    public void getDuplicateListAsyn(DuplicateFilePresenter.DuplicateCallBack callBack) {
        this.callBack = callBack;
        if (!isPreload) {
            scan ();
            return;
        }
        if (isLoading) return;
        // The scan is over: a later home page's chain goes on as the first one did.
        if (null != listener) {
            listener.finish ();
        }
        //清空选中数据
        for (DuplicateFather father : duplicateList) {
            father.setCheck (false);
            for (DuplicateChild child : father.getChildList ()) {
                child.setCheck (false);
            }
        }

        returnData ();
    }

    public List<DuplicateFather> getDuplicateListSyn() {
        return duplicateList;
    }

    public void update(List<DuplicateFather> list) {
        // Replaces the list reference; the activity passes its trimmed data here after a deletion.
        this.duplicateList = list;
    }

    /**
     * Does nothing while no callback has been stored. Otherwise it hands the current list to the
     * callback through HandlerManager.mainRun.
     */
    private void returnData() {
        if (null != callBack) {
            HandlerManager.mainRun (() -> callBack.finish (duplicateList));
        }
    }

    /**
     * Records one hashed file with its path, size and modification time. An empty MD5 is stored as
     * is, and assembleFile skips it later.
     */
    private void getMD5FileList(File file) {
        String md5 = FileUtil.getFileMD5 (file);
        MD5File md5File = new MD5File ();
        md5File.setFile (file);
        md5File.setMd5 (md5);
        md5File.setName (file.getName ());
        md5File.setPath (file.getPath ());
        md5File.setFileSize (file.length ());
        md5File.setUpdataTime (FileUtil.getLastModifiedData (file));
        md5FileList.add (md5File);
    }

    /**
     * Searches the groups one by one for a matching hash. The first match gets a new child; with
     * no match, a new group is created, taking its name and time from this file. The work grows
     * with the number of groups times the number of files.
     */
    private void assembleFile(MD5File md5File) {
        String md5 = md5File.getMd5 ();
        if (TextUtils.isEmpty (md5)) return;
        for (DuplicateFather father : duplicateList) {
            if (md5.equals (father.getMd5 ())) {
                DuplicateChild child = new DuplicateChild ();
                child.setFile (md5File.getFile ());
                child.setPath (md5File.getPath ());
                child.setFileSize (md5File.getFileSize ());
                child.setUpdataTime (md5File.getUpdataTime ());
                father.getChildList ().add (child);
                return;
            }
        }
        //走到这里 则代表是一个新的DuplicateFather
        DuplicateFather father = new DuplicateFather ();
        DuplicateChild child = new DuplicateChild ();
        child.setFile (md5File.getFile ());
        child.setPath (md5File.getPath ());
        child.setFileSize (md5File.getFileSize ());
        child.setUpdataTime (md5File.getUpdataTime ());

        father.setMd5 (md5);
        father.setName (md5File.getName ());
        father.getChildList ().add (child);
        father.setUpdataTime (md5File.getUpdataTime ());
        duplicateList.add (father);
    }

    /**
     * Matches the substrings anywhere in the path, so any folder whose name contains "Download" is
     * excluded too.
     */
    private boolean isWhiteFile(String path) {
        return path.contains ("com.tencent.mobileqq") || path.contains ("com.tencent.mm") || path.contains ("Download");
    }

}
