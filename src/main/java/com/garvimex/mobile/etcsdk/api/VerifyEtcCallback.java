/*
 * Relays the ETC-card verification reply to an HttpResultListener. The raw success string is
 * passed on, and on an error reply its errMsg field is passed, so the listener gets a String
 * either way.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.garvimex.mobile.callback.HttpResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyEtcCallback extends LoadingHttpCallback {

    final EtcApi owner;
    private final HttpResultListener callback;

    VerifyEtcCallback(EtcApi owner, Activity activity, LinearLayout loadingView, HttpResultListener callback) {
        super(activity, loadingView);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onResult((Object) response);
    }

    @Override
    public void handleErrorResponse(JSONObject error) {
        try {
            // A missing errMsg makes getString throw; the exception is only printed and the
            // listener gets no call.
            callback.onResult(error.getString("errMsg"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
