/*
 * Back button for OnlineHtmlActivity. It steps back in the WebView history when there is one and
 * otherwise finishes the activity; a null webView also finishes it.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WebBackClickListener implements View.OnClickListener {
    final OnlineHtmlActivity activity;

    WebBackClickListener(OnlineHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
