package com.sun.right.cleanr;

import static com.sun.right.cleanr.LargeFileJobTest.file;
import static com.sun.right.cleanr.LargeFileJobTest.texts;
import static com.sun.right.cleanr.LargeFileJobTest.waitFor;
import static com.sun.right.cleanr.SpecialCleanJobTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cleanjunksdk.task.CheckSdkCallback;
import com.cloud.cleanjunksdk.task.Clean;
import com.cloud.cleanjunksdk.task.CleanSDK;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cloud.cleanjunksdk.tools.Region;

import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.animpage.LottieAnimActivity;
import com.sun.right.cleanr.ui.junk.JunkCleanActivity;
import com.sun.right.cleanr.ui.main.MainActivity;
import com.sun.right.cleanr.ui.resultpage.AllResultActivity;
import com.sun.right.cleanr.ui.splash.SplashActivity;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Junk clean (J1, J22): the home preload starts the junk SDK offline (its validation server is a licence
 * server); the scans find APK, log and tmp files, ad folders and app caches named by the asset databases,
 * the home label shows their total and JunkCleanActivity lists them by category; cleaning deletes the
 * ticked ones and opens the result page. The SDK's ad-folder index keeps its listings for the process,
 * so the methods run in name order, the scan that finds junk first.
 */
@RunWith(CleanrTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JunkCleanJobTest {

    /** The per-app cache database names paths under the device's primary storage. */
    private static final File ROOT = new File("/storage/emulated/0");
    private ActivityController<MainActivity> home;

    @Before
    public void offlineDeviceWithConsent() {
        FileUtil.deleteFile2Path(ROOT.getPath());
        ROOT.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(app).grantPermissions(Constant.NEEDED_PERMISSIONS);
        SharedPreferencesUtils.setParam(app, "isReadAgreement", true);
    }

    /** Leaving the app drops the scan's rows (MainActivity.onDestroy). */
    @After
    public void leaveAndRemoveStorage() {
        if (home != null) {
            home.destroy();
        }
        FileUtil.deleteFile2Path(ROOT.getPath());
    }

    @Test
    public void cleansTheTickedJunkTheHomeScanFound() throws Exception {
        install("com.example.game", "Game");
        File apk = ApkFileJobTest.apk(new File(ROOT, "Download"), "com.example.old", "Old");
        File log = file(ROOT, "logs/run.log", 10 << 10);
        File tmp = file(ROOT, "upload.tmp", 20 << 10);
        File ad = file(ROOT, "AdCache/banner.jpg", 30 << 10).getParentFile();
        File cache = file(ROOT, "Android/data/com.example.game/cache/img.bin", 40 << 10).getParentFile();
        long total = (100 << 10) + apk.length();
        // archives that don't parse are not junk, but each one the walk meets makes the scan last longer
        for (int i = 0; i < 60; i++) {
            file(ROOT, "broken/" + i + ".apk", 1);
        }

        JunkCleanActivity junk = openListWhileScanning(total);
        RecyclerView list = junk.findViewById(R.id.junk_clean_recycler);
        // each category's size, then its items, each once: cache, log, ad, tmp, apk
        List<String> rows = List.of("40.00KB", "Game", "40.00KB", "10.00KB", "run.log", "10.00KB", "30.00KB", "Ad cache",
                "30.00KB", "20.00KB", "upload.tmp", "20.00KB", "Old.apk");
        assertEquals(rows, texts(layout(list)).stream().filter(rows::contains).toList());

        // untick the log (not in the first category), then clean the rest
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("run.log")) {
                list.getChildAt(i).findViewById(R.id.junk_item_select_ic).performClick();
            }
        }
        String cleaned = String.format(Locale.US, "%.2fKB", (total - (10 << 10)) / 1024.0);
        assertTrue(((TextView) junk.findViewById(R.id.junk_clean_btn)).getText().toString().endsWith(cleaned));
        junk.findViewById(R.id.junk_clean_btn).performClick();
        assertEquals(LottieAnimActivity.class.getName(),
                shadowOf(junk).getNextStartedActivity().getComponent().getClassName());
        // the result page opens 3 s after the files are deleted
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return shadowOf(junk).peekNextStartedActivity() != null;
        });
        assertTrue(log.exists() && !tmp.exists() && !ad.exists() && !cache.exists() && !apk.exists());
        AllResultActivity result = open(junk, AllResultActivity.class);
        assertTrue(texts(result.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith(cleaned)));

        // a second launch in the same process lists what is left, each once, and cleans it
        home.destroy();
        File again = file(ROOT, "again.tmp", 5 << 10);
        JunkCleanActivity second = openListWhileScanning(15 << 10);
        rows = List.of("10.00KB", "run.log", "10.00KB", "5.00KB", "again.tmp", "5.00KB");
        assertEquals(rows, texts(layout(second.findViewById(R.id.junk_clean_recycler))).stream().filter(rows::contains).toList());
        second.findViewById(R.id.junk_clean_btn).performClick();
        waitFor(() -> !log.exists() && !again.exists());
    }

    @Test
    public void emptyScanEndsOnTheEmptyPage() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.btn_clear).performClick();
        JunkCleanActivity junk = open(main, JunkCleanActivity.class);
        TextView value = main.findViewById(R.id.garbage_value);
        waitFor(() -> value.getText().toString().equals("0.00") && junk.findViewById(R.id.junk_clean_empty).isShown());
        assertFalse(junk.findViewById(R.id.junk_clean_btn).isShown());
    }

    @Test
    public void sdkStartReportsMissingAssets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a context whose assets hold no databases
        Context bare = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        List<Integer> errors = new ArrayList<>();
        JunkScanCallback callback = (JunkScanCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JunkScanCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("error")) {
                        errors.add((Integer) args[0]);
                    }
                    return null;
                });
        CleanSDK.init(app, bare, Region.CHN, new CheckSdkCallback() {
            @Override
            public void onSuccess(Clean clean) {
                clean.startLogScan(callback);
            }

            @Override
            public void onError(int code) {
                errors.add(-code);
            }
        });
        waitFor(() -> !errors.isEmpty());
        assertEquals(List.of(12), errors);
    }

    /** Launches the app: the splash, with consent stored, goes straight to the main screen. */
    private MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        return home.get();
    }

    /**
     * Launches the app and opens the junk list while the home scan runs (it shows the scanning animation); waits
     * for the list to show total bytes in KB, and the home label too, then for the scan to end; expands every
     * category.
     */
    private JunkCleanActivity openListWhileScanning(long total) throws InterruptedException {
        MainActivity main = start();
        main.findViewById(R.id.btn_clear).performClick();
        JunkCleanActivity junk = open(main, JunkCleanActivity.class);
        assertEquals("junk_scanning", shadowOf(junk).getNextStartedActivity().getStringExtra("AnimPath"));
        // once shown, the list holds the whole scan
        waitFor(() -> junk.findViewById(R.id.junk_clean_btn).isEnabled() || junk.findViewById(R.id.junk_clean_empty).isShown());
        assertEquals(String.format(Locale.US, "%.2fKB", total / 1024.0),
                ((TextView) junk.findViewById(R.id.sp_clean_all_size)).getText().toString());
        TextView value = main.findViewById(R.id.garbage_value);
        waitFor(() -> value.getText().toString().equals(String.format(Locale.US, "%.2f", total / 1024.0)));
        assertEquals("KB", ((TextView) main.findViewById(R.id.garbage_unit)).getText().toString());
        waitFor(JunkCleanJobTest::scanTasksEnded);
        RecyclerView list = junk.findViewById(R.id.junk_clean_recycler);
        for (int i = 4; i >= 0; i--) {
            layout(list).getChildAt(i).performClick();
        }
        return junk;
    }

    private static boolean scanTasksEnded() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        shadowOf(Looper.getMainLooper()).idle();
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
    }

    private static RecyclerView layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
