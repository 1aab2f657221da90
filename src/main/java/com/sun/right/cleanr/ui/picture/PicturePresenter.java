/*
 * Passes each picture-screen query straight to the PreloadPictureFileManager singleton and caches
 * nothing, so every call reflects the manager's data at that moment.
 */
package com.sun.right.cleanr.ui.picture;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sun.right.cleanr.base.BasePresenter;

import java.util.List;

public class PicturePresenter extends BasePresenter<PictureActivity> {

    private final String TAG = PicturePresenter.class.getSimpleName();
    public List<BaseNode> getItemMediumData(String title) {
        // Raw cast of the value stored under the directory title; element types are not checked
        // here.
        return (List) PreloadPictureFileManager.getInstance().getDirectoryDCIMs().get(title);
    }

    public List<BaseNode> getPreviewPictureList() {
        return PreloadPictureFileManager.getInstance().getPreloadPreviewNodeData();
    }

    public String[] getTotalPictureAndVideoSize() {
        return PreloadPictureFileManager.getInstance().getTotalPictureAndVideoSize();
    }

    public long getTotalFileSizeToShowUi() {
        return PreloadPictureFileManager.getInstance().getTotalFileSizeToShowUi();
    }

}
