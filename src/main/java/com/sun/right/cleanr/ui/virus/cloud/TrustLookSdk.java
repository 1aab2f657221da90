/*
 * Holds one cloud scan client behind a process-wide singleton and relays its quick-scan callbacks
 * to an optional OnQuickScanStartListener. initTl builds the client with 30-second connection and
 * socket timeouts, and startCloud builds it first when no client exists yet before starting the
 * scan. Start, progress and finish events are logged and passed straight through. Errors are
 * turned into a readable log line and reported to the listener as a cancel, so callers never
 * receive a separate error event. The client lives in a field shared by every caller of
 * getInstance.
 */
package com.sun.right.cleanr.ui.virus.cloud;

import android.content.Context;
import android.util.Log;

import com.trustlook.sdk.cloudscan.CloudScanClient;
import com.trustlook.sdk.cloudscan.CloudScanListener;
import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.Region;

import java.util.List;

public class TrustLookSdk {
    /**
     * Null until initTl runs; each later initTl call replaces it with a new client.
     */
    private CloudScanClient cloudScanClient;
    //network timeout in milliseconds
    public static final int CONNECTION_TIMEOUT = 30000;
    public static final int SOCKET_TIMEOUT = 30000;

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first touches this class, and
     * class initialization guarantees that creation happens once, even across threads.
     */
    private static class SingletonHolder {
        private static final TrustLookSdk INSTANCE = new TrustLookSdk();
    }

    public static TrustLookSdk getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化CloudScanClient
     * @param context
     */
    public void initTl(Context context) {
        //使用Builder创建CloudScanClient
        cloudScanClient = new CloudScanClient.Builder(context)
                .setRegion(Region.BAIDU).setConnectionTimeout(CONNECTION_TIMEOUT)
                .setSocketTimeout(SOCKET_TIMEOUT)
                .build();
    }

    public CloudScanClient getCloudScanClient() {
        return cloudScanClient;
    }

    /**
     * 开始扫描
     * @param context
     * @param onQuickScanStartListener
     */

    public void startCloud(Context context, final OnQuickScanStartListener onQuickScanStartListener) {
        // Lazy creation means callers need not call initTl first; the context passed here is used
        // only when no client exists yet.
        if (null == cloudScanClient) {
            initTl(context);
        }
        cloudScanClient.startQuickScan(new CloudScanListener() {
            @Override
            public void onScanStarted() {
                if (null != onQuickScanStartListener) {
                    onQuickScanStartListener.onScanStarted();
                }
                Log.d("TL", "startQuickScan onScanStarted");


            }

            @Override
            public void onScanProgress(int curr, int total, AppInfo virusInfo) {
                Log.d("TL", "startQuickScan onScanProgress " + curr + "/" + total);
                if (null != onQuickScanStartListener) {
                    onQuickScanStartListener.onScanProgress(curr, total, virusInfo);
                }

            }

            @Override
            public void onScanError(int errCode, String errMessage) {
                Log.d("TL", "startQuickScan onScanError " + errCode);
                // Errors are logged here and reported to the listener as a cancel.
                errorMessage(errCode, errMessage);
                if (null != onQuickScanStartListener) {
                    onQuickScanStartListener.onScanCanceled();
                }

            }

            @Override
            public void onScanCanceled() {
                Log.d("TL", "startQuickScan onScanCanceled");
                if (null != onQuickScanStartListener) {
                    onQuickScanStartListener.onScanCanceled();
                }
            }

            @Override
            public void onScanInterrupt() {

            }

            @Override
            public void onScanFinished(List<AppInfo> resultlist) {
                // resultlist.size() is read with no null check, so this relies on the SDK passing
                // a list. The listener's virusTotal is just the list length, so a list of 12 apps
                // gives 12.
                Log.d("TL", "startQuickScan onScanFinished " + resultlist.size() + " APPs");

                if (null != onQuickScanStartListener) {
                    onQuickScanStartListener.onScanFinished(resultlist, resultlist.size());
                }
            }

        });

    }

    /**
     * Maps the SDK's numeric error codes to fixed labels for the log. Codes 1 to 9 and 11 to 13
     * have labels; any other code, such as 10, falls through to the SDK's own message.
     */
    private void errorMessage(int code, String message) {
        String errMsg = "";
        if (code == 1)
            errMsg = "Error " + code + ": HOST_NOT_DEFINED";
        else if (code == 2)
            errMsg = "Error  " + code + ": INVALID_INPUT, no samples to scan";
        else if (code == 3)
            errMsg = "Error " + code + ": SERVER_NOT_AVAILABLE";
        else if (code == 12)
            errMsg = "Error " + code + ": KEY_SERVER_NOT_AVAILABLE";
        else if (code == 13)
            errMsg = "Error " + code + ": SCAN_SERVER_NOT_AVAILABLE";
        else if (code == 4)
            errMsg = "Error " + code + ": JSON_EXCEPTION";
        else if (code == 5)
            errMsg = "Error " + code + ": IO_EXCEPTION";
        else if (code == 6)
            errMsg = "Error " + code + ": NO_NETWORK";
        else if (code == 7)
            errMsg = "Error " + code + ": SOCKET_TIMEOUT_EXCEPTION";
        else if (code == 8)
            errMsg = "Error " + code + ": INVALID_KEY, please check the key in AndroidManifest.xml";
        else if (code == 9)
            errMsg = "Error " + code + ": UNSTABLE_NETWORT";
        else if (code == 11)
            errMsg = "Error " + code + ": INVALID_SIGNATURE";
        else
            errMsg = "Error " + code + " " + message;
        Log.e("TL", errMsg);
    }
}
