/*
 * Drives the app under Robolectric from its launcher intent and prints the visible text of each
 * screen it reaches. It starts a local time source on port 80, opens the launcher activity and
 * accepts the consent dialog, then follows the started activity to the home screen and switches to
 * the Mine tab. After each step the main looper is drained for about a second so background work
 * can post back, and the view tree is printed depth first. The time source is stopped in a finally
 * block, so it is released even when a step throws.
 */
package com.sun.right.cleanr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cl.timesource.TimeSourceServer;
import com.sun.right.cleanr.testing.CleanrTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: the app in Robolectric from its launcher activity, with the local time
 * source from stubs/, printing what each screen shows. Not part of the test run.
 */
@RunWith(CleanrTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TimeSourceServer.start(80);
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = open(launch);
            Dialog consent = ShadowDialog.getLatestDialog();
            print("launcher: " + splash.getClass().getSimpleName(), splash.getWindow().getDecorView());
            print("dialog", consent.getWindow().getDecorView());
            consent.findViewById(R.id.btn_agree).performClick();
            Activity main = open(shadowOf(splash).getNextStartedActivity());
            print("after agreeing: " + main.getClass().getSimpleName() + ", Home tab", main.getWindow().getDecorView());
            main.findViewById(R.id.tab_mine).performClick();
            idle();
            print(main.getClass().getSimpleName() + ", Mine tab", main.getWindow().getDecorView());
        } finally {
            TimeSourceServer.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // The class named by the intent's component is loaded by name, so the intent must name an
        // explicit component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Twenty rounds of idling the main looper with a 50 ms sleep between them give other threads
     * about a second to post work, which the next round then runs.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(String title, View root) {
        System.out.println("==== " + title);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree, so only text a user could see
        // is printed.
        if (!view.isShown()) {
            return;
        }
        // Empty text views are left out so the output holds only real labels.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
