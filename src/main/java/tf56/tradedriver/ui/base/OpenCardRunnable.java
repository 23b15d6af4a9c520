/*
 * Opens MeActivity for the card page; the target goes through the "urlFlag" pref rather than an
 * intent extra, and a running MeActivity is reordered to the front.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.ui.MeActivity;

class OpenCardRunnable implements Runnable{
	final BaseWebViewActivity activity;
	
	OpenCardRunnable(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, MeActivity.class);
		SharedPrefs.put("urlFlag", "openCard");
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
};
