package com.bradeno.tradedriver.base.webapp;

import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
class WebBackTask implements Runnable {
	final WebAppBridge bridge;

	WebBackTask(WebAppBridge paramWebAppBridge) {
		this.bridge = paramWebAppBridge;
	}

	public void run() {
		if ("open".equals(this.bridge.infoFlag)) {
			this.bridge.infoFlag = "close";
			WebView localWebView = this.bridge.webView;
			if (!(localWebView instanceof WebView))
				localWebView.loadUrl("javascript:hidefg()");
			else
				WebviewInstrumentation.loadUrl((WebView) localWebView,
						"javascript:hidefg()");
		} else if (this.bridge.webView.canGoBack()) {
			this.bridge.webView.goBack();
		} else if (this.bridge.activity != null) {
			this.bridge.activity.finish();
		}
	}
}
