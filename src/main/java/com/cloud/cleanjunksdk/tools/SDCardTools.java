package com.cloud.cleanjunksdk.tools;

import com.cloud.cleanjunksdk.cache.KeyGenerator2;
import com.cloud.cleanjunksdk.cache.StorageList;

import java.io.File;
import java.util.HashMap;

public final class SDCardTools {

    /**
     * Maps every first- and second-level folder of each storage root, keyed by its path below the
     * root in KeyGenerator2 form, to its absolute path. For example "tencent/micromsg" maps to
     * "/storage/emulated/0/tencent/MicroMsg". A key found on several roots keeps the first root.
     */
    public static HashMap<String, String> getFirstSecondPath() {
        HashMap<String, String> paths = new HashMap<>();
        for (String root : new StorageList().getStoragePaths()) {
            File[] firsts = new File(root).listFiles(File::isDirectory);
            if (firsts == null) {
                continue;
            }
            for (File first : firsts) {
                String key = KeyGenerator2.toKey(first.getName());
                if (!paths.containsKey(key)) {
                    paths.put(key, first.getAbsolutePath());
                }
                File[] seconds = first.listFiles(File::isDirectory);
                if (seconds == null) {
                    continue;
                }
                for (File second : seconds) {
                    String key2 = key + "/" + KeyGenerator2.toKey(second.getName());
                    if (!paths.containsKey(key2)) {
                        paths.put(key2, second.getAbsolutePath());
                    }
                }
            }
        }
        return paths;
    }
}
