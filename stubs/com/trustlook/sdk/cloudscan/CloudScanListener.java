// Stand-in for the unserved cloud-scan SDK: scan events, called on the main thread.
package com.trustlook.sdk.cloudscan;

import com.trustlook.sdk.data.AppInfo;

import java.util.List;

public abstract class CloudScanListener {

    public abstract void onScanStarted();

    public abstract void onScanProgress(int curr, int total, AppInfo appInfo);

    public abstract void onScanFinished(List<AppInfo> result);

    public abstract void onScanError(int errCode, String errMessage);

    public abstract void onScanCanceled();

    /**
     * Not raised by the local scan, which has no connection to lose.
     */
    public void onScanInterrupt() {
    }
}
