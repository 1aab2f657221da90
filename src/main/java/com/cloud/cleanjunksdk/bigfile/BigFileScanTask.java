/*
 * Scans external storage in the background for files of at least minSize bytes, reports each one
 * to the callback as it is found, and then signals finish or failure. doInBackground lists the
 * storage root, reports the large files there, then splits the root's subfolders into three lists
 * and walks each one breadth-first in turn. Each hit adds to the shared totals in
 * BigFileScanStatus and goes through publishProgress, so onProgressUpdate hands it to the callback
 * on the UI thread. stopScan sets a flag that is checked at the start of each folder list and that
 * silences error reports.
 */
package com.cloud.cleanjunksdk.bigfile;

import android.os.AsyncTask;
import android.os.Environment;

import com.cloud.cleanjunksdk.task.BigFileScanCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 大文件扫描任务
 */
public final class BigFileScanTask extends AsyncTask<Void, BigFile, Boolean> {

    /**
     * The default threshold is 10 × 1024 × 1024 = 10,485,760 bytes, and a file of exactly this
     * size counts.
     */
    private long minSize = 10 * 1024 * 1024;
    private BigFileScanCallBack callback;
    /**
     * Volatile, so a write from stopScan on another thread is seen by the worker thread.
     */
    private volatile boolean cancelled;

    public BigFileScanTask(BigFileScanCallBack callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The result is always true, whether or not storage was mounted and whether or not an
        // error occurred.
        scanExternalStorage();
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // stopScan does not cancel the AsyncTask itself, so this still fires after a stop and
        // after an error.
        callback.onBigFileScanFinish();
    }

    @Override
    protected void onProgressUpdate(BigFile... values) {
        super.onProgressUpdate(values);
        // Each publishProgress call passes a single file, so only the first element is read.
        callback.onBigFileEmitOne(values[0]);

    }

    //扫描SD卡
    private Boolean scanExternalStorage() {
        File file = Environment.getExternalStorageDirectory();
        // When storage is not mounted, nothing is scanned and no error is reported; the task just
        // finishes.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //将SD卡中所有文件夹提取出来
            ArrayList<File> folders = new ArrayList<File>();
            // listFiles returns null when the root cannot be listed; the loop then throws, and the
            // catch below reports error 10.
            File[] fs = file.listFiles();
            try {
                for (File f : fs) {
                    if (f.isDirectory()) {
                        folders.add(f);
                    } else {
                        if (f.length() >= minSize) {
                            BigFileScanStatus.storagebigfileSum = BigFileScanStatus.storagebigfileSum + f.length();
                            // Each hit waits 50 ms before it is published, so 20 large files add
                            // at least one second.
                            Thread.sleep(50);
                            publishProgress(new BigFile(f.getAbsolutePath(), f.getName(), f.length()));
                        }
                    }
                }
                ArrayList<File> list1 = new ArrayList<File>();
                // Splits the subfolders into thirds by integer division: with 10 folders, list1
                // gets indices 0-2, list2 gets 3-5 and list3 gets 6-9, so any remainder lands in
                // the last list.
                for (int i = 0; i < folders.size() / 3; i++) {
                    list1.add(folders.get(i));
                }
                scanDirectories(list1);

                ArrayList<File> list2 = new ArrayList<File>();
                for (int i = folders.size() / 3; i < folders.size() / 3 * 2; i++) {
                    list2.add(folders.get(i));
                }
                scanDirectories(list2);

                ArrayList<File> list3 = new ArrayList<File>();
                for (int i = folders.size() / 3 * 2; i < folders.size(); i++) {
                    list3.add(folders.get(i));
                }
                scanDirectories(list3);
            } catch (Exception e) {
                if (!cancelled) {
                    e.printStackTrace();
                    // Errors are reported only while the scan is not stopped; after stopScan, an
                    // exception is dropped silently.
                    callback.onBigFileError(10);
                }
            }
        }
        return true;
    }

    /**
     * 设置大文件最小值，如果不设置，则默认是10M，单位是字节
     */
    public final void setMinSize(long size) {
        // Zero is ignored and leaves the current threshold in place.
        if (size != 0)
            this.minSize = size;
    }

    //广度遍历所有文件夹
    private void scanDirectories(ArrayList<File> folders) {
        // Stop is checked only here, so a list that is already being walked runs to its end, and
        // each later list then returns at once.
        if (cancelled) {
            return;
        }
        try {
            // Used as a FIFO queue: removeFirst takes the oldest folder and add appends new ones,
            // which gives breadth-first order.
            LinkedList<File> stack = new LinkedList<File>();
            for (File file : folders) {
                if (file.isDirectory())
                    stack.add(file);
                else {
                    if (file.length() >= minSize) {
                        BigFileScanStatus.storagebigfileSum = BigFileScanStatus.storagebigfileSum + file.length();
                        Thread.sleep(50);
                        publishProgress(new BigFile(file.getAbsolutePath(), file.getName(), file.length()));
                    }
                }
            }
            while (!stack.isEmpty()) {

                // A folder that cannot be listed returns null here and is skipped without an
                // error.
                File[] fs = stack.removeFirst().listFiles();
                if (fs != null) {
                    for (File f : fs) {
                        // Updated for every entry visited below the given folders, but not for the
                        // top-level files above them.
                        BigFileScanStatus.nowAddress = f.getAbsolutePath();
                        if (f.isDirectory())
                            stack.add(f);
                        else {
                            if (f.length() >= minSize) {
                                BigFileScanStatus.storagebigfileSum = BigFileScanStatus.storagebigfileSum + f.length();
                                Thread.sleep(50);
                                publishProgress(new BigFile(f.getAbsolutePath(), f.getName(), f.length()));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (!cancelled) {
                e.printStackTrace();
                // A failure here abandons only this folder list, and scanExternalStorage goes on
                // to the next one.
                callback.onBigFileError(10);
            }
        }

    }

    public final void stopScan() {
        cancelled = true;
    }
}
