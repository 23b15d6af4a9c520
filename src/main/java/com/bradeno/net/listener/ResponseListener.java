/*
 * Callbacks for a request whose successful answer is delivered as T, plus progress reports for
 * upload or download.
 */
package com.bradeno.net.listener;

import okhttp3.Headers;

public interface ResponseListener<T> {

    void onSuccess(int requestId, int code, T jsonText, Headers headers);

    void onError(int requestId, int code, String jsonText);

    void onFailure(int requestId, Exception e);

    void onProgress(long total, long length, boolean done);

}
