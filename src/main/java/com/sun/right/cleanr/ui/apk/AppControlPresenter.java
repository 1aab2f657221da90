/*
 * Presenter for AppControlActivity that keeps the activity only through its ScanView interface and
 * holds no other logic.
 */
package com.sun.right.cleanr.ui.apk;

import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.ui.apk.view.ScanView;

public class AppControlPresenter extends BasePresenter<AppControlActivity> {
    private final String TAG="AppControlPresenter";

    private ScanView mView;
    public AppControlPresenter(AppControlActivity currentActivity) {
        this.mView = currentActivity;
    }

}
