package com.garvimex.mobile.etcsdk.activity;

import android.util.Log;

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
    public void a(Object obj) {
        Log.i("TEST", "" + obj.toString());
        this.activity.handleCardData(obj.toString());
    }

    @Override
    public void a() {
        this.activity.loadingLayout.setVisibility(0);
        this.activity.tipText.setText("正在读卡，操作完成前请勿拔卡");
    }

    @Override
    public void b(Object obj) {
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(obj.toString());
            Logger.showToast(ReadETCBlueTooth.currentActivity, "" + this.activity.getJsonString(object, "desc"));
        } catch (JSONException e) {
            Logger.showToast(ReadETCBlueTooth.currentActivity, "");
        }
    }

    @Override
    public void a(int i, String str) {
        if (i == 176) {
            this.activity.tipText.setText("");
        }
    }
}
