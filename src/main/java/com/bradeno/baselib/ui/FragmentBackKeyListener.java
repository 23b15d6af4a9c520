/*
 * Consumes the back key-down only when the fragment's web view exists and can go back, and then
 * steps back one page. In every other case it returns false, so the key reaches the host as usual.
 */
package com.bradeno.baselib.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * WebFragment 的返回键：网页可后退时后退。
 */
final class FragmentBackKeyListener implements View.OnKeyListener {

	final WebFragment fragment;

	FragmentBackKeyListener(WebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
				&& fragment.webView != null && fragment.webView.canGoBack()) {
			fragment.webView.goBack();
			return true;
		}
		return false;
	}
}
