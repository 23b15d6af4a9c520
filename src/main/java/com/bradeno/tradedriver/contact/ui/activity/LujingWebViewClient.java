/*
 * WebView client for the broadcast detail page that sends links starting with lujing to
 * DispatchActivity.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradeno.tradedriver.common.ui.DispatchActivity;

class LujingWebViewClient extends WebViewClient {

    final BroadcastDetailActivity activity;

    LujingWebViewClient(BroadcastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Other urls return false so the WebView loads them itself; a link it handles returns true
        // to stop that load.
        if (!url.startsWith("lujing")) {
            return false;
        }
        Intent intent = new Intent(activity, DispatchActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        return true;
    }
}
