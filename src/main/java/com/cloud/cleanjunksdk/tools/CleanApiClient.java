/*
 * Talks to the SDK backend. validateAsync checks connectivity and probes the host's info endpoint
 * on a background thread, and uploadInstalledAppsAsync posts a JSON report with the host app's
 * identity, signature hash, the supplied packages and device details. Both threads report through
 * postMessage, which sends a code to a main-looper Handler: codes 1 and 2 go to the ScanObserver
 * set by validateAsync, and codes 3 and 4 go to the ScanListener set by the upload call. probeHost
 * can switch hostUrl and saves its choice to the static map and to shared preferences, so later
 * uploads use that host.
 */
package com.cloud.cleanjunksdk.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cloud.cleanjunksdk.a.ScanListener;
import com.cloud.cleanjunksdk.a.ScanObserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CleanApiClient {


    /**
     * Static and set in every constructor, so the most recently constructed instance decides the
     * value sent as "ha".
     */
    private static String appName;
    private static String apiKeyPrefKey;

    private static String logTag = Utils.TAG;

    Context context;


    /**
     * Shared by all instances; probeHost overwrites the entry for its region.
     */
    private final static Map<Region, String> hostUrls = new HashMap<>();

    static {
        hostUrls.put(Region.INTL, "https://sla-intl.cleansdk.example/");
        hostUrls.put(Region.CHN, "https://sla-intl.cleansdk.example/");
    }

    private Region region;



    /**
     * hostUrl is null for a region that has no entry in hostUrls.
     */
    public CleanApiClient(Context context, Region region) {
        this.context = context;
        CleanApiClient.apiKeyPrefKey = "api_key_is_valid" + "_" + context.getPackageName();
        this.region = region;
        hostUrl = hostUrls.get(region);
        appName = this.context.getClass().getSimpleName();
    }

    ScanObserver apiListener;

    /**
     * Being offline reports onStart (code 1), the same as a successful probe; a failed probe
     * reports onProgress with 8.
     */
    public final void validateAsync(ScanObserver listener) {
        this.apiListener = listener;
        new Thread(new Runnable() {
            public void run() {
                boolean online = false;
                if (context != null) {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = cm.getActiveNetworkInfo();
                    if (netInfo != null) online = netInfo.isAvailable();
                }

                if (online) {

                    logTag.getClass().getName();
                    if (probeHost()) {
                        postMessage(1, "");
                    } else {
                        postMessage(2, 8);
                    }
                } else {
                    logTag.getClass().getName();
                    postMessage(1, "");
                }
            }
        }).start();
    }

    /**
     * Runs on the main looper, so listener callbacks arrive on the UI thread. Each async method
     * sets its listener before starting its thread, so the listener exists when its codes arrive;
     * unknown codes are ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    logTag.getClass().getName();
                    apiListener.onStart();
                    break;
                case 2:
                    Integer rc = (Integer) msg.obj;
                    logTag.getClass().getName();
                    apiListener.onProgress(rc);
                    break;
                case 3:
                    logTag.getClass().getName();
                    uploadListener.onStart();
                    break;
                case 4:
                    Integer error = (Integer) msg.obj;
                    logTag.getClass().getName();
                    uploadListener.onProgress(error);
                    break;
            }
        }
    };

    private String hostUrl;

    /**
     * Does network work on the calling thread, which is the background thread in validateAsync. It
     * tries the current host, then the fixed fallback, and saves hostUrl even when both attempts
     * fail; an exception leaves the result false unless an attempt has already succeeded.
     */
    public final boolean probeHost() {

        boolean ok = false;

        try {
            ConfigClient cc = new ConfigClient(context);
            ok = cc.refreshIfExpired(hostUrl + "sdk/info/3.0.4.20230515");
            if (!ok) {
                if (hostUrl != "https://sla-intl.cleansdk.example/") {
                    hostUrl = "https://sla-intl.cleansdk.example/";
                    ok = cc.refreshIfExpired(hostUrl + "sdk/info/3.0.4.20230515");
                }
            }
            hostUrls.put(region, hostUrl);
            PrefsHelper.putPref(context, "host_url", hostUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ok;
    }

    ScanListener uploadListener;

    /**
     * When offline it reports code 3 (onStart) without uploading anything.
     */
    public final void uploadInstalledAppsAsync(final ArrayList<PkgInfo> data, ScanListener listener) {
        this.uploadListener = listener;
        new Thread(new Runnable() {
            public void run() {
                boolean online = false;
                if (context != null) {
                    ConnectivityManager cm =
                            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = cm.getActiveNetworkInfo();
                    if (netInfo != null) {
                        online = netInfo.isAvailable();
                    }
                }

                if (online) {
                    uploadPackages(context, data);
                } else {
                    logTag.getClass().getName();
                    postMessage(3, "");
                }
            }
        }).start();
    }

    /**
     * Optional fields (signature, version name and code) are left out when their helpers return
     * null. Status mapping: 200 sends code 3; 401 and 406 send code 4 with 2; 403 sends 8; 504
     * sends 7; any other status sends 0. JSON errors send 4, I/O errors send 5 and anything else
     * sends 0.
     */
    public final void uploadPackages(Context context, ArrayList<PkgInfo> pkgs) {
        try {
            JSONObject request = new JSONObject();
            request.put("sv", "3.0.4.20230515"); request.getString("sv");

            request.put("hpn", this.context.getPackageName()); request.getString("hpn");
            String sha1 = getSignatureSha1();
            if (sha1 != null) { request.put("hcs1", sha1); request.getString("hcs1"); }

            request.put("ha", appName); request.getString("ha");
            String avn = getAppVersionName();
            if (avn != null) { request.put("hvn", avn); request.getString("hvn"); }
            Integer avc = getAppVersionCode();
            if (avc != null) { request.put("hvc", avc.toString()); request.getString("hvc"); }

            JSONArray pks = new JSONArray();
            if (pkgs != null) {
                for (PkgInfo pi : pkgs) {
                    pks.put(pi.toJson());
                }
            }
            request.put("pks", pks); request.getString("pks");
            JSONObject info = buildDeviceInfo();
            request.put("info", info);  request.getString("info");

            // With no stored version the default "3" is used, so the post goes to hostUrl +
            // "v3/clean".
            String version = PrefsHelper.getPref(context, Utils.SDK_INFO_API_VERSION, Utils.SDK_INFO_API_VERSION_DEFAULT);

            applyExtraInfoFields();

            request.toString();

            ConfigClient cc = new ConfigClient(this.context);
            int rc =  cc.postRequest(hostUrl + "v" + version + "/" + "clean", request.toString());
            switch (rc) {
                case 200:
                    postMessage(3, "");
                    break;
                case 401:
                    postMessage(4, 2);
                    break;
                case 403:
                    postMessage(4, 8);
                    break;
                case 406:
                    postMessage(4, 2);
                    break;
                case 504:
                    postMessage(4, 7);
                    break;
                default:
                    postMessage(4, 0);
            }
        } catch (JSONException e) {
            e.getMessage();
            postMessage(4, 4);
            return;
        } catch (IOException e) {
            e.getMessage();
            postMessage(4, 5);
            return;
        }
        catch (Exception e) {
            e.getMessage();
            postMessage(4, 0);
        }
    }

    /**
     * Returns null on any failure, and the caller then leaves out "hvn".
     */
    private String getAppVersionName() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
        }
        return null;
    }

    private Integer getAppVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Integer.valueOf(info.versionCode);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Hashes the encoded form of the first signing certificate with SHA-1 and formats it as
     * uppercase hex padded to twice the byte count: 20 bytes give "%040X", or 40 digits with
     * leading zeros kept. Returns null when there are no signatures or any step throws.
     */
    private String getSignatureSha1() {
        String sig = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            Signature[] sigs = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures;
            if (sigs.length > 0) {
                Signature signature = sigs[0];
                byte[] cert = signature.toByteArray();
                InputStream input = new ByteArrayInputStream(cert);
                X509Certificate c = (X509Certificate) cf.generateCertificate(input);
                MessageDigest md = MessageDigest.getInstance("SHA1");
                byte[] publicKey = md.digest(c.getEncoded());

                BigInteger hash = new BigInteger(1, publicKey);
                sig = String.format("%0" + (publicKey.length << 1) + "X", hash);
            }
        } catch (Exception e) {
        }
        return sig;
    }

    /**
     * The locale is lowercased, so "en_US" becomes "en_us", with Locale.US as the fallback; "pat"
     * is added only on API 23 and up. A JSONException returns whatever fields were already put.
     */
    private JSONObject buildDeviceInfo() {
        JSONObject info = new JSONObject();
        try {
            if (context != null) {
                info.getClass().getName();
                Locale.getDefault();
                Configuration cfg = context.getResources().getConfiguration();
                Locale locale = cfg.locale;
                if (locale != null) {
                    info.put("lc", locale.toString().toLowerCase());
                } else {
                    info.put("lc", Locale.US.toString().toLowerCase());
                }
            }

            if (Build.MODEL != null) {
                info.put("mod", Build.MODEL);
            }

            if (Build.VERSION.RELEASE != null) {
                info.put("os", Build.VERSION.RELEASE);
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(Build.VERSION.SECURITY_PATCH != null) {
                    info.put("pat", Build.VERSION.SECURITY_PATCH);
                }
            }
            if (DeviceIdProvider.getDeviceIdentifier(context) != null) {
                info.put("di", DeviceIdProvider.getDeviceIdentifier(context));
            }
        } catch (JSONException e) {

        }
        return info;
    }

    /**
     * Reads a comma-separated field list from preferences and returns at once when it is null or
     * blank. When the extra-info-sent flag is set, it gathers "longitude" and "latitude" entries
     * into a local list.
     */
    private void applyExtraInfoFields() throws JSONException {
        String fields = PrefsHelper.getPref(context, Utils.EXTRA_INFO_FIELD, "");
        if (Utils.isNullOrEmpty(fields)) {
            return;
        }

        String[] fieldList = fields.split(",");
        List<String> changedFields = new ArrayList<>();
        boolean isExtraInfoSent = getExtraInfoSentStatus(context);
        if (isExtraInfoSent) {
            for (String field : fieldList) {
                if (field.equals("longitude") || field.equals("latitude")) {
                    changedFields.add(field);
                }
            }
            return;
        }
        Arrays.asList(fieldList);
    }

    /**
     * Codes 2 and 4 must carry an Integer payload, because the handler casts msg.obj to Integer
     * for them.
     */
    private void postMessage(int code, Object rc) {
        Message msg = new Message();
        msg.what = code;
        msg.obj = rc;
        handler.sendMessage(msg);
    }

    /**
     * Reads the same preferences file that PrefsHelper writes.
     */
    private boolean getExtraInfoSentStatus(Context context) {
        SharedPreferences pref = context.getSharedPreferences("trustlook_clean_cache_sdk_shared_pref", Context.MODE_PRIVATE);
        return pref.getBoolean(Utils.EXTRA_INFO_SENT, false);
    }

}
