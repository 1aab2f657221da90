// Stand-in for the unserved EasyHttp library: how a request body is encoded.
package com.hjq.http.model;

public enum BodyType {
    JSON
}
