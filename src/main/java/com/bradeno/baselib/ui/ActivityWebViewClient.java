/*
 * Web view client for BaseWebViewActivity that keeps link clicks inside the activity's own
 * webView, records each started page URL in h5Url, resets the progress view in the activity's
 * color at page start, refreshes it one second after a page finishes, and reports load errors to
 * the activity.
 */
package com.bradeno.baselib.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
final class ActivityWebViewClient extends WebViewClient
{
	final BaseWebViewActivity activity;

	ActivityWebViewClient(BaseWebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// 覆盖点击链接跳转,在当前WebView中加载并返回true
		if (!(activity.webView instanceof WebView))
		activity.webView.loadUrl(url);
		else
		WebviewInstrumentation.loadUrl((WebView) activity.webView, url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		if (activity.webView != null)
		{
			// The delayed task runs on the UI thread and checks the view again, since it may be
			// gone by then.
			activity.webView.postDelayed(new PageRefreshRunnable(this), 1000);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);

		activity.h5Url = url;

		if (activity.webView != null)
		{
			activity.webView.reset();
			activity.webView.setProgressColor(activity.color);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);

		activity.onPageLoadError();
	}
}
