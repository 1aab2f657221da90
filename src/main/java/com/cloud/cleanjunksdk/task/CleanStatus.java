package com.cloud.cleanjunksdk.task;

/**
 * 垃圾文件扫描任务的状态对象
 */
public class CleanStatus {
    /**
     * Static and shared by every scan; holds the file last visited.
     */
    private static String scanNowString = "";

    public static void setScanNowString(String path) {
        scanNowString = path;
    }
}
