/*
 * Callbacks that a junk-clean screen implements to receive scan totals, the grouped junk tree,
 * deletion requests, button state and single-row refreshes.
 */
package com.sun.right.cleanr.ui.junk;

import java.util.List;

public interface JunkCleanView {
    void onCheckFinish(String size);
    void onCleanSizeChange(String size);
    void onInitJunkItem(List<JunkMotherNode> nodes);
    void onDeleteAllFile(List<String> paths, List<String> fileNames);
    void onCleanBtnEnable(boolean enable);
    void refreshItem(int position);
    void onJunkEmpty();
}
