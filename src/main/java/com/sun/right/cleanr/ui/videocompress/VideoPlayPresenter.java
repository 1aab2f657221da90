/*
 * Presenter for VideoPlayActivity that adds nothing to BasePresenter.
 */
package com.sun.right.cleanr.ui.videocompress;

import com.sun.right.cleanr.base.BasePresenter;

public class VideoPlayPresenter extends BasePresenter<VideoPlayActivity> {

}
