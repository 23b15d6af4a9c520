/*
 * Passes the raw response string unchanged to an EtcCallback. On a transport failure it runs the
 * base class's own failure handling and then reports failure to the caller.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.EtcCallback;
import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.garvimex.mobile.lib.exception.HttpException;

class ErrorAwareStringCallback extends LoadingHttpCallback {
    final EtcApi owner;

    private final EtcCallback callback;

    ErrorAwareStringCallback(EtcApi owner, Activity activity,
                             LinearLayout loadingView, EtcCallback callback) {
        super(activity, loadingView);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onSuccess(response);
    }

    @Override
    public void onFailure(HttpException t, String strMsg) {
        // The superclass runs first, so its handling is finished before the caller hears of the
        // failure.
        super.onFailure(t, strMsg);
        // The caller gets an empty message, not strMsg, so the failure text is not passed on.
        callback.onFailure("");
    }
}
