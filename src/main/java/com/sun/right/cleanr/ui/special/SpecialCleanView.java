/*
 * Callbacks through which the presenter reports scan totals, selection size and deletion results.
 */
package com.sun.right.cleanr.ui.special;

import java.util.List;

public interface SpecialCleanView {
    void onCreateData(List<SpecialBean> junkBeans, String allSizeStr);

    void onCleanSizeChange(String sizeStr);

    void onDeleteAll(String allSize);
}
