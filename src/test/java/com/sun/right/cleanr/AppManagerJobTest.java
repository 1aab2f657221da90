/*
 * Robolectric tests of AppControlActivity's uninstall and clear-data tabs against two fake
 * installed apps. Before each test installTwoApps registers a mounted primary volume and installs
 * Game (30 MB, updated at 1000) and Notes (10 MB, updated at 2000), with storage stats keyed by
 * that volume's UUID. The first test adds a usage record, walks the clear-data dialog to the
 * system details page and its guide, then removes both apps through the uninstall helper, which
 * fakes the system's removal and broadcast. The second test adds no usage record and follows the
 * banner to the usage-access settings and their guide.
 */
package com.sun.right.cleanr;

import static com.sun.right.cleanr.LargeFileJobTest.column;
import static com.sun.right.cleanr.LargeFileJobTest.row;
import static com.sun.right.cleanr.LargeFileJobTest.tab;
import static com.sun.right.cleanr.LargeFileJobTest.tap;
import static com.sun.right.cleanr.LargeFileJobTest.texts;
import static com.sun.right.cleanr.LargeFileJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.apk.AllDeleteFragment;
import com.sun.right.cleanr.ui.apk.AppControlActivity;
import com.sun.right.cleanr.ui.apk.AppDeleteOutGuideActivity;
import com.sun.right.cleanr.ui.apk.AppOutGuideActivity;
import com.sun.right.cleanr.ui.apk.UninstallFragment;
import com.sun.right.cleanr.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

/**
 * App manager (J12, J13): the installed user apps with their sizes once usage access is granted, the
 * uninstall request for the chosen app, the list emptied as the apps go, the clear-data tab's way to
 * the system's app page; without usage access, the banner's way to the settings.
 */
