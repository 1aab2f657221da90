/*
 * Keeps one app-private file named "track" as the offline queue. Records are appended with a "|"
 * after each, read back by splitting on "|", and cleared by truncating the file. Records must not
 * contain "|", or a read splits them into fragments. All three methods catch and log their own
 * errors, so callers never see an I/O failure.
 */
package com.cl.track_behavior.cache;

import android.content.Context;

import com.cl.track_behavior.net.TrackLogger;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;

/**
 * 缓存工具
 */
public final class TrackFileUtil {

    private static final String TAG = TrackFileUtil.class.getSimpleName();

    /**
     * 追加内容到本地文件
     *
     * @param content 内容
     */
    public static void writeFile(Context context, String content) {
        TrackLogger.d(TAG,"缓存数据-> " + content);
        try {
            // MODE_APPEND keeps the records already in the file.
            FileOutputStream outputStream = context.openFileOutput("track", Context.MODE_APPEND);
            OutputStreamWriter writer = new OutputStreamWriter(outputStream);
            BufferedWriter bfw = new BufferedWriter(writer);
            // Example: writing A and then B leaves "A|B|", which reads back as [A, B] because
            // split drops the trailing empty string.
            bfw.write(content + "|");
            bfw.close();
            writer.close();
            outputStream.close();
        } catch (Exception e) {
            TrackLogger.d(TAG,e.getMessage());
        }
    }

    /***
     * 将文件重置清空
     */
    public static void writeNullFile(Context context) {
        try {
            // Opening without MODE_APPEND truncates the file, so writing zero bytes leaves it
            // empty.
            FileOutputStream outputStream = context.openFileOutput("track", Context.MODE_PRIVATE);
            outputStream.write("".getBytes());
            outputStream.close();
        } catch (Exception e) {
            TrackLogger.e(TAG,e.getMessage());
        }
    }

    /**
     * 读取本地文件并解析为数组
     */
    public static String[] readTrackFile(Context context) {
        // This is returned unchanged when the file is missing or unreadable, so callers get an
        // empty array and never null.
        String[] arrayData = new String[]{};
        try {
            FileInputStream inputStream = context.openFileInput("track");
            byte[] bytes = new byte[1024];
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int len = 0;
            while ((len=inputStream.read(bytes)) > 0) {
                buffer.write(bytes, 0, len);
            }
            // The bytes are decoded with the platform default charset, the same one the
            // OutputStreamWriter in writeFile encodes with.
            arrayData = buffer.toString().split("\\|");
            TrackLogger.d(TAG,Arrays.toString(arrayData));
            inputStream.close();
        } catch (Throwable e) {
            TrackLogger.e(TAG,e.toString());
        }
        return arrayData;
    }
}
