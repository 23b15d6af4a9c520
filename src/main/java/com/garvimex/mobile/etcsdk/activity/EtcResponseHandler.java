/*
 * Bridges the loading-aware HTTP callback to an EtcCallback, reporting both server error responses
 * and transport failures through the same onFailure method. Each failure override calls the
 * superclass first, so the base class's handling runs before the caller is notified.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.EtcCallback;
import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.garvimex.mobile.lib.exception.HttpException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
class EtcResponseHandler extends LoadingHttpCallback {

    final AppState owner;

    private final EtcCallback callback;

    EtcResponseHandler(AppState etcState, Activity activity, LinearLayout loadingView, EtcCallback callback) {
        super(activity, loadingView);
        this.owner = etcState;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        callback.onSuccess(content);
    }

    @Override
    public void handleErrorResponse(JSONObject response) {
        // Superclass handling comes first; the listener then receives the error body as a string.
        super.handleErrorResponse(response);
        callback.onFailure(response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(response) : response.toString());
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // For network-level failures the listener receives only the message text, not the
        // exception.
        super.onFailure(error, msg);
        callback.onFailure(msg);
    }


}
