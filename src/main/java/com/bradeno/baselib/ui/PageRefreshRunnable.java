/*
 * Refreshes the activity's progress view if it still exists when this delayed task runs.
 */
package com.bradeno.baselib.ui;

final class PageRefreshRunnable implements Runnable
{
	final ActivityWebViewClient	client;

	PageRefreshRunnable(ActivityWebViewClient client)
	{
		this.client = client;
	}

	@Override
	public void run()
	{
		if (client.activity.webView != null)
		{
			client.activity.webView.refresh();
		}
	}

}
