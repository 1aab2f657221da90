/*
 * Scans external storage once, keeps each file of at least 10 MiB as a LargeFileEntity, and groups
 * those entries by a folder label. preloadLargerFile starts the scan. Its finish callback splits
 * the results into sublists and runs each on a pool thread, where documentSort builds entities and
 * adds them to the shared entities list. A CountDownLatch holds the callback until every sublist
 * is done. Only then is the list grouped into mapSortLargeFile and its size sent to the caller's
 * listener. removeLargeFile later keeps that map current as files are deleted.
 */
package com.sun.right.cleanr.ui.large;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dhl.filescanner.FileScanner.FindItem;
import com.sun.right.cleanr.ui.core.CoreScanFileManager;
import com.sun.right.cleanr.ui.core.CoreScanListener;
import com.sun.right.cleanr.ui.core.ScanCallBack;
import com.sun.right.cleanr.ui.large.data.LargeFileEntity;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.ListUtil;
import com.sun.right.cleanr.util.Logger;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

/**
 * 预加载大文件管理
 */
public class PreloadLargeFileManager {
    private final String TAG = "PreloadLargeFileManager";

    /**
     * TARGET_FILE_SIZE times FILE_UNIT is the size cutoff: 10 × 1,048,576 = 10,485,760 bytes.
     */
    private final long TARGET_FILE_SIZE = 10L;//目标文件大小
    private final long FILE_UNIT = 1024 * 1024L;

    private CoreScanListener listener;

    /**
     * Maps each folder label set by documentSort to the entities carrying it; it is rebuilt only
     * after a scan that finds at least one large file.
     */
    private Map<String, List<LargeFileEntity>> mapSortLargeFile;
    /**
     * Filled by several batch tasks at the same time, so it uses a copy-on-write list; a new one
     * is made for each scan that returns files.
     */
    private List<LargeFileEntity> entities;

    /**
     * Path markers that documentSort checks to choose a folder label.
     */
    private final String DOCUMENT_ID = "/Android/data/";
    private final String DOCUMENT_QQ = "com.tencent.mobileqq";
    private final String DOCUMENT_DCIM = "DCIM";
    private final String DOCUMENT_CAMERA = "Camera";

    /**
     * Start times used only for the elapsed-time log lines.
     */
    private long mStartTime;
    private long dataStartTime;

    //单例模式
    public static PreloadLargeFileManager getInstance() {
        // The holder class is initialised on first use, and the JVM runs that initialisation once,
        // so every call returns the same instance.
        return PreloadLargeFileManager.PreloadCleanFileManagerHolder.INSTANCE;
    }

    public PreloadLargeFileManager() {

    }

    public void setListener(CoreScanListener listener) {
        this.listener = listener;
    }


    public Map<String, List<LargeFileEntity>> getMapSortLargeFile() {
        return mapSortLargeFile;
    }

    /**
     * Drops a deleted file from its folder's list, and the folder once it holds no file.
     */
    public void removeLargeFile(LargeFileEntity entity) {
        // A missing label list, or an entity not in it, leaves the map unchanged.
        List<LargeFileEntity> list = mapSortLargeFile.get(entity.getDocumentType());
        if (list != null && list.remove(entity) && list.isEmpty()) {
            mapSortLargeFile.remove(entity.getDocumentType());
        }
    }

