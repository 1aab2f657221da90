// Stand-in for the unserved EasyHttp library: a hook on each request before it is sent and on each
// response before it is handled.
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import okhttp3.Request;
import okhttp3.Response;

public interface IRequestInterceptor {

    default Request interceptRequest(HttpRequest<?> httpRequest, Request request) {
        return request;
    }

    default Response interceptResponse(HttpRequest<?> httpRequest, Response response) {
        return response;
    }
}
