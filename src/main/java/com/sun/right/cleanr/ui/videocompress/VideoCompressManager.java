/*
 * Finds MP4 videos under the external storage root once per process and hands the resulting list
 * to callers on the main thread. The first getVideoListAsyn call starts a CoreScanFileManager
 * scan. The raw hits are split into chunks that ThreadPoolUtil filters in parallel into the shared
 * data list, and a latch waits for every chunk before delivering. Callbacks that arrive while the
 * scan runs are queued and served when it ends. Later callers get the cached list at once. Every
 * callback is dropped after it is notified.
 */
package com.sun.right.cleanr.ui.videocompress;

import android.os.Environment;

import com.dhl.filescanner.FileScanner;
import com.sun.right.cleanr.ui.core.CoreScanFileManager;
import com.sun.right.cleanr.ui.core.CoreScanListener;
import com.sun.right.cleanr.ui.core.ScanCallBack;
import com.sun.right.cleanr.ui.videocompress.data.VideoBean;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.ListUtil;
import com.sun.right.cleanr.util.Logger;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class VideoCompressManager {
    private final String TAG = VideoCompressManager.class.getSimpleName();

    private VideoCompressManager() {
    }

    /**
     * Several pool tasks append here at once while the main thread iterates it, so a copy-on-write
     * list is used. It is never cleared, so the list lives for the whole process.
     */
    private final List<VideoBean> data = new CopyOnWriteArrayList<>();
    /**
     * Callbacks waiting for delivery. Only returnData empties this list, on the main thread.
     */
    private final List<VideoCallBack> callBackList = new ArrayList<>();
    /**
     * This is true from the start of a scan until filtering ends. It is volatile because it is
     * written on scan threads and read in getVideoListAsyn.
     */
    private volatile boolean isLoading;
    /**
     * This is set when scan begins and never reset, so scan runs at most once per process.
     */
    private boolean isPreload;

    /**
     * The listener gets finish() as soon as the raw file scan ends, before any filtering. This
     * happens even when nothing was found.
     */
    public void setListener(CoreScanListener listener) {
        this.listener = listener;
    }

    private CoreScanListener listener;
    private final String[] scanPath = new String[]{Environment.getExternalStorageDirectory()
            .getAbsolutePath()};

    private final String[] suffixes = new String[]{"mp4"
    };

    /**
     * Holder idiom: INSTANCE is built on the first get() call, and JVM class initialization guards
     * that against concurrent callers.
     */
    private static class Holder {
        private static final VideoCompressManager INSTANCE = new VideoCompressManager();
    }

    public static VideoCompressManager get() {

        return Holder.INSTANCE;
    }

    private void scan() {
        // Both flags are set before the scan starts, so a getVideoListAsyn call that arrives
        // meanwhile only queues its callback.
        isPreload = true;
        isLoading = true;
        long startTime = System.currentTimeMillis();
        CoreScanFileManager.getInstance().startScanForResult(scanPath, suffixes, true, new ScanCallBack() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanFinish(List<FileScanner.FindItem> files, boolean isCancel) {

                if (listener != null) {
                    listener.finish();
                }


                // No hits still ends loading and delivers the empty list, so queued callers are
                // not left waiting.
                if (files == null || files.size() < 1) {
                    isLoading = false;
                    returnData();
                    return;
                }

                // Each chunk of up to 500 items becomes one pool task.
                List<List<FileScanner.FindItem>> slt = ListUtil.split(files, 500);

                if (slt == null || slt.size() < 1) {
                    isLoading = false;
                    returnData();
                    return;
                }

                // The latch holds one count per chunk, and each task counts down once after its
                // loop. The wait below therefore passes only when every chunk has been filtered.
                CountDownLatch countDownLatch = new CountDownLatch(slt.size());

                for (List<FileScanner.FindItem> list : slt) {
                    ThreadPoolUtil.exec(() -> {
                        for (FileScanner.FindItem item : list) {
                            File file = new File(item.path);
                            if (isWhiteFile(item.path)) {
                                continue;
                            }
                            if (item.size > 0) {
                                assembleFile(file);
                            }
                        }
                        countDownLatch.countDown();
                    });
                }

                try {
                    // This blocks the thread that delivered onScanFinish. If it is interrupted,
                    // delivery still goes ahead with whatever has been collected.
                    countDownLatch.await();
                    Logger.d(TAG, "主线程" + Thread.currentThread().getName() + "开始执行...");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // This is cleared before returnData, so a caller arriving afterwards is served
                // from the cache and not queued.
                isLoading = false;
                Logger.d(TAG, "endTime : " + (System.currentTimeMillis() - startTime), data.size());
                returnData();
            }

        });
    }

    /**
     * Each registered callback is notified once, at the next delivery, and then removed. A caller arriving
     * mid-scan is only queued and is served when the scan finishes.
     */
    public void getVideoListAsyn(VideoCallBack callBack) {
        // The callback is added first on every path, so whichever returnData runs next includes
        // it.
        callBackList.add(callBack);
        if (!isPreload) {
            scan();
        } else {
            if (isLoading) {
                // A scan is running, and the returnData at its end will serve this callback.
                return;
            }
            returnData();
        }

    }

    public List<VideoBean> getVideoListSyn() {
        // This is the live list. During a scan it may still be growing.
        return data;
    }

    private void returnData() {
        // Callbacks run on the main thread and all receive the same shared list. The queue is then
        // emptied so each one is notified only once.
        HandlerManager.mainRun(() -> {
            for (VideoCallBack back : callBackList) {
                back.finish(data);
            }
            callBackList.clear();
        });
    }

    private void assembleFile(File file) {
        // Files under 1024 bytes are skipped before the costlier duration read.
        if (file.length() < 1024) {
            return;
        }

        String name = file.getName();

        // The check is case-sensitive, so "clip.MP4" is not added.
        if (name.endsWith("mp4")) {
            int duration = FileUtil.getVideoDuration(file.getPath());

            // A duration of zero or less marks a file whose length could not be read. Such files
            // are not listed.
            if (duration <= 0) {
                return;
            }
            VideoBean video = VideoBean.getVideo();
            video.setFile(file);
            video.setPath(file.getPath());
            video.setSize(file.length());
            video.setDuration(duration);

            data.add(video);
        }


    }

    /**
     * This is a plain substring test on the full path. For example,
     * "/storage/emulated/0/Download/a.mp4" is excluded, and so is "/x/guardian/b.mp4", because it
     * contains "guard".
     */
    private boolean isWhiteFile(String path) {
        boolean b = path.contains("video_compress") || path.contains("guard") ||
                path.contains("com.tencent.mobileqq") || path.contains("com.tencent.mm") ||
                path.contains("Download");

        return b;
    }
}
