/*
 * Hands the raw response string directly to an EtcCallback's onSuccess. Failures are left wholly
 * to the base class, which cannot reach this private callback.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.EtcCallback;
import com.garvimex.mobile.callback.LoadingHttpCallback;

class StringCallback extends LoadingHttpCallback {
    final EtcApi owner;

    /**
     * This is private, so only onSuccess below notifies the caller, and failures never reach it.
     */
    private final EtcCallback callback;

    StringCallback(EtcApi owner, Activity activity,
                   LinearLayout loadingView, EtcCallback callback) {
        super(activity, loadingView);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onSuccess(response);
    }
}
