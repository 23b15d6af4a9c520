/*
 * Fragment counterpart of the activity web view client: clicked links load in the view that raised
 * them, the fragment's progress view is reset and colored at page start and refreshed one second
 * after a page finishes, and load errors go to the fragment's onPageLoadError.
 */
package com.bradeno.baselib.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
final class FragmentWebViewClient extends WebViewClient
{
	final int color;
	final WebFragment fragment;

	FragmentWebViewClient(WebFragment fragment, int color)
	{
		this.fragment = fragment;
		// loadPage builds a new client on each call, so the color given there takes effect.
		this.color = color;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// 覆盖点击链接跳转,在当前WebView中加载并返回true
		if (!(view instanceof WebView))
		view.loadUrl(url);
		else
		WebviewInstrumentation.loadUrl((WebView) view, url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);

		if (fragment.webView != null)
		{
			fragment.webView.reset();
			fragment.webView.setProgressColor(color);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		if (fragment.webView != null)
		{
			fragment.webView.postDelayed(new PageFinishedRunnable(this), 1000);
		}
	}
	

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);

		fragment.onPageLoadError();
	}
}
