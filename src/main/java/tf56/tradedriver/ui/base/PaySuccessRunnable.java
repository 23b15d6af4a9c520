/*
 * After a payment, finishes any tracked MeActivity and starts it again, with "urlFlag" =
 * "paySuccess" and the order id saved in SharedPrefs.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.ui.MeActivity;
import com.bradeno.pratylibrary.utils.ActivityStack;

class PaySuccessRunnable implements Runnable{
	final BaseWebViewActivity activity;
	final String orderId;
	
	PaySuccessRunnable(BaseWebViewActivity activity, String orderId) {
		super();
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		ActivityStack.getInstance().finishActivity(MeActivity.class);
		Intent intent = new Intent(activity, MeActivity.class);
		SharedPrefs.put("urlFlag", "paySuccess");
		// Writes the order id captured at construction; both prefs are written before
		// startActivity runs.
		SharedPrefs.put("orderId", orderId);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
};
