/*
 * Base screen for the insurance module that handles activity registration, first-time config
 * setup, font scaling and loading and dispatch-page helpers. onCreate adds each activity to
 * AppManager and onDestroy removes it, also unregistering it from CallbackRegistry. Font scaling
 * is pinned to defaults. Dispatch pages are opened by class name, chosen by whether the config
 * reports the driver app.
 */
package com.bradeno.lujinginsurance.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.bradeno.view.LoadingDialogHelper;

public class BaseActivity extends com.bradeno.baselib.ui.BaseActivity {

	public LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

	/**
	 * 上下文
	 */
	protected Context context;

	/**
	 * Created once per activity and passed to the dialog, so a user cancel dismisses
	 * loadingDialog.
	 */
	private final LoadingDialogHelper.LoadingCancelCallback dialogCallback = new ActivityDialogCallback(this);

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.bradeno.baselib.utils.AppManager.getInstance().addActivity(this);
		context = this;		
		// The plug-in has no start of its own: its first screen sets it up for the driver app.
		if (com.bradeno.lujinginsurance.config.ConfigManager.getInstance().getConfig() == null) {
			com.bradeno.lujinginsurance.config.ConfigManager.init(true, this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		com.bradeno.logic.common.CallbackRegistry.unregister(this);
		com.bradeno.baselib.utils.AppManager.getInstance().removeActivity(this);
	}

	/**
	 * 不让改变字体大小
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		// Each call applies a default Configuration, whose fontScale is 1, so text size ignores
		// the user's system font setting.
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	/**
	 * 通过子类直接调用findViewById，省去强制类型转换
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected <T> T findView(int id) {
		return (T) findViewById(id);
	}

	/**
	 * 关闭loading窗口
	 *
	 */
	public void dismissLoading() {

		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	/**
	 * 显示loading窗口显示loading消息
	 */
	protected void showLoading(String msg) {
		// A null or empty message shows no dialog at all.
		if (!TextUtils.isEmpty(msg)) {
			if (loadingDialog != null)
				loadingDialog.showCancellable(this, msg, dialogCallback);
		}
	}
	
	public void openDispatchPage(boolean startForResult, int requestCode, String actionUrl)
	{
		// A null or empty actionUrl does nothing.
		if (!TextUtils.isEmpty(actionUrl))
		{
			Intent intent = new Intent();

			if (com.bradeno.lujinginsurance.config.ConfigManager.getInstance().isDriverApp())
			{
				intent.setClassName(this, "com.bradeno.tradedriver.common.ui.DispatchActivity");
			}
			else
			{
				intent.setClassName(this, "com.bradeno.tradeowner.common.ui.DispatchActivity");
			}

			try
			{
				// The address travels under the "url" extra key.
				intent.putExtra("url", actionUrl);
				
				// requestCode is only used when startForResult is true.
				if (startForResult)
				{
					this.startActivityForResult(intent, requestCode);
				}
				else
				{
					this.startActivity(intent);
				}

			}
			catch (ActivityNotFoundException e)
			{
			}
			catch (Exception e)
			{
			}
		}
	}
	
	public void openUrl(String actionUrl)
	{
		// Plain start with no result, so request code 0 is never read.
		openDispatchPage(false, 0, actionUrl);
	}
}
