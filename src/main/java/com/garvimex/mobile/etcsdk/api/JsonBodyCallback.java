/*
 * Parses a successful response as JSON and gives the listener the nested "body" object. Error
 * responses are turned into a JSON string and sent to the same listener, so onResult may receive
 * either a JSONObject or a String and must tell them apart.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.HttpResultListener;
import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.garvimex.mobile.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class JsonBodyCallback extends LoadingHttpCallback {
    final EtcApi owner;

    private final HttpResultListener callback;

    JsonBodyCallback(EtcApi owner, Activity activity,
                     LinearLayout loadingView, HttpResultListener callback) {
        super(activity, loadingView);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject rspObj = NBSJSONObjectInstrumentation.init(response);

            // getJSONObject throws if "body" is missing or is not an object, and that case goes to
            // the catch below.
            callback.onResult(rspObj.getJSONObject("body"));

        } catch (JSONException e) {
            // The error is logged twice, to the SDK logger and to Logcat under the EtcSdk tag. The
            // listener is not called.
            Logger.error(e.toString());
            String text = String.valueOf(e.getMessage());
            Log.e("EtcSdk", text + ", cause by " + e.getClass());
        }
    }

    @Override
    public void handleErrorResponse(JSONObject errorObj) {
        // errorObj is declared as a JSONObject, so the instanceof test holds for any non-null
        // value and the instrumented toString branch is taken.
        callback.onResult(!(errorObj instanceof JSONObject) ? errorObj.toString()
                : NBSJSONObjectInstrumentation.toString(errorObj));
    }
}
