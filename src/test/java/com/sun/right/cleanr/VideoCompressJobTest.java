/*
 * Builds real MP4 files with jcodec under external storage and drives the video compress screens
 * over them. The retriever and player shadows learn each readable file's duration from `media`.
 * The single test then checks three cases in order. A failed compress of an audio-only file keeps
 * the list unchanged. A 50% compress with delete moves a video from the first tab's list into the
 * guard folder. That output is then listed on the second tab, played and deleted. The helpers find
 * a tab's list, click the row showing a file's size and return the activity it starts, feeding
 * results back by hand with `receiveResult`.
 */
package com.sun.right.cleanr;

import static com.sun.right.cleanr.LargeFileJobTest.texts;
import static com.sun.right.cleanr.LargeFileJobTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.dialog.CompressDialog;
import com.sun.right.cleanr.ui.main.MainActivity;
import com.sun.right.cleanr.ui.videocompress.AlreadyFragment;
import com.sun.right.cleanr.ui.videocompress.CompressFragment;
import com.sun.right.cleanr.ui.videocompress.CompressVideoDetailsActivity;
import com.sun.right.cleanr.ui.videocompress.VideoCompressActivity;
import com.sun.right.cleanr.ui.videocompress.VideoPlayActivity;
import com.sun.right.cleanr.util.FileUtil;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.AudioCodecMeta;
import org.jcodec.common.AudioFormat;
import org.jcodec.common.Codec;
import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Video compress (J15) and compressed videos (J16), in one run because VideoCompressManager scans once per process:
 * the first tab lists the MP4s on storage; an audio-only MP4 fails to compress and changes no list; a video
 * compressed at "50%" with "compress and delete" leaves the first tab, and its smaller output is listed in the second
 * tab, plays, and is deleted. The media framework is played by jcodec: each MP4 it can read gets its duration.
 */
@RunWith(CleanrTestRunner.class)
public class VideoCompressJobTest {

