/*
 * Lets the back key step back through the activity's WebView history; when the WebView has no
 * history or the event is not a back-key press, it returns false so normal back handling runs.
 */
package tf56.tradedriver.ui.base;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
	final BaseWebViewActivity activity;

	BackKeyListener(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
			activity.webView.goBack();
			return true;
		}
		return false;
	}
};
