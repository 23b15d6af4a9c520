package com.bradeno.pratylibrary.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the certification page inside the WebView and records the pages visited: the
 * page being left goes on the activity's history stack, the new one becomes curUrl.
 */
class WebPageClient extends WebViewClient {
    final UserCertificateActivity activity;

    WebPageClient(UserCertificateActivity activity, String url) {
        this.activity = activity;
        activity.curUrl = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (url != null && !url.equals(activity.curUrl)) {
            if (activity.curUrl != null && activity.curUrl.length() > 0) {
                activity.historys.push(activity.curUrl);
            }
            activity.curUrl = url;
        }
    }
}
