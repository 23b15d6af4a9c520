/*
 * Receives the update-check outcome and schedules StartupActivity's guide check. With no update it
 * passes 0. Otherwise it passes what remains of 1000 ms after the application's endTime minus
 * startTime, never below 0. Both timestamps are then reset to 0.
 */
package com.bradeno.tradedriver.common.ui;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.update.UpdateChecker;

/**
 * 启动版本更新
 */
class StartupUpdateListener implements UpdateChecker.UpdateCallback {

	StartupUpdateListener(StartupActivity startupActivity) {
		activity = startupActivity;
	}

	@Override
	public void onResult(boolean needUpdate, String version) {
		if (!needUpdate) {
			LogUtil.log("checkGuideView", "checkGuideView-0");
			activity.checkGuideView(0);
		} else {
			LogUtil.log("checkGuideView", "checkGuideView-2000");
			long time = TfApplication.getInstance().endTime
					- TfApplication.getInstance().startTime;
			// For example, an elapsed 300 ms gives 700, while 1200 ms gives 0.
			int costTime = (int) ((1000L - time) < 0L ? 0L : 1000L - time);
			activity.checkGuideView(costTime);
		}
		TfApplication.getInstance().startTime = 0L;
		TfApplication.getInstance().endTime = 0L;

	}

	final StartupActivity activity;
}
