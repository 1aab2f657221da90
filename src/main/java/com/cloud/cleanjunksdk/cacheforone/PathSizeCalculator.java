/*
 * Measures the space taken by the storage entries that a bean's path pattern selects and records
 * the result on the bean. The pattern's first segment is a regular expression matched against each
 * top-level directory listed by CacheIndex.listCacheEntries, and any further segments are appended
 * literally. Every existing match is measured and summed.
 */
package com.cloud.cleanjunksdk.cacheforone;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class PathSizeCalculator {
	/**
	 * Incremented on each measurePath call without synchronisation.
	 */
	static int callCount = 0;
	public static boolean measurePath(PathBean bean, String storagePath) {
		ArrayList<String> cacheDirs = CacheIndex.listCacheEntries(storagePath);
		long fsize = 0;
		long size = 0;
		String spath = bean.getSpecialCharactor();
		String[] dirs = spath.split("/");
		String cleanPath = "";
		++callCount;
		if (dirs.length == 1) {
			for (int j = 0; j < cacheDirs.size(); j++) {
				if (Pattern.matches(dirs[0], cacheDirs.get(j))) {
					try {
						
						String p = storagePath + "/" + cacheDirs.get(j);
						File file = new File(p);
						if (file.exists()) {
							// Route types 1, 2, 5 and 6 are measured recursively through
							// FileSizes; other types count only File.length of the path itself.
							if ((bean.getRouteinquery_routetype() == 1 || bean.getRouteinquery_routetype() == 2 || bean.getRouteinquery_routetype() == 5 || bean
									.getRouteinquery_routetype() == 6)) {
								fsize = FileSizes.computeSize(file);
								if (fsize != 0 || file.list().length > 0) {
									size = size + fsize;
								}
							} else {
								size = size + file.length();
							}
							// size sums every match but cleanPath keeps only the last one: matches
							// of 10 and 20 bytes give size 30 and the second path.
							cleanPath = p;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else if (dirs.length > 1) {
			// extraPath keeps its leading slash, so it appends directly after the matched name.
			String extraPath = spath.substring(spath.indexOf("/"), spath.length());
			for (int j = 0; j < cacheDirs.size(); j++) {
				if (Pattern.matches(dirs[0], cacheDirs.get(j))) {
					try {
						String p = storagePath + "/" + cacheDirs.get(j) + extraPath;
						File file = new File(p);
						if (file.exists()) {
							if ((bean.getRouteinquery_routetype() == 1 || bean.getRouteinquery_routetype() == 2 || bean.getRouteinquery_routetype() == 5 || bean
									.getRouteinquery_routetype() == 6)) {
								fsize = FileSizes.computeSize(file);
								if (fsize != 0 || file.list().length > 0) {
									size = size + fsize;
								}
							} else {
								size = size + file.length();
							}
							cleanPath = p;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		// True whenever some matching path existed, even if its measured size was 0.
		if (!TextUtils.isEmpty(cleanPath)) {
			bean.setSize(size);
			bean.setCleanPath(cleanPath);
			return true;
		}

		return false;
	}
}
