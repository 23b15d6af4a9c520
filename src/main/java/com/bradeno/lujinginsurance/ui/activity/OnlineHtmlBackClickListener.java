/*
 * Back button of OnlineHtmlActivity: it steps back through the WebView's history while there is
 * one and closes the activity once there is none.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class OnlineHtmlBackClickListener implements View.OnClickListener {
    final OnlineHtmlActivity activity;

    OnlineHtmlBackClickListener(final OnlineHtmlActivity onlineHtmlActivity) {
        activity = onlineHtmlActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The null check lets the button still close the screen when no WebView was set.
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
