/*
 * Dialog click listener that opens the system Wi-Fi settings screen through the stored context; it
 * does not call dismiss, so the dialog itself stays as it is.
 */
package com.bradeno.baselib.async;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 *	打开Wifi设置点击事件
 */
final class OpenWifiSettingsClickListener implements DialogInterface.OnClickListener
{
	final Context context;

	OpenWifiSettingsClickListener(Context context)
	{
		this.context = context;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 进入无线网络配置界面
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		context.startActivity(intent);
	}

}
