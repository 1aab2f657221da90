/*
 * Empty presenter that only fills the presenter type the base activity needs.
 */
package com.sun.right.cleanr.ui.large;

import com.sun.right.cleanr.base.BasePresenter;

public class LargePhotoPresenter extends BasePresenter<LargePhotoActivity> {

}
