/*
 * Callbacks the presenter uses to send list data, selection changes, size text, deletions and sort
 * results to the screen.
 */
package com.sun.right.cleanr.ui.download;

import java.util.List;

public interface DownloadCleanFragmentView {


    void onSetAllItem();

    void onSetClickItemSelect(int position);

    void onCreateData(List<DownloadBean> _downloads);

    void onCleanBtnSizeChange(String allSize);

    void onFilesDel(DownloadBean downloadBean);

    void onSortListDone(List<DownloadBean> data);
}
