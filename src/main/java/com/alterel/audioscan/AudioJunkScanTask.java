/*
 * Finds audio files on external storage and streams each one, wrapped as a MediaFile, to a
 * JunkScanCallback as an audio junk item. The scan runs on the worker thread in two stages: first
 * a direct listing of the storage root and its immediate subdirectories, then a MediaStore audio
 * query. Each hit passes through classifyAudioType, which flags recordings by folder and
 * extension, and then through publishProgress to the UI thread. onProgressUpdate forwards items
 * one at a time, and onPostExecute reports completion after them, so the callback sees every
 * emitted item before the success call.
 */
package com.alterel.audioscan;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cm.plugincluster.junkengine.junk.bean.MediaFile;
import com.cm.plugincluster.junkengine.junk.engine.IJunkRequest;
import com.cm.plugincluster.junkengine.junk.engine.MEDIA_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AudioJunkScanTask extends AsyncTask<Object, MediaFile, Boolean> {
    /**
     * Maps a path fragment to the extensions that mark a recording inside it. Each value is a run
     * of dot-prefixed extensions that is searched as a substring, so ".amr" is found in
     * ".mp3.amr.wav...". Keys with a leading slash only match text that begins right after a
     * separator. The keys without one, "record", "Record" and the third key, match anywhere in the
     * path, including the file name.
     */
    private static final HashMap<String, String> folderExtensions = new HashMap<String, String>() {

        {
            put("record", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("Record", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("录音", ".mp3.amr.wav.ogg.aac.m4a.mrm");

            put("/sounds", ".m4a");
            put("/Sounds", ".m4a");
            put("/TZoomer Calls", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/vluyin", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/mcr", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/匹诺曹", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/CallService", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/callx", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/Eupheme", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/TotalRecall", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/Trigma", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/airvoice", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/voice360", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/语音实录", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/androrec", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/Secretary", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/total_recall", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/Sanity", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/ACRCalls", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/call-spy", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/ultimatevr,", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/voix", ".mp3.amr.wav.ogg.aac.m4a.mrm");

            put("/r10recording", ".wav");
            put("/myrecordings", ".mp3");
            put("/recoredingapp", ".wav");
            put("/果冻录音", ".mp3");
            put("/guodong", ".mp3");
            put("/radiorecord", ".mp3");
            put("/voice changer", ".wav");
            put("/FM Recording", ".ogg");
            put("/smartvoicerecorder", ".wav");
            put("/VoicePRO", ".mp3.wav");
            put("/EasyVoiceRecorder", ".wav");
            put("/voicerecorder", ".mp3.amr.wav.3gp.m4a");
            put("/RecForge", ".mp3.wav");
            put("/hifirecordings", ".mp3.wav.aac.m4a.");
            put("/my_sounds", ".3gp");
            put("/VirtualRecorder", ".pcm");
            put("/supervoicerecorder", ".mp3");

            put("/recordings/music recordings", ".mp3.wav");
            put("/finalrecord", ".wav");
            put("/Recorders", ".mp3");
            put("/parrot", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/SoomSoft/DaRecorder", ".mp3");
            put("/AsusSoundRecorder", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/sound_recorder", ".3gpp.amr.mp3");
            put("/Записанные звонки", ".amr");
            put("/audiorecorder", ".mp4");
        }
    };
    /**
     * Used only to reach the ContentResolver for the MediaStore query.
     */
    Context context;
    /**
     * May be null; the MediaStore stage then publishes nothing, and onProgressUpdate and
     * onPostExecute skip their calls.
     */
    JunkScanCallback callback;
    /**
     * The same column is used in the projection and when reading the title, so the two stay in
     * step.
     */
    String titleColumn = MediaStore.Audio.Media.TITLE;

    public AudioJunkScanTask(Context context, JunkScanCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Runs both stages and returns TRUE on every path, so the result never signals an error. An
     * exception in the MediaStore stage is printed and ends only that stage. An exception in the
     * directory stage skips the query entirely. The finally block closes the cursor however the
     * method leaves.
     */
    private Boolean scanAudioFiles() {
        Cursor cursor = null;
        try {
            // 扫描 /sdcard 根目录及其一级子目录下的音频文件
            {
                // Suffixes for the directory stage. None is a suffix of another, so each file
                // matches at most one and is published at most once here.
                List<String> audioType = new ArrayList<String>();
                audioType.add(".mp3");
                audioType.add(".3gpp");
                audioType.add(".wav");
                audioType.add(".aac");
                audioType.add(".ogg");

                // Only the root and one level below are listed; deeper folders are reached only
                // through the MediaStore query.
                File sdpath = Environment.getExternalStorageDirectory();
                for (File f : sdpath.listFiles()) {
                    if (f.isFile()) {
                        for (String str : audioType) {
                            if (f.getPath().endsWith(str)) {
                                MediaFile mf = new MediaFile(IJunkRequest.EM_JUNK_DATA_TYPE.MYAUDIO);
                                mf.setPath(f.getPath());
                                classifyAudioType(mf);
                                mf.setSize(f.length());
                                mf.setMimeType("audio/*");
                                mf.setMediaType(2);
                                mf.setTitle(f.getName());
                                mf.setDuration(0);
                                mf.setArtist("");
                                // Sleeps 50 ms before each item, so emission is paced: 200 matches
                                // take at least 10 seconds in this stage alone.
                                Thread.sleep(50);
                                publishProgress(new MediaFile[]{mf});
                            }
                        }
                    } else {
                        // listFiles returns null for directories that cannot be read; those are
                        // skipped instead of ending the scan.
                        File[] files = f.listFiles();
                        if (files == null) {
                            continue;
                        }
                        for (File f1 : files) {
                            if (f1.isFile()) {
                                for (String str : audioType) {
                                    if (f1.getPath().endsWith(str)) {
                                        MediaFile mf = new MediaFile(IJunkRequest.EM_JUNK_DATA_TYPE.MYAUDIO);
                                        mf.setPath(f1.getPath());
                                        classifyAudioType(mf);
                                        mf.setSize(f1.length());
                                        mf.setMimeType("audio/*");
                                        mf.setMediaType(2);
                                        mf.setTitle(f1.getName());
                                        mf.setDuration(0);
                                        mf.setArtist("");
                                        Thread.sleep(50);
                                        publishProgress(new MediaFile[]{mf});
                                    }
                                }
                            }
                        }
                    }
                }
            }

            String[] PROJECTION;
            // From Android Q the projection carries _ID, which the loop reads; below Q it requests
            // distinct DATA paths instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                PROJECTION = new String[]{
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.MIME_TYPE,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.ARTIST,
                        titleColumn,
                        MediaStore.Audio.Media.DURATION,
                };
            else
                PROJECTION = new String[]{
                        "distinct " + MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.MIME_TYPE,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.ARTIST,
                        titleColumn,
                        MediaStore.Audio.Media.DURATION,
                };

            // Excludes rows whose size is zero, negative or null.
            String SELECTION = MediaStore.Audio.Media.SIZE + " > 0";
            try {
                Uri rawuri = MediaStore.Audio.Media.getContentUri("external");
                cursor = context.getContentResolver().query(rawuri, PROJECTION, SELECTION, null, null);
                if (cursor != null) {
                    cursor.getCount();
                }
                while (cursor != null && cursor.moveToNext()) {
                    // Appends the row id to the Files content URI and takes the URI's path part as
                    // the file path. The row is emitted only if File.exists holds for that path.
                    Long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    Uri uri = MediaStore.Files.getContentUri("external");
                    uri = Uri.withAppendedPath(uri, id + "");
                    String filePath = uri.getPath();
                    if (new File(filePath).exists()) {
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                        String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(titleColumn));
                        long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                        // An empty artist or the MediaStore placeholder "<unknown>" is replaced
                        // with a fixed tag string, so every item carries a non-empty artist.
                        if (TextUtils.isEmpty(artist) || artist.equals("<unknown>")) {
                            artist = "junk_tag_audio_manager_unknown_artist";
                        }
                        if (TextUtils.isEmpty(title)) {
                            // Derives the title from the file name without its extension:
                            // "/a/b/song.mp3" gives "song". A path with no dot after the last
                            // separator makes substring throw, and the inner catch then ends the
                            // query loop.
                            int idx_start = filePath.lastIndexOf(File.separatorChar);
                            int idx_end = filePath.lastIndexOf(".");
                            title = filePath.substring(idx_start + 1, idx_end);
                        }
                        MediaFile mFile = new MediaFile(IJunkRequest.EM_JUNK_DATA_TYPE.MYAUDIO);
                        mFile.setPath(filePath);
                        classifyAudioType(mFile);
                        mFile.setSize(size);
                        mFile.setMimeType(mimeType);
                        mFile.setMediaType(2);
                        mFile.setTitle(title);
                        mFile.setDuration(duration);
                        mFile.setArtist(artist);

                        // Unlike the directory stage, items are published here only when a
                        // callback exists.
                        if ((callback != null)) {
                            Thread.sleep(50);
                            publishProgress(new MediaFile[]{mFile});
                        }
                    }
                }
            } catch (Exception e) {
                // Query failures are printed, and the method still returns TRUE.
                e.printStackTrace();
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Runs on the worker thread; params are ignored.
     */
    @Override
    protected Boolean doInBackground(Object... params) {
        return scanAudioFiles();
    }

    /**
     * Runs on the UI thread once per publishProgress call. Each call carries exactly one
     * MediaFile, so only values[0] is forwarded.
     */
    @Override
    protected void onProgressUpdate(MediaFile... values) {
        super.onProgressUpdate(values);
        if ((callback != null)) {
            callback.onMediaFileJunkEmitOne(MEDIA_TYPE.AUDIO, values[0]);
        }
    }

    /**
     * Signals the end of the audio scan whatever the result is, which scanAudioFiles always sets
     * to TRUE. AsyncTask does not call this if the task is cancelled.
     */
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if ((callback != null)) {
            callback.onMediaFileJunkScanSucceed(MEDIA_TYPE.AUDIO);
        }
    }

    /**
     * 区分语音文件类型，这里语音文件类型表示是不是录音类型，
     */
    private static void classifyAudioType(MediaFile file) {
        // Sets type 1 when the path contains a key of folderExtensions and the extension, taken
        // from the last dot, occurs in that key's list; otherwise it sets 0. Example:
        // "/storage/x/Record/a.amr" gives ".amr", key "Record" matches, and its list holds ".amr",
        // so the type is 1. With no dot at all the type is left unset. Every match sets the same
        // value, so HashMap iteration order does not change the result.
        String filePath = file.getPath();
        int idx = filePath.lastIndexOf(".");
        if (idx >= 0) {
            String fileExt = filePath.substring(idx);

            for (String folder : folderExtensions.keySet()) {
                if (filePath.indexOf(folder) >= 0) {
                    String exts = folderExtensions.get(folder);
                    if (exts.indexOf(fileExt) >= 0) {
                        file.setAudioType(1);
                        return;
                    }
                }
            }
            file.setAudioType(0);
        }
    }
}
