/*
 * Receives a scan's start, then its found items and success flag, from CoreScanFileManager.
 */
package com.sun.right.cleanr.ui.core;

import com.dhl.filescanner.FileScanner;

import java.util.List;

public interface ScanCallBack {
    void onScanStarted();
    void onScanFinish(List<FileScanner.FindItem> result, boolean success);
}
