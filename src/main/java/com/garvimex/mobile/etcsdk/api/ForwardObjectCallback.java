/*
 * Passes the pay-channel query reply to an HttpResultListener: the success body goes unchanged to
 * onResult, while activity and loading view are handed to LoadingHttpCallback.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.garvimex.mobile.callback.HttpResultListener;

import org.json.JSONObject;

class ForwardObjectCallback extends LoadingHttpCallback {

    final EtcApi owner;
    private final HttpResultListener callback;

    ForwardObjectCallback(EtcApi owner, Activity activity, LinearLayout loadingView, HttpResultListener callback) {
        super(activity, loadingView);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onResult((Object) response);
    }

    /**
     * Empty on purpose of this class's contract as coded: error replies are dropped and the
     * listener is not notified.
     */
    @Override
    public void handleErrorResponse(JSONObject error) {

    }
}
