/*
 * Callback the presenter calls once the tab titles are ready, so the view can build its pages.
 */
package com.sun.right.cleanr.ui.download;

public interface DownloadCleanActivityView {

    void onInitData();

}
