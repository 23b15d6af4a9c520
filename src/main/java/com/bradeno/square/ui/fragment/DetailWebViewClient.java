/*
 * Sends every link the detail WebView tries to open to the fragment instead of loading it in
 * place, and makes the WebView visible once a page has finished.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 动态详情页 WebView 客户端。
 * <p>
 * 拦截页面跳转，按链接前缀分发处理。
 *
 */
class DetailWebViewClient extends WebViewClient {

    final SquareDetailFragment fragment;

    DetailWebViewClient(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.startsWith("lujing")) {
            fragment.openDispatch(url);
        } else {
            fragment.openWebPage(url);
        }
        // Returning true stops the WebView from navigating by itself, so the current page stays on
        // screen.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.htmlView.setVisibility(View.VISIBLE);
    }
}
