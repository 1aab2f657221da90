package com.sun.right.cleanr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.dialog.CompressDialog;
import com.sun.right.cleanr.ui.videocompress.CompressVideoDetailsActivity;
import com.sun.right.cleanr.ui.videocompress.data.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Video compression (J15): the stand-in compressor cannot transcode and fails; the detail screen closes
 * its progress dialog, keeps the original and tells the list screen nothing was deleted.
 */
@RunWith(CleanrTestRunner.class)
public class VideoCompressJobTest {

    @Test
    public void failedCompressionKeepsTheOriginal() throws Exception {
        File video = LargeFileJobTest.file(Environment.getExternalStorageDirectory(), "DCIM/Camera/v.mp4", 3 << 20);
        VideoBean bean = VideoBean.getVideo();
        bean.setFile(video);
        bean.setPath(video.getPath());
        bean.setSize(video.length());
        bean.setDuration(65000);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CompressVideoDetailsActivity.jumpActivity(list, bean);
        Intent intent = shadowOf(list).getNextStartedActivity();
        CompressVideoDetailsActivity screen = Robolectric.buildActivity(CompressVideoDetailsActivity.class, intent).setup().get();

        // "compress and delete the original"
        screen.findViewById(R.id.compress_delete).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CompressDialog && !progress.isShowing());
        assertFalse(screen.isFinishing());
        assertEquals(3 << 20, video.length());
        assertEquals(0, new File(screen.getExternalFilesDir(null), "guard").list().length);

        screen.findViewById(R.id.go_back).performClick();
        assertEquals(CompressVideoDetailsActivity.REQUEST_CODE, shadowOf(screen).getResultCode());
        assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra(CompressVideoDetailsActivity.DELETE_FILE, true));
    }
}
