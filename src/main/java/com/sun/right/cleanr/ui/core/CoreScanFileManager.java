/*
 * Wraps FileScanner as a holder-initialised singleton. Each request builds a fresh scanner and
 * configures it from the caller's paths, mime filters, thread count, depth and options. The
 * scanner's start and finish events are then relayed to a ScanCallBack. Only the latest scanner is
 * kept, and any earlier one is stopped before the new one is created.
 */
package com.sun.right.cleanr.ui.core;

import com.dhl.filescanner.AbstractScanCallback;
import com.dhl.filescanner.FileScanner;

import java.util.List;

public class CoreScanFileManager {
    private final String TAG = CoreScanFileManager.class.getSimpleName();
    /**
     * Latest scanner, kept so that the next start can stop it.
     */
    private FileScanner mFileScanner;

    private static class Holder {
        private static final CoreScanFileManager INSTANCE = new CoreScanFileManager();
    }

    public static CoreScanFileManager getInstance() {
        return Holder.INSTANCE;
    }

    public CoreScanFileManager() {

    }

    private void stopScan() {
        if (mFileScanner != null) {
            mFileScanner.stopScan();
        }
    }

    public void startScanForResult(String[] keyword, String[] mimeSet, boolean isAbsoluteDir, ScanCallBack scanCallBack) {
        // Defaults: hidden files excluded, details fetched, 4 threads and a maxLevel of -1, all
        // passed straight to setScanParams.
        startScanForResult(keyword, mimeSet, isAbsoluteDir, false, true, 4, -1, scanCallBack);
    }

    public void startScanForResult(String[] keyword, String[] mimeSet, boolean isAbsoluteDir, boolean isHiddenSys,
                                   boolean isGetDetail, int maxThread,
                                   int maxLevel, ScanCallBack scanCallBack) {
        if (mFileScanner  != null) {
            mFileScanner .stopScan();
        }
        mFileScanner  = new FileScanner();
        // When isAbsoluteDir is true the mime set is passed as the second argument as well;
        // otherwise that argument is null.
        mFileScanner.setScanParams(mimeSet, isAbsoluteDir ? mimeSet : null, maxThread, maxLevel, isGetDetail);
        mFileScanner.setScanHiddenEnable(isHiddenSys);
        mFileScanner.setScanPath(keyword);
        mFileScanner.startScan(new AbstractScanCallback() {
            @Override
            public void onScanStart() {
                // A null callback is allowed; both events are then dropped.
                if (scanCallBack != null) {
                    scanCallBack.onScanStarted();
                }
            }

            @Override
            public void onScanFinish(final List<FileScanner.FindItem> result, final boolean success) {
                if (scanCallBack != null) {
                    scanCallBack.onScanFinish(result, success);
                }
            }
        });
    }

}
