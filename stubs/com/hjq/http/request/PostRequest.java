// Stand-in for the unserved EasyHttp library: a POST of the api object's fields plus the common
// params as JSON to host + getApi(), sent on a background thread through the configured
// interceptor, retried on IOException, turned into the listener's type by the configured handler;
// the listener is called on the main thread.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.ContentType;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class PostRequest extends HttpRequest<PostRequest> {

    private static final String TAG = "EasyHttp";

    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        EasyConfig config = EasyConfig.getInstance();
        if (config == null) {
            // as the library does: a request before EasyConfig.into() fails at once, in the caller
            throw new IllegalStateException("You haven't initialized the configuration");
        }
        OnHttpListener<Object> target = (OnHttpListener<Object>) listener;
        Type type = resultType(listener);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Object result = execute(config, type);
                main.post(() -> target.onSucceed(result));
            } catch (Exception e) {
                Exception error = config.getHandler().requestFail(this, e);
                main.post(() -> target.onFail(error));
            }
        }, TAG).start();
    }

    private Object execute(EasyConfig config, Type type) throws Exception {
        Gson gson = new Gson();
        JsonObject body = new JsonObject();
        for (Map.Entry<String, Object> param : config.getParams().entrySet()) {
            body.add(param.getKey(), gson.toJsonTree(param.getValue()));
        }
        for (Map.Entry<String, JsonElement> field : gson.toJsonTree(getRequestApi()).getAsJsonObject().entrySet()) {
            body.add(field.getKey(), field.getValue());
        }
        String url = config.getServer().getHost() + getRequestApi().getApi();
        if (config.isLogEnabled()) {
            Log.d(TAG, "POST " + url + " " + body);
        }
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(ContentType.JSON, body.toString())).build();
        IRequestInterceptor interceptor = config.getInterceptor();
        if (interceptor != null) {
            request = interceptor.interceptRequest(this, request);
        }
        Response response;
        for (int i = 0; ; i++) {
            try {
                response = config.getClient().newCall(request).execute();
                break;
            } catch (IOException e) {
                if (i >= config.getRetryCount()) {
                    throw e;
                }
                Thread.sleep(config.getRetryTime());
            }
        }
        if (interceptor != null) {
            response = interceptor.interceptResponse(this, response);
        }
        try {
            return config.getHandler().requestSucceed(this, response, type);
        } finally {
            response.close();
        }
    }

    /**
     * The type argument the listener's class gives OnHttpListener, directly or through HttpCallback.
     */
    private static Type resultType(Object listener) {
        Type type = listener.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType) && listener.getClass().getGenericInterfaces().length > 0) {
            type = listener.getClass().getGenericInterfaces()[0];
        }
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
