/*
 * Scans and deletes junk files for one app type and reports each step to SpecialCleanView.
 * createJunkBeanList must run first: it records the type and storage root, builds one preselected
 * SpecialBean per category, fills each bean with the absolute paths and total size found under its
 * SpConstant folders, and reports the list and the grand total. The activity then toggles beans in
 * junkBeans directly and calls setCleanSizeStr to re-sum the selection. deleteFiles removes the
 * files of selected beans, drops those beans and reports the size freed.
 */
package com.sun.right.cleanr.ui.special;

import android.content.Context;
import android.os.Environment;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.SizeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpecialCleanPresenter extends BasePresenter<SpecialCleanActivity> {

    /**
     * Category string ids in display order. Each app gets two, which the activity relies on when
     * it reads beans 0 and 1.
     */
    private static final Integer[] wechatItems = new Integer[]{
            R.string.sp_clean_cache,
            R.string.sp_clean_other
    };
    private static final Integer[] qqItems = new Integer[]{
            R.string.sp_clean_cache,
            R.string.sp_clean_cache_file,
    };

    /**
     * Shared with SpecialCleanActivity and its adapter, which read and toggle beans by position.
     */
    protected final List<SpecialBean> junkBeans = new ArrayList<>();
    private final SpecialCleanView specialCleanView;
    private String rootPath;
    public static final int TYPE_WECHAT = 0;
    public static final int TYPE_QQ = 1;
    private int type;

    public SpecialCleanPresenter(SpecialCleanView specialCleanView) {
        this.specialCleanView = specialCleanView;
    }

    protected void createJunkBeanList(Context context, int type) {
        this.type = type;
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        junkBeans.clear();
        // Any type other than TYPE_WECHAT, including a missing -1, gets the qq categories.
        Integer[] items = wechatItems;
        if (type != SpecialCleanPresenter.TYPE_WECHAT) {
            items = qqItems;
        }
        long allFileSize = 0;
        for (Integer item : items) {
            long junkFilesSize = 0;
            SpecialBean itemBean = new SpecialBean();
            itemBean.setName(context.getString(item));
            // Every bean starts selected, so the first selected size equals the grand total.
            itemBean.setSelect(true);
            int itemId = item;
            if (itemId == R.string.sp_clean_cache) {
                itemBean.setPath(context.getString(R.string.sp_clean_cache_des));
                itemBean.setImgSrc(R.mipmap.ic_hc);
                if (type == TYPE_WECHAT) {
                    junkFilesSize = getJunkFileSize(SpConstant.wechatCachePath, itemBean);
                } else {
                    junkFilesSize = getJunkFileSize(SpConstant.qqCachePath, itemBean);
                }
            } else if (itemId == R.string.sp_clean_other) {
                itemBean.setPath(context.getString(R.string.sp_clean_other_des));
                itemBean.setImgSrc(R.mipmap.ic_other);
                // This category occurs only in wechatItems, so it needs no type check.
                junkFilesSize = getJunkFileSize(SpConstant.wechatOtherPath, itemBean);
            } else if (itemId == R.string.sp_clean_cache_file) {
                itemBean.setPath(context.getString(R.string.sp_clean_cache_file_des));
                itemBean.setImgSrc(R.mipmap.ic_cache_file);
                junkFilesSize = getJunkFileSize(SpConstant.qqOtherPath, itemBean);
            }
            itemBean.setSize(junkFilesSize);
            allFileSize += junkFilesSize;
            junkBeans.add(itemBean);
        }
        specialCleanView.onCreateData(junkBeans, SizeUtil.formatSize3(allFileSize));
        switch (type) {
            case TYPE_WECHAT:
                Analytics.trackWechatCleanClick("scanover");
                break;
            case TYPE_QQ:
                Analytics.trackQQCleanClick("scanover");
                break;
        }
    }

    /**
     * For each relative path, searches rootPath plus that path with FileUtil.findFiles. It adds
     * each returned file's size and records the file's absolute path on the bean for deleteFiles.
     * For example, "/tencent/ams/cache" is searched as rootPath + "/tencent/ams/cache".
     */
    private long getJunkFileSize(String[] junkFilePath, SpecialBean specialBean) {
        long junkFilesSize = 0;
        for (String path : junkFilePath) {
            List<File> junkFiles = FileUtil.findFiles(rootPath + path);
            for (File junkFile : junkFiles) {
                junkFilesSize += FileUtil.getFileSize2Long(junkFile);
                specialBean.addCleanPath(junkFile.getAbsolutePath());
            }
        }
        return junkFilesSize;
    }

    /**
     * Example: for beans of 1024 and 2048 bytes with only the first selected, this yields 1024,
     * which is formatted and passed to onCleanSizeChange.
     */
    public void setCleanSizeStr() {
        long selectSize = 0;
        for (SpecialBean junkBean : junkBeans) {
            if (junkBean.isSelect()) {
                selectSize += junkBean.getSize();
            }
        }
        specialCleanView.onCleanSizeChange(SizeUtil.formatSize3(selectSize));
    }


    /**
     * Synchronized so that overlapping runs from pool threads do not walk the same lists at once.
     * Explicit iterators let beans and paths be removed during the walk.
     */
    public synchronized void deleteFiles() {
        long selectSize = 0;
        Iterator<SpecialBean> iterator = junkBeans.iterator();
        while (iterator.hasNext()) {
            SpecialBean junkBean = iterator.next();
            if (junkBean.isSelect()) {
                for (Iterator<String> ite = junkBean.getCleanPath().iterator(); ite.hasNext(); ) {
                    String path = ite.next();
                    // A path is dropped from the bean only after its deletion succeeds, so failed
                    // paths stay recorded.
                    if (FileUtil.deleteFile2Path(path)) {
                        ite.remove();
                    }
                }
                // The reported size is the bean's scanned size, added whether or not every file in
                // it was deleted.
                selectSize += junkBean.getSize();
                // Removing the bean means later calls to setCleanSizeStr or deleteFiles no longer
                // see it.
                iterator.remove();
            }
        }
        specialCleanView.onDeleteAll(SizeUtil.formatSize3(selectSize));
        switch (type) {
            case TYPE_WECHAT:
                Analytics.trackWechatCleanClick("finish");
                break;
            case TYPE_QQ:
                Analytics.trackQQCleanClick("finish");
                break;
        }
    }
}
