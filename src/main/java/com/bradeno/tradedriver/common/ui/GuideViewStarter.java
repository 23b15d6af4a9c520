/*
 * Runs as a Runnable for StartupActivity. It opens GuideViewActivity, saves the current app
 * version name under "UPDATE_APK_VERSION" in SharedPrefs and then finishes the startup screen.
 */
package com.bradeno.tradedriver.common.ui;

import android.content.Intent;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;

/**
 * 打开引导页并保存当前版本号
 */
class GuideViewStarter implements Runnable {

	GuideViewStarter(StartupActivity startupActivity) {
		activity = startupActivity;
	}

	@Override
	public void run() {
		LogUtil.log("checkGuideView", "checkGuideView-PostDelay");
		Intent intent = new Intent();
		intent.setClass(activity, GuideViewActivity.class);
		activity.startActivity(intent);

		// The version is saved before finish() is called, so it is stored even though the startup
		// screen closes right after.
		SharedPrefs
				.save("UPDATE_APK_VERSION",
						AppUtil.getVersionName(activity.getApplicationContext()));
		activity.finish();
	}

	final StartupActivity activity;
}
