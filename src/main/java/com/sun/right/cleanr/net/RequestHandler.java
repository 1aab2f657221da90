package com.sun.right.cleanr.net;

import android.app.Application;

import com.google.gson.Gson;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.request.HttpRequest;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.util.NetworkUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns a (decrypted) response body into the listener's type, e.g. BaseBean<InitApi.InitBean>,
 * with Gson. Failures reach the listener's onFail.
 */
public class RequestHandler implements IRequestHandler {

    private final Application mApplication;
    private final Gson mGson = new Gson();

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @Override
    public Object requestSucceed(HttpRequest<?> httpRequest, Response response, Type type) throws Exception {
        // A non-2xx status is a failure, whatever the body says.
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        return mGson.fromJson(response.body().string(), type);
    }

    @Override
    public Exception requestFail(HttpRequest<?> httpRequest, Exception e) {
        // 无网络时给出可读的提示
        if (e instanceof IOException && !NetworkUtil.isNetworkAvailable(mApplication)) {
            return new IOException(mApplication.getString(R.string.str_net_tip), e);
        }
        return e;
    }
}
