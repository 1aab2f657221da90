/*
 * Process-wide static scan progress: the path being visited and the running byte total.
 */
package com.cloud.cleanjunksdk.bigfile;

/**
 * 大文件扫描任务的状态对象
 */
public class BigFileScanStatus {
    public static String nowAddress = "";
    public static long storagebigfileSum = 0;//扫描大文件的大小。
}
