/*
 * Robolectric test that puts two aapt-built packages and one non-package file ending in .apk on
 * external storage, then drives the package tab of AppControlActivity. It checks the row count,
 * the clean button's colours and text before and after a choice, that cleaning deletes only the
 * chosen file, and that a screen opened when no package is left hides the button and shows the
 * empty view. The apk helper builds real packages with the aapt tool.
 */
package com.sun.right.cleanr;

import static com.sun.right.cleanr.LargeFileJobTest.texts;
import static com.sun.right.cleanr.LargeFileJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;
import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.apk.AppControlActivity;
import com.sun.right.cleanr.ui.apk.PackageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/**
 * APK files (J14): the "安装包" tab lists the packages FileScanner finds on external storage; selecting
 * one turns the clean button from grey to purple, and cleaning deletes the file; with none left the
 * empty view shows.
 */
@RunWith(CleanrTestRunner.class)
public class ApkFileJobTest {

    @Test
    public void apkTabListsPackagesAndDeletesTheSelectedOne() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File game = apk(new File(root, "Download"), "com.example.game", "Game");
        File notes = apk(new File(root, "backup"), "com.example.notes", "Notes");
        // broken.apk has the extension but was not built by aapt; the count of 2 below expects it
        // to be left out of the list.
        File broken = LargeFileJobTest.file(root, "broken.apk", 2048);
        View page = apkTab();
        // The storage scan runs in the background, so the test polls until both labels appear.
        waitFor(() -> texts(page).contains("Game") && texts(page).contains("Notes"));
        RecyclerView list = page.findViewById(R.id.recycler_uninstall);
        assertEquals(2, list.getAdapter().getItemCount());

        ShapeButton clean = page.findViewById(R.id.bt_uninstall);
        // With nothing chosen the button has a grey background and dark text.
        assertColours(clean, 0xFFF8F8F8, 0xFF333333);
        assertEquals("清理", clean.getText().toString());
        // Only rows attached to the RecyclerView are children, so the Game row must be laid out
        // for its check box to be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Game")) {
                list.getChildAt(i).findViewById(R.id.img_chose).performClick();
            }
        }
        assertColours(clean, 0xFF646CF6, 0xFFFFFFFF);
        assertNotEquals("清理", clean.getText().toString());

        clean.performClick();
        waitFor(() -> !texts(page).contains("Game"));
        // Only the chosen file is deleted, and the button turns grey again once nothing is chosen.
        assertTrue(!game.exists() && notes.exists());
        assertColours(clean, 0xFFF8F8F8, 0xFF333333);

        // cleaning the last one leaves the empty view alone
        list.getChildAt(0).findViewById(R.id.img_chose).performClick();
        clean.performClick();
        waitFor(() -> list.getChildCount() == 0);
        assertTrue(!notes.exists() && page.findViewById(R.id.empty_view).isShown());

        // with no .apk file on storage at all, the screen opened again shows the empty view, no button
        assertTrue(broken.delete());
        // broken.apk was the last file with that extension, so this fresh screen scans storage
        // that holds no .apk file.
        View empty = apkTab();
        waitFor(() -> !empty.findViewById(R.id.bt_uninstall).isShown());
        assertTrue(empty.findViewById(R.id.empty_view).isShown());
    }

    private static View apkTab() {
        AppControlActivity screen = Robolectric.buildActivity(AppControlActivity.class).setup().get();
        // Child 2 of the home tab list must be the 安装包 tab; the bracketed form is how the list
        // returned by texts prints.
        View tab = ((RecyclerView) screen.findViewById(R.id.rv_home_tab)).getChildAt(2);
        assertEquals("[安装包]", texts(tab).toString());
        tab.performClick();
        // findFirst().get() throws if no PackageFragment is attached, which fails the test at this
        // point.
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PackageFragment).findFirst().get().requireView();
    }

    private static void assertColours(ShapeButton button, int background, int text) {
        // The cast fails unless the button's background is a plain ColorDrawable.
        assertEquals(background, ((ColorDrawable) button.getBackground()).getColor());
        assertEquals(text, button.getCurrentTextColor());
    }

    /** A minimal package built with aapt, as the build does. */
    static File apk(File dir, String pkg, String label) throws Exception {
        // Each package gets its own temporary directory, prefixed with the package name, to hold
        // its manifest.
        File manifest = new File(Files.createTempDirectory(pkg).toFile(), "AndroidManifest.xml");
        Files.writeString(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"" + pkg + "\" android:versionName=\"2.1\"><application android:label=\"" + label + "\"/></manifest>");
        File apk = new File(dir, label + ".apk");
        dir.mkdirs();
        // Needs aapt on the PATH and framework resources at that path; inheritIO sends the tool's
        // output to the test log.
        Process aapt = new ProcessBuilder("aapt", "package", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        // Exit code 0 means aapt wrote the package file.
        assertEquals(0, aapt.waitFor());
        return apk;
    }
}
