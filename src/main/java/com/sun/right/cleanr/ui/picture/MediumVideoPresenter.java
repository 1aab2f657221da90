/*
 * Presenter for MediumVideoActivity with no state or logic of its own.
 */
package com.sun.right.cleanr.ui.picture;

import com.sun.right.cleanr.base.BasePresenter;

public class MediumVideoPresenter extends BasePresenter<MediumVideoActivity> {
    public MediumVideoPresenter() {

    }
}
