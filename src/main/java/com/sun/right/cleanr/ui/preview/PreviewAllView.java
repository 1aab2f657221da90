/*
 * Callbacks that PreviewAllPresenter uses to hand query results, counts and delete requests to the
 * screen.
 */
package com.sun.right.cleanr.ui.preview;

import com.sun.right.cleanr.ui.special.SpecialBean;

import java.util.List;

public interface PreviewAllView {
    void onFindFile(List<SpecialBean> junkBeans);

    void onNextPage(List<SpecialBean> junkBeans);

    void onCurrentFileCount(int fileCount);

    void onFileDelete();
}
