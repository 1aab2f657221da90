/*
 * View callbacks for a file scan: one fires when the scan starts, and one delivers the results as
 * entity lists grouped under string keys.
 */
package com.sun.right.cleanr.ui.large.view;

import com.sun.right.cleanr.base.IView;
import com.sun.right.cleanr.ui.large.data.LargeFileEntity;

import java.util.List;
import java.util.Map;

public interface ScanView extends IView {
    void onScanStarted();
    void onScanFinished(Map<String, List<LargeFileEntity>> map);
}
