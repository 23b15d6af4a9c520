/*
 * Consumes the back key's down event when the WebView has history and hands it to
 * WebViewFragment.onBackPressed; other keys and events fall through to default handling.
 */
package tf56.wallet.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

class WebViewKeyListener
		implements View.OnKeyListener {
	
	final WebViewFragment fragment;
	
	WebViewKeyListener(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_BACK && fragment.webView.canGoBack()) {
			fragment.onBackPressed();
			return true;
		}
		return false;
	}

}
