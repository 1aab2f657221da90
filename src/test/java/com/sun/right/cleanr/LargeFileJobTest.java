package com.sun.right.cleanr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.large.LargeFileActivity;
import com.sun.right.cleanr.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Large files (J3): the home page's preload walks external storage through FileScanner; the large-file
 * screen then lists the files of 10 MiB and more, grouped by folder.
 */
@RunWith(CleanrTestRunner.class)
public class LargeFileJobTest {

    @Test
    public void homePreloadFindsLargeFilesAndTheScreenListsThem() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        file(root, "Movies/trip.mp4", 11 << 20);
        file(root, "DCIM/photo.jpg", 10 << 20);
        file(root, "Movies/clip.mp4", (10 << 20) - 1);
        file(root, ".secret/hidden.mp4", 20 << 20);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the tile stays inert until the preload has finished
        waitFor(() -> {
            main.findViewById(R.id.bigfile_layout).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LargeFileActivity.class.getName(), next.getComponent().getClassName());
        LargeFileActivity screen = Robolectric.buildActivity(LargeFileActivity.class, next).setup().get();
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("trip.mp4"));

        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Movies") && shown.contains("我的相册") && shown.contains("photo.jpg"));
        assertTrue(shown.toString(), !shown.contains("clip.mp4") && !shown.contains("hidden.mp4"));
    }

    static File file(File root, String path, long size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /** The texts of the shown TextViews under view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
