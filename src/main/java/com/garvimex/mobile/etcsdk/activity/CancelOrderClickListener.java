/*
 * Sends an order-cancel request when its view is clicked. An empty parameter set is built into
 * JSON and posted to the cancel endpoint, and CancelOrderResponseHandler handles the reply using
 * the activity's loading overlay.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.view.View;

import com.garvimex.mobile.net.ApiClient;
import com.garvimex.mobile.net.ApiConfig;
import com.garvimex.mobile.net.RequestJson;
import com.garvimex.mobile.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
class CancelOrderClickListener implements View.OnClickListener {
    final EtcOrderDetailsActivity activity;

    CancelOrderClickListener(EtcOrderDetailsActivity etcOrderDetailsActivity) {
        this.activity = etcOrderDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        JSONObject buildParams = RequestJson.buildParams(new String[][]{});
        // A JSONObject is serialized through the instrumentation helper, and the plain toString
        // branch covers the other case.
        String params = !(buildParams instanceof JSONObject) ? buildParams.toString() : NBSJSONObjectInstrumentation.toString(buildParams);
        try {
            ApiClient.postJson(this.activity, params, ApiConfig.baseUrl + "/app/order/cancel", new CancelOrderResponseHandler(this, this.activity, this.activity.loadingLayout));
        } catch (Exception e) {
            // A failed post is only logged, and the trace exit still runs before the method
            // returns.
            Logger.log(e.toString());
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
