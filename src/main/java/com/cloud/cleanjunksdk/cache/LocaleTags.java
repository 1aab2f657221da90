package com.cloud.cleanjunksdk.cache;

public final class LocaleTags {

    /**
     * Turns "language-country" into the language key of the description tables: Chinese becomes
     * "tw" for Taiwan and "cn" otherwise, and any other tag keeps its language, so "en-US" gives
     * "en".
     */
    public static String normalize(String tag) {
        String[] parts = tag.split("-");
        if (!parts[0].equalsIgnoreCase("zh")) {
            return parts[0];
        }
        return parts.length > 1 && parts[1].equalsIgnoreCase("TW") ? "tw" : "cn";
    }
}
