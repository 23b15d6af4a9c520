/*
 * Web chrome callbacks for WebFragment. Load progress is passed to the fragment's webView, and
 * location permission prompts go to DeviceUtils.askLocationAccess together with the page origin
 * and the WebView callback.
 */
package com.bradeno.baselib.ui;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.bradeno.baselib.utils.DeviceUtils;

/**
 * WebFragment 的网页进度与定位授权。
 */
class FragmentChromeClient extends WebChromeClient {

	final WebFragment fragment;

	FragmentChromeClient(WebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The field may already be cleared after teardown, and progress reports are dropped in
		// that case.
		if (fragment.webView != null) {
			fragment.webView.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		DeviceUtils.askLocationAccess(fragment.getActivity(), origin, callback);
		// Runs after the prompt has been handed to DeviceUtils, so the base class always sees the
		// request too.
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}
