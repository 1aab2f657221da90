/*
 * View callbacks for the start of a scan and for its end, which delivers the list of
 * AppPkgInfoEntity results.
 */
package com.sun.right.cleanr.ui.apk.view;

import com.sun.right.cleanr.base.IView;
import com.sun.right.cleanr.ui.apk.data.AppPkgInfoEntity;

import java.util.List;

public interface ScanView extends IView {
    void onScanStarted();
    void onScanFinished(List<AppPkgInfoEntity> list);
}
