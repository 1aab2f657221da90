/*
 * Calls the junk SDK directly, the way an outside caller would, and checks what its callbacks
 * report for files and media-store rows the test creates. Each test first gets a Clean from init,
 * with storage mounted and no network. It starts one or more scans on that Clean and polls the
 * shared seen list until an end marker appears. Recorder and CacheRecorder turn every callback
 * into one string in seen, and the assertions compare those strings. Some checks compare exact
 * lists and others compare sets; a set is used where several scans run at once and their order is
 * not fixed.
 */
package com.sun.right.cleanr;

import static com.sun.right.cleanr.LargeFileJobTest.file;
import static com.sun.right.cleanr.LargeFileJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.alterel.junk.bean.SDcardRubbishResult;
import com.cloud.cleanjunksdk.ad.AdvBean;
import com.cloud.cleanjunksdk.bigfile.BigFile;
import com.cloud.cleanjunksdk.cache.CacheBean;
import com.cloud.cleanjunksdk.cacheforone.CacheBeanForOne;
import com.cloud.cleanjunksdk.cacheforone.PathBean;
import com.cloud.cleanjunksdk.filescan.ApkBean;
import com.cloud.cleanjunksdk.filescan.LogBean;
import com.cloud.cleanjunksdk.filescan.TmpBean;
import com.cloud.cleanjunksdk.residual.ResidualBean;
import com.cloud.cleanjunksdk.similar.PicInfo;
import com.cloud.cleanjunksdk.similar.PicSimilarInfo;
import com.cloud.cleanjunksdk.task.BigFileScanCallBack;
import com.cloud.cleanjunksdk.task.CacheSpecificCallback;
import com.cloud.cleanjunksdk.task.CheckSdkCallback;
import com.cloud.cleanjunksdk.task.Clean;
import com.cloud.cleanjunksdk.task.CleanSDK;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cloud.cleanjunksdk.task.SimilarScanCallBack;
import com.cloud.cleanjunksdk.tools.Region;
import com.cm.plugincluster.junkengine.junk.bean.MediaFile;
import com.cm.plugincluster.junkengine.junk.engine.MEDIA_TYPE;
import com.sun.right.cleanr.testing.CleanrTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The junk SDK's calls the app itself does not make (jobs-sdk.md J2, J7–J15), as a caller of the SDK makes them:
 * CleanSDK.init with the device offline (the validation server is a licence server and is not replaced), then the
 * Clean it hands back, on files the test makes. Media-store rows go to Robolectric's media store (FakeMediaProvider,
 * installed by default from API 29).
 */
