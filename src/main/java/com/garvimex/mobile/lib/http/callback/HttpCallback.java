package com.garvimex.mobile.lib.http.callback;

import com.garvimex.mobile.lib.exception.HttpException;
import com.garvimex.mobile.lib.http.ResponseInfo;

/**
 * Result of a request sent by HttpClient; every method runs on the main thread.
 */
public abstract class HttpCallback<T> {

    public HttpCallback() {
    }

    /** before the request goes out */
    public void onStart() {
    }

    public abstract void onSuccessResponse(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException exception, String message);
}
