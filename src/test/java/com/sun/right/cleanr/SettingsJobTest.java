/*
 * Checks the settings, Mine and About screens under Robolectric. Each test starts from the
 * launcher with consent stored, through mine(). A link is checked by opening the WebViewActivity
 * that the click started and reading the last URL its WebView loaded. The permission status screen
 * is checked before and after its controller is paused and resumed, with the shadow permission and
 * usage-stats state changed in between. The revoke test clears consent and launches the splash
 * again to see the start dialog return.
 */
package com.sun.right.cleanr;

import static com.sun.right.cleanr.SpecialCleanJobTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.dialog.RevokePrivacyDialog;
import com.sun.right.cleanr.ui.dialog.StartDialog;
import com.sun.right.cleanr.ui.main.MainActivity;
import com.sun.right.cleanr.ui.set.AboutActivity;
import com.sun.right.cleanr.ui.set.PermissionActivity;
import com.sun.right.cleanr.ui.set.SettingActivity;
import com.sun.right.cleanr.ui.set.WebViewActivity;
import com.sun.right.cleanr.ui.splash.SplashActivity;
import com.sun.right.cleanr.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

/**
 * Settings (J15–J17), Mine's links and About (J9, J18), with the pages WebViewActivity loads (J19).
 */
@RunWith(CleanrTestRunner.class)
public class SettingsJobTest {

    @Test
    public void settingsOpenTheListsAndThePermissionStatus() {
        Application app = RuntimeEnvironment.getApplication();
        // A stored third-party list address is set before the screens open, so the settings screen
        // is expected to prefer it over the bundled page.
        SharedPreferencesUtils.setParam(app, Constant.TRIPARTITE_MESSAGE_EXPRESS_URL, "https://lists.example/third.html");
        MainActivity main = mine();
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = open(main, SettingActivity.class);
        // no stored list address: the bundled one; a stored one comes first
        setting.findViewById(R.id.layout_personal_information_list).performClick();
        // No personal list address is stored, so the bundled constant loads.
        assertEquals(Constant.PERSONAL_INFORMATION_HTML, page(setting));
        setting.findViewById(R.id.layout_third_information_list).performClick();
        assertEquals("https://lists.example/third.html", page(setting));

        // storage granted, usage access refused
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setting.findViewById(R.id.layout_private_set).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        // The controller is kept so the same screen can be paused and resumed later.
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class, next).setup();
        PermissionActivity status = controller.get();
        assertEquals(app.getString(R.string.str_already_open), text(status, R.id.storage_btn));
        assertEquals(app.getString(R.string.str_open), text(status, R.id.app_usage_btn));
        status.findViewById(R.id.storage_btn).performClick();
        Intent details = shadowOf(status).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details intent names this app through the scheme-specific part of its URI.
        assertEquals(app.getPackageName(), details.getData().getSchemeSpecificPart());
        status.findViewById(R.id.app_usage_btn).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(status).getNextStartedActivity().getAction());

        // back from the system screens with storage refused and usage access given
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A daily usage record for this app, spanning from 0 to Long.MAX_VALUE / 2, is what makes
        // usage access read as given afterwards.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder().setPackageName(app.getPackageName())
                        .setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2).build());
        // Pausing and resuming makes the screen show fresh states, and the swapped labels below
        // prove the refresh.
        controller.pause().resume();
        assertEquals(app.getString(R.string.str_open), text(status, R.id.storage_btn));
        assertEquals(app.getString(R.string.str_already_open), text(status, R.id.app_usage_btn));
    }

    @Test
    public void mineOpensTheAgreementsAndAboutShowsTheVersion() {
        MainActivity main = mine();
        // page() takes each started WebViewActivity off the queue, so every click's start is read
        // on its own.
        main.findViewById(R.id.user_protocol).performClick();
        assertEquals(Constant.USER_PROTOCOL_URL, page(main));
        main.findViewById(R.id.privacy_policy).performClick();
        assertEquals(Constant.PRIVACY_POLICY_URL, page(main));
        main.findViewById(R.id.vip_agreement).performClick();
        assertEquals(Constant.VIP_SERVICE_HTML, page(main));
        main.findViewById(R.id.about_us).performClick();
        assertEquals("V1.0.0", text(open(main, AboutActivity.class), R.id.tv_version));
    }

    @Test
    public void revokingConsentClosesTheAppAndTheNextLaunchAsksAgain() {
        MainActivity main = mine();
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = open(main, SettingActivity.class);
        setting.findViewById(R.id.layout_revocation_private).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RevokePrivacyDialog && dialog.isShowing());
        // Backing out closes the dialog and leaves both the screen and the stored consent as they
        // were.
        dialog.findViewById(R.id.btn_back).performClick();
        assertFalse(dialog.isShowing() || setting.isFinishing());
        assertTrue((boolean) SharedPreferencesUtils.getParam(setting, "isReadAgreement", false));

        setting.findViewById(R.id.layout_revocation_private).performClick();
        // Continuing clears consent; the default of true in the read below makes false prove the
        // flag was written, and both the settings and main screens finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        assertFalse((boolean) SharedPreferencesUtils.getParam(setting, "isReadAgreement", true));
        assertTrue(setting.isFinishing() && main.isFinishing());
        // A fresh splash with consent cleared shows the start dialog again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof StartDialog);
    }

    /** From the launcher, with consent given, to the Mine tab. */
    static MainActivity mine() {
        // Consent is stored so the launch passes the splash and reaches the main screen.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "isReadAgreement", true);
        MainActivity main = AppStartTest.openNext(Robolectric.buildActivity(SplashActivity.class).setup().get());
        main.findViewById(R.id.tab_mine).performClick();
        // Idling runs the tab switch so the Mine views are ready to click.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The address the WebViewActivity started from `from` loads. */
    private static String page(Activity from) {
        WebViewActivity web = open(from, WebViewActivity.class);
        // The shadow WebView records the last URL it was asked to load, and that is the address
        // returned.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
