/*
 * Finishes any tracked MeActivity, then starts one with "urlFlag" = "index" as an intent extra;
 * unlike the other MeActivity runnables, this marker travels in the intent and not in SharedPrefs.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.MeActivity;
import com.bradeno.pratylibrary.utils.ActivityStack;

class OpenMeIndexRunnable implements Runnable{
	final BaseWebViewActivity activity;

	OpenMeIndexRunnable(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		ActivityStack.getInstance().finishActivity(MeActivity.class);
		Intent intent = new Intent(activity, MeActivity.class);
		intent.putExtra("urlFlag", "index");
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
};
