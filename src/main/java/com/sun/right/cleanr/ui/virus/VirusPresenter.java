/*
 * Keeps the state of one cloud scan: it starts the scan through the TrustLookSdk singleton, sorts
 * the returned apps, tallies them into malware, pua and benign by score, and builds display
 * entries for the activity. The SDK calls the inner OnQuickScanListener, which passes start and
 * finish on to the activity's listener; finish is forwarded only after the counts and lists are
 * filled, because the activity reads them at once. Elapsed time is the end mark minus the start
 * time that the activity sets, and it is shown in the summary as hours, minutes and seconds.
 */
package com.sun.right.cleanr.ui.virus;

import android.content.Context;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.ui.virus.cloud.OnQuickScanStartListener;
import com.sun.right.cleanr.ui.virus.cloud.TrustLookSdk;
import com.sun.right.cleanr.ui.virus.data.PkgInfoEntity;
import com.sun.right.cleanr.ui.virus.data.VirusStaticEntity;
import com.sun.right.cleanr.util.PackageUtil;
import com.trustlook.sdk.data.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class VirusPresenter extends BasePresenter<VirusActivity> {
    /**
     * Holds one entry for each returned app, used by the step-through; copy-on-write lists never
     * throw on concurrent change during iteration.
     */
    public List<PkgInfoEntity> showData = new CopyOnWriteArrayList<>();
    /**
     * Holds only apps scored as malware, with package, apk flag and raw path.
     */
    public List<PkgInfoEntity> virusData = new CopyOnWriteArrayList<>();
    private long scanningMillis;
    private long startTime;
    private VirusActivity.OnScanListener onScanListener;
    private Context context;
    /**
     * Total reported by the SDK; invalid is that total minus the number of returned apps.
     */
    private int totalFiles;
    private int invalid;
    private int malware = 0;
    private int pua;
    private int benign;


    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setScanningMillis(long millis) {
        // Stores the elapsed time, not the timestamp; if setStartTime was never called, startTime
        // is 0 and the raw clock value ends up here.
        scanningMillis = millis - startTime;
    }

    public void startCloud(Context context, VirusActivity.OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
        this.context = context;
        TrustLookSdk.getInstance().startCloud(context, new OnQuickScanListener());
    }

    public int getMalwareNum() {
        return malware;
    }

    /**
     * Anything under one second shows as one second; otherwise, for example, 3,725,000 ms gives 1
     * h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, that is "01:02:05".
     */
    private String convertToTime(long scanningMillis) {
        if (scanningMillis < 1000) {
            return "00:00:01";
        }
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(scanningMillis),
                TimeUnit.MILLISECONDS.toMinutes(scanningMillis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(scanningMillis)),
                TimeUnit.MILLISECONDS.toSeconds(scanningMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(scanningMillis)));
    }

    /**
     * Builds six rows in a fixed order, each flagged as danger when any malware was found.
     */
    public List<VirusStaticEntity> getVirusBaseData(Context context) {
        List<VirusStaticEntity> list = new ArrayList<>();
        list.add(new VirusStaticEntity(R.mipmap.virus_ic_scan_files, context.getString(R.string.virus_file_title_item1), String.valueOf(totalFiles), malware > 0));
        list.add(new VirusStaticEntity(R.mipmap.virus_ic_apk, context.getString(R.string.virus_file_title_item2), String.valueOf(invalid), malware > 0));
        list.add(new VirusStaticEntity(R.mipmap.virus_ic_malware, context.getString(R.string.virus_file_title_item3), String.valueOf(malware), malware > 0));
        list.add(new VirusStaticEntity(R.mipmap.virus_ic_pua, context.getString(R.string.virus_file_title_item4), String.valueOf(pua), malware > 0));
        list.add(new VirusStaticEntity(R.mipmap.virus_ic_benign, context.getString(R.string.virus_file_title_item5), String.valueOf(benign), malware > 0));
        list.add(new VirusStaticEntity(R.mipmap.virus_ic_time, context.getString(R.string.virus_file_title_item6), String.valueOf(convertToTime(scanningMillis)), malware > 0));

        return list;

    }

    public class OnQuickScanListener implements OnQuickScanStartListener {
        @Override
        public void onScanStarted() {
            if (onScanListener != null) {
                onScanListener.onScanStarted();
            }
        }

        @Override
        public void onScanProgress(int current, int total, AppInfo appInfo) {
        }

        @Override
        public void onScanFinished(List<AppInfo> infos, int total) {
            totalFiles = total;
            // For example, a total of 50 with 45 returned apps gives invalid = 5.
            invalid = total - infos.size();
            // Resets all counters and lists so a repeated callback does not add to the previous
            // results.
            malware = 0;
            pua = 0;
            benign = 0;
            showData.clear();
            virusData.clear();

            if (infos.size() > 0) {
                // Uses AppInfo's natural order, so showData follows that order.
                Collections.sort(infos);
                for (AppInfo appInfo : infos) {


                    // A score of 8 or more counts as malware, from 6 up to below 8 as pua, and
                    // anything lower as benign.
                    if (appInfo.getScore() >= 8) {/* 恶意*/
                        malware++;
                        PkgInfoEntity entity = new PkgInfoEntity();
                        String path = appInfo.getApkPath();
                        // Only paths under /data are treated as installed apks and given an icon
                        // in virusData.
                        boolean isApk = path.startsWith("/data");
                        if (isApk)
                            entity.setIcon(PackageUtil.loadIcon(context, appInfo.getPackageName()));
                        entity.setApk(isApk);
                        entity.setName(appInfo.getAppName());
                        entity.setPkg(appInfo.getPackageName());
                        entity.setPath(path);
                        virusData.add(entity);
                    } else if (appInfo.getScore() >= 6) {
                        pua++;/* 有风险*/
                    } else {
                        benign++;/* 安全*/
                    }
                    // Every app, whatever its score, gets a showData entry with its icon and its
                    // path prefixed by "Path:/".
                    PkgInfoEntity entity = new PkgInfoEntity();
                    entity.setName(appInfo.getAppName());
                    entity.setPath("Path:/" + appInfo.getApkPath());
                    entity.setIcon(PackageUtil.loadIcon(context, appInfo.getPackageName()));
                    showData.add(entity);
                }
            }

            // Fired also for an empty list, so the activity moves on to the summary.
            if (onScanListener != null) {
                onScanListener.onScanFinished();
            }
        }

        @Override
        public void onScanCanceled() {

        }
    }
}
