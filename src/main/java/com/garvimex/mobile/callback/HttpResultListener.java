package com.garvimex.mobile.callback;

/**
 * Two overloads: one gets raw JSON text, the other a parsed object.
 */
public interface HttpResultListener {
    void onResult(String jsonResult);
    void onResult(Object object);
}
