/*
 * Adapts the HTTP reply of requestBaseInfo to an EtcCallback, forwarding the success body
 * unchanged to onSuccess; activity and loading view go to LoadingHttpCallback through the
 * constructor.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.garvimex.mobile.callback.EtcCallback;

import org.json.JSONObject;

class ForwardCallback extends LoadingHttpCallback {

    final EtcApi owner;
    private final EtcCallback callback;

    ForwardCallback(EtcApi owner, Activity activity, LinearLayout loadingView, EtcCallback callback) {
        super(activity, loadingView);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onSuccess(response);
    }

    /**
     * Left empty, so a server error reply never reaches the EtcCallback.
     */
    @Override
    public void handleErrorResponse(JSONObject error) {
    }
}
