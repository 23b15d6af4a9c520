/*
 * The same success, error and failure callbacks as ResponseListener, without progress reporting.
 */
package com.bradeno.net.listener;

import okhttp3.Headers;

public interface SimpleResponseListener<T> {

    void onSuccess(int requestId, int code, T jsonText, Headers headers);

    void onError(int requestId, int code, String jsonText);

    void onFailure(int requestId, Exception e);
}
