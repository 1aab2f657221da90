/*
 * Copies the database files bundled under the asset folder aaa into the app's database directory
 * and opens those databases by name. installAssets retries the copy up to three times under a
 * shared lock. copyMissingAssets skips files already present and hands the rest to copyAssetFile,
 * which deletes a partial target on I/O failure. openDatabase resolves a name against
 * JunkScanManager's application context, prefers a read-only handle and falls back to read-write.
 * It returns null on failure, and the caller closes the handle it gets back.
 */
package com.cloud.cleanjunksdk.ad;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cloud.cleanjunksdk.task.JunkScanManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DbUtils {
    /**
     * Held for each copy pass, so concurrent installAssets calls don't write the same files at the
     * same time.
     */
    private static Object lock = new Object();

    /**
     * Returns true as soon as one pass succeeds and false after three failed passes. For example,
     * when the asset folder is empty or missing, every pass fails and the loop ends with attempts
     * at 3.
     */
    public static boolean installAssets(Context context) {
        int attempts = 0;
        boolean installed = false;
        // up to three tries to copy the bundled databases
        while (attempts < 3 && !installed) {
            synchronized (lock) {
                installed = copyMissingAssets(context);
                if (!installed) {
                    attempts++;
                }
            }
        }
        return installed;
    }

    /**
     * True only when the asset folder lists at least one file and no copy threw. A target that
     * already exists counts as success without being touched.
     */
    private static boolean copyMissingAssets(Context context) {
        boolean success = false;
        if (context != null) {
            AssetManager assets = context.getAssets();
            String[] names = null;
            try {
                names = assets.list("aaa");
            } catch (IOException e) {
                // names stays null, nothing is copied
            }
            if (names != null && names.length != 0) {
                success = true;
                for (String name : names) {
                    // The target is the directory of getDatabasePath(name) plus the same name,
                    // which is where openDatabase(name) later looks.
                    String target = context.getDatabasePath(name).getParent() + File.separator + name;
                    File existing;
                    // A file already at the target is left in place, even if its contents differ
                    // from the asset.
                    if (TextUtils.isEmpty(target) || !(existing = new File(target)).exists()) {
                        existing = null;
                    }
                    if (existing == null) {
                        try {
                            copyAssetFile("aaa/" + name, target);
                        } catch (Exception | Error e) {
                            e.getLocalizedMessage();
                            e.printStackTrace();
                            success = false;
                        }
                    }
                }
            }
        }
        return success;
    }

    /**
     * Copies in 1 KB chunks. On an I/O exception the partial target is removed and the exception
     * is rethrown unchecked, so the caller's success flag reacts to it as well.
     */
    private static void copyAssetFile(String assetPath, String targetPath) {
        FileOutputStream output = null;
        InputStream inputStream = null;
        try {
            output = new FileOutputStream(targetPath);
            byte[] spSmartBoxConfigData = new byte[1024];
            // Opens the asset through JunkScanManager's application context rather than the
            // context passed to installAssets.
            inputStream = JunkScanManager.getAppContext().getAssets().open(assetPath);
            while (true) {
                int byteCount = inputStream.read(spSmartBoxConfigData);
                // read returns -1 at end of stream; a count of 0 is also taken as the end.
                if (byteCount <= 0) {
                    inputStream.close();
                    output.flush();
                    output.close();
                    return;
                }
                output.write(spSmartBoxConfigData, 0, byteCount);
            }
        } catch (FileNotFoundException e) {
            e.getLocalizedMessage();
            new File(targetPath).delete();
            throw new IllegalStateException(e);
        } catch (IOException e2) {
            e2.getLocalizedMessage();
            new File(targetPath).delete();
            throw new IllegalStateException(e2);
        } finally {
            // After an exception these are the only closes; on success they run a second time on
            // streams already closed.
            closeQuietly(inputStream);
            closeQuietly(output);
        }
    }

    private static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * Returns null when there is no application context or both opens fail. Neither open passes
     * CREATE_IF_NECESSARY, so a missing file makes both attempts fail.
     */
    public static SQLiteDatabase openDatabase(String name) {
        try {
            SQLiteDatabase db = null;
            if (JunkScanManager.getAppContext() != null) {
                String path = JunkScanManager.getAppContext().getDatabasePath(name).getPath();
                new File(path).exists();
                SQLiteDatabase readOnly;
                // read-only first, then read-write
                try {
                    readOnly = SQLiteDatabase.openDatabase(path, null,
                            SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                } catch (SQLException e) {
                    e.printStackTrace();
                    e.getMessage();
                    readOnly = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                    return null;
                }
                try {
                    // Flags without OPEN_READONLY open read-write, since OPEN_READWRITE is 0.
                    db = readOnly == null
                            ? SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS)
                            : readOnly;
                } catch (SQLException e) {
                    e.getMessage();
                } catch (Exception e) {
                    e.getMessage();
                    return null;
                }
                return db;
            }
        } catch (Exception e) {
            e.toString();
        }
        return null;
    }
}
