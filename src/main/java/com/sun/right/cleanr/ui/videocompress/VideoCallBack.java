/*
 * Callback pair for a video list result: start defaults to doing nothing, and finish receives the
 * beans.
 */
package com.sun.right.cleanr.ui.videocompress;

import com.sun.right.cleanr.ui.videocompress.data.VideoBean;

import java.util.List;

public interface VideoCallBack {
    default void start() {}
    void finish(List<VideoBean> beans);
}
