package tf56.wallet.ui.fragment;

import android.app.AlertDialog;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import com.bradeno.baselib.utils.DeviceUtils;

class WebChromeClientImpl
		extends WebChromeClient {
	
	final WebViewFragment fragment;
	
	WebChromeClientImpl(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Asks the user before granting an origin geolocation access, without remembering the choice.
	 */
	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		DeviceUtils.askLocationAccess(fragment.getActivity(), origin, callback);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	/**
	 * Callback invoked when a Javascript alert dialog is used by a WebView.
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setTitle("消息");
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		return true;
	}

	/**
	 * Callback invoked when a Javascript confirmation dialog is used by a WebView.
	 */
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setTitle("confirm");
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result));
		builder.setNegativeButton(android.R.string.cancel, new JsConfirmCancelListener(this, result));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		return true;
	}

	/**
	 * Called to tell the client that the current load progress of the associated WebView has changed.
	 *
	 * @param view The WebView which has changed load progress.
	 * @param newProgress An integer between 0 and 100 indicating the progress.
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			fragment.getActivity().getWindow().setFeatureInt(Window.FEATURE_PROGRESS, 100 * newProgress);
		}
		fragment.onPageProgressChanged(newProgress);
		super.onProgressChanged(view, newProgress);
	}

	/**
	 * Notify the host application of a change in the document title of the associated WebView.
	 *
	 * @param view The WebView that has received the new title.
	 * @param s A string containing the new title of the document.
	 */
	@Override
	public void onReceivedTitle(WebView view, String s) {
		try {
			
			if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && s.contains("IOS")) {
				s = s.replace("IOS", "");
			}
			if (!s.contains("充值")) {
				fragment.setRightIconVisiable(true);
				fragment.setRightIcon();
			}
			
			if (s.contains("ICBC")) {
				fragment.setTittle("中国工商银行");
				return;
			} else {
				fragment.getActivity().setTitle(s);
				fragment.setTittle(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onReceivedTitle(view, s);
	}

	/**
	 * Callback on database going over the quota limit.
	 * Sets the quota to twice the estimated size.
	 */
	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
	                                    long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		quotaUpdater.updateQuota(2 * estimatedSize);
	}

	/**
	 * Raises the app cache quota to twice the space needed.
	 */
	@Override
	public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		quotaUpdater.updateQuota(2 * spaceNeeded);
	}
	
}
