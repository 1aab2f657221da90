/*
 * Walks the external storage root and its subdirectories on a background thread, down to maxDepth
 * levels. Each file whose name ends in a junk extension is published as a one-element FileBean
 * array, after a 50 ms pause. onProgressUpdate then runs on the main thread, turns each FileBean
 * into an ApkBean, TmpBean or LogBean according to suffix, and hands it to the callback.
 * onPostExecute reports completion for each type. stop() sets a volatile flag that ends both loops
 * and the recursion and silences error reports, which otherwise carry code 10.
 */
package com.cloud.cleanjunksdk.filescan;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;

import com.cloud.cleanjunksdk.task.CleanSDK;
import com.cloud.cleanjunksdk.task.CleanStatus;
import com.cloud.cleanjunksdk.task.JunkScanCallback;

import java.io.File;

public final class JunkFileScanTask extends AsyncTask {
    private JunkScanCallback callback;
    /**
     * Selects which types are reported. Empty means apk, tmp and log; otherwise a file name must
     * end with the whole suffix, and the suffix's own ending picks the type. It must be non-null,
     * since every callback path calls isEmpty or endsWith on it.
     */
    private String suffix;
    /**
     * Fixed at 6 by the constructor. Root-level files are checked directly and root subdirectories
     * start at depth 1, so the deepest directory listed is six levels below the storage root.
     */
    private int maxDepth;//最大扫描深度
    /**
     * Written by stop() on the caller's thread and read by the scanning thread, which is why it is
     * volatile.
     */
    private volatile boolean stopped;//是否停止扫描

    /**
     * 后台执行
     *
     * @param params
     * @return
     */
    @Override
    protected final Object doInBackground(Object[] params) {
        // Ignores params; the result is always Boolean.TRUE, which onPostExecute casts back.
        return this.scanExternalStorage();
    }

    /**
     * doInBackground执行完成之后触发
     *
     * @param result
     */
    @Override
    protected final void onPostExecute(Object result) {
        // Runs even after stop(). Only the requested type's success fires; an empty suffix fires all three.
        super.onPostExecute((Boolean) result);
        // A suffix such as "x.apk" fires only the APK success, while a suffix that ends in none of
        // the three extensions fires none.
        if (suffix.isEmpty() || suffix.endsWith(".apk"))
            this.callback.onApkJunkScanSucceed();// 外存储apk垃圾扫描完成
        if (suffix.isEmpty() || suffix.endsWith(".tmp"))
            this.callback.onTmpJunkScanSucceed();// 外存储tmp垃圾扫描完成
        if (suffix.isEmpty() || suffix.endsWith(".log"))
            this.callback.onLogJunkScanSucceed();// 外存储log垃圾扫描完成
    }