@RunWith(CleanrTestRunner.class)
public class JunkSdkCallsTest {
    /**
     * JUnit builds a new instance per test, so these fields, and seen in particular, start fresh
     * each time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Synchronized because SDK callbacks may add entries from worker threads while waitFor reads
     * the list on the test thread.
     */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void offlineWithStorage() {
        // Mounted state lets the SDK walk external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A null active network makes the device offline for the SDK's start.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The full scan runs the junk scans; asked for all, it adds the media scans (the video one is left out, README). */
    @Test
    public void fullScanAddsTheMediaScansWhenAsked() throws Exception {
        // Sizes are in bytes. Each file targets one category: log, tmp, ad folder, leftover
        // folder, thumbnail cache and audio.
        file(root, "logs/run.log", 10);
        file(root, "upload.tmp", 20);
        file(root, "AdCache/banner.jpg", 30);
        file(root, "oldgame/save.dat", 40);
        file(root, "DCIM/.thumbnails/1.jpg", 50);
        file(root, "Music/song.mp3", 60);
        Clean clean = init(app);
        // Every junk sub-scan reports its end marker; apk and cache report none of their items
        // because the test creates no such junk.
        List<String> junk = Arrays.asList("start", "log run.log", "tmp upload.tmp", "ad " + root + "/AdCache/",
                "residual " + root + "/oldgame", "apk done", "tmp done", "log done", "ad done", "residual done", "cache done");
        // false asks for the junk scans only, so the thumbnail and music files must not show up
        // yet.
        clean.startScan(new Recorder(), false);
        waitFor(() -> seen.containsAll(junk));
        // Compared as sets because the sub-scans run concurrently, and equality also rules out any
        // kind of entry not expected.
        assertEquals(new HashSet<>(junk), new HashSet<>(seen));

        // Cleared so the second run's events are checked alone.
        seen.clear();
        // true adds the media scans on top of the junk scans.
        clean.startScan(new Recorder(), true);
        List<String> all = new ArrayList<>(junk);
        // Thumbnails are reported as one folder with its total (50). Photo, screenshot and
        // document scans end with no items, since no media-store rows exist here.
        all.addAll(Arrays.asList("thumbnail " + root + "/DCIM/.thumbnails 50", "AUDIO " + root + "/Music/song.mp3",
                "thumbnails done", "AUDIO done", "PHOTO done", "SCREENSHOT done", "DOC done"));
        waitFor(() -> seen.containsAll(all));
        assertEquals(new HashSet<>(all), new HashSet<>(seen));
    }

    @Test
    public void bigFileScanReportsFilesFromTheThresholdUp() throws Exception {
        // 6 << 20 is 6,291,456 bytes and 5 << 20 is 5,242,880 bytes. The third file is one byte
        // under the threshold.
        file(root, "Movies/trip.mp4", 6 << 20);
        file(root, "Download/old/disk.iso", 5 << 20);
        file(root, "notes.zip", (5 << 20) - 1);
        Clean clean = init(app);
        // The threshold is inclusive: disk.iso at exactly 5,242,880 bytes is reported, and
        // notes.zip at one byte less is not.
        clean.setBigFileThresholdValue(5 << 20);
        clean.startBigFileScan(new BigFileScanCallBack() {
            public void onBigFileError(int code) { seen.add("error " + code); }
            public void onBigFileEmitOne(BigFile bigFile) { seen.add(bigFile.getName() + " " + bigFile.getSize()); }
            public void onBigFileScanFinish() { seen.add("finish"); }
        });
        waitFor(() -> seen.contains("finish"));
        // The subfolder under Download does not stop disk.iso from being found.
        assertEquals(new HashSet<>(Arrays.asList("trip.mp4 6291456", "disk.iso 5242880", "finish")), new HashSet<>(seen));
    }

    @Test
    public void similarScanGroupsLookAlikePictures() throws Exception {
        // a and b share the same left/right split at different sizes. c is turned top/bottom, so
        // it looks unlike them.
        String a = picture("DCIM/Camera/a.png", 64, false);
        String b = picture("DCIM/Camera/b.png", 96, false);
        picture("DCIM/Camera/c.png", 64, true);
        List<PicSimilarInfo> groups = new ArrayList<>();
        init(app).startSimilarScan(new SimilarScanCallBack() {
            public void onSmilarleError(int code) { seen.add("error " + code); }
            public void onSmilarEmitOne(PicSimilarInfo group) { groups.add(group); }
            public void onSmilarScanFinish() { seen.add("finish"); }
        }, 10);
        waitFor(() -> seen.contains("finish"));
        // No error and a single finish; the groups are collected apart from seen.
        assertEquals("[finish]", seen.toString());
        assertEquals(1, groups.size());
        // The one group holds a and b, in either order.
        List<PicInfo> pictures = groups.get(0).getmList();
        assertEquals(new HashSet<>(Arrays.asList(a, b)), new HashSet<>(Arrays.asList(pictures.get(0).getPath(), pictures.get(1).getPath())));
        // the largest file is kept as the best one
        String best = new File(a).length() > new File(b).length() ? a : b;
        assertTrue(pictures.get(0).isBest() && !pictures.get(1).isBest() && pictures.get(0).getPath().equals(best));
    }

    @Test
    public void thumbnailScanReportsTheThumbnailCache() throws Exception {
        // Two thumbnails of 2000 and 3000 bytes, reported below as one folder of 5000.
        file(root, "DCIM/.thumbnails/1.jpg", 2000);
        file(root, "DCIM/.thumbnails/2.jpg", 3000);
        init(app).startThumbnailScan(new Recorder());
        waitFor(() -> seen.contains("thumbnails done"));
        // A single scan runs alone here, so the exact order of entries can be asserted.
        assertEquals("[start, thumbnail " + root + "/DCIM/.thumbnails 5000, thumbnails done]", seen.toString());
    }

    @Test
    public void photoAndScreenshotScansSplitTheMediaStorePictures() throws Exception {
        // A camera photo and a screenshot differ only in their relative path. The video row sits
        // in another collection, and neither scan reports it.
        String photo = media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "p.jpg", null, true);
        String shot = media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Screenshots", "s.png", null, true);
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "v.mp4", null, true);
        Clean clean = init(app);
        clean.startPhotoScan(new Recorder());
        waitFor(() -> seen.contains("PHOTO done"));
        // Started only after the photo scan is done, so seen holds the two runs one after the
        // other.
        clean.startScreenshotScan(new Recorder());
        waitFor(() -> seen.contains("SCREENSHOT done"));
        assertEquals("[start, PHOTO " + photo + ", PHOTO done, start, SCREENSHOT " + shot + ", SCREENSHOT done]", seen.toString());
    }

    @Test
    public void audioScanFindsSongsAndVoiceNotes() throws Exception {
        file(root, "Music/song.mp3", 300);
        file(root, "Recorder/memo.wav", 200);
        // A file under a Music subfolder is not reported; the memo under Recorder is reported with
        // audio type 1 and the song with 0.
        file(root, "Music/albums/deep.mp3", 100);
        init(app).startAudioScan(new Recorder() {
            @Override public void onMediaFileJunkEmitOne(MEDIA_TYPE type, MediaFile media) {
                seen.add(type + " " + new File(media.getPath()).getName() + " " + media.getSize() + " recording=" + media.getAudioType());
            }
        });
        waitFor(() -> seen.contains("AUDIO done"));
        assertEquals(new HashSet<>(Arrays.asList("start", "AUDIO song.mp3 300 recording=0", "AUDIO memo.wav 200 recording=1",
                "AUDIO done")), new HashSet<>(seen));
    }

    @Test
    public void docScanReportsExistingDocumentsOfTheMediaStore() throws Exception {
        Uri files = MediaStore.Files.getContentUri("external");
        // The scan reports only report.pdf: gone.xlsx has a row but no file, and readme.txt is
        // plain text.
        String report = media(files, "Documents", "report.pdf", "application/pdf", true);
        media(files, "Documents", "gone.xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", false);
        media(files, "Documents", "readme.txt", "text/plain", true);
        init(app).startDocScan(new Recorder());
        waitFor(() -> seen.contains("DOC done"));
        assertEquals("[start, DOC " + report + ", DOC done]", seen.toString());
    }

    /** The video scan is left out of the build (README): it starts and ends on its timer, which timeout() sets. */
    @Test
    public void videoScanEndsOnTheTimeoutSet() throws Exception {
        Clean clean = init(app);
        // Sets the timer, in milliseconds, after which the video scan reports onTimeOut.
        clean.timeout(5000);
        clean.startVideoScan(new Recorder());
        waitFor(() -> seen.contains("start"));
        // The timer runs on Robolectric's paused main looper, so time passes only through idleFor:
        // 4900 ms is still short of 5000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals("[start]", seen.toString());
        // The last 100 ms reach 5000 ms and fire the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("[start, timeout]", seen.toString());
    }

    /**
     * cancel() stops the running media scans and their timer; cancelBigFileScan stops the big-file walk and
     * cancelCacheForOneScan the cache-for-one scan.
     */
    @Test
    public void cancelsStopTheRunningScans() throws Exception {
        // 20 document rows and 20 videos of 11 MiB each give the scans enough work to be stopped
        // part-way through.
        for (int i = 0; i < 20; i++) {
            media(MediaStore.Files.getContentUri("external"), "Documents", i + ".pdf", "application/pdf", true);
            file(root, "Movies/" + i + ".mp4", 11 << 20);
        }
        file(root, "gamedata/cache/img.bin", 10);
        Clean clean = init(app);
        clean.startDocScan(new Recorder());
        // More than one entry means "start" plus at least one document has arrived.
        waitFor(() -> seen.size() > 1);
        clean.cancel();
        clean.startBigFileScan(new BigFileScanCallBack() {
            public void onBigFileError(int code) { seen.add("error " + code); }
            public void onBigFileEmitOne(BigFile bigFile) { seen.add(bigFile.getName()); }
            public void onBigFileScanFinish() { seen.add("finish"); }
        });
        waitFor(() -> seen.stream().anyMatch(s -> s.endsWith(".mp4")));
        clean.cancelBigFileScan();
        // Ten copies of the same package leave the cache-for-one scan work after its first report.
        clean.startCacheForOneScan(new ArrayList<>(Collections.nCopies(10, "com.example.game")), new CacheRecorder());
        waitFor(() -> seen.stream().anyMatch(s -> s.startsWith("com.example.game")));
        clean.cancelCacheForOneScan();
        // Gives the worker threads time to report anything left over after the cancels.
        Thread.sleep(500);
        // Two minutes of main-looper time would fire any timer the cancel left behind, such as the
        // media scans' timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // Every count stays under its total and no end marker appears, so each scan stopped early.
        assertTrue(seen.toString(), seen.stream().filter(s -> s.startsWith("DOC ")).count() < 20
                && seen.stream().filter(s -> s.endsWith(".mp4")).count() < 20
                && seen.stream().filter(s -> s.startsWith("com.example.game")).count() < 10
                && !seen.contains("DOC done") && !seen.contains("finish") && !seen.contains("timeout") && !seen.contains("done"));
    }

    /** Database c routes com.example.game to gamedata/cache; com.example.notes has no route, so its Android/data is read. */
    @Test
    public void cacheForOneScanReportsTheGivenPackagesCache() throws Exception {
        // Only the cache and tmp folders under com.example.notes are expected; files/c.bin is not
        // reported.
        file(root, "gamedata/cache/img.bin", 2000);
        file(root, "Android/data/com.example.notes/cache/a.bin", 300);
        file(root, "Android/data/com.example.notes/tmp/b.bin", 200);
        file(root, "Android/data/com.example.notes/files/c.bin", 100);
        init(app).startCacheForOneScan(new ArrayList<>(List.of("com.example.game", "com.example.notes")), new CacheRecorder());
        waitFor(() -> seen.contains("done"));
        assertEquals(new HashSet<>(Arrays.asList("com.example.game " + root + "/gamedata/cache 2000 Game cache",
                "com.example.notes " + root + "/Android/data/com.example.notes/cache 300 Cache files",
                "com.example.notes " + root + "/Android/data/com.example.notes/tmp 200 Temp files", "done")), new HashSet<>(seen));
    }

    @Test
    public void deleteRemovesAFileButNoFolder() throws Exception {
        File junk = file(root, "Download/junk.tmp", 10);
        Clean clean = init(app);
        // true and the file gone for a plain file; false and the folder kept for a directory.
        assertTrue(clean.delete(junk));
        assertFalse(junk.exists());
        assertFalse(clean.delete(junk.getParentFile()));
        assertTrue(junk.getParentFile().exists());
    }

    @Test
    public void androidDataAccessOpensThePickerAndKeepsTheGrant() throws Exception {
        new File(root, "Android/data").mkdirs();
        StorageManager storage = app.getSystemService(StorageManager.class);
        // A primary emulated volume lets the SDK build the initial tree URI for Android/data.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated;0", root, "Internal storage",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Clean clean = init(app);

        // true means the picker was started because no grant is held yet.
        assertTrue(clean.requestAndroidDataPermission(activity));
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The SDK asks for the tree with request code 250, and updateAndroidDataPermission accepts
        // only that code below.
        assertEquals(250, picker.requestCode);
        // The initial URI is the Android/data document on the primary volume, with the path's
        // colon and slash escaped.
        assertEquals("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fdata",
                picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());

        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Android/data");
        Intent granted = new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Any other request code, e.g. 1, is ignored and false is returned.
        assertFalse(clean.updateAndroidDataPermission(1, granted));
        assertTrue(clean.updateAndroidDataPermission(250, granted));
        // Accepting the result persists the read and write grant on the tree.
        assertEquals(tree, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        // with the tree held, no picker again
        assertFalse(clean.requestAndroidDataPermission(activity));
    }

    /** A package install (API 31+) hands the work to AddedPkgParseWorker, which posts the SDK's notification with the app's icon. */
    @Test
    public void installWatcherRunsItsWorker() throws Exception {
        // as on a device: the app's process is named after its package, and the system creates the manifest's
        // providers (WorkManager's initializer) at its start; Robolectric leaves both to the test
        app.getApplicationInfo().processName = app.getPackageName();
        // Registers WorkManager's startup initializer under the app's authority, as the system
        // would at process start.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.sun.right.cleanr.androidx-startup");
        init(app);
        // The package-added broadcast is what the SDK's install watcher listens for.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        waitFor(() -> state() == WorkInfo.State.SUCCEEDED);
        // Notification id 101 is the one the worker is expected to post.
        assertEquals(app.getApplicationInfo().icon,
                shadowOf(app.getSystemService(NotificationManager.class)).getNotification(101).getSmallIcon().getResId());
    }

    private WorkInfo.State state() {
        try {
            // Blocks on the future of the work tagged "Pkg_Parse_Tag".
            List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag("Pkg_Parse_Tag").get();
            // null until any such work has been queued.
            return work.isEmpty() ? null : work.get(0).getState();
        } catch (Exception e) {
            // Checked exceptions from the future are rethrown unchecked so the waitFor lambda can
            // call this.
            throw new AssertionError(e);
        }
    }

    /** CleanSDK.init as a caller makes it; the Clean it hands back. */
    static Clean init(Context context) throws InterruptedException {
        // A one-element array lets the anonymous callback store the Clean, since captured locals
        // must be effectively final.
        Clean[] clean = new Clean[1];
        CleanSDK.init(RuntimeEnvironment.getApplication(), context, Region.CHN, new CheckSdkCallback() {
            public void onSuccess(Clean c) { clean[0] = c; }
            // Any init error fails the test; the device is offline, so init is expected to succeed
            // without its server.
            public void onError(int errorCode) { throw new AssertionError("init error " + errorCode); }
        });
        // init reports asynchronously, so this polls until onSuccess has run.
        waitFor(() -> clean[0] != null);
        return clean[0];
    }

    /** A row of Robolectric's media store (FakeMediaProvider) for dir/name, and with content its file. Returns its path. */
    private String media(Uri collection, String dir, String name, String mime, boolean content) throws Exception {
        ContentResolver resolver = app.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        // Matches the 100 bytes written below for the file.
        values.put(MediaStore.MediaColumns.SIZE, 100);
        // A null MIME type is stored as given; the image and video rows pass null.
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        Uri row = resolver.insert(collection, values);
        // FakeMediaProvider assigns the absolute path in the DATA column, so it is read back
        // rather than built here.
        try (Cursor cursor = resolver.query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            if (content) {
                // Strips the root prefix, since file() takes a path relative to root.
                file(root, cursor.getString(0).substring(root.getPath().length()), 100);
            }
            return cursor.getString(0);
        }
    }

    /** A PNG of size×size, half white and half black: split left/right, or top/bottom when turned. */
    private String picture(String path, int size, boolean turned) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // For size 64, columns 0–31 are white and 32–63 black; when turned, rows are split
                // the same way.
                bitmap.setPixel(x, y, (turned ? y : x) < size / 2 ? Color.WHITE : Color.BLACK);
            }
        }
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Writes down each path a cache-for-one scan reports, as "package path size description", and "done". */
    private class CacheRecorder implements CacheSpecificCallback {
        public void onCacheJunkEmitOne(CacheBeanForOne cache) {
            // One entry per reported path, so a package with two cache folders yields two entries.
            for (PathBean path : cache.getPathBeen()) {
                seen.add(cache.getPackageName() + " " + path.getCleanPath() + " " + path.getSize() + " " + path.getCacheJunkDesc());
            }
        }
        /**
         * "done" is the end marker the cache tests wait for.
         */
        public void onCacheJunkSucceed() { seen.add("done"); }
        public void error(int code, Throwable e) { seen.add("error " + code); }
    }

    /** Writes down what a junk scan reports, as "start", "PHOTO path", "PHOTO done", "timeout" and so on. */
    private class Recorder implements JunkScanCallback {
        public void onStart() { seen.add("start"); }
        /**
         * Only "apk" is written, so any APK found would add an entry the full-scan test does not
         * expect.
         */
        public void onApkJunkEmitOne(ApkBean apk) { seen.add("apk"); }
        public void onTmpJunkEmitOne(TmpBean tmp) { seen.add("tmp " + tmp.getName()); }
        public void onLogJunkEmitOne(LogBean log) { seen.add("log " + log.getName()); }
        public void onAdJunkEmitOne(AdvBean adv) { seen.add("ad " + adv.getPath()); }
        /**
         * Same as apk: an app cache found would add a bare "cache" entry.
         */
        public void onCacheJunkEmitOne(CacheBean cache) { seen.add("cache"); }
        public void onThumbnailJunkEmitOne(SDcardRubbishResult r) { seen.add("thumbnail " + r.getPath() + " " + r.getSize()); }
        public void onMediaFileJunkEmitOne(MEDIA_TYPE type, MediaFile media) { seen.add(type + " " + media.getPath()); }
        public void onResidualEmitOne(ResidualBean r) { seen.add("residual " + r.getPath()); }
        public void onApkJunkScanSucceed() { seen.add("apk done"); }
        public void onTmpJunkScanSucceed() { seen.add("tmp done"); }
        public void onLogJunkScanSucceed() { seen.add("log done"); }
        public void onAdJunkSucceed() { seen.add("ad done"); }
        public void onResidualJunkSucceed() { seen.add("residual done"); }
        public void onCacheJunkSucceed() { seen.add("cache done"); }
        public void onThumbnailJunkScanSucceed() { seen.add("thumbnails done"); }
        /**
         * type is the media kind, e.g. AUDIO, giving markers such as "AUDIO done".
         */
        public void onMediaFileJunkScanSucceed(MEDIA_TYPE type) { seen.add(type + " done"); }
        /**
         * Only the timer reports this; the cancel test checks it never arrives.
         */
        public void onTimeOut() { seen.add("timeout"); }
        public void error(int code, Throwable e) { seen.add("error " + code); }
    }
}
