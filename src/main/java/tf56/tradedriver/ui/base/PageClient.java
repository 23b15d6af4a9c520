package tf56.tradedriver.ui.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the web screens' links in their own WebView.
 */
class PageClient extends WebViewClient {
	final BaseWebViewActivity activity;

	PageClient(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
