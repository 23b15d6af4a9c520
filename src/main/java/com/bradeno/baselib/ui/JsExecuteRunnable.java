/*
 * Runs a script in the activity's webView by loading it as a "javascript:" URL; any exception,
 * such as the null webView left once the view has been destroyed, is caught and ignored.
 */
package com.bradeno.baselib.ui;

import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
final class JsExecuteRunnable implements Runnable
{
	final String script;
	final BaseWebViewActivity activity;

	JsExecuteRunnable(BaseWebViewActivity activity, String script)
	{
		this.activity = activity;
		this.script = script;
	}

	@Override
	public void run()
	{
		try
		{
			if (!(activity.webView instanceof WebView))
			activity.webView.loadUrl("javascript:" + script);
			else
			WebviewInstrumentation.loadUrl((WebView) activity.webView, "javascript:" + script);
		}
		catch (Exception e)
		{
		}
	}
}
