/*
 * Adapts card-reader events from e_2 to ReadEtcUSB. Card data goes to handleCardData, and the
 * start event sets a keep-the-card-in-place tip. Failures show a toast built from the failure's
 * desc field, and any status event clears the tip.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.util.Log;

import com.garvimex.mobile.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.soldavan.cardsdk.d_2;
import com.soldavan.cardsdk.e_2;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class UsbCardCallback extends e_2 {
    final ReadEtcUSB activity;

    UsbCardCallback(ReadEtcUSB readEtcUSB) {
        this.activity = readEtcUSB;
    }

    @Override
    public void a(Object data) {
        Log.i("TEST", "" + data.toString());
        this.activity.handleCardData(data.toString());
        // Runs after handleCardData returns, so the card data is handled before p() is called on
        // d_2.a().
        d_2.a().p();
    }

    @Override
    public void a() {
        this.activity.tipText.setText("正在读卡,操作完成前鲁通卡片请勿离开");
    }

    @Override
    public void b(Object failure) {
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(failure.toString());
            Logger.showToast(ReadEtcUSB.currentActivity, "" + this.activity.getJsonString(object, "desc"));
        } catch (JSONException e) {
            // A failure that is not valid JSON still produces a toast, showing the fixed text.
            Logger.showToast(ReadEtcUSB.currentActivity, "");
        }
    }

    @Override
    public void a(int status, String message) {
        this.activity.tipText.setText("");
    }
}
