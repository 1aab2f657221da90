/*
 * Points every request at one fixed host and tells EasyHttp to send parameters as a JSON body.
 */
package com.sun.right.cleanr.net;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

public class RequestServer implements IRequestServer {

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    public String getHost() {
        return "https://api.service.example/";
    }
}