    @Test
    public void listCompressPlayAndDelete() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // At 10 frames a second, 12 frames make a 1.2 s clip and 8 make 0.8 s. `media` later
        // registers these as 1200 and 800 ms.
        File trip = video(new File(root, "DCIM/Camera/trip.mp4"), 12);
        File cat = video(new File(root, "Movies/cat.mp4"), 8);
        File voice = audioOnly(new File(root, "Movies/voice.mp4"));
        // Durations must be registered before the list screen scans. Otherwise the retriever
        // shadow has no duration to report for these paths.
        media(root);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // granted after the home page's resume: its once-per-process preload, which LargeFileJobTest waits for,
        // stays for that test
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.compress_layout).performClick();
        ActivityController<VideoCompressActivity> screen = Robolectric.buildActivity(VideoCompressActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        VideoCompressActivity lists = screen.get();
        RecyclerView toCompress = list(lists, CompressFragment.class);
        // Three rows means the scan found trip, cat and voice. Rows are matched by the size text
        // `FileUtil` formats, not by name.
        waitFor(() -> toCompress.getChildCount() == 3);
        assertTrue(texts(toCompress).containsAll(sizes(trip, cat, voice)));

        // no video track: the run fails, the screen stays and nothing is saved or deleted
        Intent open = click(lists, toCompress, voice);
        CompressVideoDetailsActivity details = Robolectric.buildActivity(CompressVideoDetailsActivity.class, open).setup().get();
        details.findViewById(R.id.compress_delete).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CompressDialog && progress.isShowing());
        waitFor(() -> !progress.isShowing());
        assertFalse(details.isFinishing());
        details.findViewById(R.id.go_back).performClick();
        // Robolectric does not return results on its own, so the details screen's result code and
        // intent are handed to the list screen as an activity result.
        shadowOf(lists).receiveResult(open, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // Compressed outputs are written to the guard folder under the app's external files dir.
        // An empty folder shows that the failed run saved nothing.
        File guard = new File(lists.getExternalFilesDir(null), "guard");
        assertTrue(voice.exists() && guard.list().length == 0);
        assertEquals(3, toCompress.getAdapter().getItemCount());

        // "50%", compress and delete the original
        long catSize = cat.length();
        open = click(lists, toCompress, cat);
        CompressVideoDetailsActivity compress = Robolectric.buildActivity(CompressVideoDetailsActivity.class, open).setup().get();
        // Tapping the selector once sets the proportion shown as 50%.
        compress.findViewById(R.id.select_layout).performClick();
        assertEquals("50%", ((TextView) compress.findViewById(R.id.compress_proportion)).getText().toString());
        compress.findViewById(R.id.compress_delete).performClick();
        Dialog running = ShadowDialog.getLatestDialog();
        // Success is seen as both the details screen finishing and the original being deleted,
        // since "compress and delete" removes the source.
        waitFor(() -> compress.isFinishing() && !cat.exists());
        assertEquals(100, ((ProgressBar) running.findViewById(R.id.progress)).getProgress());
        shadowOf(lists).receiveResult(open, shadowOf(compress).getResultCode(), shadowOf(compress).getResultIntent());
        assertEquals(2, toCompress.getAdapter().getItemCount());
        assertTrue(texts(toCompress).containsAll(sizes(trip, voice)));

        File[] saved = guard.listFiles();
        assertEquals(1, saved.length);
        File out = saved[0];
        Picture frame = FrameGrab.getFrameFromFile(out, 0);
        // The source is 160x96, so at 50% each side halves to 80x48. The frame's cropped size is
        // checked rather than the coded size.
        assertArrayEquals(new int[]{80, 48}, new int[]{frame.getCroppedWidth(), frame.getCroppedHeight()});
        assertTrue(out.length() < catSize);

        // the second tab lists it; the player plays it and deletes it, and back on the tab it is gone
        media(guard);
        lists.findViewById(R.id.already_compress).performClick();
        RecyclerView compressed = list(lists, AlreadyFragment.class);
        waitFor(() -> texts(compressed).containsAll(sizes(out)));
        open = click(lists, compressed, out);
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, open).setup().get();
        assertEquals(out.getPath(), ((TextView) player.findViewById(R.id.tv_path)).getText().toString());
        player.findViewById(R.id.video_view).performClick();
        // The play icon goes GONE once the player has started.
        waitFor(() -> player.findViewById(R.id.iv_play).getVisibility() == View.GONE);
        player.findViewById(R.id.delete).performClick();
        assertTrue(player.isFinishing());
        waitFor(() -> !out.exists());
        // A pause and resume makes the tabs reload. With the only compressed file deleted, the
        // second tab's list is hidden.
        screen.pause().resume();
        waitFor(() -> compressed.getVisibility() == View.GONE);
    }

    private static RecyclerView list(VideoCompressActivity lists, Class<? extends Fragment> page) throws Exception {
        // A one-element array lets the lambda store the fragment it found, because lambdas can
        // only capture effectively final locals.
        Fragment[] found = new Fragment[1];
        // The wait runs until a fragment of the given class is attached and its view exists. Only
        // then can `requireView` find the list inside it.
        waitFor(() -> (found[0] = lists.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().orElse(null)) != null && found[0].getView() != null);
        return found[0].requireView().findViewById(R.id.recycler);
    }

    /** Taps the row showing the file's size and returns the screen it starts. */
    private static Intent click(Activity lists, RecyclerView list, File file) {
        String size = FileUtil.getFileSizeToString(file);
        // Only rows already laid out as children are searched. Every row whose text includes the
        // size is clicked, and the last activity started is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(size)) {
                list.getChildAt(i).performClick();
            }
        }
        return shadowOf(lists).getNextStartedActivity();
    }

    private static List<String> sizes(File... files) {
        List<String> sizes = new ArrayList<>();
        for (File file : files) {
            sizes.add(FileUtil.getFileSizeToString(file));
        }
        return sizes;
    }

    /** A 160x96 H.264 MP4 at 10 frames a second. */
    private static File video(File file, int frames) throws Exception {
        file.getParentFile().mkdirs();
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 10);
        for (int f = 0; f < frames; f++) {
            Picture picture = Picture.create(160, 96, ColorSpace.RGB);
            byte[] rgb = picture.getPlaneData(0);
            for (int i = 0; i < rgb.length; i++) {
                // Byte i belongs to column i/3%160 and row i/480, and i%3 is its channel. Mixing
                // these with the frame index f gives each frame a different gradient, kept within
                // -128..127 by the final shift.
                rgb[i] = (byte) ((i / 3 % 160 * 3 + i / 480 * 5 + f * 9 + i % 3 * 40) % 256 - 128);
            }
            encoder.encodeNativeFrame(picture);
        }
        encoder.finish();
        return file;
    }

    /** An MP4 with one second of silence and no video track. */
    private static File audioOnly(File file) throws Exception {
        try (SeekableByteChannel out = NIOUtils.writableChannel(file)) {
            MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(out);
            // 16000 zero bytes are 8000 samples of 16-bit mono audio. At a timescale of 8000 that
            // is a one-second key packet of silence.
            muxer.addAudioTrack(Codec.PCM, AudioCodecMeta.fromAudioFormat(AudioFormat.MONO_S16_LE(8000)))
                    .addFrame(Packet.createPacket(ByteBuffer.allocate(16000), 0, 8000, 8000, 0, Packet.FrameType.KEY, null));
            muxer.finish();
        }
        return file;
    }

    /** Gives the media framework's retriever and player the duration of each MP4 under dir that jcodec reads. */
    private static void media(File dir) throws Exception {
        // Files jcodec cannot demux are skipped, so they get no duration entry.
        for (File file : FileUtil.findFiles(dir.getPath())) {
            double seconds = 0;
            try (SeekableByteChannel in = NIOUtils.readableChannel(file)) {
                for (DemuxerTrack track : MP4Demuxer.createMP4Demuxer(in).getTracks()) {
                    // The longest track sets the duration. For example, a 1.2 s video track gives
                    // 1200 ms after rounding.
                    seconds = Math.max(seconds, track.getMeta().getTotalDuration());
                }
            } catch (Exception notMp4) {
                continue;
            }
            int ms = (int) Math.round(seconds * 1000);
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        }
    }
}
