/*
 * Shows the page given by the "url" extra in a WebView under the title bar, titled by the "title"
 * extra.
 */
package com.garvimex.mobile.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvimex.mobile.baseactivity.ParentActivity;

/**
 * Shows a web page of the ETC SDK: extras "url" and "title".
 */
public class MyWebView extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Set before super.onCreate: ParentActivity's setContentView wraps the view and creates
        // titleText, so its onCreate keeps this layout.
        setContentView(webView);
        super.onCreate(savedInstanceState);
        titleText.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
