package com.garvimex.mobile.callback;

/**
 * Two overloads: onResult(Object) gets the answer of a request that succeeded, onResult(String)
 * the error message of one that failed.
 */
public interface HttpResultListener {
    void onResult(String jsonResult);
    void onResult(Object object);
}
