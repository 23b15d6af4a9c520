/*
 * Stores "updateUser" under "urlFlag" in SharedPrefs and brings MeActivity forward with the
 * reorder-to-front flag; no existing instance is finished first, so a running one can be reused.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.ui.MeActivity;

class OpenMeUpdateUserRunnable implements Runnable{
	final BaseWebViewActivity activity;
	
	OpenMeUpdateUserRunnable(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, MeActivity.class);
		SharedPrefs.put("urlFlag", "updateUser");
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
};
