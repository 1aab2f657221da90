/*
 * Builds the download-clean tab titles, always starting with the "all" entry and then adding each
 * folder that exists under external storage, and hands control back to the view. The paths and
 * pathNames arrays are parallel, so the activity can map a title back to its folder. The sort
 * constants are the codes the activity sends to its pages.
 */
package com.sun.right.cleanr.ui.download;

import android.os.Environment;

import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadCleanActivityPresenter extends BasePresenter<DownloadCleanActivity> {
    protected final List<String> tabTitles = new ArrayList<>();
    public static final int DATE_ASCENDING = 1;
    public static final int DATE_DESCENDING = 2;
    public static final int SIZE_DESCENDING = 3;
    public static final int NAME_ASCENDING = 4;
    /**
     * Index 0, "all", is not a folder; the other entries are appended to the external storage
     * root. For example, "/Download" is checked as root + "/Download".
     */
    protected static final String[] paths = new String[]{"all", "/Download", "/UCDownloads","/Quark/Download", "/QQBrowser", "/baidu/searchbox/downloads"};
    protected static final String[] pathNames = new String[]{"全部", "Download", "UCDownloads","Quark", "QQBrowser", "Baidu"};

    private final DownloadCleanActivityView downloadCleanActivityView;

    public DownloadCleanActivityPresenter(DownloadCleanActivityView view){
        this.downloadCleanActivityView = view;
    }

    /**
     * Titles are appended, so calling this twice would duplicate every tab.
     */
    protected void createTabs(){
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        for(int i=0;i<paths.length;i++){
            if(i == 0){
                tabTitles.add(pathNames[0]);
            }else if(FileUtil.exists(rootPath + paths[i])){
                tabTitles.add(pathNames[i]);
            }
        }
        this.downloadCleanActivityView.onInitData();
    }
}
