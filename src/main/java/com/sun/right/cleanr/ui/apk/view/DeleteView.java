/*
 * View callbacks for the result of deleting a selection, with a success flag, and for the end of a
 * scan.
 */
package com.sun.right.cleanr.ui.apk.view;

import com.sun.right.cleanr.base.IView;

public interface DeleteView extends IView {
    void onDeleteSelectionFinished(boolean success);
    void onScanFinished();
}
