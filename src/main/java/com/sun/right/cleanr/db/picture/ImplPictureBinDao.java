/*
 * Room data access contract for picture bin entities: insert one, delete several, read all.
 */
package com.sun.right.cleanr.db.picture;

import java.util.List;

public interface ImplPictureBinDao {
    void insertPicture(PictureBinDaoEntity pictureBinDaoEntity);

    void deletePicture(PictureBinDaoEntity... pictureBinDaoEntity);

    List<PictureBinDaoEntity> queryPicture();
}
