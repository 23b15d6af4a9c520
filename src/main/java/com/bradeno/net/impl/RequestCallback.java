/*
 * Turns an OkHttp call result into ResponseListener calls. Transport failures go to onFailure and
 * to ErrorReporter. HTTP replies go to onSuccess or onError, with the body read as text.
 */
package com.bradeno.net.impl;

import java.io.IOException;
import java.util.HashMap;

import com.bradeno.baselib.utils.ErrorReporter;
import com.bradeno.net.listener.ResponseListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RequestCallback implements Callback {

    final ResponseListener listener;
    final int requestId;
    final String url;
    final NetManager owner;

    RequestCallback(NetManager owner, ResponseListener listener, int requestId, String url) {
        this.owner = owner;
        this.listener = listener;
        this.requestId = requestId;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The error report is skipped together with the callback when no listener is set.
        if (listener != null) {
            listener.onFailure(requestId, e);
            HashMap<String, String> extra = new HashMap<>();
            extra.put("url", url);
            extra.put("keepAlive", "true");
            ErrorReporter.report(owner.context, 44470, extra, e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A null listener closes the response with the body unread.
        if (response == null) return;
        if (listener == null) {
            response.close();
            return;
        }
        if (response.isSuccessful()) {
            // The listener's type parameter is not checked here, so onSuccess receives the body as
            // a String. string() reads the body fully and closes it, so no separate close is
            // needed.
            listener.onSuccess(requestId, response.code(), response.body().string(), response.headers());
        } else {
            // Only codes outside 200 to 299 land here: 204 goes to onSuccess, 404 comes here with
            // its body text.
            listener.onError(requestId, response.code(), response.body().string());
        }
    }
}
