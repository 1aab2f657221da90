/*
 * Scans external storage for image and video files and sorts them into the album groups shown by
 * the picture cleaning screens. preloadPictureFile clears the groups and starts a scan, and its
 * callback hands the found files to startCleaningData. That method classifies chunks of files on
 * pool threads into shared copy-on-write lists and waits for every chunk. It then publishes the
 * lists in directoryDCIMs and notifies the listener on the main thread. getDataForCollation and
 * getTotalPictureAndVideoSize read that map afterwards to build the preview tree, the total size
 * and the counts. A single process-wide instance holds all this state, so each new scan replaces
 * the results of the last.
 */
package com.sun.right.cleanr.ui.picture;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dhl.filescanner.FileScanner;
import com.sun.right.cleanr.ui.core.CoreScanFileManager;
import com.sun.right.cleanr.ui.core.CoreScanListener;
import com.sun.right.cleanr.ui.core.ScanCallBack;
import com.sun.right.cleanr.ui.picture.data.Group;
import com.sun.right.cleanr.ui.picture.node.RootFooterNode;
import com.sun.right.cleanr.ui.picture.node.RootTitleNode;
import com.sun.right.cleanr.ui.picture.node.SecondPreviewNode;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.ListUtil;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class PreloadPictureFileManager {
    private final String TAG = "PreloadPictureFileManager";
    /**
     * Matched as a substring of the full path, so any path containing a 0/DCIM/ segment counts as
     * album content, e.g. /storage/emulated/0/DCIM/Camera/x.jpg.
     */
    public static final String ALBUM_ID = "0/DCIM/";
    private CoreScanListener listener;
    private long mStartTime, dataStartTime;
    /**
     * Each value is the same object as one of the list fields below, so removing a node from a map
     * value also removes it from that field.
     */
    public Map<String, List<BaseNode>> directoryDCIMs = new HashMap<>();
    /**
     * These are copy-on-write lists because several pool threads add to them at the same time
     * during classification.
     */
    private List<BaseNode> listDCIM = new CopyOnWriteArrayList<>();
    private List<BaseNode> large = new CopyOnWriteArrayList<>();//将过大的图片 加入到这个列表中
    private List<BaseNode> video = new CopyOnWriteArrayList<>();
    private List<BaseNode> screen = new CopyOnWriteArrayList<>();
    private List<BaseNode> simPic = new CopyOnWriteArrayList<>();
    private List<Group> groupDataList = new CopyOnWriteArrayList<>();
    /**
     * startCleaningData keys the map with indices 1 to 4 only, naming the large, album, video and
     * screenshot groups in that order.
     */
    public List<String> albumType = new ArrayList<String>() {{
        add("相似图片");
        add("过大的图片视频");
        add("我的相册");
        add("我的视频");
        add("手机截图");
    }};
    /**
     * The highest preview slot index, so a group shows at most previewIndex + 1 = 5 previews.
     */
    private final int previewIndex = 4;
    private long totalFileSizeToShowUi = 0;
    public PreloadPictureFileListener pictureFileListener;
    /**
     * Threshold in whole megabytes, compared against the floored size in setPictureData.
     */
    private final long TARGET_FILE_SIZE = 10;

    /**
     * The holder class creates the instance on the first getInstance call, and JVM class
     * initialisation makes that creation happen once even across threads.
     */
    private static class Holder {
        private static final PreloadPictureFileManager INSTANCE = new PreloadPictureFileManager();
    }

    public static PreloadPictureFileManager getInstance() {
        return PreloadPictureFileManager.Holder.INSTANCE;
    }

    public void setListener(CoreScanListener listener) {
        this.listener = listener;
    }

    public long getTotalFileSizeToShowUi() {
        return totalFileSizeToShowUi;
    }

    public List<BaseNode> getPreloadPreviewNodeData(){
        return getDataForCollation();
    }

    public Map<String, List<BaseNode>> getDirectoryDCIMs() {
        return directoryDCIMs;
    }

    /**
     * Drops a deleted picture or video from every group it stands in.
     */
    public void removePicture(BaseNode node) {
        // List.remove drops the first match in each list, so a node held by several groups, such
        // as an album screenshot, leaves every group.
        for (List<BaseNode> list : directoryDCIMs.values()) {
            list.remove(node);
        }
    }

    /**
     * Earlier results are cleared before the scan starts, so reads made while it runs see empty
     * groups. Errors thrown while starting the scan are only logged.
     */
    public void preloadPictureFile(PreloadPictureFileListener pictureFileListener) {
        try {
            this.pictureFileListener = pictureFileListener;
            String[] imageFile = new String[]{"jpg", "jpeg", "png", "gif"};
            String[] videoFile = new String[]{"mp4", "avi", "mkv", "rmvb", "wmv", "3gp"};
            directoryDCIMs.clear();
            large.clear();//过大的图片视频
            listDCIM.clear();//我的相册
            video.clear();//我的视频
            screen.clear();//手机截图
            String[] rootPath = new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()};
            // The ten slots hold exactly the four image and six video extensions, copied in order
            // below.
            String[] fileType = new String[10];
            int index = 0;
            for (String image : imageFile) {
                fileType[index++] = image;
            }
            for (String video : videoFile) {
                fileType[index++] = video;
            }
            CoreScanFileManager.getInstance().startScanForResult(rootPath, fileType, true, new ScanCallBack() {
                @Override
                public void onScanStarted() {
                    mStartTime = System.currentTimeMillis();
                }

                @Override
                public void onScanFinish(List<FileScanner.FindItem> files, boolean isCancel) {
                    if (null != PreloadPictureFileManager.this.listener) {
                        PreloadPictureFileManager.this.listener.finish();
                    }
                    // With no files nothing is grouped; the listener is still told the scan
                    // finished, and the previous map stays cleared.
                    if (null == files || files.size() <= 0) {
                        if (null != PreloadPictureFileManager.this.pictureFileListener) {
                            HandlerManager.mainRun(() -> {
                                PreloadPictureFileManager.this.pictureFileListener.onScanFinished();
                            });
                        }
                        return;
                    }
                    Log.d(TAG, "onScanFinish: " + "files: " + files.size() + " time:" + (System.currentTimeMillis() - mStartTime));
                    //需要将数据做一个筛选
                    startCleaningData(files);
                }
            });
        } catch (Throwable e) {
            Log.e(TAG, "preloadPictureFile: err! " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs on the scan callback's thread and blocks it until every chunk is done. ListUtil.split
     * is called with 500, and the latch counts one for each chunk it returns.
     */
    private void startCleaningData(List<FileScanner.FindItem> files) {
        dataStartTime = System.currentTimeMillis();
        List<List<FileScanner.FindItem>> split = ListUtil.split(files, 500);
        CountDownLatch countDownLatch = new CountDownLatch(split.size());
        for (List<FileScanner.FindItem> items : split) {
            ThreadPoolUtil.exec(() -> {
                for (FileScanner.FindItem item : items) {
                    setPictureData(item);
                }
                // Each task counts down once, after its whole chunk has been classified.
                countDownLatch.countDown();
            });
        }
        try {
            countDownLatch.await();
            Log.d(TAG, "主线程" +
                    "" + Thread.currentThread().getName() + "开始执行...");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The lists are published only after the wait, so the map stays empty while classification
        // runs.
        directoryDCIMs.put(albumType.get(1), large);
        directoryDCIMs.put(albumType.get(2), listDCIM);
        directoryDCIMs.put(albumType.get(3), video);
        directoryDCIMs.put(albumType.get(4), screen);
        Log.d(TAG, "数据整合最终 :" +
                        " time: " + (System.currentTimeMillis() - dataStartTime) +
                        " listDCIM: " + listDCIM.size() +
                        " large: " + large.size() +
                        " video: " + video.size() +
                        " screen: " + screen.size() +
                        " simPic: " + simPic.size()
        );
        if (null != pictureFileListener) {
            HandlerManager.mainRun(() -> {
                pictureFileListener.onScanFinished();
            });
        }
    }

    /**
     * Builds one node per path and may add it to several lists. An album screenshot goes to both
     * the album and screenshot lists, and any file of 10 MB or more also goes to large. Files that
     * FileUtil treats as neither image nor video can only join large.
     */
    private void setPictureData(FileScanner.FindItem item) {
        String path = item.path;
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        String fileName = file.getName();
        SecondPreviewNode secondPreviewNode = new SecondPreviewNode();
        long fileSize = item.size;
        secondPreviewNode.setFileSize(fileSize);
        secondPreviewNode.setFile(file);
        secondPreviewNode.setFileName(fileName);
        secondPreviewNode.setFilePath(path);
        secondPreviewNode.setLastModifiedData(FileUtil.getLastModifiedData(file));
        if (FileUtil.mimeTypeImage(path)) {
            secondPreviewNode.setPicture(true);
            if (path.contains(ALBUM_ID)) {//将相册下的图片保存到list中
                listDCIM.add(secondPreviewNode);
                if (!TextUtils.isEmpty(fileName)) {
                    // Screenshots are detected by file name alone, case-insensitively, and only
                    // for images inside the album path.
                    if (fileName.toLowerCase().startsWith("screen")) {//手机截屏则存入到screen文件夹中
                        screen.add(secondPreviewNode);
                    }
                }
            }
        } else if (FileUtil.mimeTypeVideo(path)) {
            int videoDuration = FileUtil.getVideoDuration(path);
            // A non-positive duration leaves the node's duration unset.
            if (videoDuration > 0) {
                secondPreviewNode.setDuration(videoDuration);
            }
            secondPreviewNode.setVideo(true);
            if (path.contains(ALBUM_ID)) {//将相册下的视频保存到list中
                listDCIM.add(secondPreviewNode);
            }
            video.add(secondPreviewNode);
        }
        // Each integer division floors its result. Example: 10,485,760 bytes gives 10 and counts
        // as large, while 10,485,759 bytes gives 9 and does not.
        if ((fileSize / 1024 / 1024) >= TARGET_FILE_SIZE) {
            large.add(secondPreviewNode);
        }
    }

    /**
     * 获取首个的展示页面的数据
     */
    public List<BaseNode> getDataForCollation() {
        // Builds one title node per non-empty group, each holding up to five previews plus a
        // footer, and the title carries the group's full size as formatted by
        // FileUtil.getFileSize. Groups come out in HashMap iteration order, not albumType order.
        // The method also resets and recomputes totalFileSizeToShowUi, so that getter is current
        // only after this method runs.
        List<BaseNode> datas = new ArrayList<>();
        totalFileSizeToShowUi = 0;
        // An identity set counts the same node object once even when it sits in several groups,
        // whatever its equals does.
        Set<BaseNode> countedNodes = Collections.newSetFromMap(new IdentityHashMap<>());
        for (String key : directoryDCIMs.keySet()) {
            List<BaseNode> currentNodes = directoryDCIMs.get(key);
            if (null == directoryDCIMs.get(key) || directoryDCIMs.get(key).size() == 0) continue;
            List<BaseNode> currentInstanceNodes = new ArrayList<>();
            int currentLength = currentNodes.size();
            // Groups of five or fewer nodes are padded with empty nodes, while larger groups take
            // indices 0 to 4, which is five previews.
            if (currentLength <= previewIndex) {
                addNullPreview(currentLength, currentNodes, currentInstanceNodes);
            } else {
                for (int i = 0; i < currentLength && i <= previewIndex; i++) {
                    BaseNode node = currentNodes.get(i);
                    if (node instanceof SecondPreviewNode) {
                        currentInstanceNodes.add(node);
                    }
                }
            }
            long currentInsSize = getCurrentInsSize(currentNodes);
            // The total adds every group's full size, not just the previewed nodes, but a file in
            // several groups is counted only once.
            for (BaseNode node : currentNodes) {
                if (node instanceof SecondPreviewNode && countedNodes.add(node)) {
                    totalFileSizeToShowUi += ((SecondPreviewNode) node).getFileSize();
                }
            }
            String[] fileSize = FileUtil.getFileSize(currentInsSize);
            currentInstanceNodes.add(new RootFooterNode(key));
            datas.add(new RootTitleNode(key, fileSize[0] + fileSize[1], currentInstanceNodes));
        }
        return datas;
    }

    /**
     * 增加几个空的预览数据
     */
    private void addNullPreview(int currentLength, List<BaseNode> currentNodes, List<BaseNode> currentInstanceNodes) {
        for (int i = 0; i < currentLength; i++) {
            BaseNode node = currentNodes.get(i);
            if (node instanceof SecondPreviewNode) {
                currentInstanceNodes.add(node);
            }
        }
        // Example: with 2 real nodes, i runs from 0 to 2 and adds 3 empty nodes, for 5 slots. With
        // 5 real nodes the test 0 <= -1 fails and nothing is added.
        for (int i = 0; i <= previewIndex - currentLength; i++) {
            currentInstanceNodes.add(new SecondPreviewNode());
        }
    }

    //获取图片,视频的总数目
    public String[] getTotalPictureAndVideoSize(){
        // Both slots stay null when the map is empty. A node in several groups is counted only
        // once.
        String[] mSize = new String[2];//第一个位置为picture的总数,第二个为video的总数
        if(null != directoryDCIMs && directoryDCIMs.size() > 0){
            int picNum = 0;
            int videoNum = 0;
            Set<BaseNode> countedNodes = Collections.newSetFromMap(new IdentityHashMap<>());
            Set<String> albums = directoryDCIMs.keySet();
            for (String currentAlbum : albums) {
                if(!TextUtils.isEmpty(currentAlbum)){
                    // requireNonNull throws if a non-empty key maps to null.
                    List<BaseNode> currentNodes = Objects.requireNonNull(directoryDCIMs.get(currentAlbum));
                    for (BaseNode node : currentNodes){
                        if(node instanceof SecondPreviewNode && countedNodes.add(node)){
                            SecondPreviewNode pictureBean = (SecondPreviewNode) node;
                            // Large files that are neither image nor video carry neither flag, so
                            // they count in neither total.
                            if(pictureBean.isVideo()){
                                videoNum++;
                            }
                            if(pictureBean.isPicture()){
                                picNum++;
                            }
                        }
                    }
                }
            }
            mSize[0] = String.valueOf(picNum);
            mSize[1] = String.valueOf(videoNum);
        }
        return mSize;
    }

    /**
     * 计算出当前组别公汇的大小
     */
    private long getCurrentInsSize(List<BaseNode> currentInstanceNodes) {
        // Sums the whole group passed in, not the preview slice. A file held by several groups
        // counts in each group's size, unlike the deduplicated overall total.
        long size = 0;
        for (BaseNode node : currentInstanceNodes) {
            if (node instanceof SecondPreviewNode) {
                size += ((SecondPreviewNode) node).getFileSize();
            }
        }
        return size;
    }

    /**
     * onScanFinished is posted to the main thread both after an empty scan and after grouping
     * finishes.
     */
    public interface PreloadPictureFileListener {
        void onScanFinished();
    }

}
