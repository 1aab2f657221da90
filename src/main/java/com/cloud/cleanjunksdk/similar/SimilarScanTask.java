/*
 * Runs a background scan that finds groups of look-alike photos and reports each group to a
 * SimilarScanCallBack. doInBackground merges the MediaStore and file-walk lists, drops screenshot
 * paths, sorts by taken time, and splits the pictures into runs taken within timeWindow of each
 * run's first picture. For the pictures in those runs it builds 8x8 thumbnails, turns each into a
 * 64-bit average-brightness fingerprint, and clusters pictures whose fingerprints differ in at
 * most threshold bits. Each cluster of two or more is sorted largest file first, marked and
 * published; onProgressUpdate hands it to the callback on the main thread, and onPostExecute
 * signals the end.
 */
package com.cloud.cleanjunksdk.similar;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.cloud.cleanjunksdk.task.JunkScanManager;
import com.cloud.cleanjunksdk.task.SimilarScanCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 相似图片
 */

public final class SimilarScanTask extends AsyncTask<Void, PicSimilarInfo, Boolean> {

    private SimilarScanCallBack callBack;
    /**
     * Taken times are compared in milliseconds, so 100000 lets pictures up to 100 seconds apart
     * share a time run; the value is static and shared by all tasks.
     */
    private static int timeWindow = 100000;// 时间窗口为100秒
    /**
     * Largest number of differing fingerprint bits for two pictures to count as similar; values
     * outside 0 to 64 are replaced by 15 when clustering.
     */
    private int threshold;
    /**
     * stopScan writes this on the caller's thread and the worker loops read it, hence volatile; it
     * does not interrupt the query, the file walk or the grouping.
     */
    private volatile boolean cancelled;

    public SimilarScanTask( SimilarScanCallBack callBack, int threshold) {
        this.callBack = callBack;
        this.threshold = threshold;
    }

    /**
     * Runs on the AsyncTask worker thread; findSimilarPictures always returns true, so the result
     * carries no failure.
     */
    protected final Boolean doInBackground(Void[] params) {
        return findSimilarPictures();
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Runs on the main thread once the background work returns; stopScan does not cancel the
        // AsyncTask itself, so the finish callback still fires after a stop.
        callBack.onSmilarScanFinish();
    }

    @Override
    protected void onProgressUpdate(PicSimilarInfo[] values) {
        super.onProgressUpdate(values);
        // publishProgress is always given a single group, so only the first value is read.
        final PicSimilarInfo picItemInfo = values[0];
        final List<PicInfo> similiarPic = picItemInfo.getmList();

        // Reapplies the marks from clusterByFingerprint: the first and largest picture becomes
        // best and unselected, while every other picture and the group itself become selected.
        for (int i = 0;i<similiarPic.size();i++){
            if (i==0){
                similiarPic.get(i).setSelected(false);
                similiarPic.get(i).setBest(true);
            }else{
                picItemInfo.setSelected(true);
                similiarPic.get(i).setSelected(true);
                similiarPic.get(i).setBest(false);
            }
            similiarPic.get(i).isBest();
            similiarPic.get(i).getPath();

        }
        picItemInfo.setmList(similiarPic);
        callBack.onSmilarEmitOne(picItemInfo);
    }
    public final void stopScan() {
        cancelled = true;
    }

