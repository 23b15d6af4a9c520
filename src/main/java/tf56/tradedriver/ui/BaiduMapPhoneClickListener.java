/*
 * Dials the phone number that the marker click handler stored as the clicked view's tag; an empty
 * or missing tag does nothing.
 */
package tf56.tradedriver.ui;

import android.text.TextUtils;
import android.view.View;

import tf56.tradedriver.util.TradeDriverHelper;

class BaiduMapPhoneClickListener implements View.OnClickListener {
	final BaiduMapActivity activity;
	BaiduMapPhoneClickListener(BaiduMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String phoneNum = (String)v.getTag();
        if(!TextUtils.isEmpty(phoneNum)) {
        	TradeDriverHelper.callPhone(activity, phoneNum);
        }
	}
}
