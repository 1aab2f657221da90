/*
 * Drives one run through the storage permission screen under Robolectric. With consent already
 * stored, the splash leads to the main screen, whose clean button starts the permission screen
 * instead of the cleaner. One start intent builds two fresh permission screens: one is answered
 * with a grant and one with a denial. The denial must be stored before the next tap, because that
 * tap then takes the settings path, and the guide screen follows later on the main looper.
 */
package com.sun.right.cleanr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.main.MainActivity;
import com.sun.right.cleanr.ui.splash.PermitsActivity;
import com.sun.right.cleanr.ui.splash.SplashActivity;
import com.sun.right.cleanr.util.SharedPreferencesUtils;
import com.sun.right.cleanr.util.StorageGuidePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;

/**
 * J7: a gated home entry without storage permission opens the permission screen, which asks the
 * system; a grant closes it, a denial is remembered and sends the next tap to the app's settings.
 */
@RunWith(CleanrTestRunner.class)
public class PermissionJobTest {

    @Test
    public void gatedEntryAsksForStorageGrantClosesDenialIsRemembered() throws Exception {
        // Consent is stored before launch so the splash goes on to the main screen.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "isReadAgreement", true);
        MainActivity main = AppStartTest.openNext(Robolectric.buildActivity(SplashActivity.class).setup().get());
        main.findViewById(R.id.btn_clear).performClick();
        // getNextStartedActivity takes the queued intent off the shadow, so later calls see only
        // newer starts.
        Intent permits = shadowOf(main).getNextStartedActivity();
        assertEquals(PermitsActivity.class.getName(), permits.getComponent().getClassName());

        // grant: the activity closes
        PermitsActivity granted = request(permits);
        PermissionsRequest asked = shadowOf(granted).getLastRequestedPermission();
        // Permissions are granted on the application before the callback runs, so any check the
        // screen makes while handling it sees them granted, not only the result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.NEEDED_PERMISSIONS);
        granted.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(granted.isFinishing());
        // A grant writes no denial, so the default false comes back.
        assertFalse((boolean) SharedPreferencesUtils.getParam(granted, PermitsActivity.DENIED, false));

        // denial: the flag is stored and the text asks to enable it in settings
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Constant.NEEDED_PERMISSIONS);
        PermitsActivity denied = request(permits);
        asked = shadowOf(denied).getLastRequestedPermission();
        denied.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Unlike the grant, a denial keeps the screen open.
        assertFalse(denied.isFinishing());
        assertTrue((boolean) SharedPreferencesUtils.getParam(denied, PermitsActivity.DENIED, false));
        // The expected text is the never-ask string formatted with the app name.
        String never = denied.getString(R.string.str_permiss_never, denied.getString(R.string.app_name));
        assertEquals(never, ((TextView) denied.findViewById(R.id.desc)).getText().toString());

        // the next tap asks no more: it opens the app's details in the system settings
        denied.findViewById(R.id.btn_open).performClick();
        Intent settings = shadowOf(denied).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The details intent names this app through the scheme-specific part of its URI.
        assertEquals(denied.getPackageName(), settings.getData().getSchemeSpecificPart());
        assertTrue(denied.isFinishing());
        // and half a second later the storage guide above it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent guide = null;
        // The guide start may land after the clock advance, so the queue is polled every 20 ms for
        // up to 100 tries, about two seconds.
        for (int i = 0; i < 100 && guide == null; i++) {
            Thread.sleep(20);
            guide = shadowOf(denied).getNextStartedActivity();
        }
        assertEquals(StorageGuidePage.class.getName(), guide.getComponent().getClassName());
    }

    /**
     * Builds a permission screen from the intent, taps its open button and checks that exactly
     * Constant.NEEDED_PERMISSIONS, in the same order, was requested; the screen is returned so the
     * caller can answer the request.
     */
    private static PermitsActivity request(Intent intent) {
        PermitsActivity activity = Robolectric.buildActivity(PermitsActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_open).performClick();
        assertArrayEquals(Constant.NEEDED_PERMISSIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        return activity;
    }
}