    private Boolean findSimilarPictures() {

        // Reads the threshold and the static window once, so the whole run uses the same values.
        final int threshold2 = this.threshold;
        final int timeWindow2 = timeWindow;


        List<PicInfo> pictures = PicScanner.queryMediaImages();//相册
        List<PicInfo> picturesExternal = PicScanner.scanExternalPictures();//文件遍历

        // An externally found file is added only when no MediaStore path ends with its path, which
        // costs one pass over the MediaStore list per external file.
        for (PicInfo picInfoExternal : picturesExternal) {
            boolean isRepeat = false;
            for (int y = 0; y < pictures.size(); y++) {
                if (pictures.get(y).getPath().endsWith(picInfoExternal.getPath())) {
                    isRepeat = true;
                    break;
                }
            }
            if (!isRepeat) {
                pictures.add(picInfoExternal);
            }
        }

        // Walks backwards so that removing an entry does not shift the entries still to visit; any
        // path containing "screenshot", in any letter case, is dropped.
        for (int index = pictures.size() - 1; index >= 0; index--) {
            pictures.get(index).getPath();
            if (pictures.get(index).getPath().toLowerCase(Locale.ROOT).contains("screenshot")) {
                pictures.remove(index);
            }
        }

        // Taken times are compared as strings, which matches numeric order only for equal lengths:
        // "1600000000000" sorts before "1700000000000", but "999" sorts after "1000".
        Collections.sort(pictures, new Comparator<PicInfo>() {
            public final int compare(PicInfo lhs, PicInfo rhs) {
                return lhs.getTakenTime().compareTo(rhs.getTakenTime());
            }
        });


        for (PicInfo picInfo : pictures) {
            picInfo.getPath();
            picInfo.getTakenTime();
        }

        List<PicItemInfo> groupList = null;
        // Any exception from grouping, such as a taken time that is not a number, leaves groupList
        // null, so no fingerprints or groups are produced and the task still reports success.
        try {
            groupList = groupByTime(pictures, timeWindow2);
        } catch (Exception e) {
            if (!cancelled){
                e.printStackTrace();
            }
        }


        if (groupList != null) {
            // Fingerprints must exist before clustering, because clustering reads them from every
            // picture in every group.
            prepareThumbnails(groupList);

            for (int i = 0; i < groupList.size(); i++) {
                List<PicInfo> itemList = groupList.get(i).getPicInfoList();
                for (PicInfo picInfo : itemList) {
                    picInfo.getPath();
                    picInfo.getTakenTime();
                    picInfo.getmFingerPrint();
                }
            }


            clusterByFingerprint(groupList, threshold2);
        }


        return true;
    }

    /**
     * Builds time runs from the sorted list: each base picture collects every later picture taken
     * at most timeWindow2 after it, and the index then jumps past the last match. With times 0,
     * 50000, 90000, 150000 and 260000, the first run holds 0, 50000 and 90000; 150000 then gets no
     * partner and is dropped below, and the last picture is never a base.
     */
    private static List<PicItemInfo> groupByTime(List<PicInfo> pictures,
                                                 int timeWindow2) {
        if (pictures == null) {
            return null;
        }
        List<PicItemInfo> groupList = new ArrayList<PicItemInfo>();
        for (int index = 0; index < pictures.size() - 1; ++index) {

            List<PicInfo> ListPicInfo = new ArrayList<PicInfo>();
            PicInfo basePicInfo = null;

            basePicInfo = pictures.get(index);
            ListPicInfo.add(basePicInfo);
            Long baseTakenTime = Long.valueOf(pictures.get(index).getTakenTime());
            int base = index + 1;
            int next = base;
            for (int point = base; point < pictures.size(); ++point) {
                PicInfo temp = pictures.get(point);
                long delta = Long.valueOf(temp.getTakenTime()) - baseTakenTime;

                // The bound is inclusive, so a picture taken exactly timeWindow2 after the base
                // joins the run.
                if (delta <= timeWindow2) {
                    ListPicInfo.add(temp);
                    next = point + 1;
                }
            }
            if (next > base) {
                index = next - 1;
            }
            PicItemInfo picItemInfo = new PicItemInfo(basePicInfo.getTakenTime(), ListPicInfo);
            groupList.add(picItemInfo);
        }

        // 去除单个元素的组
        for (int i = groupList.size() - 1; i >= 0; --i) {
            // Removes runs of a single picture, walking backwards so that removals keep the
            // remaining indices valid.
            if (groupList.get(i).getPicInfoList().size() == 1) {
                groupList.remove(i);
            }
        }
        return groupList;
    }

