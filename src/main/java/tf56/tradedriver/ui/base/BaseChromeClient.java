/*
 * Routes a page's JavaScript dialogs, load progress, title, storage quota and geolocation prompts
 * from the WebView to the hosting activity. Alert and confirm become native dialogs whose buttons
 * hand the JsResult to small listener classes, and those listeners resolve it so the page script
 * can continue.
 */
package tf56.tradedriver.ui.base;

import android.app.AlertDialog;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import com.bradeno.baselib.utils.DeviceUtils;

class BaseChromeClient extends WebChromeClient {
	final BaseWebViewActivity activity;

	BaseChromeClient(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		b.setTitle("消息");
		b.setMessage(message);
		b.setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result));
		// Not cancelable, so back or an outside tap cannot close it; only the OK button closes it,
		// and that button settles the JsResult.
		b.setCancelable(false);
		b.create();
		b.show();
		// Returning true tells the WebView the alert is handled here, so its own default dialog is
		// not shown.
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {
		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		b.setTitle("confirm");
		b.setMessage(message);
		b.setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result));
		b.setNegativeButton(android.R.string.cancel, new JsConfirmCancelListener(this, result));
		b.setCancelable(false);
		b.create();
		b.show();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress arrives as 0 to 100, but the window progress feature uses 0 to 10000, so 37
		// becomes 3700.
		activity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				newProgress * 100);
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.setTitle(title);
		super.onReceivedTitle(view, title);
	}

	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier,
			long currentQuota, long estimatedSize, long totalUsedQuota,
			WebStorage.QuotaUpdater quotaUpdater) {
		// Grants twice the estimated size; for example, an estimate of 5 MB gives a 10 MB quota.
		quotaUpdater.updateQuota(estimatedSize * 2);
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		DeviceUtils.askLocationAccess(activity, origin, callback);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
			WebStorage.QuotaUpdater quotaUpdater) {
		// Uses the same doubling as the database quota, based on the storage the cache needs.
		quotaUpdater.updateQuota(requiredStorage * 2);
	}
};
