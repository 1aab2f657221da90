/*
 * Presenter for LargeVideoPlayActivity that adds nothing to BasePresenter.
 */
package com.sun.right.cleanr.ui.large;

import com.sun.right.cleanr.base.BasePresenter;

public class LargeVideoPlayPresenter extends BasePresenter<LargeVideoPlayActivity> {
}
