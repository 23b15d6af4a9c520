/*
 * Refreshes the fragment's progress view if it still exists when this delayed task runs.
 */
package com.bradeno.baselib.ui;

final class PageFinishedRunnable implements Runnable
{
	final FragmentWebViewClient	client;
	PageFinishedRunnable(FragmentWebViewClient client)
	{
		this.client = client;
	}
	
	@Override
	public void run()
	{
		if (client.fragment.webView != null)
		{
			client.fragment.webView.refresh();
		}
	}

}
