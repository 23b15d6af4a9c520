/*
 * Turns an LJWebView from the layout into a configured in-app browser page. setWebView finds the
 * view, applies its settings and attaches the page, chrome and back-key handlers, each given this
 * activity, before loading the URL. Scripts run through runnables, either posted to mHandler or
 * passed to runOnUiThread. onDestroy detaches the view and destroys it after a delay.
 */
package com.bradeno.baselib.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.view.LJWebView;

/**
 * 网页页面基类：setWebView 取得布局中的 LJWebView，设置脚本、存储、缓存与定位，
 * 接上页面客户端（进度条、标题、JS 对话框、返回键后退）后加载地址；doMethon 在网页中执行脚本。
 */
public class BaseWebViewActivity extends BaseActivity {

	public LJWebView webView;

	/** 当前加载的页面地址（页面开始加载时更新）。 */
	String h5Url;

	/** 进度条颜色。 */
	int color;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set only after super.onCreate, so any read of color before this point sees 0.
		this.color = Color.parseColor("#16D96D");
	}

	/** 用布局中 id 为 webview 的视图加载地址。 */
	public void setWebView(String url) {
		// If no id named webview exists, getIdentifier yields 0; the instanceof check below then
		// decides whether anything loads.
		setWebView(url, getResources().getIdentifier("webview", "id", getPackageName()));
	}

	/** 用布局中 id 为 webViewId 的 LJWebView 加载地址。 */
	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	public void setWebView(String url, int webViewId) {
		View view = findViewById(webViewId);
		// A missing view or a view of another type returns silently and leaves webView as it was,
		// possibly null.
		if (!(view instanceof LJWebView)) {
			return;
		}
		webView = (LJWebView) view;
		AppUtil.disableHardwareAcceleration(webView);
		webView.requestFocus();
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setAllowFileAccess(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		// Mixed-content mode is only available from API 21.
		if (Build.VERSION.SDK_INT >= 21) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.setWebViewClient(new ActivityWebViewClient(this));
		webView.setWebChromeClient(new ActivityChromeClient(this));
		webView.setOnKeyListener(new BackKeyListener(this));
		// The URL is loaded only after every handler is attached, so the first page's events reach
		// them.
		webView.loadUrl(url);
	}

	/** 在主线程排队执行网页中的脚本。 */
	public void doMethon(String script) {
		// Posting defers the script until the handler processes its queue, even when the caller is
		// already on that thread.
		mHandler.post(new JsExecuteRunnable(this, script));
	}

	/** 在主线程立即执行网页中的脚本（已在主线程时同步执行）。 */
	public void doMethonNow(String script) {
		runOnUiThread(new JsExecuteRunnable(this, script));
	}

	/** 页面加载出错时调用。 */
	public void onPageLoadError() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// webView stays null when setWebView never found an LJWebView, so cleanup is skipped in
		// that case.
		if (webView != null) {
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			webView.removeAllViews();
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);
			// 等缩放控件消失后再销毁 WebView
			new Handler(Looper.getMainLooper()).postDelayed(new WebViewDestroyRunnable(this), ViewConfiguration.getZoomControlsTimeout());
		}
	}
}
