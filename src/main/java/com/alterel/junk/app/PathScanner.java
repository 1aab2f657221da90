/*
 * Gathers file and folder paths under a list of root directories by walking them with FileLister.
 * The walk uses an ExclusionFilter built from a map of name patterns to match types. collectPaths
 * builds one filter and walks each root in turn, appending FilePathInfo entries to the caller's
 * lists. collectPathsRecursive descends into each subfolder with a depth budget that shrinks by
 * two per level. The same filter decides every entry of one call, using only the path and whether
 * it is a directory.
 */
package com.alterel.junk.app;

import com.alterel.text.CaseNormalizer;
import com.alterel.core.config.JunkConfig;
import com.alterel.junk.bean.FilePathInfo;
import com.cloud.cleanjunksdk.cache.EntryFilter;
import com.cloud.cleanjunksdk.cache.FileLister;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public final class PathScanner {
    private static volatile String cachedValue;
    private static Boolean cachedFlag;
    private static Random random = new Random(System.currentTimeMillis());
    private static SimpleDateFormat dateFormat = null;
    private static SimpleDateFormat dateTimeFormat = null;
    private static volatile int counter = 0;
    private static String[] deviceFingerprints = {"asus/WW_a501cg", "Coolpad/Coolpad7620L", "motorola/condor", "OPPO/1105", "OPPO/1107",
            "OPPO/3007", "OPPO/A31", "OPPO/R2017", "OPPO/R6007", "OPPO/R7007", "OPPO/R831S", "samsung/fortuna3g",
            "samsung/fortunave3gxx", "samsung/goyawifixx", "samsung/kanas3gxx", "samsung/ms013g", "samsung/serrano",
            "samsung/t03gxx/t03g:4.4.2", "Sony/D6503/D6503:5", "yulong/Coolpad8720L"};
    private static JunkConfig config = new JunkConfig();
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private static boolean loaded = false;

    // Lists the files of a path into resultPaths and its sub-directories into resultFolders.
    private static void collectPathsRecursive(final ArrayList<FilePathInfo> resultPaths,
            final ArrayList<FilePathInfo> resultFolders,
            final String path,
            final EntryFilter filter,
            final int maxDepth) {
        // The budget drops by two per level. Depth 5 lists the root at 5, its subfolders at 3 and
        // theirs at 1, then stops. Depth 1 or 2 lists only the root, and zero or less lists
        // nothing.
        if (maxDepth <= 0) {
            return;
        }
        final FileLister.Listing list = FileLister.openListing(path, filter);
        // A null listing means the path could not be opened; it adds nothing and raises nothing.
        if (list == null) {
            return;
        }

        FileLister.NameList files = null;
        try {
            files = list.getFiles();
            // With no file names available, only this level's subfolders are recorded and walked;
            // the files here are skipped.
            if (files == null) {
                files = list.getDirectories();
                if (files != null) {
                    for (String dir : files) {
                        final String sub = PathUtil.withTrailingSeparator(path) + dir;
                        if (resultFolders != null) {
                            resultFolders.add(new FilePathInfo(sub));
                        }
                        // Each folder is added before its own contents, so resultFolders comes out
                        // in pre-order.
                        collectPathsRecursive(resultPaths, resultFolders, sub, filter,
                                maxDepth - 2);
                    }
                    files.close();
                }
                list.close();
                return;
            }
        } catch (Throwable ignored) {
            list.close();
            return;
        }

        // With no file list to fill, the method stops here, so in this branch no subfolders of
        // this level are recorded or walked.
        if (resultPaths == null) {
            files.close();
            list.close();
            return;
        }

        FileLister.NameList dirs = null;
        try {
            for (String file : files) {
                resultPaths.add(new FilePathInfo(PathUtil.withTrailingSeparator(path) + file));
            }
            // The file list is closed and nulled before the directories are fetched, so the
            // finally block does not close it a second time.
            files.close();
            files = null;

            dirs = list.getDirectories();
            if (dirs != null) {
                for (String dir : dirs) {
                    final String sub = PathUtil.withTrailingSeparator(path) + dir;
                    if (resultFolders != null) {
                        resultFolders.add(new FilePathInfo(sub));
                    }
                    collectPathsRecursive(resultPaths, resultFolders, sub, filter,
                            maxDepth - 2);
                }
            }
        } catch (Throwable ignored) {
        } finally {
            if (files != null) {
                files.close();
            }
            if (dirs != null) {
                dirs.close();
            }
            list.close();
        }
    }

    /**
     * Returns at once if both output lists are null, or if filterStrings or scanRoots is null.
     * Every root is listed with depth as its budget.
     */
    public static void collectPaths(final ArrayList<FilePathInfo> paths,
            final ArrayList<FilePathInfo> result,
            final List<String> scanRoots,
            final HashMap filterStrings,
            final boolean include,
            int depth) {
        if ((paths == null && result == null) || filterStrings == null || scanRoots == null) {
            return;
        }
        // One filter serves every root, and results are appended to the caller's lists without
        // clearing them first.
        final ExclusionFilter filter = new ExclusionFilter(filterStrings, include);
        for (String root : scanRoots) {
            // Each root gets the full budget, so a root listed twice is walked twice and gives
            // duplicate entries.
            collectPathsRecursive(paths, result, root, filter, depth);
        }
    }

    /**
     * Match types of the map values: 0 equals, 1 starts with, 2 ends with,
     * 3 contains, 5 regular expression (the key is a Pattern).
     */
    static final class ExclusionFilter implements EntryFilter {
        /**
         * Verdict returned for a file that matches an entry, and for every file when the map is
         * empty.
         */
        boolean includeResult;
        /**
         * Raw map whose keys are Strings (types 0 to 3) or Patterns (type 5) and whose Integer
         * values give the match type; a key of the wrong class for its type fails its cast.
         */
        HashMap exclusionMap;

        ExclusionFilter(HashMap exclusionMap, boolean includeResult) {
            this.exclusionMap = exclusionMap;
            this.includeResult = includeResult;
        }

        @Override
        public final boolean accept(final String path, final boolean isDirectory) {
            // Directories always get true, whatever the map holds.
            boolean include = true;
            if (!isDirectory) {
                if (!this.exclusionMap.isEmpty()) {
                    if (this.exclusionMap.entrySet() != null) {
                        final Iterator<Map.Entry<Object, Integer>> it = this.exclusionMap.entrySet().iterator();
                        // Lowered once per call. Types 0 to 3 compare against this copy, while
                        // type 5 matches the path as given.
                        String pathLower = CaseNormalizer.toLower(path);
                        while (it.hasNext()) {
                            Map.Entry<Object, Integer> entry = it.next();
                            // The first matching entry ends the loop, and every match yields
                            // includeResult, so HashMap iteration order never changes the answer.
                            // A file matching nothing gets true, and a null value fails this
                            // unboxing.
                            int matchType = entry.getValue();
                            if (matchType == 0) {
                                String entryStr = (String) entry.getKey();
                                // Equality here ignores case, so the key is not lowered first.
                                if (!pathLower.equalsIgnoreCase(entryStr)) {
                                    continue;
                                }
                                include = this.includeResult;
                                break;
                            } else if (matchType == 1) {
                                String entryStr = (String) entry.getKey();
                                entryStr = CaseNormalizer.toLower(entryStr);
                                if (!pathLower.startsWith(entryStr)) {
                                    continue;
                                }
                                include = this.includeResult;
                                break;
                            } else if (matchType == 2) {
                                String entryStr = (String) entry.getKey();
                                entryStr = CaseNormalizer.toLower(entryStr);
                                if (!pathLower.endsWith(entryStr)) {
                                    continue;
                                }
                                include = this.includeResult;
                                break;
                            } else if (matchType == 3) {
                                String entryStr = (String) entry.getKey();
                                // Keys longer than the path cannot occur in it, so they are
                                // skipped without lowering.
                                if (entryStr.length() <= path.length()) {
                                    entryStr = CaseNormalizer.toLower(entryStr);
                                    if (pathLower.contains(entryStr)) {
                                        include = this.includeResult;
                                        break;
                                    }
                                    continue;
                                }
                                continue;
                            } else if (matchType != 5) {
                                continue;
                            } else {
                                Pattern pattern = (Pattern) entry.getKey();
                                // matches() needs the whole path to fit the pattern, and case
                                // counts unless the Pattern was compiled to ignore it.
                                if (pattern.matcher(path).matches()) {
                                    include = this.includeResult;
                                    break;
                                }
                                continue;
                            }
                        }
                    }
                } else {
                    // An empty map gives every file includeResult, so includeResult false with no
                    // entries rejects all files.
                    include = this.includeResult;
                }
            }
            // Example: with {".tmp" -> 2} and includeResult false, "/a/B.TMP" lowers to
            // "/a/b.tmp", ends with ".tmp" and gets false. "/a/b.log" matches nothing and gets
            // true.
            return include;
        }
    }
}
