/*
 * Robolectric tests of SplashActivity's consent flow, keyed on the isReadAgreement preference.
 * Without the flag a StartDialog shows: agreeing stores true, finishes the splash and starts
 * MainActivity, while cancelling finishes with no next screen and leaves the flag unset. With the
 * flag set beforehand no dialog shows and MainActivity starts directly. openNext builds the
 * started MainActivity for these cases.
 */
package com.sun.right.cleanr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.dialog.StartDialog;
import com.sun.right.cleanr.ui.main.HomePageFragment;
import com.sun.right.cleanr.ui.main.MainActivity;
import com.sun.right.cleanr.ui.splash.SplashActivity;
import com.sun.right.cleanr.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: consent on the first launch, straight to the home page afterwards.
 */
@RunWith(CleanrTestRunner.class)
public class AppStartTest {

    @Test
    public void firstLaunchAsksConsentThenShowsHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StartDialog && dialog.isShowing());

        dialog.findViewById(R.id.btn_agree).performClick();
        // getParam returns a Boolean because the default is false; the cast unboxes it.
        assertTrue((boolean) SharedPreferencesUtils.getParam(splash, "isReadAgreement", false));
        assertTrue(splash.isFinishing());
        MainActivity main = openNext(splash);

        ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        // f0 is the tag ViewPager2's FragmentStateAdapter gives the fragment for item id 0.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
        assertTrue(home instanceof HomePageFragment && home.isResumed());
        // The mine tab switches the pager to item 1 and marks itself selected.
        main.findViewById(R.id.tab_mine).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tab_mine).isSelected());
    }

    @Test
    public void decliningClosesWithoutConsent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The flag was never written, so getParam falls back to the default false.
        assertFalse((boolean) SharedPreferencesUtils.getParam(splash, "isReadAgreement", false));
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "isReadAgreement", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric resets shadow state for each test, so null means this launch showed no
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
        openNext(splash);
    }

    static MainActivity openNext(SplashActivity splash) {
        // Takes, and consumes, the intent the splash started.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idles so work posted during setup, such as attaching the pager's fragments, runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
