/*
 * Opens MyWebView from the ReadEtcNFC screen when its view is clicked. It passes a url extra and a
 * title naming the list of NFC-capable phones, between the trace engine's enter and exit calls.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.content.Intent;
import android.view.View;

import com.garvimex.mobile.activity.MyWebView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NfcSupportClickListener implements View.OnClickListener {
    final ReadEtcNFC activity;

    NfcSupportClickListener(ReadEtcNFC readEtcNFC) {
        this.activity = readEtcNFC;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.startActivity(new Intent(this.activity, MyWebView.class).putExtra("url", "").putExtra("title", "支持NFC手机列表"));
        NBSEventTraceEngine.onClickEventExit();
    }
}