    /**
     * Flattens all time runs into one list and clusters it greedily: each unselected picture seeds
     * a cluster, and every later unselected picture within the bit threshold of that seed joins it
     * and is marked selected. Because the runs are flattened, a cluster can join pictures from
     * different runs. A picture already selected when this starts never seeds or joins a cluster.
     */
    private void clusterByFingerprint(List<PicItemInfo> groupList,int Threshold) {

        int threshold = Threshold;
        if (threshold < 0 || threshold > 64) {
            threshold = 15;
        }

        List<PicSimilarInfo> picInfoList = new ArrayList<>();

        List<PicInfo> list = new ArrayList<PicInfo>();
        for (int i = 0; i < groupList.size(); i++) {
            List<PicInfo> doList = new ArrayList<PicInfo>(groupList.get(i).getPicInfoList());

            for (int j = 0; j < doList.size(); j++) {
                list.add(doList.get(j));
            }
        }
        for (int oo = 0; oo < list.size(); oo++) {
            List<PicInfo> itemList = new ArrayList<PicInfo>();
            if (!list.get(oo).isSelected()) {
                itemList.add(list.get(oo));
                list.get(oo).setSelected(true);
                for (int l = oo + 1; l < list.size(); l++) {
                    if (!list.get(l).isSelected()) {
                        // Distance is always measured to the seed, not to other members, so two
                        // members can differ by up to twice the threshold.
                        final long fingerprint1 = list.get(oo).getmFingerPrint();
                        final long fingerprint2 = list.get(l).getmFingerPrint();
                        final int distance = hammingDistance(fingerprint1, fingerprint2);
                        if (distance <= threshold) {
                            itemList.add(list.get(l));
                            list.get(l).setSelected(true);
                        }
                    }

                }
                // The seed's taken time and fingerprint label the cluster; one-picture clusters
                // are built here too but are not published below.
                PicSimilarInfo picItemInfo = new PicSimilarInfo(itemList.get(0).getTakenTime(), itemList);
                picItemInfo.setBaseFinger(itemList.get(0).getmFingerPrint());
                picInfoList.add(picItemInfo);
            }
        }

        // Stops publishing as soon as stopScan sets the flag.
        for (int k = 0; !cancelled && k < picInfoList.size(); k++) {
            final PicSimilarInfo picItemInfo = picInfoList.get(k);

            final List<PicInfo> similiarPic = picItemInfo.getmList();

            // Orders the cluster by file size, largest first, so the largest file becomes best;
            // sizes of 2, 3 and 1 MB end up as 3, 2 and 1.
            Collections.sort(similiarPic, new Comparator<PicInfo>() {
                public int compare(final PicInfo lhs, final PicInfo rhs) {
                    if (lhs.getSize() > rhs.getSize()) {
                        return -1;
                    } else if (lhs.getSize() == rhs.getSize()) {
                        return 0;
                    }
                    return 1;
                }
            });

            // The first picture is marked best and unselected; every other picture, and the
            // cluster itself once it has a second member, is marked selected.
            for (int i = 0; i < similiarPic.size(); i++) {//设置最佳图
                if (i == 0) {
                    similiarPic.get(i).setSelected(false);
                    similiarPic.get(i).setBest(true);
                } else {
                    picItemInfo.setSelected(true);
                    similiarPic.get(i).setSelected(true);
                    similiarPic.get(i).setBest(false);
                }
            }
            if (similiarPic.size() > 1) {
                picItemInfo.setmList(similiarPic);
                try {
                    // Waits 50 ms before each publish, which spaces out the callbacks on the main
                    // thread.
                    Thread.sleep(50);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                publishProgress(picItemInfo);

            }

        }
    }

    /**
     * Computes a fingerprint for each picture in the runs that has none yet, first from the
     * MediaStore mini thumbnail and otherwise from the file itself; with no application context
     * nothing is computed. An exception on one picture is reported and the loop moves on to the
     * next.
     */
    private void prepareThumbnails(List<PicItemInfo> groupList) {


        ContentResolver cr = null;
        if (JunkScanManager.getAppContext() != null) {
            cr = JunkScanManager.getAppContext().getContentResolver();
            for (int index = 0; !cancelled && index < groupList.size(); index++) {
                for (int index2 = 0; index2 < groupList.get(index).getPicInfoList().size(); index2++) {
                    if (!groupList.get(index).getPicInfoList().get(index2).getFingerState()) {
                        try {
                            Bitmap bmp = null;
                            //首先尝试以MediaStore方式获取缩略图
                            SimilarScanStatus.scanNow = groupList.get(index).getPicInfoList().get(index2).getPath();
                            bmp = MediaStore.Images.Thumbnails.getThumbnail(cr, groupList.get(index).getPicInfoList().get(index2).getmID(), MediaStore.Images.Thumbnails.MINI_KIND, null);

                            if (bmp == null) {
                                groupList.get(index).getPicInfoList().get(index2).getPath();
                                String filePath = SimilarScanStatus.scanNow;

                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = false;
                                // inSampleSize 2 halves each side while decoding, and the result
                                // is then scaled so its longer side becomes 512: a 4000x3000 photo
                                // decodes to 2000x1500, max is min(0.256, 0.341) = 0.256, and the
                                // result is 512x384. A file that fails to decode leaves bmp null,
                                // and getWidth then throws into the catch below.
                                options.inSampleSize = 2;
                                bmp = BitmapFactory.decodeFile(filePath, options);

                                final float MAX_LEN_FOR_THUMBNAIL = 512;
                                float max = Math.min(MAX_LEN_FOR_THUMBNAIL / (float) (bmp.getWidth()),
                                        MAX_LEN_FOR_THUMBNAIL / (float) (bmp.getHeight()));
                                int fingerScaleX = Math.round((float) (bmp.getWidth()) * max);
                                int fingerScaleY = Math.round(max * (float) (bmp.getHeight()));
                                bmp = Bitmap.createScaledBitmap(bmp, fingerScaleX, fingerScaleY, false);


                            }

                            if (bmp != null) {
                                // The matrix shrinks any size to 8x8, so 512x384 uses scales of
                                // 8/512 and 8/384; the aspect ratio is not kept.
                                float widthScale = (float) FINGER_SIZE / (float) bmp.getWidth();
                                float heightScale = (float) FINGER_SIZE / (float) bmp.getHeight();
                                Matrix matrix = new Matrix();
                                matrix.postScale(widthScale, heightScale);
                                computeFingerprint(Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false), groupList.get(index).getPicInfoList().get(index2));
                            }


                        } catch (Exception e) {
                            // Errors are reported with code 10 only while the scan is running;
                            // after stopScan they are ignored.
                            if (!cancelled){
                                callBack.onSmilarleError(10);
                                e.printStackTrace();
                            }

                        }
                    }

                }
            }
        }
    }

