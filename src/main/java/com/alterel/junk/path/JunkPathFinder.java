/*
 * Lists the file paths found under one root directory, optionally keeping only those whose
 * lowercased path, relative to the root, fully matches a regular expression. findPaths wraps the
 * root in a one-element list and hands it to PathScanner.collectPaths, which fills allPaths with
 * FilePathInfo entries. The path strings are then copied into the result in scan order. The
 * instance fields are set when an object is created but are not read by findPaths.
 */
package com.alterel.junk.path;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alterel.text.CaseNormalizer;
import com.alterel.codec.StringDecoder;
import com.alterel.junk.bean.FilePathInfo;
import com.alterel.junk.app.JunkContextHolder;
import com.alterel.junk.app.PathScanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JunkPathFinder {
    /**
     * Built once, when the class loads, from ten StringDecoder.decode calls.
     */
    private static String[] sentinelNames = {
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode(""))};
    private String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    private Context context  = JunkContextHolder.getContext();
    private int mode = 0;
    private boolean[] flags = new boolean[12];
    private long timestamp = 0L;
    private boolean paused = false;
    int count = 0;
    private int depth = 0;
    private boolean finished = false;

    /**
     * Returns a new list each call; an empty or null iconRegExp skips filtering and returns every
     * scanned path.
     */
    public static ArrayList<String> findPaths(String path, String iconRegExp) {
        ArrayList folders = new ArrayList();
        ArrayList<FilePathInfo> allPaths = new ArrayList<FilePathInfo>();
        HashMap codes = new HashMap();

        ArrayList<String> roots = new ArrayList<String>();
        ArrayList<String> paths = new ArrayList<String>();
        roots.add(path);
        PathScanner.collectPaths(folders, allPaths, roots, codes, true, 1);

        if (!TextUtils.isEmpty(iconRegExp)) {
            // One matcher is compiled once and reset for each candidate, so the pattern is not
            // recompiled per path.
            Matcher p = Pattern.compile(iconRegExp).matcher("");
            for (FilePathInfo filePathInfo : allPaths) {
                // Cutting off path.length() characters assumes each scanned path starts with the
                // root; the slash after the root stays in the name. For example, root "/sdcard/a"
                // and "/sdcard/a/Icon.PNG" give "/icon.png".
                String name = CaseNormalizer.toLower(filePathInfo.path).substring(path.length());
                // matches() requires the whole relative name to fit the pattern, so ".*\.png"
                // keeps "/icon.png" but "png" alone does not.
                if (p.reset(name).matches()) {
                    // The original-case path is added, not the lowercased one.
                    paths.add(filePathInfo.path);
                }
            }
        } else {
            for (FilePathInfo info : allPaths) {
                paths.add(info.path);
            }
        }
        return paths;
    }
}
