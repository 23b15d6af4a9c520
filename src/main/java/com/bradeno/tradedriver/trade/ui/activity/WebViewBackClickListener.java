/*
 * Back button for WebViewPureActivitu: it steps back through the WebView history while there is
 * any, and otherwise finishes the activity, also when webView is null.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

class WebViewBackClickListener implements android.view.View.OnClickListener {

    final WebViewPureActivitu activity;

    WebViewBackClickListener(WebViewPureActivitu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
