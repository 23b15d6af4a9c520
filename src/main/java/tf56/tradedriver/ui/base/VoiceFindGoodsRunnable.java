/*
 * Logs a voiceFindGoods analytics event, then starts voice input with the saved GPS address, split
 * on "-", as the starting place, or with null when the address cannot be used.
 */
package tf56.tradedriver.ui.base;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import tf56.tradedriver.storage.SharedPrefs;

class VoiceFindGoodsRunnable implements Runnable{
	final BaseWebViewActivity activity;
	
	VoiceFindGoodsRunnable(BaseWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		MobclickAgent.onEvent(activity, "voiceFindGoods");
		String gpsLocationAddress = SharedPrefs.get("gpsLocationAddress", null);
		String[] from = null;
		if (!TextUtils.isEmpty(gpsLocationAddress)) {

			String locationStr[] = gpsLocationAddress.split("-");
			// Only addresses with more than one part count: "A-B-C" gives three parts, while "A"
			// alone gives one part and from stays null.
			if (locationStr.length > 1) {
				from = locationStr;
			}
		}
		activity.startVoice(from);
	}
};
