/*
 * Measures storage use in bytes. computeSize walks a java.io.File tree, taking each regular file's
 * size from its stream channel. For paths containing "Android/data/", that sum is replaced by a
 * DocumentFile walk of the same tree. sizeMatching adds the lengths of listed documents whose URI
 * contains a given text, after "%2F" has been turned into "/".
 */
package com.alterel.util;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class FileSizeUtil {

    /**
     * A missing file gives 0. The size is read from the stream's channel as a long.
     */
    private static long fileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            // An exception from opening or reading reaches the caller, which logs it and counts
            // the file as 0.
            fis = new FileInputStream(file);
            size = fis.getChannel().size();
            fis.close();
        }
        return size;
    }

    private static long documentSize(DocumentFile document) {
        long length = 0;
        // Files give their length. Anything else is listed and its children summed recursively, so
        // a folder's size is the total of every file beneath it.
        if (document.isFile()) {
            length += document.length();
        } else {
            DocumentFile[] documentFiles = document.listFiles();
            for (DocumentFile documentFile : documentFiles) {
                length += documentSize(documentFile);
            }
        }
        return length;
    }

    public static long sizeMatching(List<DocumentFile> list, String str) {
        long total = 0;
        for (DocumentFile documentFile : list) {
            // Only the listed documents themselves are measured; folders among them are not
            // descended.
            if (documentFile.getUri().toString().replace("%2F", "/").contains(str)) {
                total += documentFile.length();
            }
        }
        return total;
    }

    public static long computeSize(Context context, File file) {
        long usingSpace = 0;
        if (file.isFile()) {
            try {
                // If reading fails, execution falls through. listFiles on a plain file returns
                // null, so the result is 0 unless the Android/data branch applies.
                return fileSize(file);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                long currentSize = 0;
                if (files[i].isDirectory()) {
                    currentSize = computeSize(context, files[i]);
                } else {
                    try {
                        currentSize = fileSize(files[i]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                }
                usingSpace += currentSize;
            }
        }

        // This replaces rather than adds: for such paths the File-based total is discarded and the
        // DocumentFile walk gives the result.
        if (file.getAbsolutePath().contains("Android/data/")) {
            long documentSize = documentSize(DocumentFile.fromFile(file));
            usingSpace = documentSize;
        }
        return usingSpace;
    }
}
