package com.bradeno.tradedriver.base.webapp;

import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
class WebBackTask implements Runnable {
	final WebAppBridge bridge;

	WebBackTask(WebAppBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		if ("open".equals(this.bridge.infoFlag)) {
			// The flag is reset first so the next back request falls through to history
			// navigation.
			this.bridge.infoFlag = "close";
			WebView webView = this.bridge.webView;
			if (!(webView instanceof WebView))
				webView.loadUrl("javascript:hidefg()");
			else
				WebviewInstrumentation.loadUrl(webView,
						"javascript:hidefg()");
		} else if (this.bridge.webView.canGoBack()) {
			this.bridge.webView.goBack();
		} else if (this.bridge.activity != null) {
			this.bridge.activity.finish();
		}
	}
}
