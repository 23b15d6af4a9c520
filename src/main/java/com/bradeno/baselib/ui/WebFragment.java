/*
 * Base fragment for pages shown in an LJWebView: a subclass assigns webView and calls loadPage,
 * which sets up the view's settings, attaches fragment-bound web view, chrome and back-key
 * handlers, and loads the URL. The progress color defaults to #16D96D in onCreate until loadPage
 * overrides it. On destroy the view is detached and hidden, and its final cleanup is posted to the
 * main looper after the zoom-controls timeout.
 */
package com.bradeno.baselib.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.view.LJWebView;

/**
 * 标题：WebFragment.java
 * <p>
 * 描述：webview fragment基类
 */
@Instrumented
public abstract class WebFragment extends BaseFragment
{
	private int			color;
	protected LJWebView	webView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.color = Color.parseColor("#16D96D");
	}

	/** 加载网页 */
	@SuppressLint("SetJavaScriptEnabled")
	protected void loadPage(String url, int color)
	{
		this.color = color;

		// If the subclass has not set webView, the call only stores the color and loads nothing.
		if (this.webView != null)
		{
			AppUtil.disableHardwareAcceleration(webView);
			//设置可以获取焦点
			this.webView.requestFocus();

			//设置WebView属性，能够执行Javascript脚本
			WebSettings settings = this.webView.getSettings();
			settings.setDefaultTextEncodingName("UTF-8");
			try
			{
				settings.setJavaScriptEnabled(true);
			}
			catch (NullPointerException e)
			{
			}
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			settings.setAppCacheEnabled(true);// 存储
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
			settings.setAllowFileAccess(true);// 允许访问文件
			settings.setBuiltInZoomControls(true);
			settings.setSupportZoom(true);
			settings.setDatabaseEnabled(true);
			// getDir creates the private app_database directory if it is absent, so web databases
			// live in app-private storage.
			String dbPath = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
			settings.setDatabasePath(dbPath);
			settings.setDomStorageEnabled(true);
			settings.setGeolocationEnabled(true);
			// setMixedContentMode exists only from API level 21; compatibility mode lets some
			// insecure content load on secure pages.
			if (Build.VERSION.SDK_INT >= 21)
			{
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}

			// 控制网页在webView中打开
			this.webView.setWebViewClient(new FragmentWebViewClient(this, color));
			this.webView.setWebChromeClient(new FragmentChromeClient(this));
			this.webView.setOnKeyListener(new FragmentBackKeyListener(this));

			if (!(this.webView instanceof WebView))
			this.webView.loadUrl(url);
			else
			WebviewInstrumentation.loadUrl((WebView) this.webView, url);
		}
	}

	public void onPageLoadError()
	{
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (webView != null)
		{
			// The parent is null if the view was never attached or was already removed, hence the
			// check.
			ViewGroup vg = (ViewGroup) webView.getParent();
			if (vg != null)
			{
				vg.removeView(webView);
			}

			webView.removeAllViews();
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);

			// 等缩放控件消失后再销毁WebView
			long timeout = ViewConfiguration.getZoomControlsTimeout();
			new Handler(Looper.getMainLooper()).postDelayed(new FragmentWebViewDestroyRunnable(this), timeout);
		}
	}
}
