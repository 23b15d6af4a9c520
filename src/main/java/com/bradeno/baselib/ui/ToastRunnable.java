/*
 * Shows the stored message as a toast through the application context rather than the activity's
 * own context.
 */
package com.bradeno.baselib.ui;

import com.bradeno.baselib.utils.AppUtil;

final class ToastRunnable implements Runnable
{

	final BaseActivity	activity;
	final String		message;

	ToastRunnable(BaseActivity activity, String message)
	{
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run()
	{
		AppUtil.showToast(activity.getApplicationContext(), message);
	}

}
