// Stand-in for the unserved EasyHttp library: the process-wide request configuration, made current
// by into() and read by every request.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;

import java.util.HashMap;

import okhttp3.OkHttpClient;

public final class EasyConfig {

    private static volatile EasyConfig sConfig;

    private final OkHttpClient mClient;
    private boolean mLogEnabled;
    private HashMap<String, Object> mParams = new HashMap<>();
    private IRequestServer mServer;
    private IRequestHandler mHandler;
    private IRequestInterceptor mInterceptor;
    private int mRetryCount;
    private long mRetryTime;

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    /**
     * The configuration last put in force with into(), or null before that.
     */
    public static EasyConfig getInstance() {
        return sConfig;
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
        return this;
    }

    /**
     * Common parameters added to every request body.
     */
    public EasyConfig setParams(HashMap<String, Object> params) {
        mParams = params;
        return this;
    }

    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        mHandler = handler;
        return this;
    }

    public EasyConfig setInterceptor(IRequestInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    /**
     * How many more times a request is sent after an IOException.
     */
    public EasyConfig setRetryCount(int count) {
        mRetryCount = count;
        return this;
    }

    /**
     * Pause in milliseconds before each retry.
     */
    public EasyConfig setRetryTime(long ms) {
        mRetryTime = ms;
        return this;
    }

    public void into() {
        sConfig = this;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public boolean isLogEnabled() {
        return mLogEnabled;
    }

    public HashMap<String, Object> getParams() {
        return mParams;
    }

    public IRequestServer getServer() {
        return mServer;
    }

    public IRequestHandler getHandler() {
        return mHandler;
    }

    public IRequestInterceptor getInterceptor() {
        return mInterceptor;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public long getRetryTime() {
        return mRetryTime;
    }
}
