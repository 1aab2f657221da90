package com.sun.right.cleanr.net.api;

import java.io.Serializable;

/**
 * Common reply envelope: success flag, errCode (200 means ok), msg, and the data of type T.
 */
public class BaseBean<T> implements Serializable {

    private boolean success;
    private int errCode;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
