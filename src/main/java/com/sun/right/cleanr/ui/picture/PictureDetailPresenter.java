/*
 * Holds the selection arithmetic and the batch delete for the media detail screen. The sum, count
 * and reset helpers walk a node list and look only at SecondPreviewNode entries and their selected
 * flag. deleteSelectionMedium runs on a pool thread. For each selected picture it first stores a
 * compressed JPEG copy in the picture bin table, then deletes the file and removes the node from
 * the caller's list and from the preload cache. When the loop ends it posts the overall result to
 * the view. getPicture and imageTransform produce the JPEG bytes for the bin copy.
 */
package com.sun.right.cleanr.ui.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.db.AppDaoManager;
import com.sun.right.cleanr.db.picture.PictureBinDaoEntity;
import com.sun.right.cleanr.ui.picture.node.SecondPreviewNode;
import com.sun.right.cleanr.ui.picture.view.DeleteSelectionMediumView;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PictureDetailPresenter extends BasePresenter<PictureDetailActivity> {
    private final String TAG = PictureDetailPresenter.class.getSimpleName();
    /**
     * The activity, reached through its deletion callback and also used for getCurrentActivity
     * when the database is opened.
     */
    private DeleteSelectionMediumView mView;


    public PictureDetailPresenter(PictureDetailActivity activity) {
        mView = activity;
    }

    /**
     * Sums getFileSize over selected SecondPreviewNode entries; other node types add nothing.
     * Example: selected sizes 1000 and 2500 plus an unselected 9000 give 3500. A null or empty
     * list gives 0.
     */
    public long getTotalCheckedSize(List<BaseNode> medium) {
        long size = 0;
        if (medium == null || medium.size() <= 0)
            return size;
        for (BaseNode baseNode : medium) {
            if (baseNode instanceof SecondPreviewNode) {
                SecondPreviewNode smcpn = (SecondPreviewNode) baseNode;
                if (smcpn.isSelected()) {
                    size += smcpn.getFileSize();
                }
            }
        }
        return size;
    }


    /**
     * Clears the selected flag on every SecondPreviewNode so a new visit starts with nothing
     * chosen.
     */
    public void resetSelectionStatus(List<BaseNode> medium) {
        if (medium == null || medium.size() <= 0)
            return;
        for (BaseNode baseNode : medium) {
            if (baseNode instanceof SecondPreviewNode) {
                SecondPreviewNode spn = (SecondPreviewNode) baseNode;
                spn.setSelected(false);
            }
        }
    }

    /**
     * Uses the same filter as getTotalCheckedSize, so the dialog count and the button size
     * describe the same items.
     */
    public int getSelectedNum(List<BaseNode> medium) {
        int num = 0;
        if (medium == null || medium.size() <= 0)
            return num;
        for (BaseNode baseNode : medium) {
            if (baseNode instanceof SecondPreviewNode) {
                SecondPreviewNode spn = (SecondPreviewNode) baseNode;
                if (spn.isSelected()) {
                    num++;
                }
            }
        }
        return num;
    }

    public void deleteSelectionMedium(List<BaseNode> medium) {
        // Returns without posting the callback, so the view hears nothing for a null or empty
        // list.
        if (medium == null || medium.size() <= 0) return;
        ThreadPoolUtil.exec(() -> {
            // Starts true and is the value reported to the view; a holder object is used because
            // the lambda cannot reassign a local variable.
            final AtomicBoolean isAllDelete = new AtomicBoolean(true);
            Iterator<BaseNode> iterator = medium.iterator();
            while (iterator.hasNext()) {
                BaseNode baseNode = iterator.next();
                // The loop stops at the first null node, and any nodes after it are not processed.
                if (baseNode == null) {
                    break;
                }
                if (baseNode instanceof SecondPreviewNode) {
                    SecondPreviewNode sl = (SecondPreviewNode) baseNode;
                    if (sl.isSelected()) {
                        Log.d(TAG, "当前删除媒体类型isPicture: " + !sl.isVideo());

                        // The bin copy runs before the file is deleted. An empty name or path,
                        // empty image bytes or a failing copy skips only the bin entry, not the
                        // file deletion.
                        if (sl.isPicture()) {
                            Runnable copyToBin = () -> {
                                String picName = sl.getFileName();
                                String picFilePath = sl.getFilePath();
                                if (TextUtils.isEmpty(picName) ||
                                        TextUtils.isEmpty(picFilePath))
                                    return;
                                // getPicture re-encodes the file as JPEG and imageTransform
                                // shrinks the result below 2 MiB. The bin row then stores the
                                // name, path, those bytes, the file size, a false flag and the
                                // current time.
                                byte[] data = imageTransform(getPicture(picFilePath));
                                if (data == null || data.length <= 0)
                                    return;
                                Log.d(TAG, picName + picFilePath);
                                AppDaoManager
                                        .Instance()
                                        .getDB(mView.getCurrentActivity())
                                        .PictureBinDao()
                                        .insertPicture(new PictureBinDaoEntity(
                                                picName,
                                                picFilePath,
                                                data,
                                                sl.getFileSize(),
                                                false,
                                                System.currentTimeMillis()));
                            };
                            // A Throwable from any step of the copy, such as an image that cannot
                            // be decoded, is only logged, so the loop still goes on to delete the
                            // file.
                            try {
                                copyToBin.run();
                            } catch (Throwable e) {
                                Log.e(TAG, "回收站保存失败: " + e.getMessage());
                            }
                        }
                        // The result of deleteFileSafely alone decides whether the node leaves the
                        // list and the cache.
                        boolean isDelete = FileUtil.deleteFileSafely(sl.getFile());
                        // The flag is cleared when any selected file fails to delete.
                        if (!isDelete) isAllDelete.set(false);
                        if (isDelete) {
                            // The group lists are copy-on-write: the iterator walks a snapshot and
                            // cannot remove, so the node is removed from the list itself.
                            medium.remove(baseNode);
                            PreloadPictureFileManager.getInstance().removePicture(baseNode);
                        } else {
                            Log.d(TAG, "删除媒体类型err！！！");
                        }
                    }
                }
            }
            // Posted through HandlerManager.mainRun after the loop, so the view redraws a list
            // from which every deleted node is already gone.
            HandlerManager.mainRun(() -> mView.onDeleteSelectionMediumFinished(isAllDelete.get()));
        });
    }

    /**
     * Decodes the file into a Bitmap and re-encodes it as JPEG at quality 80. If decodeStream
     * returns null, compress throws a NullPointerException, which the IOException catch does not
     * handle, so it passes to the caller.
     */
    public byte[] getPicture(String imagePath){
        ByteArrayOutputStream baos = null;
        BufferedInputStream fis = null;
        try {
            //支持各种格式的图片(jpg,png等)
            fis = new BufferedInputStream(new FileInputStream(imagePath));
            Bitmap bitmap = BitmapFactory.decodeStream(fis);//把流转化为Bitmap图片
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable e) {
                    Log.e(TAG, "BufferedInputStream close err");
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (Throwable e) {
                    Log.e(TAG, "ByteArrayOutputStream close err");
                }
            }
        }
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns what was
        // written; if the stream was never created, the result is an empty array.
        return baos != null ? baos.toByteArray() : new byte[]{};
    }

    private byte[] imageTransform(byte[] data) {
        if (data == null)
            return new byte[]{};
        try {
            // Loops while the bytes exceed 2 MiB (2,097,152). Each pass scales both sides to 80%,
            // with the int cast truncating, and re-encodes at quality 80. Example: 4000×3000
            // becomes 3200×2400, then 2560×1920, each pass keeping 64% of the pixels.
            while (data.length > 1024 * 1024 * 2) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        (int) (bitmap.getWidth() * 0.8),
                        (int) (bitmap.getHeight() * 0.8),
                        true
                );
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                data = baos.toByteArray();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return data;
    }
}
