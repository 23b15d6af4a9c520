package com.bradeno.tradedriver.base.webapp;

import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.bradeno.pratylibrary.TFPartyClient;

@Instrumented
class LoginCallback implements TFPartyClient.LoginListener {
	final LoginTask task;

	LoginCallback(LoginTask task) {
		this.task = task;
	}

	public void onLoginResult(String message, boolean success) {
		if ((this.task.bridge.activity == null)
				|| (this.task.bridge.activity.isFinishing()))
			return;
		WebView webView = this.task.bridge.webView;
		String url = this.task.bridge.initialUrl;
		// WebView loads go through WebviewInstrumentation.loadUrl so that the instrumentation
		// library records them.
		if (!(webView instanceof WebView))
			webView.loadUrl(url);
		else
			WebviewInstrumentation.loadUrl(webView, url);
	}
}
