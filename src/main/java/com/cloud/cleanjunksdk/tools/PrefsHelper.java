/*
 * Reads and writes string values in the single private SharedPreferences file that CleanApiClient
 * also reads directly, so keys written here are visible there.
 */
package com.cloud.cleanjunksdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
     public static void putPref(Context context, String name, String value) {
        SharedPreferences pref = context.getSharedPreferences("trustlook_clean_cache_sdk_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(name, value);
        // commit writes synchronously before returning, so a following getPref sees the new value.
        editor.commit();
    }

    public static String getPref(Context context, String name, String defaultValue) {
        SharedPreferences pref = context.getSharedPreferences("trustlook_clean_cache_sdk_shared_pref", Context.MODE_PRIVATE);
        return pref.getString(name, defaultValue);
    }

}
