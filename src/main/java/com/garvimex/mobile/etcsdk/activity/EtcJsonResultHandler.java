/*
 * Adapts the loading-aware HTTP callback to an EtcResultListener. Successful response bodies are
 * forwarded unchanged, and error JSON is turned into text and passed to onFailure. Unlike
 * EtcResponseHandler, this handler does not call the superclass error handling.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.etcsdk.listener.EtcResultListener;
import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
class EtcJsonResultHandler extends LoadingHttpCallback {

    final AppState owner;

    private final EtcResultListener callback;

    EtcJsonResultHandler(AppState appState, Activity activity, LinearLayout loadingView, EtcResultListener callback) {
        super(activity, loadingView);
        this.owner = appState;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        callback.onSuccess(content);
    }

    @Override
    public void handleErrorResponse(JSONObject response) {
        // Serializes the error object to text, so the listener receives a plain string rather than
        // a JSONObject.
        callback.onFailure(response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(response) : response.toString());
    }
}
