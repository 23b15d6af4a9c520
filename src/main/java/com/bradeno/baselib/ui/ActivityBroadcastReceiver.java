/*
 * Forwards local broadcasts to its BaseActivity and drops any that arrive once the activity is
 * finishing, so subclass onReceive code does not run on a closing page.
 */
package com.bradeno.baselib.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BaseActivity 注册的广播接收者：页面未结束时把广播交给 onReceive。
 */
final class ActivityBroadcastReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	ActivityBroadcastReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!activity.isFinishing()) {
			activity.onReceive(context, intent);
		}
	}
}
