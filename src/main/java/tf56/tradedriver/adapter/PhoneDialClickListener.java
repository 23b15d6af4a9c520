/*
 * Click handler for a station row's call area. It reads the phone number StationListAdapter stored
 * as the view's tag and dials it through TradeDriverHelper.callPhone. A null or empty tag does
 * nothing.
 */
package tf56.tradedriver.adapter;

import android.text.TextUtils;
import android.view.View;

import tf56.tradedriver.util.TradeDriverHelper;

class PhoneDialClickListener implements View.OnClickListener {

	final StationListAdapter host;
	PhoneDialClickListener(StationListAdapter adapter) {
		host = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// 拨打电话
		String tag = (String) v.getTag();
		if (!TextUtils.isEmpty(tag)) {
			TradeDriverHelper.callPhone(host.context, tag);
		}
	}
}
