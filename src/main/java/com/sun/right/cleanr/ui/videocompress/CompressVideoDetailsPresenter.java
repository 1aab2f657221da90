/*
 * Builds a timestamped output path and runs the video compressor library on a source file,
 * relaying the library's callbacks to a CompressListener. compress names the output after the
 * current time, formatted in the system locale, and gets or creates the output folder through
 * isFile. It then chooses between the library's medium and low presets by the boolean flag. If the
 * folder cannot be created, compress returns without calling the listener, so no dialog or result
 * appears.
 */
package com.sun.right.cleanr.ui.videocompress;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.util.FileUtil;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class CompressVideoDetailsPresenter extends BasePresenter<CompressVideoDetailsActivity> {
    private final String TAG = CompressVideoDetailsPresenter.class.getSimpleName();
    /**
     * Callbacks the activity implements. Each one is called from the matching library callback in
     * the two compress methods.
     */
    public interface CompressListener {
        void onStartCompress();
        void onSuccess();
        void onFail();
        void onProgress(float percent);
    }

    public static String ROOT = Environment.getExternalStorageDirectory().getPath() + File.separator + "guard";

    public void compress(Context context, boolean isLosslessCompress, File targetFile, CompressListener compressListener) {
        // For example, a call at 14:05:09 produces a name ending in _140509.mp4. Two calls within
        // the same second get the same name.
        String dataVideo = "out_compress_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale(context)).format(new Date()) + ".mp4";
        File outFile = isFile(context);
        if (outFile == null) {
            return;
        }
        String path = outFile.getPath() + File.separator + dataVideo;
        // True selects compressVideoMedium and false selects compressVideoLow. The source path and
        // the output path are passed unchanged.
        if (isLosslessCompress) {
            losslessCompress(targetFile.getPath(), path, compressListener);
        } else {
            unLosslessCompress(targetFile.getPath(), path, compressListener);
        }
    }

    /**
     * 无损压缩
     * @param path 源文件路径
     * @param outPath 压缩后的路径
     * @param compressListener 监听
     */
    private void losslessCompress(String path, String outPath, CompressListener compressListener) {
        VideoCompress.compressVideoMedium(path, outPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                compressListener.onStartCompress();
            }

            @Override
            public void onSuccess() {
                compressListener.onSuccess();
            }

            @Override
            public void onFail() {
                compressListener.onFail();
            }

            @Override
            public void onProgress(float percent) {
                compressListener.onProgress(percent);
            }
        });
    }

    /**
     * 非无损压缩, 使用此方法
     * @param path 源文件路径
     * @param outPath 压缩后的路径
     * @param compressListener 监听
     */
    private void unLosslessCompress(String path, String outPath, CompressListener compressListener) {
        VideoCompress.compressVideoLow(path, outPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                compressListener.onStartCompress();
            }

            @Override
            public void onSuccess() {
                compressListener.onSuccess();
            }

            @Override
            public void onFail() {
                compressListener.onFail();
            }

            @Override
            public void onProgress(float percent) {
                compressListener.onProgress(percent);
            }
        });
    }

    /**
     * On Android Q and newer the folder sits under FileUtil.getFileRoot; before that it sits under
     * the SD root path. An existing folder is reused, and a failed mkdirs yields null.
     */
    private File isFile(@NonNull Context context) {
        String dav = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? FileUtil.getFileRoot(context) + "/guard" :
                FileUtil.getSDRootPath(context) + "/guard";
        File dav_file = new File(dav);
        if (!dav_file.exists()) {
            boolean res = dav_file.mkdirs();
            if (!res) {
                return null;
            }
        }
        return dav_file;
    }

    @NonNull
    private Locale getLocale(@NonNull Context context) {
        Configuration config = context.getResources().getConfiguration();
        Locale sysLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }
        return sysLocale;
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(@NonNull Configuration config){
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(@NonNull Configuration config){
        return config.getLocales().get(0);
    }
}
