/*
 * Gets Storage Access Framework access to the primary volume's Android/data folder and then lists
 * the files under one package's directory there. Calls must come in order: requestAccess opens the
 * folder picker, handleAccessResult (called from the activity's result callback) stores the
 * granted tree as treeRoot, indexPackageDirs maps each top-level directory to its package name,
 * and loadPackageFiles fills the shared files list for one package. The activity and treeRoot
 * fields carry state between these steps, so handleAccessResult relies on requestAccess having
 * stored the activity first.
 */
package com.cloud.cleanjunksdk.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AndroidDataAccessor {
    /**
     * Set by requestAccess and used later by handleAccessResult to reach the content resolver.
     */
    private Activity activity;
    /**
     * Must match the request code that the activity passes back to handleAccessResult.
     */
    private int requestCode = 250;

    public final List<DocumentFile> getFiles() {
        return files;
    }

    /**
     * Cleared and refilled by each loadPackageFiles call; getFiles hands out this live list rather
     * than a copy.
     */
    private List<DocumentFile> files = new ArrayList<>();
    /**
     * Returns true only when the picker was launched; it returns false when Android/data does not
     * exist, when a tree was already granted, or when no activity can handle the intent.
     * createOpenDocumentTreeIntent needs API level 29 or higher.
     */
    public final boolean requestAccess(Activity activity) {
        this.activity = activity;
        String androidDataPath = Environment.getExternalStorageDirectory() + "/Android/data";
        File androidDataDir = new File(androidDataPath);
        if (!androidDataDir.exists()) {
            return false;
        }
        if (treeRoot != null) {
            return false;
        }
        StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        StorageVolume volume = sm.getPrimaryStorageVolume();
        Intent intent = volume.createOpenDocumentTreeIntent();
        Uri targetUri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
        String scheme = targetUri.toString();
        // Point the picker at the Android/data folder of the primary volume.
        scheme = scheme.replace("/root/", "/document/");
        // Turns the volume's root URI into a document URI for the encoded path ":Android/data", so
        // a URI ending in /root/primary would end in /document/primary%3AAndroid%2Fdata.
        scheme = (new StringBuilder()).append(scheme).append("%3AAndroid%2Fdata").toString();
        targetUri = Uri.parse(scheme);
        intent.putExtra("android.provider.extra.INITIAL_URI", targetUri);

        try {
            this.activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            // No compatible file manager was found.
            e.getLocalizedMessage();
            return false;
        }
    }

    /**
     * Stays null until handleAccessResult succeeds; requestAccess refuses to run again once it is
     * set.
     */
    private DocumentFile treeRoot = null;

    public final DocumentFile getTreeRoot() {
        return treeRoot;
    }

    /**
     * Walks the tree depth-first and appends only files, never directories; an empty directory
     * adds nothing.
     */
    private void collectFiles(DocumentFile dir) {
        if(dir.isFile()) {
            files.add(dir);
            return;
        }
        DocumentFile[] fileDocs = dir.listFiles();
        for(DocumentFile docFile: fileDocs) {
            collectFiles(docFile);
        }
    }

    /**
     * Keyed by package name; a second directory that yields the same name replaces the first.
     */
    private HashMap<String, DocumentFile> packageDirs = new HashMap<>();

    /**
     * An unknown package leaves the files list as it was, without clearing it.
     */
    public final void loadPackageFiles(final String pkg) {
        DocumentFile dir = packageDirs.get(pkg);
        if (dir != null) {
            files.clear();
            collectFiles(dir);
        }
    }

    public final void indexPackageDirs() {
        // Needs treeRoot to be set by handleAccessResult first, or this dereferences null.
        DocumentFile[] fileDocs = treeRoot.listFiles();
        for(DocumentFile docFile: fileDocs) {
            if(docFile.isDirectory()) {
                // For a URI ending "...%3AAndroid%2Fdata%2Fcom.example.app", the last piece after
                // the split is "com.example.app", and the split on "%2F" keeps only its first
                // segment.
                String[] fields = docFile.getUri().toString().split("Android%2Fdata%2F");
                fields = fields[fields.length-1].split("%2F");
                String pkg = fields[0];
                packageDirs.put(pkg, docFile);
            }
        }
    }

    /**
     * Keeps only the read and write grant bits from the result flags before taking a persistable
     * permission, which lets the grant outlast a restart. Returns false for another request code,
     * for null data, or below KitKat.
     */
    public final boolean handleAccessResult(int request, Intent data) {
        if(this.requestCode == request) {
            if(data == null) {
                return false;
            }
            Uri uri = data.getData();
            int takeFlags = data.getFlags();
            takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                activity.getContentResolver().takePersistableUriPermission(uri, takeFlags);
                treeRoot = DocumentFile.fromTreeUri(this.activity, uri);
                return true;
            }

        }
        return false;
    }
}
