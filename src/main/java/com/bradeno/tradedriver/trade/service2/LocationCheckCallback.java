/*
 * Turns the location-check response into a result on its LocationCheckTask. The task receives the
 * extension text only when the server reports success with locationstatus false. Error and failure
 * callbacks report failure to the task.
 */
package com.bradeno.tradedriver.trade.service2;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.net.listener.SimpleResponseListener;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class LocationCheckCallback implements SimpleResponseListener<String> {
    LocationCheckCallback(LocationCheckTask task) {
        this.task = task;
    }

    final LocationCheckTask task;

    @Override
    public void onSuccess(int requestCode, int responseCode, String response, Headers responseHeaders) {

        LogUtil.log(response);
        try {
            // Parses the raw body; malformed JSON goes to the catch and reports failure.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
            String result = jsonObject.optString("result");
            if ("success".equals(result)) {
                JSONObject data = jsonObject.optJSONObject("data");
                // A missing locationstatus counts as true, which sends nothing.
                boolean locationStatus = data.optBoolean("locationstatus", true);
                String extensionText = data.optString("extensiontext");
                // When the status is true, neither success nor failure is sent to the task.
                if (!locationStatus) {
                    task.sendSuccess(extensionText);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            task.sendFailure();
        }
    }

    @Override
    public void onError(int requestCode, int responseCode, String error) {
        // Error replies report failure without a message.
        task.sendFailure();
    }

    @Override
    public void onFailure(int requestCode, Exception exception) {

        task.sendFailure();
    }
}
