/*
 * Writes "openGsm" under "urlFlag" in SharedPrefs before starting FindGoodsActivity, so the value
 * is already stored when the new activity starts.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.storage.SharedPrefs;
import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;

class OpenGsmRunnable implements Runnable{
	final BaseWebViewActivity activity;
	
	OpenGsmRunnable(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, FindGoodsActivity.class);
		SharedPrefs.put("urlFlag", "openGsm");
		activity.startActivity(intent);
	}
};
