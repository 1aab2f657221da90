/*
 * View callback marking that the installed-package step has ended; it passes no data.
 */
package com.sun.right.cleanr.ui.apk.view;

import com.sun.right.cleanr.base.IView;

public interface InstalledView extends IView {
    void onPackageInstalledFinished();
}
