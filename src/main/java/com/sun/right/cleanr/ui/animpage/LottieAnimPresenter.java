/*
 * Empty presenter that binds LottieAnimActivity into the BasePresenter type.
 */
package com.sun.right.cleanr.ui.animpage;

import com.sun.right.cleanr.base.BasePresenter;

public class LottieAnimPresenter extends BasePresenter<LottieAnimActivity> {
}
