// Stand-in for the unserved cloud-scan SDK: a local quick scan instead of the cloud one. It lists
// the installed packages and scores each against the threat list kept beside this SDK
// (class-path resource /com/trustlook/sdk/threats.txt), by package name or by the SHA-256 of its APK.
package com.trustlook.sdk.cloudscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.Region;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudScanClient {

    /**
     * Error code for a threat list that cannot be read.
     */
    private static final int IO_EXCEPTION = 5;

    private final Context mContext;
    private volatile boolean mCanceled;

    private CloudScanClient(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Scans on a new thread; events are posted to the main thread.
     */
    public void startQuickScan(CloudScanListener listener) {
        mCanceled = false;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            main.post(listener::onScanStarted);
            Map<String, Integer> threats;
            try {
                threats = loadThreats();
            } catch (IOException e) {
                main.post(() -> listener.onScanError(IO_EXCEPTION, e.getMessage()));
                return;
            }
            PackageManager pm = mContext.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            List<AppInfo> result = new ArrayList<>();
            for (int i = 0; i < packages.size(); i++) {
                if (mCanceled) {
                    main.post(listener::onScanCanceled);
                    return;
                }
                ApplicationInfo app = packages.get(i).applicationInfo;
                Integer score = threats.get(app.packageName);
                if (score == null) {
                    score = threats.get(sha256(app.sourceDir));
                }
                AppInfo info = new AppInfo(app.packageName, String.valueOf(pm.getApplicationLabel(app)),
                        app.sourceDir, score == null ? 0 : score);
                result.add(info);
                int curr = i + 1;
                main.post(() -> listener.onScanProgress(curr, packages.size(), info));
            }
            main.post(() -> listener.onScanFinished(result));
        }, "QuickScan").start();
    }

    public void cancelScan() {
        mCanceled = true;
    }

    private static Map<String, Integer> loadThreats() throws IOException {
        Map<String, Integer> threats = new HashMap<>();
        InputStream in = CloudScanClient.class.getResourceAsStream("/com/trustlook/sdk/threats.txt");
        if (in == null) {
            throw new IOException("threat list not found");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length == 2 && !parts[0].startsWith("#")) {
                    threats.put(parts[0], Integer.parseInt(parts[1]));
                }
            }
        }
        return threats;
    }

    /**
     * Lower-case hex SHA-256 of the file, or null when it cannot be read.
     */
    private static String sha256(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * The local scan talks to no server, so region and timeouts have nothing to act on.
         */
        public Builder setRegion(Region region) {
            return this;
        }

        public Builder setConnectionTimeout(int ms) {
            return this;
        }

        public Builder setSocketTimeout(int ms) {
            return this;
        }

        public CloudScanClient build() {
            return new CloudScanClient(mContext);
        }
    }
}
