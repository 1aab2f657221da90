/*
 * Collects photo records from two sources for the similar-picture scan, and each call returns a
 * new list of PicInfo. scanExternalPictures walks the external storage root and two levels of
 * subdirectories below it. It keeps files whose headers decode as images and whose paths contain
 * no hidden segment. queryMediaImages asks the MediaStore for images through the context held by
 * JunkScanManager, keeps rows from DCIM, Camera or Pictures buckets whose files exist, and fills
 * in a missing taken time from the added date. The two methods share nothing beyond the static
 * format and column tables.
 */
package com.cloud.cleanjunksdk.similar;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cloud.cleanjunksdk.task.JunkScanManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片扫描
 */

public final class PicScanner {

    /**
     * Formats MB and GB sizes with at most two decimals, so 3.3378 becomes 3.34; one static
     * instance is shared by every call.
     */
    private static DecimalFormat sizeFormat = new DecimalFormat("#.##");
    /**
     * Projection for the MediaStore query; each column is later found by name through
     * getColumnIndex, so the array order does not matter.
     */
    private final static String[] mediaColumns = new String[]{
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT};
    private final static String[] sizeColumns = new String[]{MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.WIDTH};

    /**
     * 遍历外部存储（最多三层目录）中的图片文件
     */
    static List<PicInfo> scanExternalPictures( ) {
        // Visits three levels only: files directly under the root, files one directory down and
        // files two directories down; directories found at the third level are not opened.
        List<PicInfo> photoList = new ArrayList<>();
        File file = Environment.getExternalStorageDirectory();
        File[] array = file.listFiles();
        // listFiles gives null when the root cannot be listed, and the scan then returns an empty
        // list.
        if (array == null) {
            return photoList;
        }
        for (File file2 : array) {
            if (file2.isFile()) {
                String path = file2.getPath();
                // isImageFile reads each file's header, so every regular file costs one decode
                // attempt before the hidden-path test runs.
                if (isImageFile(path)) {

                    long lastModifyDate = file2.lastModified();
                    // A path holding "/." is a hidden file or lies under a hidden directory and is
                    // skipped; hidden directories are still walked, but this test drops their
                    // files.
                    if (!file2.getPath().contains("/.")) {
                        file2.getPath();
                        // The file's modification time in milliseconds fills both date strings and
                        // the fourth argument, and the file length gives the size.
                        PicInfo picInfo = new PicInfo(file2.getPath(), "" + file2.lastModified(),
                                "" + file2.lastModified(), lastModifyDate, file2.length());
                        photoList.add(picInfo);
                    }
                }
            } else {
                File fileNoFirst = file2;
                // A subdirectory that cannot be listed gives null and is passed over; listFiles is
                // called again for the loop, so its contents are read twice.
                if (fileNoFirst.listFiles() != null) {
                    for (File file3 : fileNoFirst.listFiles()) {
                        if (file3.isFile()) {
                            String path = file3.getPath();
                            if (isImageFile(path)) {
                                long lastModifyDate = file3.lastModified();
                                if (!file3.getPath().contains("/.")) {
                                    file3.getPath();
                                    PicInfo picInfo = new PicInfo(file3.getPath(), "" + file3.lastModified(),
                                            "" + file3.lastModified(), lastModifyDate, file3.length());
                                    photoList.add(picInfo);
                                }
                            }
                        } else {
                            File fileNoSecond = file3;
                            if (fileNoSecond.listFiles() != null) {
                                for (File file4 : fileNoSecond.listFiles()) {
                                    if (file4.isFile()) {
                                        String path = file4.getPath();
                                        if (isImageFile(path)) {
                                            long lastModifyDate = file4.lastModified();
                                            if (!file4.getPath().contains("/.")) {
                                                file4.getPath();
                                                PicInfo picInfo = new PicInfo(file4.getPath(), "" + file4.lastModified(),
                                                        "" + file4.lastModified(), lastModifyDate, file4.length());
                                                photoList.add(picInfo);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return photoList;

    }

    /**
     * Checks for a decodable image without allocating pixels: with inJustDecodeBounds set,
     * BitmapFactory reads only the header and leaves outWidth and outHeight at -1 when the file
     * cannot be decoded.
     */
    private static boolean isImageFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth != -1 && options.outHeight != -1;
    }

    /**
     * 获取照片库中的照片
     */
    static List<PicInfo> queryMediaImages() {

        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = null;
        // Without an application context no query is made and an empty list is returned.
        if (JunkScanManager.getAppContext() != null) {
            // No selection is passed, so every external image row is read, ordered by DATE_TAKEN
            // from oldest to newest.
            cursor = JunkScanManager.getAppContext().getContentResolver().query(imagesUri, mediaColumns, null, null, MediaStore.Images.Media.DATE_TAKEN + " asc");

            List<PicInfo> photoList = new ArrayList<>();

            // A null, closed or empty cursor skips the loop, and the method returns an empty list.
            if (null != cursor && !cursor.isClosed() && cursor.moveToFirst()) {
                do {
                    // 获取图片所在文件夹
                    String folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    // Only buckets named DCIM, Camera or Pictures, in any letter case, are kept;
                    // continue inside the do-while jumps to moveToNext, so the cursor still
                    // advances.
                    if (TextUtils.isEmpty(folderName) || (!folderName.equalsIgnoreCase("DCIM") && !folderName.equalsIgnoreCase("Camera") && !folderName.equalsIgnoreCase("Pictures")))
                        continue;
                    // 图片路径
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    // fileName is the display name without its folder part or extension:
                    // "IMG_1.jpg" gives "IMG_1", and a trailing slash is cut first, so
                    // "x/IMG_1.jpg/" also gives "IMG_1"; a name with no dot, or only a leading
                    // dot, leaves fileName null.
                    String fileName = null;
                    if (displayName != null) {
                        if (TextUtils.isEmpty(displayName)) {
                            fileName = "";
                        } else {
                            int folderIndex = 0;
                            if (displayName.endsWith("/")) {
                                folderIndex = displayName.lastIndexOf("/");
                                if (folderIndex >= 0 || folderIndex < displayName.length()) {
                                    displayName = displayName.substring(0, folderIndex);
                                }
                            }
                            folderIndex = displayName.lastIndexOf("/");
                            if (folderIndex != -1) {
                                displayName = displayName.substring(folderIndex + 1);
                            }
                            int dotIndex = displayName.lastIndexOf(".");
                            if (dotIndex > 0) {
                                fileName = displayName.substring(0, dotIndex);
                            }
                        }
                    }

                    /** 文件大小，用字节表示。*/
                    String sizeStr = "";
                    // Builds a size label by dividing by 1024 until the value is below 1024 or
                    // reaches GB: 3,500,000 bytes gives 3417.97 KB, then 3.34 MB, then "3.34MB";
                    // 2,048 bytes gives "2KB" because the int cast drops the fraction; under 1024
                    // bytes the label stays empty.
                    Long sizeL = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                    if (sizeL > 0 && sizeL >= 1024) {
                        double size = sizeL;
                        String units[] = new String[]{"B", "KB", "MB", "GB"};
                        int i = 0;
                        while (size >= 1024) {
                            // The index stops at 3, so larger values stay in GB; 2 TB gives
                            // "2048GB".
                            if (i >= 3) break;
                            size /= 1024;
                            i++;
                        }
                        String unit = units[i];
                        if (unit.equals("MB") || unit.equals("GB")) {
                            sizeStr = sizeFormat.format(size) + unit;
                        } else {
                            sizeStr = Integer.toString((int) size) + unit;
                        }
                    }
                    String mimetype = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                    // Dates are read as strings; DATE_ADDED and DATE_MODIFIED hold seconds, while
                    // DATE_TAKEN holds milliseconds.
                    String dateAdded = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                    String dateModified = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                    String dateTaken = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                    /**  The folder name which will be displayed in the folder selection UI. */
                    String bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    String bucketId = String.valueOf(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));
                    String imageId = String.valueOf(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));

                    long id = 0;

                    // An id string of 18 or more digits is not parsed and leaves id at 0; shorter
                    // ones become the image id passed to PicInfo.
                    if (imageId.length() < 18) {
                        id = Long.parseLong(imageId);
                    }

                    // A missing taken date is replaced by DATE_ADDED converted from seconds to
                    // milliseconds to match DATE_TAKEN, so 1,600,000,000 becomes
                    // 1,600,000,000,000.
                    if (null == dateTaken) {
                        dateTaken = String.valueOf(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)) * 1000L);
                    }
                    PicInfo picInfo = new PicInfo(path, dateAdded, dateTaken, id, sizeL);
                    picInfo.getTakenTime();
                    picInfo.getPath();

                    // Rows whose file is gone or is not a regular file are dropped, so the list
                    // holds only paths present on disk at query time.
                    File fileChild = new File(picInfo.getPath());
                    if (fileChild.exists() && fileChild.isFile()) {
                        photoList.add(picInfo);
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

            return photoList;
        } else {
            return new ArrayList<>();
        }


    }
}
