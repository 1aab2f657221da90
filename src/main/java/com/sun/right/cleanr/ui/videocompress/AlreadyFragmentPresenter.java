/*
 * Finds non-empty files whose names end in "mp4" and that have a positive duration under a guard
 * folder, and hands them to a callback. getData runs start() on the caller's thread, walks the
 * folder tree on a thread pool and posts finish() to the main thread. Results live in one list
 * reused across calls: scan clears and refills it, and the callback receives that same list.
 */
package com.sun.right.cleanr.ui.videocompress;

import android.content.Context;
import android.os.Build;

import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.ui.videocompress.data.VideoBean;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.Logger;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AlreadyFragmentPresenter extends BasePresenter<AlreadyFragment> {

    private final String TAG = AlreadyFragmentPresenter.class.getSimpleName();
    private final List<VideoBean> data = new CopyOnWriteArrayList<>();

    public void getData(final Context context, final VideoCallBack videoCallBack) {
        videoCallBack.start();
        ThreadPoolUtil.exec(() -> {

            long t = System.currentTimeMillis();
            String path;
            // From Android Q the folder sits under FileUtil.getFileRoot, earlier under
            // FileUtil.getSDRootPath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = FileUtil.getFileRoot(context) + "/guard";
            } else {
                path = FileUtil.getSDRootPath(context) + "/guard";
            }
            File file = new File(path);
            scan(file);
            long time = System.currentTimeMillis() - t;
            Logger.d(TAG, "list size is " + data.size(), "time =" + time);
            HandlerManager.mainRun(() -> videoCallBack.finish(data));
        });
    }

    /**
     * Synchronized so two overlapping getData calls cannot interleave clearing and filling the
     * shared list.
     */
    private synchronized void scan(File file) {
        data.clear();
        travelPath(file);
    }

    private void travelPath(File file) {
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        // Keeps an entry unless its name starts with a dot and it is also hidden; a null array,
        // from a non-directory or a read error, ends the branch.
        File[] files = file.listFiles(pathname -> !pathname.getName().startsWith(".") || !pathname.isHidden());
        if (files == null) {
            return;
        }
        for (final File child : files) {
            if (child.isDirectory()) {
                travelPath(child);
                continue;
            }
            Logger.d(TAG, child.getName());
            assembleFile(child);
        }
    }

    private void assembleFile(File f) {
        if (f.length() == 0) {
            return;
        }
        final String name = f.getName();
        // The match is case-sensitive and on the suffix only, so "clip.MP4" is skipped and a name
        // like "xmp4" is kept.
        if (!name.endsWith("mp4")) {
            return;
        }
        int videoDuration = FileUtil.getVideoDuration(f.getPath());
        if (videoDuration <= 0) {
            return;
        }
        VideoBean videoBean = new VideoBean();
        videoBean.setFile(f);
        videoBean.setPath(f.getPath());
        videoBean.setSize(f.length());
        videoBean.setDuration(videoDuration);
        videoBean.setUpdataTime(FileUtil.getLastModifiedData(f));
        data.add(videoBean);
    }
}
