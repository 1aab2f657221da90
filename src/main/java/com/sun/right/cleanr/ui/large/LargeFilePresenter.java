/*
 * Loads the grouped large-file map off the main thread and sorts one category's list in place.
 * getCurrentFiles tells the view that a scan has started, reads the preloaded map on a pool thread
 * and posts onScanFinished back to the main thread only when the map is non-empty; a null or empty
 * map produces no finish callback. sortList changes the list it is given, so the fragment that
 * owns that list sees the new order without a copy.
 */
package com.sun.right.cleanr.ui.large;

import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.ui.large.data.LargeFileEntity;
import com.sun.right.cleanr.ui.large.view.ScanView;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LargeFilePresenter extends BasePresenter<LargeFileActivity> {

    private final String TAG = "LargeFilePresenter";

    /**
     * The names do not match the order they produce: sortList applies DATE_ASCENDING as newest
     * first and DATE_DESCENDING as oldest first.
     */
    public final int DATE_ASCENDING = 1;  // 时间降序
    public final int DATE_DESCENDING = 2; // 时间升序
    public final int SIZE_DESCENDING = 3; // 大小降序
    public final int NAME_ASCENDING = 4;  // 名称升序

    /**
     * Held as the ScanView interface, so only the scan callbacks are reached through it.
     */
    private ScanView mView;

    public LargeFilePresenter(LargeFileActivity view) {
        this.mView = view;
    }

    public void getCurrentFiles() {
        mView.onScanStarted();
        ThreadPoolUtil.exec(() -> {
            Map<String, List<LargeFileEntity>> map = PreloadLargeFileManager.getInstance().getMapSortLargeFile();
            if (map == null || map.size() <= 0) {
                return;
            }
            // Switches back to the main thread before the view is touched.
            HandlerManager.mainRun(() -> {
                mView.onScanFinished(map);
            });

        });
    }

    public void sortList(List<LargeFileEntity> list, int sortType) {
        // A null or empty list is left as it is.
        if (list == null || list.size() < 1) {
            return;
        }
        // An unknown sort type falls through to default and leaves the order unchanged.
        switch (sortType) {
            case DATE_ASCENDING:
                // 时间降序
                Collections.sort(list, (o1, o2) -> o2.getFileLastModifiedTime().compareTo(o1.getFileLastModifiedTime()));
                break;
            case DATE_DESCENDING:
                // 时间升序
                Collections.sort(list, (o1, o2) -> o1.getFileLastModifiedTime().compareTo(o2.getFileLastModifiedTime()));
                break;
            case SIZE_DESCENDING:
                // 大小降序
                Collections.sort(list, (o1, o2) -> Long.compare(o2.getFileSize(), o1.getFileSize()));
                break;
            // String compareTo is case-sensitive, so for example "Zip" sorts before "apk".
            case NAME_ASCENDING:
                // 名称升序
                Collections.sort(list, (o1, o2) -> o1.getFileName().compareTo(o2.getFileName()));
                break;
            default:
                break;
        }
    }

}
