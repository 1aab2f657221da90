// Stand-in for the unserved EasyHttp library: a listener that passes results on to another one
// (which may be null). Subclass it anonymously with the result type, as
// new HttpCallback<BaseBean<X>>(null) { ... }: that type argument is what the response is parsed to.
package com.hjq.http.listener;

public class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener<T> mListener;

    public HttpCallback(OnHttpListener<T> listener) {
        mListener = listener;
    }

    @Override
    public void onSucceed(T result) {
        if (mListener != null) {
            mListener.onSucceed(result);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (mListener != null) {
            mListener.onFail(e);
        }
    }
}
