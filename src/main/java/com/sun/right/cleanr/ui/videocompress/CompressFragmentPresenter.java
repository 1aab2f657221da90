/*
 * Signals start on the caller's thread, then leaves the asynchronous video listing to
 * VideoCompressManager.
 */
package com.sun.right.cleanr.ui.videocompress;

import com.sun.right.cleanr.base.BasePresenter;

public class CompressFragmentPresenter extends BasePresenter<VideoCompressActivity> {

    public void getData(final VideoCallBack videoCallBack) {
        videoCallBack.start();
        VideoCompressManager.get().getVideoListAsyn(videoCallBack);
    }
}
