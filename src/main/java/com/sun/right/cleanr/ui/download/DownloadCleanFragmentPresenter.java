/*
 * Holds the found download files and their selection flags, fills them from a file scan, and
 * pushes each change to the view. initData starts a scan; its callback turns results into
 * DownloadBean items, and only the most recent scan may fill the list. The selection, size, delete
 * and sort methods read or change the same list and then call one view method. The list is shared
 * between the scan callback and the UI, and initData, setAllItem and the add step lock on the
 * presenter.
 */
package com.sun.right.cleanr.ui.download;

import android.os.Environment;

import com.dhl.filescanner.FileScanner;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.ui.core.CoreScanFileManager;
import com.sun.right.cleanr.ui.core.ScanCallBack;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.SizeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadCleanFragmentPresenter extends BasePresenter<DownloadCleanFragment>{

    /**
     * The external storage root; every scanned path starts with it.
     */
    private static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * The five folders scanned when the path is "all".
     */
    protected static final String[] paths = {rootPath + "/Download",
            rootPath + "/UCDownloads",rootPath + "/Quark/Download",
            rootPath + "/QQBrowser",rootPath + "/baidu/searchbox/downloads"};
    private final DownloadCleanFragmentView downloadCleanView;
    /**
     * Iterators over a CopyOnWriteArrayList work on a snapshot, so onFilesDel can remove items
     * during deleteFiles' loop, and the UI can read while the scan callback adds.
     */
    protected final List<DownloadBean> downloads = new CopyOnWriteArrayList<>();
    /**
     * Each tab scans on its own, so refreshing the tabs one after another stops no other tab's scan.
     */
    private final CoreScanFileManager scanFileManager = new CoreScanFileManager();
    /**
     * Counts the scans started, so that only the latest one fills the list.
     */
    private int scans;

    public DownloadCleanFragmentPresenter(DownloadCleanFragmentView downloadCleanView) {
        this.downloadCleanView = downloadCleanView;
    }

    /**
     * Locks the same monitor as initData and the callback's add step, so a bulk toggle does not
     * interleave with a list reset.
     */
    protected synchronized void setAllItem(boolean flag) {
        for (DownloadBean dp : downloads) {
            dp.setSelect(flag);
        }
        downloadCleanView.onSetAllItem();
    }

    /**
     * Returns true only for a non-empty list where every item is selected: [] gives false, [true,
     * false] stops at the second item with false, and [true, true] gives true.
     */
    protected boolean checkAllItem() {
        boolean flag = false;
        for (DownloadBean dp : downloads) {
            flag = dp.isSelect();
            if (!flag) {
                return false;
            }
        }
        return flag;
    }

    public void setClickItemSelect(int position) {
        // Positions at or past the end are ignored, for example a stale click after a new scan has
        // cleared the list.
        if (position < downloads.size()) {
            DownloadBean bean = downloads.get(position);
            bean.setSelect(!bean.isSelect());
            downloadCleanView.onSetClickItemSelect(position);
        }
    }


    /**
     * True as soon as one selected item is found; an empty list gives false.
     */
    protected boolean checkAllHasTrue() {
        for (DownloadBean dp : downloads) {
            if (dp.isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the list and captures the new scan number before starting, so a callback can tell
     * whether a newer scan has started since.
     */
    protected synchronized void initData(String sPath) {
        downloads.clear();
        final int scan = ++scans;
        // "all" scans every fixed folder; any other value such as "/Download" becomes a single
        // path under the storage root.
        String[] targetPaths = sPath.equals("all") ? paths:new String[]{rootPath + sPath};
        scanFileManager.startScanForResult(targetPaths, null, false, new ScanCallBack() {

            @Override
            public void onScanStarted() {}

            @Override
            public void onScanFinish(List<FileScanner.FindItem> results, boolean success) {
                // A scan stopped by this tab's next refresh leaves the list to that refresh.
                if (!success) return;

                Analytics.trackDownClick("scanover");

                // Items are built into a local list outside the lock, so the lock only covers the
                // staleness check and the add.
                List<DownloadBean> found = new ArrayList<>();
                if(results!=null && results.size()>0) {
                    File file;
                    DownloadBean downloadBean;
                    for(FileScanner.FindItem fi : results)
                    {
                        file = new File(fi.path);
                        int img = FileUtil.guessFileType(fi.path);
                        // Files whose type FileUtil cannot guess (-1) are left out; any other
                        // value becomes the item's icon.
                        if(img == -1)
                            continue;
                        downloadBean = new DownloadBean();
                        downloadBean.setName(file.getName());
                        downloadBean.setPath(fi.path);
                        downloadBean.setDate(FileUtil.getLastModifiedData(file));
                        downloadBean.setImg(img);
                        // The formatted text is for display; the raw byte count is kept for
                        // summing and sorting.
                        downloadBean.setSize(SizeUtil.formatSize3(fi.size));
                        downloadBean.setSelect(false);
                        downloadBean.setSizeL(fi.size);
                        found.add(downloadBean);
                    }
                }
                synchronized (DownloadCleanFragmentPresenter.this) {
                    // A scan that a later refresh replaced adds nothing, even when its walk had ended.
                    if (scan != scans) return;
                    downloads.addAll(found);
                }
                // Called outside the lock, with the shared list rather than a copy.
                downloadCleanView.onCreateData(downloads);
            }

        });
    }


    /**
     * Adds the raw sizes of the selected items only; for example, selected items of 1024 and 2048
     * bytes give 3072, which is formatted and sent to the view.
     */
    public void setCleanBtnSize() {
        long allSize = 0;
        for (DownloadBean dp : downloads) {
            if (dp.isSelect()) {
                allSize = allSize + dp.getSizeL();
            }
        }
        downloadCleanView.onCleanBtnSizeChange(SizeUtil.formatSize3(allSize));
    }

    /**
     * Loops over a snapshot; only files that FileUtil reports as deleted are passed to onFilesDel,
     * and a file that fails stays in the list.
     */
    public void deleteFiles() {
        for (DownloadBean dp : downloads) {
            if (dp.isSelect()) {
                if(FileUtil.deleteFile2Path(dp.getPath())){
                    downloadCleanView.onFilesDel(dp);
                }
            }
        }
        setCleanBtnSize();
        Analytics.trackDownClick("finish");
    }

    /**
     * @param flag 0不排序 1按日期降序 2按日期升序 3按文件大小降序 4按名字排序
     */
    public void sortList(int flag) {
        // Lists with zero or one item are left alone, and no callback is made.
        if(downloads.size() <= 1)
            return;
        switch (flag) {
            case 0:
                break;
            case 1:
                Collections.sort(downloads, (bean1, bean2) -> bean2.getDate().compareTo(bean1.getDate()));
                break;
            case 2:
                Collections.sort(downloads, (bean1, bean2) -> bean1.getDate().compareTo(bean2.getDate()));
                break;
            case 3:
                // Sorted descending, so the largest file comes first.
                Collections.sort(downloads, (bean1, bean2) -> Long.compare(bean2.getSizeL(), bean1.getSizeL()));
                break;
            case 4:
                Collections.sort(downloads, (bean1, bean2) -> bean1.getName().compareTo(bean2.getName()));
                break;
        }
        // A flag of 0, or any value not handled, still calls back with the order unchanged.
        downloadCleanView.onSortListDone(downloads);
    }
}
