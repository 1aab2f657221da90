/*
 * Callback for the outcome of deleting the selected media, passed as a boolean.
 */
package com.sun.right.cleanr.ui.picture.view;

import com.sun.right.cleanr.base.IView;

public interface DeleteSelectionMediumView extends IView {
        void onDeleteSelectionMediumFinished(boolean boo);
}
