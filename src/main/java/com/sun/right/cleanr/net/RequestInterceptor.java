/*
 * Encrypts each outgoing request body and decrypts each incoming response body with RSAUtil, so
 * the JSON built from the request classes crosses the network in encrypted form. If either step
 * throws, the original request or response is passed on unchanged.
 */
package com.sun.right.cleanr.net;

import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.ContentType;
import com.hjq.http.request.HttpRequest;
import com.cl.track_behavior.rsa.RSAUtil;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class RequestInterceptor implements IRequestInterceptor {

    @Override
    public Request interceptRequest(HttpRequest<?> httpRequest, Request request) {
        try {
            Buffer buffer = new Buffer();
            // Writes the body into a buffer so its UTF-8 text can be encrypted; a request without
            // a body throws here and falls back to the original.
            request.body().writeTo(buffer);
            String body = RSAUtil.Instance().encrypt(buffer.readUtf8());
            return request.newBuilder()
                    .post(RequestBody.create(ContentType.JSON, body))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    @Override
    public Response interceptResponse(HttpRequest<?> httpRequest, Response response) {
        try {
            // string() reads the whole body, so the rebuilt response carries the decrypted text in
            // a new JSON body.
            String body = response.body().string();
            body = RSAUtil.Instance().decrypt(body);
            return response.newBuilder()
                    .body(ResponseBody.create(ContentType.JSON, body))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
