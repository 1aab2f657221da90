/*
 * View callback that reports whether deleting the selected files succeeded.
 */
package com.sun.right.cleanr.ui.large.view;

import com.sun.right.cleanr.base.IView;

public interface DeleteView extends IView {
    void onDeleteSelectionFinished(boolean isSuccess);
}
