// Stand-in for the unserved EasyHttp library: turns responses into results and failures into the
// exception the listener gets. Both run on the request's background thread.
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    /**
     * @param type the listener's result type, e.g. BaseBean&lt;InitApi.InitBean&gt;
     * @return the object handed to OnHttpListener.onSucceed
     * @throws Exception handed to requestFail, then to OnHttpListener.onFail
     */
    Object requestSucceed(HttpRequest<?> httpRequest, Response response, Type type) throws Exception;

    /**
     * @return the exception handed to OnHttpListener.onFail
     */
    Exception requestFail(HttpRequest<?> httpRequest, Exception e);
}
