// Stand-in for the unserved EasyHttp library: media types of request bodies.
package com.hjq.http.model;

import okhttp3.MediaType;

public final class ContentType {

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private ContentType() {
    }
}
