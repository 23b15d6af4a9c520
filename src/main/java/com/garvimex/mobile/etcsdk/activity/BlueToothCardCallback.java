/*
 * Adapts card-reader events from e_2 to ReadETCBlueTooth. Card data goes to handleCardData, the
 * start event shows the loading overlay and a do-not-remove-card tip, and failures show a toast.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.util.Log;
import android.view.View;

import com.garvimex.mobile.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.soldavan.cardsdk.e_2;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class BlueToothCardCallback extends e_2 {
    final ReadETCBlueTooth activity;

    BlueToothCardCallback(ReadETCBlueTooth readETCBlueTooth) {
        this.activity = readETCBlueTooth;
    }

    @Override
    public void a(Object data) {
        Log.i("TEST", "" + data.toString());
        this.activity.handleCardData(data.toString());
    }

    @Override
    public void a() {
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
        this.activity.tipText.setText("正在读卡，操作完成前请勿拔卡");
    }

    @Override
    public void b(Object failure) {
        try {
            // The failure is read as JSON, and its desc field becomes the toast; text that cannot
            // be parsed falls back to a toast of the fixed literal below.
            JSONObject object = NBSJSONObjectInstrumentation.init(failure.toString());
            Logger.showToast(ReadETCBlueTooth.currentActivity, "" + this.activity.getJsonString(object, "desc"));
        } catch (JSONException e) {
            Logger.showToast(ReadETCBlueTooth.currentActivity, "");
        }
    }

    @Override
    public void a(int status, String message) {
        // Only status 176 clears the tip; any other status leaves the current text.
        if (status == 176) {
            this.activity.tipText.setText("");
        }
    }
}
