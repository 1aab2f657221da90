/*
 * Scan callbacks: one when a scan starts, one with the grouped nodes when it finishes.
 */
package com.sun.right.cleanr.ui.picture.view;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sun.right.cleanr.base.IView;

import java.util.List;

public interface ScanPictureView extends IView {

    void onScanPictureFinished(List<BaseNode> list);

    void onScanPictureStarted();
}
