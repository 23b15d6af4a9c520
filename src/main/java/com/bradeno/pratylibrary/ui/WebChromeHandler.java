/*
 * Forwards each page-load progress value of the WebView to
 * UserCertificateActivity.onPageProgressChanged.
 */
package com.bradeno.pratylibrary.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page's load progress to the certification activity.
 */
class WebChromeHandler extends WebChromeClient {
    final UserCertificateActivity activity;

    WebChromeHandler(UserCertificateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The base handler runs first, then the activity gets newProgress, a value from 0 to 100.
        super.onProgressChanged(view, newProgress);
        activity.onPageProgressChanged(newProgress);
    }
}
