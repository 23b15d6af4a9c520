/*
 * Shows a titled message dialog whose single OK button only dismisses it, and skips null or
 * finishing activities so no window is attached to a closing page.
 */
package com.bradeno.baselib.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 简单提示框：标题、内容与一个"确定"按钮；页面已结束时不显示。
 */
public class DialogUtils {

	public static void showAlert(Activity activity, String title, String content) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
				.setPositiveButton("确定", null).show();
	}
}
