// Stand-in for the unserved cloud-scan SDK: one scanned app and its threat score (0-10).
package com.trustlook.sdk.data;

public class AppInfo implements Comparable<AppInfo> {

    private final String packageName;
    private final String appName;
    private final String apkPath;
    private final int score;

    public AppInfo(String packageName, String appName, String apkPath, int score) {
        this.packageName = packageName;
        this.appName = appName;
        this.apkPath = apkPath;
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public String getApkPath() {
        return apkPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Highest score first, then by package name.
     */
    @Override
    public int compareTo(AppInfo o) {
        return score != o.score ? Integer.compare(o.score, score) : packageName.compareTo(o.packageName);
    }
}
