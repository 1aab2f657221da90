// Stand-in for the unserved EasyHttp library: the result listener, called on the main thread.
package com.hjq.http.listener;

public interface OnHttpListener<T> {

    void onSucceed(T result);

    default void onFail(Exception e) {
    }
}
