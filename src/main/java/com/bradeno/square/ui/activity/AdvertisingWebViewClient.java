package com.bradeno.square.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links of the app's own scheme ("lujing…") on an advert page go to the app's dispatcher; every
 * other link opens in the advert's web view.
 */
class AdvertisingWebViewClient extends WebViewClient {

    final AdvertisingActivity activity;

    AdvertisingWebViewClient(AdvertisingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith("lujing")) {
            activity.openDispatch(url);
            return true;
        }
        return false;
    }
}
