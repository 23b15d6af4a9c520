/*
 * Click listener that dials the phone number stored as the clicked view's tag; an empty or missing
 * tag does nothing.
 */
package tf56.tradedriver.ui;

import android.text.TextUtils;
import android.view.View;

import tf56.tradedriver.util.TradeDriverHelper;

class OpenTagClick implements View.OnClickListener {

	final NearPoiActivity activity;

	OpenTagClick(NearPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = (String) v.getTag();
		if (!TextUtils.isEmpty(phone)) {
			TradeDriverHelper.callPhone(activity, phone);
		}
	}

}
