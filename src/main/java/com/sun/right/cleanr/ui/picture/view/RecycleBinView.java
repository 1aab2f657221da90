/*
 * Recycle-bin screen callbacks: loaded bin rows, a finished restore, and the inherited deletion
 * result.
 */
package com.sun.right.cleanr.ui.picture.view;

import com.sun.right.cleanr.db.picture.PictureBinDaoEntity;

import java.util.List;

public interface RecycleBinView extends DeleteSelectionMediumView{
    void onDatabaseData(List<PictureBinDaoEntity> list);
    void onRecycleSuccess();
}
