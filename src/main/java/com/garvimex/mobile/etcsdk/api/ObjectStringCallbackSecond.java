/*
 * Delivers the unparsed response string to an HttpResultListener. The base class gets the activity
 * and loading view and handles everything else.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.HttpResultListener;
import com.garvimex.mobile.callback.LoadingHttpCallback;

class ObjectStringCallbackSecond extends LoadingHttpCallback {
    final EtcApi owner;

    private final HttpResultListener callback;

    ObjectStringCallbackSecond(EtcApi owner, Activity activity,
                               LinearLayout loadingView, HttpResultListener callback) {
        super(activity, loadingView);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // No JSON handling takes place here. The text goes straight to onResult, cast to Object so
        // that overload is the one chosen.
        callback.onResult((Object) response);
    }
}
