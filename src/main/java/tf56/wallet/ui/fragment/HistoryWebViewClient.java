/*
 * Keeps every link inside the WebView and maintains WebViewFragment's historys stack of visited
 * URLs.
 */
package tf56.wallet.ui.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
class HistoryWebViewClient
		extends WebViewClient {
	
	final WebViewFragment fragment;
	
	HistoryWebViewClient(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!(view instanceof WebView)) {
			view.loadUrl(url);
		} else {
			WebviewInstrumentation.loadUrl((WebView) view, url);
		}
		// Returning true tells the WebView the URL was handled here, since it was already loaded
		// above.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		super.onPageStarted(view, url, favicon);
		// A URL already on the stack truncates it back to that entry: with a, b, c and c on top,
		// starting b pops c, then b, and pushes b again, leaving a, b.
		while (fragment.historys.contains(url)) {
			final String pop = fragment.historys.pop();
			if (pop.equals(url)) {
				break;
			}
			fragment.historys.pop();
		}
		fragment.historys.push(url);

	}

}
