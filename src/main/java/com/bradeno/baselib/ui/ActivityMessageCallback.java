/*
 * Handler callback that passes each message to BaseActivity.message unless the activity is
 * finishing.
 */
package com.bradeno.baselib.ui;

import android.os.Handler;
import android.os.Message;

/**
 * BaseActivity.mHandler 的回调：页面未结束时把消息交给 message。
 */
final class ActivityMessageCallback implements Handler.Callback {

	final BaseActivity activity;

	ActivityMessageCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (!activity.isFinishing()) {
			activity.message(msg);
		}
		// Returning true marks every message as handled, so the Handler's own handleMessage is
		// never called, even for dropped messages.
		return true;
	}
}
