package com.cloud.cleanjunksdk.similar;

/**
 * 相似图片扫描任务的状态对象
 */
public class SimilarScanStatus {
    /**
     * Static and shared by every scan; holds the picture being fingerprinted.
     */
    public static String scanNow = "";
}
