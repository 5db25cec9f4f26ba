package com.bralerix.model.app;

/** The envelope of the v1/v2 API answers. */
public class ResultData<T> {
    public int errorCode;
    public String errorMsg;
    public T data;
}