@RunWith(CleanrTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AppManagerJobTest {

    /**
     * Robolectric's application; its system services hold the fake packages, volume and storage
     * stats.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private UUID uuid;

    @Before
    public void installTwoApps() {
        StorageVolume volume = new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).build();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(volume);
        // Kept so install registers each app's stats under this same volume.
        uuid = UUID.fromString(volume.getUuid());
        // 30 << 20 is 31457280 bytes, expected on screen as 30.00MB (31457280 / 1024 / 1024 = 30).
        install("com.example.game", "Game", 30 << 20, 1000);
        // Notes is smaller but newer (2000 > 1000), so the size order and the update order below
        // differ.
        install("com.example.notes", "Notes", 10 << 20, 2000);
    }

    @Test
    public void appsListedWithSizesClearDataAndUninstallTheChosenOnes() throws Exception {
        // usage access granted
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName(app.getPackageName()).setLastTimeStamp(Long.MAX_VALUE).build());
        // Reaches the screen through the home page tile, as a user would.
        AppControlActivity screen = openFromHome();

        // clear data: largest first; a row leads to the app's system page, then to the guide over it
        tab(screen.findViewById(R.id.rv_home_tab), "应用清空").performClick();
        RecyclerView clear = page(screen, AllDeleteFragment.class).findViewById(R.id.recycler_all_delete);
        // The clear-data list is ordered by size, largest first: 30 MB Game, then 10 MB Notes.
        assertEquals(Arrays.asList("Game", "Notes"), column(clear, R.id.item_tv_app_name));
        assertTrue(texts(clear).containsAll(Arrays.asList("30.00MB", "10.00MB")));
        row(clear, R.id.item_tv_app_name, "Game").performClick();
        // The row opens a dialog, and its delete button leads to the system page for that app.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_bt_delete).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The data is package:com.example.game, whose scheme-specific part is the package name.
        assertEquals("com.example.game", details.getData().getSchemeSpecificPart());
        // getNextStartedActivity already consumed the settings intent; the guide starts after a
        // delay, so the fake clock is moved 500 ms and the test polls until it is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(AppDeleteOutGuideActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // uninstall: latest updated first; a request for the chosen app only, its row gone once removed
        tab(screen.findViewById(R.id.rv_home_tab), "卸载").performClick();
        View page = page(screen, UninstallFragment.class);
        RecyclerView apps = page.findViewById(R.id.recycler_uninstall);
        // The uninstall list is ordered by last update, newest first: Notes (2000) before Game
        // (1000).
        assertEquals(Arrays.asList("Notes", "Game"), column(apps, R.id.item_tv_app_name));
        uninstall(screen, page, "Game", "com.example.game");
        assertEquals(Collections.singletonList("Notes"), column(apps, R.id.item_tv_app_name));
        uninstall(screen, page, "Notes", "com.example.notes");
        assertEquals(Collections.emptyList(), column(apps, R.id.item_tv_app_name));
        // With nothing chosen the button shows only 卸载.
        assertEquals("卸载", texts(page.findViewById(R.id.bt_uninstall)).get(0));
        // the clear-data tab lists no app either
        tab(screen.findViewById(R.id.rv_home_tab), "应用清空").performClick();
        // clear still refers to the list of the fragment found earlier, which is expected to have
        // dropped both removed apps.
        assertEquals(Collections.emptyList(), column(clear, R.id.item_tv_app_name));
    }

    @Test
    public void withoutUsageAccessNoSizesAndTheBannerLeadsToTheSettingsAndTheGuide() throws Exception {
        AppControlActivity screen = openFromHome();
        View page = page(screen, UninstallFragment.class);
        RecyclerView apps = page.findViewById(R.id.recycler_uninstall);
        // Without usage access the list still fills, in the same update order.
        assertEquals(Arrays.asList("Notes", "Game"), column(apps, R.id.item_tv_app_name));
        // No storage stats are shown, so no size text appears.
        assertFalse(texts(apps).contains("30.00MB"));
        // The banner asking for usage access shows only in this case.
        assertTrue(page.findViewById(R.id.layout_open).isShown());

        page.findViewById(R.id.bt_open).performClick();
        // The banner button opens the usage-access settings first; the guide follows after the
        // same delay.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(AppOutGuideActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static AppControlActivity openFromHome() throws InterruptedException {
        MainActivity main = LargeFileJobTest.home();
        // Function tile 2 on the home page; tap returns the intent it started.
        Intent next = tap(main, ((RecyclerView) main.findViewById(R.id.fun_recycler)).getChildAt(2));
        assertEquals(AppControlActivity.class.getName(), next.getComponent().getClassName());
        // Building from that intent hands over any extras the home page set.
        return Robolectric.buildActivity(AppControlActivity.class, next).setup().get();
    }

    private void install(String pkg, String label, long size, long updated) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.lastUpdateTime = updated;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The label given here is the name the rows are expected to show.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        // StorageStats has no public constructor, so reflection builds one and sets codeBytes, the
        // only size given.
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "codeBytes", size);
        // Stats are stored per volume UUID, package and user, so the app's query must use all
        // three to find them.
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(uuid, pkg, Process.myUserHandle(), stats);
    }

    /** Chooses the app, asks to uninstall it, then the system removes it. */
    private void uninstall(AppControlActivity screen, View page, String label, String pkg) {
        RecyclerView apps = page.findViewById(R.id.recycler_uninstall);
        // Ticks the row's check box, then presses the uninstall button.
        row(apps, R.id.item_tv_app_name, label).findViewById(R.id.img_chose).performClick();
        page.findViewById(R.id.bt_uninstall).performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, request.getAction());
        assertEquals("package:" + pkg, request.getDataString());
        // Nothing else was started: one press sends exactly one request.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The package is removed before the broadcast, so a list reloaded on receipt no longer has
        // it.
        shadowOf(app.getPackageManager()).removePackage(pkg);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        // Runs the broadcast delivery and any work the receiver posts to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(AppControlActivity screen, Class<? extends Fragment> type) {
        // Idles first so the fragment transaction started by a tab click has run.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().requireView();
    }
}
