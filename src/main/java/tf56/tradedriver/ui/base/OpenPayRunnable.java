/*
 * Opens the pay view of MeActivity in three steps: any tracked MeActivity is finished, "urlFlag"
 * is set to "openPay" in SharedPrefs, then MeActivity is started with the reorder-to-front flag.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.ui.MeActivity;
import com.bradeno.pratylibrary.utils.ActivityStack;

class OpenPayRunnable implements Runnable{
	final BaseWebViewActivity activity;
	
	OpenPayRunnable(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		ActivityStack.getInstance().finishActivity(MeActivity.class);
		Intent intent = new Intent(activity, MeActivity.class);
		SharedPrefs.put("urlFlag", "openPay");
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
};
