/*
 * Back action for the activity: if infoFlag is "open", it is set to "close" and the page's
 * hidefg() script runs; otherwise the WebView goes back when it has history.
 */
package tf56.tradedriver.ui.base;

class GoBackOrHideRunnable implements Runnable{
	final BaseWebViewActivity activity;
	
	GoBackOrHideRunnable(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if("open".equals(activity.infoFlag)) {
			activity.infoFlag = "close";
			activity.webView.loadUrl("javascript:hidefg()");
		} else {
			if(activity.webView.canGoBack()) {
				activity.webView.goBack();
			}
		}
	}
};
