/*
 * Handles the delayed order-details reply. A successful body's state string becomes the activity
 * result with RESULT_OK and the activity finishes. Transport failures go up to the scheduling
 * OrderQueryCallback through owner.owner, which cancels and finishes. Error replies are only
 * logged, leaving the activity open with no result set.
 */
package com.garvimex.mobile.etcsdk.order;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.garvimex.mobile.lib.exception.HttpException;
import com.garvimex.mobile.util.JsonUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

class PayStateCallback extends LoadingHttpCallback {

    final DelayedOrderQuery owner;

    PayStateCallback(DelayedOrderQuery owner, Activity activity, LinearLayout loadingView) {
        super(activity, loadingView);
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // A JSONException from a missing body is swallowed, so the activity stays open with no
            // result set.
            JSONObject dataObj = NBSJSONObjectInstrumentation.init(response).getJSONObject("body");

            String state = JsonUtils.instance.getString(dataObj, "state");
            Intent resultData = new Intent();
            resultData.putExtra("result", state);
            activity.setResult(Activity.RESULT_OK, resultData);
            activity.finish();

        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // owner.owner is the OrderQueryCallback that scheduled the DelayedOrderQuery, so failure
        // handling and finishing happen there.
        owner.owner.onFailure(error, msg);
    }

    @Override
    public void handleErrorResponse(JSONObject error) {
        String msg = error instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(error) : error.toString();
        // Only logs the serialised error; no result is set and the activity is not finished on
        // this path.
        Log.i("exampleco", msg);
    }
}
