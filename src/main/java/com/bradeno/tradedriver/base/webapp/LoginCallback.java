package com.bradeno.tradedriver.base.webapp;

import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.bradeno.pratylibrary.TFPartyClient;

@Instrumented
class LoginCallback implements TFPartyClient.LoginListener {
	final LoginTask task;

	LoginCallback(LoginTask paramLoginTask) {
		this.task = paramLoginTask;
	}

	public void onLoginResult(String paramString, boolean paramBoolean) {
		if ((this.task.bridge.activity == null)
				|| (this.task.bridge.activity.isFinishing()))
			return;
		WebView localWebView = this.task.bridge.webView;
		String str = this.task.bridge.initialUrl;
		if (!(localWebView instanceof WebView))
			localWebView.loadUrl(str);
		else
			WebviewInstrumentation.loadUrl((WebView) localWebView, str);
	}
}
