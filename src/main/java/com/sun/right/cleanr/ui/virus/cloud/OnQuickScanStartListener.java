/*
 * Callbacks a caller implements to follow a quick cloud scan: start, per-app progress, cancel, and
 * the final list with its count.
 */
package com.sun.right.cleanr.ui.virus.cloud;

import com.trustlook.sdk.data.AppInfo;

import java.util.List;

/**
 * 监听扫描内容
 */
public interface OnQuickScanStartListener {
    void onScanStarted();

    void onScanProgress(int currentNum, int totalNum, AppInfo virusInfo);

    void onScanCanceled();

    void onScanFinished(List<AppInfo> virusInfoList, int virusTotal);
}
