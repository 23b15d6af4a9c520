/*
 * Returns whether a network is available, and as a side effect may open the no-network dialog.
 */
package com.bradeno.baselib.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.bradeno.baselib.utils.DeviceUtils;

/**
 * 网络检查：没有可用网络时（在未结束的 Activity 上）弹出提示框，可进入无线网络设置；
 * 同一时间只弹一个提示框。
 */
public class DialogHelper {

	/** 提示框正在显示；提示框关闭时由 DialogDismissListener 清除。 */
	static boolean dialogShowing = false;

	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		if (DeviceUtils.isNetworkAvailable(context)) {
			return true;
		}
		// No dialog appears for a non-Activity context, a finishing Activity, or while one is
		// already up. In all three cases the method still returns false.
		if (context instanceof Activity && !((Activity) context).isFinishing() && !dialogShowing) {
			AlertDialog dialog = new AlertDialog.Builder(context)
					.setTitle("网络不可用")
					.setMessage("当前网络不可用，是否进入网络设置？")
					.setPositiveButton("设置", new ChainedClickListener(new OpenWifiSettingsClickListener(context)))
					.setNegativeButton("取消", new DialogDismissClickListener())
					.create();
			dialog.setOnDismissListener(new DialogDismissListener());
			// The flag is set before show so a second call made while the dialog is open does not
			// stack another one.
			dialogShowing = true;
			dialog.show();
		}
		return false;
	}
}
