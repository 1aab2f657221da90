/*
 * Checks the virus scan screens with fake installed apps whose APK files hold fixed text. The
 * first test starts the app past consent and installs one app whose APK is the EICAR test string
 * and one clean app. It then opens the scan from the home page, records the app names shown while
 * the scan runs and reads the summary rows. The second test removes every package before the scan.
 * The third feeds scores straight to the presenter's scan listener to check how scores are banded.
 */
package com.sun.right.cleanr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.main.MainActivity;
import com.sun.right.cleanr.ui.splash.SplashActivity;
import com.sun.right.cleanr.ui.virus.VirusActivity;
import com.sun.right.cleanr.ui.virus.VirusPresenter;
import com.sun.right.cleanr.ui.virus.VirusResultActivity;
import com.sun.right.cleanr.util.SharedPreferencesUtils;
import com.trustlook.sdk.data.AppInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J2: the home page's virus entry scans the installed apps; an app whose APK is the EICAR test file
 * (listed in the scan's threat list) counts as malware, a clean one as safe.
 */
@RunWith(CleanrTestRunner.class)
public class VirusScanJobTest {

    /**
     * The EICAR test file content. It is written as US-ASCII bytes to form the flagged app's APK.
     */
    private static final String EICAR =
            "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void scanFlagsTheEicarAppAndOpensTheResult() throws Exception {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "isReadAgreement", true);
        MainActivity main = AppStartTest.openNext(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Permissions are granted only after the home screen has opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.NEEDED_PERMISSIONS);
        install("org.example.eicar", "Eicar", EICAR);
        install("org.example.clean", "Clean", "just an app");

        main.findViewById(R.id.virus_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VirusActivity.class.getName(), next.getComponent().getClassName());
        VirusActivity virus = Robolectric.buildActivity(VirusActivity.class, next).setup().get();

        // the scan steps through every app, most dangerous first, then shows the summary
        TextView name = virus.findViewById(R.id.tv_pkg_name);
        RecyclerView summary = virus.findViewById(R.id.recycler_virus);
        List<String> shown = new ArrayList<>();
        // The loop polls up to 200 times, each round sleeping 20 ms and advancing the looper 100
        // ms. Each new app name is recorded in the order it appears, and the loop stops once the
        // summary list gets its adapter.
        for (int i = 0; i < 200 && summary.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (name.length() > 0 && !shown.contains(name.getText().toString())) {
                shown.add(name.getText().toString());
            }
        }
        assertEquals("Eicar", shown.get(0));
        assertTrue(shown.contains("Clean"));
        // rows: files, invalid, malware, PUA, benign (the clean app and this app), then the time
        assertEquals(List.of("3", "0", "1", "0", "2"), results(summary).subList(0, 5));
        assertEquals(virus.getString(R.string.virus_file_title_danger_sub),
                ((TextView) virus.findViewById(R.id.tv_top_des)).getText().toString());

        // with malware found, the button plays the clean animation and opens the result screen
        virus.findViewById(R.id.bt_commit).performClick();
        // Six seconds of looper time cover the clean animation before the result screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(virus.isFinishing());
        assertEquals(VirusResultActivity.class.getName(),
                shadowOf(virus).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScanWithNoAppsStillShowsTheSummary() throws Exception {
        // The controller is built before the package is deleted, so the activity exists but the
        // scan has not yet started.
        ActivityController<VirusActivity> opened = Robolectric.buildActivity(VirusActivity.class);
        // no app left to scan, not even this one
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .deletePackage(RuntimeEnvironment.getApplication().getPackageName());
        VirusActivity virus = opened.setup().get();
        RecyclerView summary = virus.findViewById(R.id.recycler_virus);
        for (int i = 0; i < 100 && summary.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(List.of("0", "0", "0", "0", "0"), results(summary).subList(0, 5));
    }

    @Test
    public void scoreBandsMalwareFromEightRiskyFromSix() {
        VirusPresenter presenter = new VirusPresenter();
        // gives the presenter its context; the real scan's answer waits on the main looper, never idled here
        presenter.startCloud(RuntimeEnvironment.getApplication(), null);
        List<AppInfo> infos = new ArrayList<>();
        for (int score = 5; score <= 8; score++) {
            infos.add(new AppInfo("org.example.s" + score, "S" + score, "/x/s" + score + ".apk", score));
        }
        // The listener is an inner class, so it is created on this presenter and its results fill
        // this presenter's rows.
        presenter.new OnQuickScanListener().onScanFinished(infos, infos.size());
        List<String> rows = new ArrayList<>();
        presenter.getVirusBaseData(RuntimeEnvironment.getApplication()).forEach(row -> rows.add(row.getResult()));
        // files, invalid, malware (8), PUA (6, 7), benign (5)
        assertEquals(List.of("4", "0", "1", "2", "1"), rows.subList(0, 5));
    }

    /**
     * `sourceDir` points the scanner at the written file, and `nonLocalizedLabel` is the name the
     * scan screen shows.
     */
    private void install(String pkg, String label, String apk) throws Exception {
        File file = folder.newFile(pkg + ".apk");
        Files.write(file.toPath(), apk.getBytes(StandardCharsets.US_ASCII));
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = file.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static List<String> results(RecyclerView list) {
        // The list is measured and laid out at 1080x2400 so the RecyclerView makes child rows.
        // Only rows that fit in that height are read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2400);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.item_tv_result)).getText().toString());
        }
        return texts;
    }
}
