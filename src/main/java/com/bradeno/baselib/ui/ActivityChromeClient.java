/*
 * Chrome client for BaseWebViewActivity: it shows the page's JavaScript alert and confirm as
 * native non-cancelable dialogs whose buttons settle the JsResult, passes load progress to the
 * activity's webView and the page title to the activity's title, doubles storage quotas on
 * request, and leaves geolocation prompts to DeviceUtils.
 */
package com.bradeno.baselib.ui;

import android.app.AlertDialog;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import com.bradeno.baselib.utils.DeviceUtils;

/**
 * 处理Javascript的对话框、网站标题
 */
class ActivityChromeClient extends WebChromeClient
{
	final BaseWebViewActivity	activity;

	ActivityChromeClient(BaseWebViewActivity activity)
	{
		this.activity = activity;
	}

	// 点击确定按钮事件
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		builder.setMessage(message);
		builder.setPositiveButton("确定", new JsAlertOkListener(this, result));
		// Non-cancelable, so the dialog closes only through its button and the JsResult is always
		// answered; the page's script waits until then.
		builder.setCancelable(false);
		builder.create();
		builder.show();

		// True tells the WebView the app shows the dialog itself, so its default dialog is not
		// shown.
		return true;
	}

	// 点击提交或者取消按钮事件
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("confirm");
		builder.setMessage(message);
		builder.setPositiveButton("确定", new JsConfirmOkListener(this, result));
		builder.setNegativeButton("取消", new JsConfirmCancelListener(this, result));
		builder.setCancelable(false);
		builder.create();
		builder.show();

		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		//设置进度
		if (activity.webView != null)
		{
			activity.webView.setProgress(newProgress);
		}

		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title)
	{
		activity.setTitle(title);
		super.onReceivedTitle(view, title);
	}

	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
			long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
	{
		// Grants twice the size the page estimated it needs, e.g. an estimate of 5 MB gives a 10
		// MB quota.
		quotaUpdater.updateQuota(estimatedSize * 2);
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
	{
		DeviceUtils.askLocationAccess(activity, origin, callback);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
	{
		quotaUpdater.updateQuota(spaceNeeded * 2);
	}
}
