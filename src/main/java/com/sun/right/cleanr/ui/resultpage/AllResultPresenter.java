/*
 * Presenter bound to AllResultActivity with no behavior of its own.
 */
package com.sun.right.cleanr.ui.resultpage;

import com.sun.right.cleanr.base.BasePresenter;

public class AllResultPresenter extends BasePresenter<AllResultActivity> {
}
