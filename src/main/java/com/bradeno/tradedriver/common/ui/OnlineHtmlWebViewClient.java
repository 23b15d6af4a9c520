package com.bradeno.tradedriver.common.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links of an online page: lujing:// links go to the app's router (DispatchActivity), every
 * other link loads in the same page.
 */
class OnlineHtmlWebViewClient extends WebViewClient {
    final OnlineHtmlActivity activity;

    OnlineHtmlWebViewClient(OnlineHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith("lujing://")) {
            Intent intent = new Intent(activity, DispatchActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
            return true;
        }
        view.loadUrl(url);
        return true;
    }
}
