// Stand-in for the Mato (Maa) SDK WebView wrapper: pass-through to WebView.
package com.mato.sdk.instrumentation;

import android.webkit.WebView;

public class WebviewInstrumentation {

    public static void loadUrl(WebView view, String url) {
        view.loadUrl(url);
    }

    public static void loadData(WebView view, String data, String mimeType, String encoding) {
        view.loadData(data, mimeType, encoding);
    }

    public static void loadDataWithBaseURL(WebView view, String baseUrl, String data, String mimeType,
            String encoding, String historyUrl) {
        view.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