    public void preloadLargerFile(PreloadLargerFileListener preloadLargerFileListener) {
        try {
            // The external storage root is the only start path given to the scan.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            String[] spe = new String[]{path};
            CoreScanFileManager.getInstance().startScanForResult(spe, null, true, new ScanCallBack() {

                @Override
                public void onScanStarted() {
                    mStartTime = System.currentTimeMillis();
                }

                @Override
                public void onScanFinish(List<FindItem> fileList, boolean isCancel) {
                    // The shared listener is told the scan finished before any result is
                    // processed, whether files were found or not.
                    if (listener != null) {
                        listener.finish();
                    }
                    if (fileList != null && fileList.size() > 0) {
                        Log.d(TAG, "onScanFinish: files: " + fileList.size() + " time:" + (System.currentTimeMillis() - mStartTime));
                        dataStartTime = System.currentTimeMillis();
                        entities = new CopyOnWriteArrayList<>();

                        //处理数据
                        List<List<FindItem>> sortSample = ListUtil.split(fileList, 500);
                        int sampleNum = sortSample.size();
                        CountDownLatch latch = new CountDownLatch(sampleNum);

                        for (List<FindItem> documentList : sortSample) {
                            ThreadPoolUtil.exec(() -> {
                                for (FindItem item : documentList) {
                                    // A 12,000,000-byte item passes the 10,485,760-byte cutoff; a
                                    // 10,000,000-byte item is skipped.
                                    if (item.size >= TARGET_FILE_SIZE * FILE_UNIT) {
                                        documentSort(item);
                                    }
                                }
                                //子线程执行完之后倒计时
                                latch.countDown();
                            });
                        }

                        // Blocks the callback's thread until every task has counted down; if
                        // interrupted, the wait ends early and whatever entities hold at that
                        // moment is used.
                        try {
                            //阻塞当前线程，直到所有子任务都执行完，再执行下面的逻辑
                            latch.await();
                            Logger.d(TAG, "主线程" + Thread.currentThread().getName() + "开始执行...");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // With no file over the cutoff the listener gets 0 and no grouping is
                        // done.
                        if (entities.size() <= 0) {
                            returnNumShowHome(0, preloadLargerFileListener);
                            return;
                        }

                        //安卓7（N）及以上
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // groupingBy gives, per documentType label, the entities in list
                            // order.
                            mapSortLargeFile = entities.stream()
                                    .collect(Collectors.groupingBy(LargeFileEntity::getDocumentType));
                        }

                        // The reported number is the total count of large files, not the number of
                        // folder labels.
                        returnNumShowHome(entities.size(), preloadLargerFileListener);

                        long time = System.currentTimeMillis() - dataStartTime;
                        Log.e(TAG, "数据整合最终 : time: " + time);
                    } else {
                        returnNumShowHome(0, preloadLargerFileListener);
                    }
                }
            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * A null listener drops the count; otherwise onScanFinished runs through
     * HandlerManager.mainRun.
     */
    private void returnNumShowHome(int fileMspecSize, PreloadLargerFileListener preloadLargerFileListener) {
        if (preloadLargerFileListener != null) {
            HandlerManager.mainRun(
                    () -> preloadLargerFileListener.onScanFinished(fileMspecSize));
        }
    }

    /**
     * 文件夹分类
     */
    private void documentSort(FindItem item) {
        String filePath = item.path;
        // Null or empty paths produce no entity.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        //文件大小
        long itemSize = item.size;
        File file = new File(filePath);

        LargeFileEntity largeFileEntity = new LargeFileEntity();
        largeFileEntity.setFileSize(itemSize);
        largeFileEntity.setFile(file);
        largeFileEntity.setFileName(file.getName());
        largeFileEntity.setFilePath(filePath);
        largeFileEntity.setFileLastModifiedTime(FileUtil.getLastModifiedData(file));

        // The apk flag is set independently, so an .apk file still receives one of the four type
        // flags below.
        if (file.getName().endsWith(".apk")) {
            largeFileEntity.setApk(true);
        }

        //图片 视频 音乐 其他
        if (FileUtil.mimeTypeImage(filePath)) {
            largeFileEntity.setPicture(true);
        } else if (FileUtil.mimeTypeVideo(filePath)) {
            int duration = FileUtil.getVideoDuration(filePath);
            if (duration > 0) {
                largeFileEntity.setDuration(duration);
            }
            largeFileEntity.setVideo(true);
        } else if (FileUtil.mimeTypeAudio(filePath)) {
            largeFileEntity.setAudio(true);
        } else {
            largeFileEntity.setOtherFile(true);
        }

        //按大文件所在的文件夹分类
        if (filePath.contains(DOCUMENT_ID)) {
            if (filePath.contains(DOCUMENT_QQ)) {
                largeFileEntity.setDocumentType("QQ");
            } else {
                largeFileEntity.setDocumentType("其他");
            }
        } else {
            String[] arr = filePath.split("/");
            // For /storage/emulated/0/Download/x.zip the split gives ["", "storage", "emulated",
            // "0", "Download", "x.zip"], so index length − 2 is "Download".
            String temp = arr[arr.length - 2];//所在父文件夹名
            if (TextUtils.equals(temp, DOCUMENT_DCIM)) {
                largeFileEntity.setDocumentType("我的相册");
            } else if (TextUtils.equals(temp, DOCUMENT_CAMERA)) {
                largeFileEntity.setDocumentType("我的相机");
            } else {
                largeFileEntity.setDocumentType(temp);
            }
        }
        // Several pool threads reach this add at once, which the copy-on-write list permits.
        entities.add(largeFileEntity);
    }


    /**
     * Receives the number of large files found, 0 when the scan found none.
     */
    public interface PreloadLargerFileListener {
        void onScanFinished(int num);
    }

    /**
     * Holds the shared instance so it is created only when getInstance is first called.
     */
    private static class PreloadCleanFileManagerHolder {
        private static final PreloadLargeFileManager INSTANCE = new PreloadLargeFileManager();
    }
}
