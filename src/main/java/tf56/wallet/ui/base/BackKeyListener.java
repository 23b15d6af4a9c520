package tf56.wallet.ui.base;

import android.view.KeyEvent;
import android.view.View;

/**
 * The Class BackKeyListener.
 */
class BackKeyListener implements View.OnKeyListener {
	
	/** The owner. */
	final WebViewFragment owner;

	/**
	 * Instantiates a new back key listener.
	 *
	 * @param owner the owner
	 */
	BackKeyListener(WebViewFragment owner) {
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnKeyListener#onKey(android.view.View, int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) { // 按键处理
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
					if (owner.webView.canGoBack()) { // WebView回退走
						owner.onBackPressed();
						return true;
					}
			}
		}
		// 其他事件由系统默认处理
		return false;
	}

}
