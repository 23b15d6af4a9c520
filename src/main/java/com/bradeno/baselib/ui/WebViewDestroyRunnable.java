/*
 * Destroys the activity's webView and then sets it to null, so later null checks skip it; any
 * exception is ignored.
 */
package com.bradeno.baselib.ui;

final class WebViewDestroyRunnable implements Runnable
{
	final BaseWebViewActivity	activity;

	WebViewDestroyRunnable(BaseWebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		try
		{
			activity.webView.destroy();
			activity.webView = null;
		}
		catch (Exception e)
		{
		}
	}
}
