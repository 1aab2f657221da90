// Stand-in for the unserved EasyHttp library: a request whose non-static fields form the body.
package com.hjq.http.config;

public interface IRequestApi {

    /**
     * Path appended to the server host.
     */
    String getApi();
}
