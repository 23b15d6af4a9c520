package tf56.wallet.ui.base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

/**
 * The Class PageTrackingClient.
 */
@Instrumented
class PageTrackingClient extends WebViewClient {
	
	/** The owner. */
	final WebViewFragment owner;

	/**
	 * Instantiates a new page tracking client.
	 *
	 * @param owner the owner
	 */
	PageTrackingClient(WebViewFragment owner) {
		super();
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!(view instanceof WebView)) {
			view.loadUrl(url);
		} else {
			WebviewInstrumentation.loadUrl((WebView) view, url);
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// 回到已访问过的页面时，丢弃其后的历史记录
		while (owner.history.contains(url) && !owner.history.pop().equals(url)) {
			owner.history.pop();
		}
		owner.history.push(url);
	}

}
