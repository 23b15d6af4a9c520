/*
 * Starts FindGoodsActivity with a plain intent that has no extras or flags and writes no "urlFlag"
 * pref, unlike the Gsm variant.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;

class OpenFindGoodsRunnable implements Runnable{
	final BaseWebViewActivity activity;

	OpenFindGoodsRunnable(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, FindGoodsActivity.class);
		activity.startActivity(intent);
	}
};
