/*
 * Posts one JSON record to the track endpoint. The body is encrypted with RSAUtil and sent as a
 * single POST; the response is read, gunzipped when marked gzip, decrypted and parsed, and counts
 * as success only when its errCode is 200. postTrack is synchronous and can block up to its
 * connect and read timeouts, so ClTrack calls it from the pool. HTTPS connections use a TLS
 * factory whose trust manager delegates to the platform default, plus the default hostname
 * verifier. Failures return false instead of throwing, and callers take that as the cue to cache
 * the record.
 */
package com.cl.track_behavior.net;

import android.content.Context;
import android.text.TextUtils;

import com.cl.track_behavior.ClTrack;
import com.cl.track_behavior.rsa.RSAUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public final class TrackNetUtil {

    private static final String TAG = TrackNetUtil.class.getSimpleName();
    /**
     * Chosen once, when this class is initialized, from ClTrack's debug flag at that moment; init
     * must therefore run before the first post for the flag to apply.
     */
    private static final String API = ClTrack.getInstance().isDebug() ? "http://203.0.113.21:8769" : "https://track-api.example";
    // 使用系统默认的主机名校验
    public static final HostnameVerifier NOT_VERIFY = (hostname, session) ->
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);

    public static final String TRACK = "/track/behavior";

    public static final String CONTENT_TYPE_JSON = "application/json;charset=UTF-8";



    /**
     * Returns true only for HTTP 200 with a non-empty body that decrypts and parses to errCode
     * 200. Being offline, any other status, an empty body, an empty decryption and any thrown
     * error all give false.
     */
    public static boolean postTrack(Context context, String path, String paramsData) {
        if (TrackToolUtil.isNetworkUnavailable(context)) {
            TrackLogger.d(TAG,"network unavailable");
            return false;
        }
        TrackLogger.d(TAG,"request body: " + paramsData);
        boolean returnBool = false;
        HttpURLConnection httpURLConnection = null;
        OutputStream os = null;
        InputStream responseStream = null;
        ByteArrayOutputStream buffer = null;
        try {
            URL url = new URL(API + path);
            // Plain HTTP URLs get an ordinary connection with no TLS settings.
            if (!url.getProtocol().equalsIgnoreCase("https"))
                httpURLConnection = (HttpURLConnection) url.openConnection();
            else {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
                httpsURLConnection.setHostnameVerifier(NOT_VERIFY);
                // getSSLFactory returns null when TLS setup fails, and setSSLSocketFactory rejects
                // null with IllegalArgumentException, which the catch turns into false.
                httpsURLConnection.setSSLSocketFactory(getSSLFactory());
                httpURLConnection = httpsURLConnection;
            }
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Content-Type", CONTENT_TYPE_JSON);
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
            httpURLConnection.setRequestProperty("Connection", "close"); // 禁用长连接
            // 60 seconds for connecting and 60 for each read, so one call can hold a pool thread
            // for about two minutes or longer.
            httpURLConnection.setConnectTimeout(60 * 1000);
            httpURLConnection.setReadTimeout(60 * 1000);
            httpURLConnection.connect();
            // Encryption happens before the output stream opens, so if it throws nothing is
            // written and the result is false.
            String params = RSAUtil.Instance().encrypt(paramsData);
            os = httpURLConnection.getOutputStream();
            os.write(params.getBytes(StandardCharsets.UTF_8));
            os.flush();
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                byte[] bytes = new byte[1024];
                int length ;
                responseStream = httpURLConnection.getInputStream();
                // The stream is unwrapped only when the server declares gzip, since asking for
                // gzip does not oblige the server to use it.
                if ("gzip".equalsIgnoreCase(httpURLConnection.getContentEncoding()))
                    responseStream = new GZIPInputStream(responseStream);
                buffer = new ByteArrayOutputStream();

                while (-1 != (length = responseStream.read(bytes)))
                    buffer.write(bytes, 0, length);
                buffer.flush();
                byte[] responseBytes = buffer.toByteArray();
                // These early returns still pass through the finally block, so the connection and
                // streams are closed on every exit.
                if(responseBytes.length <= 0)
                    return false;
                String responseBody = new String(responseBytes,StandardCharsets.UTF_8);
                final String decryptToString = RSAUtil.Instance().decrypt(responseBody);
                if(TextUtils.isEmpty(decryptToString))
                    return false;
                final JSONObject responseJson = new JSONObject(decryptToString);
                TrackLogger.d(TAG,"responseJson = " + responseJson);
                // optInt gives 0 when errCode is missing or not a number, which counts as failure.
                returnBool = (responseJson.optInt("errCode") == 200);

            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            TrackIOUtil.close(httpURLConnection);
            TrackIOUtil.close(responseStream);
            TrackIOUtil.close(buffer);
            TrackIOUtil.close(os);
        }
        return returnBool;
    }

    /**
     * Returns null when any step of creating or initialising the TLS context throws.
     */
    public static SSLSocketFactory getSSLFactory() {
        SSLSocketFactory sslFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a fresh SecureRandom seeds
            // the context.
            sc.init(null, new TrustManager[]{new ClX509TrustManager()}, new SecureRandom());
            sslFactory = sc.getSocketFactory();
        } catch (Throwable ignored) {
        }
        return sslFactory;
    }

    // 委托给系统默认的证书校验
    public static class ClX509TrustManager implements X509TrustManager {
        /**
         * Resolved once per instance; it is null when the platform offers no X509TrustManager or
         * the lookup throws.
         */
        private final X509TrustManager defaultTrustManager = findDefaultTrustManager();

        private static X509TrustManager findDefaultTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager)
                        return (X509TrustManager) manager;
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Without a default manager every chain is rejected rather than accepted.
            if (defaultTrustManager == null)
                throw new CertificateException("no default trust manager");
            defaultTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (defaultTrustManager == null)
                throw new CertificateException("no default trust manager");
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // An empty array is returned when no default manager was found.
            return defaultTrustManager == null ? new X509Certificate[0] : defaultTrustManager.getAcceptedIssuers();
        }
    }
}
