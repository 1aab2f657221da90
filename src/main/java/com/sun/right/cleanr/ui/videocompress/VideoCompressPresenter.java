/*
 * Presenter for VideoCompressActivity that adds nothing to BasePresenter.
 */
package com.sun.right.cleanr.ui.videocompress;

import com.sun.right.cleanr.base.BasePresenter;

public class VideoCompressPresenter extends BasePresenter<VideoCompressActivity> {
}