    /**
     * onProgressUpdate
     *
     * @param values
     */
    @Override
    protected final void onProgressUpdate(Object[] values) {
        // publishProgress is always handed a FileBean array of length one, and AsyncTask passes
        // that same array here, so the cast holds and only index 0 is read.
        FileBean[] fileBeans = (FileBean[]) values;
        super.onProgressUpdate(fileBeans);

        //后缀名为空
        if (suffix.isEmpty()) {

            // =============================外存储Apk文件垃圾=======================
            // 找到.apk文件
            if (fileBeans[0].getName().endsWith(".apk")) {

                // 构造方法
                ApkBean apkBean = new ApkBean();
                apkBean.setName(fileBeans[0].getName());
                apkBean.setPath(fileBeans[0].getPath());
                apkBean.setSize(fileBeans[0].getSize());

                // 获取应用的icon和appname
                PackageManager packageManager = CleanSDK.SDKContext.getPackageManager();
                // Flags 0 asks only for basic package data. A null result means the file could not
                // be parsed as an APK.
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkBean.getPath(), 0);

                // Only a parsed archive gets an icon and a label, and an unparseable file is
                // dropped without any callback. loadIcon and loadLabel resolve resources through
                // sourceDir and publicSourceDir, so both are pointed at the APK path first.
                if (packageInfo != null && packageInfo.applicationInfo != null) {

                    // 设置源路径以便加载icon和appname
                    packageInfo.applicationInfo.sourceDir = apkBean.getPath();
                    packageInfo.applicationInfo.publicSourceDir = apkBean.getPath();

                    //将icon和appname赋予apkbean
                    Drawable driver = packageInfo.applicationInfo.loadIcon(packageManager);
                    try {
                        // String.valueOf turns a null label into the text "null". A missing
                        // resource is reported as error 10, that APK is not emitted, and the scan
                        // goes on.
                        String appName = String.valueOf(packageInfo.applicationInfo.loadLabel(packageManager));
                        apkBean.setAppIcon(driver);
                        apkBean.setAppName(appName);
                        fileBeans[0].getPath();

                        // 返回Apk垃圾
                        this.callback.onApkJunkEmitOne(apkBean);
                    } catch (Resources.NotFoundException ex) {
                        this.callback.error(10, ex);
                        ex.getLocalizedMessage();
                    }
                }
            }

            // ======================外存储tmp文件垃圾===================
            //找到.tmp文件
            if (fileBeans[0].getName().endsWith(".tmp")) {

                // 构造方法
                TmpBean tmpBean = new TmpBean();
                // Tmp and log files need no package lookup; the bean only copies name, path and
                // size.
                tmpBean.setName(fileBeans[0].getName());
                tmpBean.setPath(fileBeans[0].getPath());
                tmpBean.setSize(fileBeans[0].getSize());

                // 写入到callback
                this.callback.onTmpJunkEmitOne(tmpBean);
            }

            // ====================外存储Log文件垃圾===========================
            // 找到.log结尾的
            if (fileBeans[0].getName().endsWith(".log")) {

                // 构造方法
                LogBean logBean = new LogBean();
                logBean.setName(fileBeans[0].getName());
                logBean.setPath(fileBeans[0].getPath());
                logBean.setSize(fileBeans[0].getSize());

                // 写入到callback
                this.callback.onLogJunkEmitOne(logBean);
            }

            // ===============不为空=========================
        } else {

            // The full suffix must match first: suffix "cache.tmp" accepts "a_cache.tmp" but not
            // "b.tmp". After that, the suffix's ending, not the file's, selects the bean type.
            if (fileBeans[0].getName().endsWith(suffix)) {
                if (suffix.endsWith(".apk")) {
                    ApkBean apkBean = new ApkBean();
                    apkBean.setName(fileBeans[0].getName());
                    apkBean.setPath(fileBeans[0].getPath());
                    apkBean.setSize(fileBeans[0].getSize());

                    // 获取应用的icon和appname
                    PackageManager packageManager = CleanSDK.SDKContext.getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkBean.getPath(), 0);


                    // Same archive handling as the empty-suffix branch: an APK that cannot be
                    // parsed is skipped without a callback.
                    if (packageInfo != null && packageInfo.applicationInfo != null) {
                        packageInfo.applicationInfo.sourceDir = apkBean.getPath();
                        packageInfo.applicationInfo.publicSourceDir = apkBean.getPath();
                        Drawable driver = packageInfo.applicationInfo.loadIcon(packageManager);
                        String appName = String.valueOf(packageInfo.applicationInfo.loadLabel(packageManager));
                        apkBean.setAppIcon(driver);
                        apkBean.setAppName(appName);
                        fileBeans[0].getPath();

                        this.callback.onApkJunkEmitOne(apkBean);
                    }
                }
                if (suffix.endsWith(".tmp")) {
                    TmpBean tmpBean = new TmpBean();
                    tmpBean.setName(fileBeans[0].getName());
                    tmpBean.setPath(fileBeans[0].getPath());
                    tmpBean.setSize(fileBeans[0].getSize());
                    this.callback.onTmpJunkEmitOne(tmpBean);
                }
                if (suffix.endsWith(".log")) {
                    LogBean logBean = new LogBean();
                    logBean.setName(fileBeans[0].getName());
                    logBean.setPath(fileBeans[0].getPath());
                    logBean.setSize(fileBeans[0].getSize());
                    callback.onLogJunkEmitOne(logBean);
                }
            }
        }
    }

    /**
     * 构造方法
     */
    public JunkFileScanTask(JunkScanCallback callback, String suffix) {
        // The depth limit is set only here, so every task scans six levels.
        this.maxDepth = 6;
        this.callback = callback;
        this.suffix = suffix;
    }

    /**
     * 外存储扫描
     */
    private Boolean scanExternalStorage() {

        // 获取外存储目录
        File externalStorage = Environment.getExternalStorageDirectory();
        // The stop flag is checked before anything is listed. A missing storage directory or a
        // negative depth skips the scan, but TRUE is still returned, so the success callbacks
        // fire.
        if (!this.stopped && externalStorage != null && externalStorage.exists() && this.maxDepth >= 0) {
            File[] files = externalStorage.listFiles();

            // listFiles gives null when the root cannot be read, which leaves nothing to scan.
            if (files != null) {
                try {
                    for (File file : files) {
                        // Checked before each entry; the recursion checks it too, so a stop ends
                        // the walk soon after the entry in progress returns.
                        if (stopped) {
                            break;
                        }

                        // The per-entry catch keeps one failing file or directory from ending the
                        // loop. Errors that arrive after stop() are dropped rather than reported.
                        try {
                            if (file.isFile()) {
                                String fileName = file.getName();
                                // Every regular file visited is reported as the current scan path,
                                // whether or not it matches.
                                CleanStatus.setScanNowString(file.getAbsolutePath());

                                // 外存垃圾文件后缀
                                if (fileName.endsWith(".apk") || fileName.endsWith(".log") || fileName.endsWith(".xlog") || fileName.endsWith(".tmp")) {
                                    FileBean fileBean = new FileBean();
                                    fileBean.setName(file.getName());
                                    fileBean.setPath(file.getAbsolutePath());
                                    fileBean.setSize(file.length());

                                    // 休眠50毫秒
                                    Thread.sleep(50L);
                                    // The 50 ms pause paces updates to the main thread. An
                                    // interrupt during it throws InterruptedException, which the
                                    // per-entry catch reports as error 10, and that file is not
                                    // published.
                                    this.publishProgress(new FileBean[]{fileBean});
                                }

                                // 不是文件则是目录
                            } else {

                                // 防止无限制深入，预先设置了深度扫描,之后继续扫描本地磁盘
                                if (this.maxDepth > 0) {
                                    try {
                                        // Root subdirectories start at depth 1. Because of the
                                        // maxDepth > 0 guard, a depth of 0 would scan root files
                                        // only.
                                        this.scanDirectory(file, 1);
                                    } catch (Exception ex) {
                                        if (!stopped) {
                                            callback.error(10, ex);
                                            ex.printStackTrace();
                                        }
                                    }
                                }

                            }
                        } catch (Exception ex) {
                            if (!stopped) {
                                this.callback.error(10, ex);
                                ex.printStackTrace();
                            }
                        }
                    }
                    // 最外层的catch
                } catch (Exception ex) {
                    if (!stopped) {
                        this.callback.error(10, ex);
                        ex.printStackTrace();
                    }
                }
            }
        }
        // Always TRUE, including after stop() or when nothing was scanned.
        return Boolean.TRUE;
    }

    /**
     * @param directory 正在扫描的文件夹
     * @param depth     当前扫描文件夹的递归深度
     */
    private void scanDirectory(File directory, int depth) {
        // Checked first, so a stop during a deep walk unwinds each recursion level without listing
        // more directories.
        if (this.stopped) {
            return;
        }
        // A depth above maxDepth returns at once. Callers only recurse while depth < maxDepth, so
        // this is a second guard.
        if (directory != null && directory.exists() && depth <= this.maxDepth) {

            //读取.apk|.log|.tmp
            File[] filesOfDirectory = directory.listFiles();
            // A null listing, from an unreadable directory, ends this level quietly.
            if (filesOfDirectory != null) {

                try {
                    for (File file : filesOfDirectory) {
                        if (this.stopped) {
                            break;
                        }

                        try {
                            if (file.isFile()) {
                                String fileName = file.getName();
                                CleanStatus.setScanNowString(file.getAbsolutePath());
                                if (fileName.endsWith(".apk") || fileName.endsWith(".log") || fileName.endsWith(".tmp")) {
                                    FileBean fileBean = new FileBean();
                                    fileBean.setName(file.getName());
                                    fileBean.setPath(file.getAbsolutePath());
                                    fileBean.setSize(file.length());

                                    // 加入休眠
                                    Thread.sleep(50L);
                                    this.publishProgress(new FileBean[]{fileBean});
                                }
                            } else if (depth < this.maxDepth) {
                                // At depth 5 a subdirectory is entered at depth 6; at depth 6
                                // subdirectories are skipped because 6 < 6 fails.
                                int nestedDepth = depth + 1;

                                try {
                                    this.scanDirectory(file, nestedDepth);
                                } catch (Exception ex) {
                                    if (!stopped) {
                                        this.callback.error(10, ex);
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            if (!stopped) {
                                this.callback.error(10, ex);
                                ex.printStackTrace();
                            }
                        }
                    }

                } catch (Exception ex) {
                    if (!stopped) {
                        this.callback.error(10, ex);
                        ex.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * 停止扫描置标志位
     */
    public final void stop() {
        // Only sets the flag. A 50 ms sleep in progress completes, and progress already queued is
        // still delivered to the callback.
        this.stopped = true;
    }
}
