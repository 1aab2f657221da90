// Stand-in for the unserved EasyHttp library: a request being built, holding its api object.
package com.hjq.http.request;

import com.hjq.http.config.IRequestApi;

public abstract class HttpRequest<T extends HttpRequest<?>> {

    private IRequestApi mRequestApi;

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return mRequestApi;
    }
}