    /**
     * The fingerprint grid is 8 by 8, and its 64 cells map one to one onto the bits of a long.
     */
    private static final int FINGER_SIZE = 8;
    private static final int FINGER_SIZE_8 = 64;

    /**
     * Average hash: the gray value of each of the 64 pixels is compared with their mean, and each
     * pixel at or above the mean sets one bit. getPixel takes the column first, so the grid is
     * stored transposed; every picture uses the same layout, so distances between fingerprints are
     * unaffected.
     */
    private void computeFingerprint(Bitmap bmp, PicInfo picInfo) {

        int[] grays = new int[FINGER_SIZE_8];
        int average = 0;
        int sum = 0;
        for (int y = 0; y < FINGER_SIZE; ++y) {
            for (int x = 0; x < FINGER_SIZE; ++x) {
                final int color = bmp.getPixel(y, x);
                int r = (color >> 16) & 0xFF;
                int g = (color >> 8) & 0xFF;
                int b = color & 0xFF;
                // 使用加权算法计算灰度
                int gray = (int) (0.3 * r + 0.59 * g + 0.11 * b);
                grays[y * FINGER_SIZE + x] = gray;
                sum += gray;
            }
        }

        // Integer division truncates the mean; sum is at most 64 × 255 = 16320, so the int cannot
        // overflow.
        average = sum / FINGER_SIZE_8;

        long fingerprint = 0;
        for (int i = 0; i < FINGER_SIZE; ++i) {
            for (int j = 0; j < FINGER_SIZE; ++j) {
                // Cell i*8+j sets bit i*8+j, from bit 0 for the first cell to bit 63, the sign
                // bit, for the last; adding distinct powers of two is the same as OR. Both else
                // branches add zero, so cells below the mean leave their bit clear.
                if (grays[i * FINGER_SIZE + j] >= average) {
                    fingerprint = fingerprint + (1L << i * FINGER_SIZE + j);
                } else {
                    if (i * FINGER_SIZE + j < 32) {
                        fingerprint = fingerprint + (0 << i * FINGER_SIZE + j);
                    } else {
                        fingerprint = fingerprint + ((long) (0 << i * FINGER_SIZE + j - 31) << 32);
                    }

                }
            }
        }
        // Setting the state marks the picture as done, so prepareThumbnails skips it on any later
        // pass.
        picInfo.setmFingerPrint(fingerprint);
        picInfo.setFingerState(true);


    }

    /**
     * Counts differing bits: the XOR has a 1 wherever the fingerprints differ, the loop counts the
     * zero positions, and the result is 64 minus that count, from 0 to 64. For 0b1011 and 0b0010
     * the XOR is 0b1001, 62 positions are zero, and the distance is 2.
     */
    private static int hammingDistance(long x, long y) {
        long r = x ^ y;
        int c = 0;

        for (int i = 0; i < FINGER_SIZE_8; ++i) {
            if ((r & ((long) 1 << i)) == 0) {
                c++;
            }
        }
        return FINGER_SIZE_8 - c;
    }
}
