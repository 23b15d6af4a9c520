/*
 * Parses a successful response as JSON and passes only its "body" field, read as a string, to an
 * HttpResultListener. The activity and loading view go to the base class. Malformed JSON is
 * printed and dropped, and error responses are ignored by an empty override, so in those cases the
 * listener is not called.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.HttpResultListener;
import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.garvimex.mobile.util.DeviceUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class BodyStringCallback extends LoadingHttpCallback {
    final EtcApi owner;

    private final HttpResultListener callback;

    BodyStringCallback(EtcApi owner, Activity activity,
                       LinearLayout loadingView, HttpResultListener callback) {
        super(activity, loadingView);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject rspObj = NBSJSONObjectInstrumentation.init(response);
            String body = DeviceUtil.JsonFieldReader.getString(rspObj, "body");
            // The cast to Object fixes at compile time which onResult overload is called, even
            // though body is already a String.
            callback.onResult((Object) body);
        } catch (JSONException e) {
            // The listener is not called here, so anyone waiting on a result gets nothing for an
            // unparsable response.
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so an error response produces no listener call from this class.
     */
    @Override
    public void handleErrorResponse(JSONObject errorObj) {
    }
}
