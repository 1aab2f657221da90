// Stand-in for the unserved EasyHttp library: the server every request goes to.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestServer {

    String getHost();

    default BodyType getBodyType() {
        return BodyType.JSON;
    }
}
