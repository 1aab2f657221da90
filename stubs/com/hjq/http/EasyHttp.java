// Stand-in for the unserved EasyHttp library: the entry point that starts a request.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.PostRequest;

public final class EasyHttp {

    private EasyHttp() {
    }

    /**
     * The request is not bound to the owner's lifecycle: it always runs to its end.
     */
    public static PostRequest post(LifecycleOwner lifecycleOwner) {
        return new PostRequest();
    }
}
