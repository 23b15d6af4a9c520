/*
 * Destroys the fragment's WebView and clears the reference. Any exception is swallowed, including
 * the one from a field already cleared, so a second run does nothing.
 */
package com.bradeno.baselib.ui;

/**
 * WebFragment 销毁后延时释放 WebView。
 */
final class FragmentWebViewDestroyRunnable implements Runnable {

	final WebFragment fragment;

	FragmentWebViewDestroyRunnable(WebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			fragment.webView.destroy();
			fragment.webView = null;
		} catch (Exception e) {
			// 已释放
		}
	}
}
