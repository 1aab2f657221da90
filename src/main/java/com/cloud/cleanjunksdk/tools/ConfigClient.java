/*
 * Talks to a remote config service over HttpURLConnection and sends the manifest API key in the
 * X-TL-APIKEY header with each request. refreshIfExpired checks a stored expiry in seconds. Once
 * that expiry has passed, it fetches the config with fetchConfig, which uses the default GET
 * method, and hands the body to storeResponse, which writes the API version and a comma-joined
 * stat list into preferences. postRequest sends a JSON body through sendPost, which skips the
 * network while its own stored expiry is still in the future. On a 200 response, both paths turn
 * the Cache-Control value into an expiry timestamp in seconds, so later calls inside that window
 * return early.
 */
package com.cloud.cleanjunksdk.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigClient {
    /**
     * Used for SharedPreferences and for the PackageManager lookup; the constructor does not check
     * it for null, and the other methods dereference it.
     */
    Context context = null;

    /**
     * Timeouts in milliseconds, applied to every connection opened by fetchConfig and sendPost.
     */
    int connectTimeout = 5000;
    int readTimeout = 7000;

    public ConfigClient(Context context) {
        this.context = context;

    }

    /**
     * Makes up to three attempts, but only a non-200 response leads to another try; an IOException
     * from opening or reading propagates out at once. Returns the body with a newline after each
     * line, or null when the stream is empty or no attempt got a 200.
     */
    private String fetchConfig(String url) throws IOException {
        int retryTimes = 3;
        URL service = new URL(url);
        while (retryTimes > 0) {
            retryTimes--;
            HttpURLConnection connection = (HttpURLConnection) service.openConnection();
            try {
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(readTimeout);
                connection.setRequestProperty("X-TL-APIKEY", readApiKey(context));
                int responseCode = connection.getResponseCode();

                if (responseCode == 200) {
                    String maxAge = connection.getHeaderField("Cache-Control");
                    if (maxAge != null && maxAge.contains("=")) {
                        // Takes the text after the first '=', so "max-age=300" gives 300 and the
                        // expiry becomes the current second plus 300; Integer.valueOf throws
                        // NumberFormatException unless that part is a bare integer.
                        int sec = Integer.valueOf(maxAge.split("=")[1]);
                        Long exp = ((long) (System.currentTimeMillis() / 1000)) + sec;
                        SharedPreferences.Editor editor = context.getSharedPreferences(
                                "trustlook_clean_cache_sdk_shared_pref", 0).edit();
                        // Read back by refreshIfExpired, which compares it against the current
                        // time in seconds.
                        editor.putLong("sdk_info_expire", exp);
                        editor.commit();
                    }
                    InputStream inputStream = connection.getInputStream();
                    StringBuffer sb = new StringBuffer();

                    if (inputStream == null) {
                        // Nothing to do.
                        return null;
                    }
                    BufferedReader reader;
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    if (sb.length() == 0) {
                        // Stream was empty.  No point in parsing.
                        return null;
                    }
                    return sb.toString();
                }
            } finally {
                // Runs for each attempt, including the return paths, so the connection of one
                // attempt is closed before the next one opens.
                if (connection != null)
                    connection.disconnect();
            }
        }
        return null;
    }

    public final int postRequest(String v, String pkg) throws IOException {
        return sendPost(v, pkg);
    }

    /**
     * Returns 200 without any request while key_expire is in the future; otherwise it posts the
     * payload as UTF-8 JSON and returns the response code. An IOException is swallowed and
     * retried, three attempts in total, after which 500 is returned. The preferences file and key
     * differ from the ones fetchConfig uses, so the two expiries are independent.
     */
    private int sendPost(String urlp, String payload) throws IOException {
        URL url = new URL(urlp);
        final String method = "POST";
        HttpURLConnection connection = null;
        int rc;

        int retryTimes = 3;
        while (retryTimes > 0) {
            retryTimes--;
            try {
                Long expire = context.getSharedPreferences("trustlook_clean_sdk_shared_pref", 0)
                        .getLong("key_expire", 0L);
                Long lnow = ((long) (System.currentTimeMillis() / 1000));
                if (lnow < expire) {
                    // the previous response is still within its max-age
                    return 200;
                }
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(readTimeout);
                connection.setDoOutput(true);
                connection.setRequestMethod(method);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("X-TL-APIKEY", readApiKey(context));

                // Closing the writer flushes the body before the response code is read.
                Writer writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                writer.write(payload);
                writer.close();

                rc = connection.getResponseCode();
                connection.getResponseCode();
                connection.getResponseMessage();

                // Only a 200 whose Cache-Control contains '=' sets a new expiry; other codes are
                // returned without touching it.
                if (rc == 200) {
                    String maxAge = connection.getHeaderField("Cache-Control");

                    if (maxAge != null && maxAge.contains("=")) {
                        int sec = Integer.valueOf(maxAge.split("=")[1]);
                        Long exp = ((long) (System.currentTimeMillis() / 1000)) + sec;
                        SharedPreferences.Editor editor = context.getSharedPreferences(
                                "trustlook_clean_sdk_shared_pref", 0).edit();
                        editor.putLong("key_expire", exp);
                        editor.commit();
                    }
                }
                return rc;
            } catch (IOException e) {
                // try again on I/O errors
            } finally {
                if (connection != null)
                    connection.disconnect();
            }
        }
        return 500;
    }

    /**
     * While sdk_info_expire is still ahead, returns true without fetching; with no stored value
     * the default 0 means the first call fetches. Returns false only when fetchConfig yields null;
     * a JSON error from storeResponse is thrown to the caller.
     */
    public final boolean refreshIfExpired(String url) throws JSONException, IOException {
        Long expire = context.getSharedPreferences("trustlook_clean_cache_sdk_shared_pref", 0)
                .getLong("sdk_info_expire", 0L);
        Long lnow = ((long) (System.currentTimeMillis() / 1000));

        if (lnow >= expire) {
            String result = fetchConfig(url);
            if (result != null) {
                storeResponse(result);
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * A missing api_version is stored as the empty string by optString. Each stat element is
     * followed by a comma, so [1,2] becomes "1,2,", and a missing or null stat stores the empty
     * string. Every stored response clears the extra_info_sent flag.
     */
    private void storeResponse(String r) throws JSONException {
        JSONObject jObject = new JSONObject(r);
        String apiVersion = jObject.optString("api_version");
        PrefsHelper.putPref(context, "sdk_info_api_version", apiVersion);

        JSONArray jStat = new JSONArray();
        if (jObject.isNull("stat") == false) {
            jStat = jObject.optJSONArray("stat");
        }
        StringBuilder stat = new StringBuilder();
        for(int i=0;i< jStat.length();i++) {
            stat.append(jStat.get(i));
            stat.append(",");
        }
        PrefsHelper.putPref(context, "extra_info_field", stat.toString());

        SharedPreferences.Editor editor = context.getSharedPreferences(
                "trustlook_clean_cache_sdk_shared_pref", 0).edit();
        editor.putBoolean("extra_info_sent", false);
        editor.commit();
    }

    /**
     * Try to read the api key from manifest
     */
    private static String readApiKey(Context ctx) {
        // Bundle.getString returns null when the meta-data has no such key; the empty string is
        // returned when there is no meta-data bundle or the lookup throws.
        try {
            PackageManager pm = ctx.getPackageManager();
            Bundle bundle = pm.getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (bundle != null) {
                return bundle.getString("com.trustlook.cleansdk.ApiKey");
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NullPointerException e) {
        }
        // failed to load from manifest;
        return "";
    }

}
