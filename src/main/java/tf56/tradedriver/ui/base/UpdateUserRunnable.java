/*
 * Writes "updateUser" under "urlFlag" before the intent is built, then brings MeActivity forward
 * without finishing any existing instance.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.ui.MeActivity;

// 修改个人信息
class UpdateUserRunnable implements Runnable{
	final BaseWebViewActivity activity;
	
	UpdateUserRunnable(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		SharedPrefs.put("urlFlag", "updateUser");
		Intent intent = new Intent(activity, MeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
};
