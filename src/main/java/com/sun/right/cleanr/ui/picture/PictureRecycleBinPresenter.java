/*
 * Backs the picture recycle bin screen. It loads binned pictures from the local database on a pool
 * thread, purges entries older than three days, and hands the rest to the view on the main thread.
 * The selection helpers count, size and toggle the selected flag on the list the view holds.
 * Delete and restore both walk that same list on a pool thread and remove each handled entry from
 * it. Both stop at the first failure and report one overall result to the view on the main thread.
 * Restore decodes the stored bytes, writes them as a JPEG into the folder of the original path,
 * and asks the media store to index the file.
 */
package com.sun.right.cleanr.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.db.AppDaoManager;
import com.sun.right.cleanr.db.picture.PictureBinDaoEntity;
import com.sun.right.cleanr.ui.picture.view.RecycleBinView;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PictureRecycleBinPresenter extends BasePresenter<PictureRecycleBinActivity> {
    private final String TAG = "PictureRecycleBinPresenter";

    /**
     * The activity is held through its view interface. Every callback and every database lookup
     * gets its Context through this field.
     */
    private RecycleBinView mView;

    public PictureRecycleBinPresenter(PictureRecycleBinActivity currentActivity) {
        this.mView = currentActivity;
    }

    /**
     * The query runs off the main thread, and the purge deletes rows as it iterates, so the list
     * delivered to the view holds only entries stored for three days or less. Nothing is delivered
     * when the query returns null or an empty list, so the view keeps whatever it showed before.
     */
    public void findAllPictureFormDatabase(){
        if (null == mView) return;
        Context currentActivity = mView.getCurrentActivity();
        if (null == currentActivity) return;
        ThreadPoolUtil.exec(() -> {
            List<PictureBinDaoEntity> pictureBinDaoEntities =
                    AppDaoManager.Instance().getDB(currentActivity).PictureBinDao().queryPicture();
            if(pictureBinDaoEntities != null && pictureBinDaoEntities.size() > 0){
                Log.d(TAG, "PictureBinDao: " + pictureBinDaoEntities.size());
                //删除超过3天的文件
                if(pictureBinDaoEntities.size() > 0){
                    Iterator<PictureBinDaoEntity> iterator = pictureBinDaoEntities.iterator();
                    while (iterator.hasNext()){
                        PictureBinDaoEntity pictureBinDaoEntity = iterator.next();
                        long storageTime = System.currentTimeMillis() - pictureBinDaoEntity.getTime();
                        // Three days in milliseconds is 3*24*60*60*1000 = 259,200,000, and the
                        // product is computed as a long. An entry binned at time T is purged once
                        // the current time exceeds T + 259,200,000.
                        boolean isTimeOut = storageTime > 3*24*60*60*1000L;
                        if(isTimeOut){
                            Log.d(TAG, "PictureBinDao: 时效超过3天: 正在清除...");
                            // Removing through the iterator keeps the in-memory list in step with
                            // the table rows deleted on the next line, without breaking the
                            // ongoing iteration.
                            iterator.remove();
                            AppDaoManager.Instance().getDB(currentActivity).PictureBinDao().deletePicture(pictureBinDaoEntity);
                        } else {
                            Log.d(TAG, "PictureBinDao: " + "未过时效期,已存储: " +storageTime/1000+" 秒");
                        }
                    }
                }

                // The lambda captures the pruned list, so the view receives the same list object
                // that was filtered above.
                HandlerManager.mainRun(() -> mView.onDatabaseData(pictureBinDaoEntities));
            }
        });
    }

    /**
     * Sums getFileSize over selected entries only, and a null or empty list gives 0. Example:
     * three entries of 1,000, 2,000 and 3,000 bytes with the first and last selected give 4,000.
     */
    public long getTotalCheckedSize(List<PictureBinDaoEntity> sourceData){
        long totalCheckedFileSize = 0L;
        if(sourceData != null && sourceData.size() > 0){
            for (PictureBinDaoEntity pictureBinDaoEntity : sourceData) {
                if(pictureBinDaoEntity.isSelected()){
                    totalCheckedFileSize += pictureBinDaoEntity.getFileSize();
                }
            }
        }
        return totalCheckedFileSize;
    }

    /**
     * Same walk as getTotalCheckedSize, but it counts selected entries instead of summing their
     * sizes.
     */
    public int getTotalCheckedNum(List<PictureBinDaoEntity> sourceData){
        int totalCheckedNum = 0;
        if(sourceData != null && sourceData.size() > 0){
            for (PictureBinDaoEntity pictureBinDaoEntity : sourceData) {
                if(pictureBinDaoEntity.isSelected()){
                    totalCheckedNum++;
                }
            }
        }
        return totalCheckedNum;
    }

    /**
     * Returns true only when the list is non-empty and every entry is selected, and returns false
     * at the first unselected entry. The list must not be null, because its size is read before
     * any check.
     */
    public boolean isSelectAll(List<PictureBinDaoEntity> sourceData){
        boolean isSelectAll = false;
        int size = sourceData.size();
        if(size == 0){
            return false;
        }
        for (PictureBinDaoEntity pictureBinDaoEntity : sourceData) {
            if (!pictureBinDaoEntity.isSelected()){
                return isSelectAll;
            }
        }
        isSelectAll = true;
        return isSelectAll;
    }

    /**
     * Changes the entries in place and notifies no one. A null or empty list is left untouched.
     */
    public void setAllSelected(List<PictureBinDaoEntity> sourceData,boolean isAllSelected){
        if(sourceData != null && sourceData.size() > 0){
            for (PictureBinDaoEntity pictureBinDaoEntity : sourceData) {
                pictureBinDaoEntity.setSelected(isAllSelected);
            }
        }
    }

    /**
     * Deletes selected rows one by one on a pool thread and removes each deleted entry from the
     * passed list, so the caller's list shrinks as a side effect. The first failure stops the
     * loop, leaving that entry and any later selected ones in both the table and the list, and the
     * view is told false. A null or empty list returns with no callback.
     */
    public void deleteSelectionMedium(List<PictureBinDaoEntity> mediumList) {
        if (mediumList == null || mediumList.size() <= 0) {
            return;
        }
        ThreadPoolUtil.exec(() -> {
            // The flag is held in an AtomicBoolean so that the later main-thread lambda can read a
            // value that was changed inside the loop.
            AtomicBoolean isDeleteSuccess = new AtomicBoolean(Boolean.TRUE);
            Iterator<PictureBinDaoEntity> iterator = mediumList.iterator();
            while (iterator.hasNext()) {
                PictureBinDaoEntity currentMedium = iterator.next();
                if (currentMedium.isSelected()) {
                    boolean deleteSucceeds;
                    try {
                        AppDaoManager.Instance().getDB(mView.getCurrentActivity()).PictureBinDao().deletePicture(currentMedium);
                        Log.e(TAG, " AppDaoManager deletePicture id: " + currentMedium.getId());
                        deleteSucceeds = true;
                    } catch (Throwable e) {
                        deleteSucceeds = false;
                        Log.e(TAG, " AppDaoManager deletePicture err:");
                    }
                    if (!deleteSucceeds) {
                        isDeleteSuccess.set(Boolean.FALSE);
                        break;
                    }
                    iterator.remove();
                }
            }
            HandlerManager.mainRun(() -> mView.onDeleteSelectionMediumFinished(isDeleteSuccess.get()));
        });
    }

    /**
     * Restores each selected entry: its bytes are rewritten into its original folder, its row is
     * deleted on a further pool task, a success callback is posted for that item, and the entry
     * then leaves the list. Entries with an unusable path stay in both the list and the table. The
     * first failure stops the loop, and the final callback then reports false.
     */
    public void replySelectionMedium(List<PictureBinDaoEntity> mediumList) {
        if (mediumList == null || mediumList.size() <= 0) {
            return;
        }
        ThreadPoolUtil.exec(() -> {
            AtomicBoolean isDeleteSuccess = new AtomicBoolean(Boolean.TRUE);
            Iterator<PictureBinDaoEntity> iterator = mediumList.iterator();
            while (iterator.hasNext()) {
                PictureBinDaoEntity currentMedium = iterator.next();
                if (currentMedium.isSelected()) {
                    boolean replySucceeds;
                    try {
                        String filePath = currentMedium.getFilePath();
                        // An entry without a usable path is skipped and the next selected item is
                        // handled.
                        if (TextUtils.isEmpty(filePath) || filePath.length() <= 0) continue;
                        if (!filePath.contains("/")) continue;
                        if (filePath.lastIndexOf("/") >= filePath.length()) continue;
                        // Keeps the directory part with its trailing slash. Example:
                        // /storage/emulated/0/DCIM/a.jpg gives /storage/emulated/0/DCIM/. The name
                        // written comes from the entity's file name, not from this path.
                        String finalPath = filePath.substring(0, filePath.lastIndexOf("/")+1);
                        Log.e(TAG, " reply final path: "+finalPath);
                        File destFile = new File(finalPath);
                        if (!destFile.exists()) {
                            // The mkdirs result is not checked. If the folder still cannot be
                            // made, opening the output stream throws and the item counts as
                            // failed.
                            destFile.mkdirs();
                        }
                        replySelectionMediumImageToUser(new File(destFile, currentMedium.getFileName()), currentMedium.getBytes());
                        // The row delete runs as its own pool task, so the loop does not wait for
                        // it, and a failure there does not change replySucceeds.
                        ThreadPoolUtil.exec(()->AppDaoManager.Instance().getDB(mView.getCurrentActivity()).PictureBinDao().deletePicture(currentMedium));
                        Log.e(TAG, " reply picture success: ");
                        HandlerManager.mainRun(() -> mView.onRecycleSuccess());
                        replySucceeds = true;
                    } catch (Throwable e) {
                        replySucceeds = false;
                        Log.e(TAG, " reply picture err: "+e.getMessage());
                    }
                    if (!replySucceeds) {
                        isDeleteSuccess.set(Boolean.FALSE);
                        break;
                    }
                    iterator.remove();
                }
            }
            HandlerManager.mainRun(() -> mView.onDeleteSelectionMediumFinished(isDeleteSuccess.get()));
        });
    }

    /**
     * Decodes the stored bytes and re-encodes them as JPEG at quality 100 whatever their original
     * format, replacing any file already at destFile. It then inserts the file into the media
     * store and broadcasts a scan request, and both steps are skipped when the view has no
     * Context. I/O failures are rethrown as IllegalStateException, so the caller's catch marks the
     * item as failed.
     */
    public void replySelectionMediumImageToUser(File destFile, byte[] saveData) {
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(saveData, 0, saveData.length, null);
            // Bytes that do not decode write nothing and throw, so the caller does not treat
            // the item as restored.
            if (null == bitmap) {
                Log.e(TAG, "bitmap is null");
                throw new IllegalStateException("bitmap is null");
            }
            FileOutputStream fileOutputStream = new FileOutputStream(destFile);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws. The
                // exception then reaches the IOException handler below.
                bos.close();
            }
            Context currentActivity = mView.getCurrentActivity();
            if (null==currentActivity) return;
            try {
                // A FileNotFoundException here is only logged. The restore still counts as a
                // success, and the scan broadcast is still sent.
                MediaStore.Images.Media.insertImage(currentActivity.getContentResolver(),destFile.getAbsolutePath(), destFile.getName(), null);
                Log.e(TAG, " 保存成功，请您到 相册/图库 中查看");
            } catch (FileNotFoundException e) {
                Log.e(TAG, " 保存失败");
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(destFile));  //扫描生成的文件,将这个文件加入媒体库
            currentActivity.sendBroadcast(intent);
        } catch (IOException e) {
            Log.e(TAG, " reply picture err: "+e.getMessage());
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }
}
