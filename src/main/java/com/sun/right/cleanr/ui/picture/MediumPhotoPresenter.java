/*
 * Turns an image file into JPEG bytes small enough for the recycle-bin table. getPicture decodes
 * the file and re-encodes it at quality 80; imageTransform then repeatedly scales that result down
 * until it fits in 2 MB. Both return an empty array on empty or undecodable input, which
 * MediumPhotoActivity treats as a reason to stop.
 */
package com.sun.right.cleanr.ui.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.sun.right.cleanr.base.BasePresenter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class MediumPhotoPresenter extends BasePresenter<MediumPhotoActivity> {
    private final String TAG = "MediumPhotoPresenter";
    public MediumPhotoPresenter() {

    }

    /**
     * Each pass decodes the current bytes, scales both sides by 0.8 (about 64% of the pixels) and
     * re-encodes at JPEG quality 100. For example, a 3 MB result at 4000x3000 becomes 3200x2400
     * and is measured again. If any pass throws, for instance because the decoded bitmap is null,
     * the bytes from the last finished pass are returned, possibly still over 2 MB.
     */
    public byte[] imageTransform(byte[] imgBytes) {
        try {
            if (imgBytes == null || imgBytes.length <= 0) {
                return new byte[0];
            }
            int maxSize = 2 * 1024 * 1024; // 2M

            // 对图片进行压缩处理
            while (imgBytes.length > maxSize) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);

                int newWidth = (int) (bitmap.getWidth() * 0.8);
                int newHeight = (int) (bitmap.getHeight() * 0.8);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                imgBytes = baos.toByteArray();
            }
            return imgBytes;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return imgBytes;
    }

    /**
     * Returns an empty array when the file opens but cannot be decoded. After an IOException it
     * returns whatever the output stream holds, which is empty if the file could not be opened.
     * Closing bis also closes fis, so the finally block closes only one of them.
     */
    public byte[] getPicture(String filePath) {
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream os = null;

        try {
            fis = new FileInputStream(filePath);
            bis = new BufferedInputStream(fis);
            os = new ByteArrayOutputStream();

            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            if (bitmap == null)
                return new byte[]{};

            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os); // 选择适当的压缩质量和格式

            bis.close();
            return os.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) bis.close();
                else if (fis != null) fis.close();
            } catch (Throwable e) {
                Log.e(TAG, "InputStream close err");
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable e) {
                    Log.e(TAG, "ByteArrayOutputStream close err");
                }
            }
        }
        return os != null ? os.toByteArray() : new byte[0];
    }
}
